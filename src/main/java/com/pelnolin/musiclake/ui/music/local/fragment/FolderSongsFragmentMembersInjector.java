/*
 * Hands a FolderSongsFragment a FolderPresenterProvider, the type named by its BaseFragment
 * parameter. It gives the fragment and a provider of that type to
 * ActivityInjector.injectPresenter. A null fragment is refused with a NullPointerException before
 * that call.
 */
package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.FolderPresenterProvider;
import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies a FolderSongsFragment with its FolderPresenterProvider through ActivityInjector.
 */
public final class FolderSongsFragmentMembersInjector implements MembersInjector<FolderSongsFragment> {
    /**
     * Supplies the values ActivityInjector sets on the fragment, and is held for the whole
     * lifetime of this injector.
     */
    private final Provider<FolderPresenterProvider> presenterProvider;

    public FolderSongsFragmentMembersInjector(Provider<FolderPresenterProvider> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FolderSongsFragment> create(Provider<FolderPresenterProvider> presenterProvider) {
        return new FolderSongsFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FolderSongsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
