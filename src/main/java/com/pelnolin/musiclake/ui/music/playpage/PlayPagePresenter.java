package com.pelnolin.musiclake.ui.music.playpage;

import com.pelnolin.musiclake.ui.music.bottom.PlayControlFragment;
import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into PlayControlFragment; it has no work of its own.
 */
public class PlayPagePresenter extends BasePresenter<PlayControlFragment> {
}
