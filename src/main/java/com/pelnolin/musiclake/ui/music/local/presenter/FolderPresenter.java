package com.pelnolin.musiclake.ui.music.local.presenter;

import com.pelnolin.musiclake.ui.music.local.fragment.ArtistFragment;
import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into ArtistFragment; it has no work of its own.
 */
public class FolderPresenter extends BasePresenter<ArtistFragment> {
}
