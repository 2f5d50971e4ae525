package com.pelnolin.musiclake.ui.music.local.presenter;

import com.pelnolin.musiclake.ui.music.local.fragment.ArtistSongsFragment;
import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into ArtistSongsFragment; it has no work of its own.
 */
public class ArtistDetailPresenter extends BasePresenter<ArtistSongsFragment> {
}
