package com.pelnolin.musiclake.ui.download.ui;

import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into DownloadedFragment; it has no work of its own.
 */
public class DownloadPresenter extends BasePresenter<DownloadedFragment> {
}
