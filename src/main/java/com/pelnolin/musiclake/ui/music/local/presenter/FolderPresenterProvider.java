package com.pelnolin.musiclake.ui.music.local.presenter;

import com.pelnolin.musiclake.ui.music.local.fragment.FolderSongsFragment;
import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into FolderSongsFragment; it has no work of its own.
 */
public class FolderPresenterProvider extends BasePresenter<FolderSongsFragment> {
}
