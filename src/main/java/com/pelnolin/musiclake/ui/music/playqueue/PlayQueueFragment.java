package com.pelnolin.musiclake.ui.music.playqueue;

import com.pelnolin.musiclake.ui.base.BaseFragment;

/**
 * Injection target that receives a PlayQueuePresenter; no screen shows it.
 */
public class PlayQueueFragment extends BaseFragment<PlayQueuePresenter> {
}
