package com.pelnolin.musiclake.ui.music.player;

import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into PlayPresenterFactory; it has no work of its own.
 */
public class PlayPresenterProvider extends BasePresenter<PlayPresenterFactory> {
}
