package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.ArtistDetailPresenter;
import com.pelnolin.musiclake.ui.base.BaseFragment;

/**
 * Injection target that receives an ArtistDetailPresenter; no screen shows it.
 */
public class ArtistSongsFragment extends BaseFragment<ArtistDetailPresenter> {
}
