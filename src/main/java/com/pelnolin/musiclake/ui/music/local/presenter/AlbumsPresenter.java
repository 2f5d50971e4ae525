package com.pelnolin.musiclake.ui.music.local.presenter;

import com.pelnolin.musiclake.ui.music.local.fragment.AlbumFragment;
import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into AlbumFragment; it has no work of its own.
 */
public class AlbumsPresenter extends BasePresenter<AlbumFragment> {
}
