package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.LocalPresenter;
import com.pelnolin.musiclake.ui.base.BaseFragment;

/**
 * Injection target that receives a LocalPresenter; no screen shows it.
 */
public class LocalFragment extends BaseFragment<LocalPresenter> {
}
