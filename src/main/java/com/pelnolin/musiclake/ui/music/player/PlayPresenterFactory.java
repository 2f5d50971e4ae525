package com.pelnolin.musiclake.ui.music.player;

/**
 * Not a screen: an object that receives a PlayPresenterProvider when injected.
 */
public class PlayPresenterFactory {
    /**
     * Package-private so the members injector in this package can assign it.
     */
    PlayPresenterProvider mPresenter;
}
