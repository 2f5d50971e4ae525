package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.SongsPresenter;
import com.pelnolin.musiclake.ui.base.BaseFragment;

/**
 * Injection target that receives a SongsPresenter; no screen shows it.
 */
public class SongsFragment extends BaseFragment<SongsPresenter> {
}
