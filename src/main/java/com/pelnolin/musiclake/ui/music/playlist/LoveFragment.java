package com.pelnolin.musiclake.ui.music.playlist;

import com.pelnolin.musiclake.ui.base.BaseFragment;

/**
 * Injection target that receives a PlaylistPresenter; no screen shows it.
 */
public class LoveFragment extends BaseFragment<PlaylistPresenter> {
}
