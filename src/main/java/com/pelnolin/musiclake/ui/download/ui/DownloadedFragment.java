package com.pelnolin.musiclake.ui.download.ui;

import com.pelnolin.musiclake.ui.base.BaseFragment;

/**
 * Injection target that receives a DownloadPresenter; no screen shows it.
 */
public class DownloadedFragment extends BaseFragment<DownloadPresenter> {
}
