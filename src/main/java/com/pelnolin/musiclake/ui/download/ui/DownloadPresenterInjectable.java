package com.pelnolin.musiclake.ui.download.ui;

/**
 * Not a screen: an object that receives a DownloadPresenter when injected.
 */
public class DownloadPresenterInjectable {
    /**
     * Null until DownloadPresenterInjectableMembersInjector assigns it.
     */
    DownloadPresenter mPresenter;
}
