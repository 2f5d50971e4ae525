package com.pelnolin.musiclake.ui.music.playqueue;

import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into PlayQueueFragment; it has no work of its own.
 */
public class PlayQueuePresenter extends BasePresenter<PlayQueueFragment> {
}
