package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.FolderPresenterProvider;
import com.pelnolin.musiclake.ui.base.BaseFragment;

/**
 * Injection target that receives a FolderPresenterProvider; no screen shows it.
 */
public class FolderSongsFragment extends BaseFragment<FolderPresenterProvider> {
}
