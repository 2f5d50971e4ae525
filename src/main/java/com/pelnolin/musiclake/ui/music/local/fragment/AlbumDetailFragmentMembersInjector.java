/*
 * Hands an AlbumDetailFragment an AlbumPresenter by passing the fragment and the stored provider
 * to ActivityInjector.injectPresenter. The provider is fixed at construction, and create() is a
 * static wrapper around the constructor.
 */
package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.AlbumPresenter;
import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies an AlbumDetailFragment with its AlbumPresenter through ActivityInjector.
 */
public final class AlbumDetailFragmentMembersInjector implements MembersInjector<AlbumDetailFragment> {
    private final Provider<AlbumPresenter> presenterProvider;

    public AlbumDetailFragmentMembersInjector(Provider<AlbumPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AlbumDetailFragment> create(Provider<AlbumPresenter> presenterProvider) {
        return new AlbumDetailFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AlbumDetailFragment instance) {
        // A null fragment fails here with a clear message instead of being passed on to
        // ActivityInjector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
