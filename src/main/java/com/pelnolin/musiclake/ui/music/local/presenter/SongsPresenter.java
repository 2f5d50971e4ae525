package com.pelnolin.musiclake.ui.music.local.presenter;

import com.pelnolin.musiclake.ui.music.local.fragment.SongsFragment;
import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into SongsFragment; it has no work of its own.
 */
public class SongsPresenter extends BasePresenter<SongsFragment> {
}
