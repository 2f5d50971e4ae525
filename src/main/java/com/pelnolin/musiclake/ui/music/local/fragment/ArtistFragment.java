package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.FolderPresenter;
import com.pelnolin.musiclake.ui.base.BaseFragment;

/**
 * Injection target that receives a FolderPresenter; no screen shows it.
 */
public class ArtistFragment extends BaseFragment<FolderPresenter> {
}
