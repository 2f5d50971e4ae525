/*
 * Hands an AlbumFragment an AlbumsPresenter by passing the fragment, with the provider kept since
 * construction, to ActivityInjector.injectPresenter. The injector keeps no state for any one
 * fragment, so one instance can serve many fragments.
 */
package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.AlbumsPresenter;
import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies an AlbumFragment with its AlbumsPresenter through ActivityInjector.
 */
public final class AlbumFragmentMembersInjector implements MembersInjector<AlbumFragment> {
    private final Provider<AlbumsPresenter> presenterProvider;

    public AlbumFragmentMembersInjector(Provider<AlbumsPresenter> presenterProvider) {
        // Checked only when assertions are enabled; without them a null provider is kept and later
        // passed to ActivityInjector.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AlbumFragment> create(Provider<AlbumsPresenter> presenterProvider) {
        return new AlbumFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AlbumFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
