package com.pelnolin.musiclake.ui.music.playlist;

import com.pelnolin.musiclake.ui.base.BaseFragment;

/**
 * Injection target that receives a RecentlyPresenter; no screen shows it.
 */
public class RecentlyFragment extends BaseFragment<RecentlyPresenter> {
}
