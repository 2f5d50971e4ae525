/*
 * Hands an ArtistFragment a FolderPresenter, the presenter type named by its BaseFragment
 * parameter. It does this by passing the fragment and the stored provider to
 * ActivityInjector.injectPresenter. create() and the constructor build the same injector.
 */
package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.FolderPresenter;
import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies an ArtistFragment with its FolderPresenter through ActivityInjector.
 */
public final class ArtistFragmentMembersInjector implements MembersInjector<ArtistFragment> {
    private final Provider<FolderPresenter> presenterProvider;

    public ArtistFragmentMembersInjector(Provider<FolderPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ArtistFragment> create(Provider<FolderPresenter> presenterProvider) {
        return new ArtistFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ArtistFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Setting the presenter is left to ActivityInjector; this method only checks the target
        // and supplies the provider.
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
