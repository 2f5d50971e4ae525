package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.AlbumsPresenter;
import com.pelnolin.musiclake.ui.base.BaseFragment;

/**
 * Injection target that receives an AlbumsPresenter; no screen shows it.
 */
public class AlbumFragment extends BaseFragment<AlbumsPresenter> {
}
