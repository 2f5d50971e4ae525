package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.AlbumPresenter;
import com.pelnolin.musiclake.ui.base.BaseFragment;

/**
 * Injection target that receives an AlbumPresenter; no screen shows it.
 */
public class AlbumDetailFragment extends BaseFragment<AlbumPresenter> {
}
