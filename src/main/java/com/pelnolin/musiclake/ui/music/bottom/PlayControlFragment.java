package com.pelnolin.musiclake.ui.music.bottom;

import com.pelnolin.musiclake.ui.music.playpage.PlayPagePresenter;
import com.pelnolin.musiclake.ui.base.BaseFragment;

/**
 * Injection target that receives a PlayPagePresenter; no screen shows it.
 */
public class PlayControlFragment extends BaseFragment<PlayPagePresenter> {
}
