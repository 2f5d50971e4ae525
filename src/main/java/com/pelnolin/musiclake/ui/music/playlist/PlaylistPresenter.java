package com.pelnolin.musiclake.ui.music.playlist;

import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into LoveFragment; it has no work of its own.
 */
public class PlaylistPresenter extends BasePresenter<LoveFragment> {
}
