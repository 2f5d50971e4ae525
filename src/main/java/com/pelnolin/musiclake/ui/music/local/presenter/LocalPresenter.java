package com.pelnolin.musiclake.ui.music.local.presenter;

import com.pelnolin.musiclake.ui.music.local.fragment.LocalFragment;
import com.pelnolin.musiclake.ui.base.BasePresenter;

/**
 * Presenter injected into LocalFragment; it has no work of its own.
 */
public class LocalPresenter extends BasePresenter<LocalFragment> {
}
