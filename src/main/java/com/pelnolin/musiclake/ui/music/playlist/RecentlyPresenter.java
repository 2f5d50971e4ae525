package com.pelnolin.musiclake.ui.music.playlist;

import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into RecentlyFragment; it has no work of its own.
 */
public class RecentlyPresenter extends BasePresenter<RecentlyFragment> {
}
