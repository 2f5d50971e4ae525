package com.pelnolin.musiclake.ui.music.local.presenter;

import com.pelnolin.musiclake.ui.music.local.fragment.AlbumDetailFragment;
import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into AlbumDetailFragment; it has no work of its own.
 */
public class AlbumPresenter extends BasePresenter<AlbumDetailFragment> {
}
