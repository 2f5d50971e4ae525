/*
 * Hands an ArtistSongsFragment an ArtistDetailPresenter. injectMembers checks that the fragment is
 * non-null, then passes it with the provider stored at construction to
 * ActivityInjector.injectPresenter.
 */
package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.ArtistDetailPresenter;
import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies an ArtistSongsFragment with its ArtistDetailPresenter through ActivityInjector.
 */
public final class ArtistSongsFragmentMembersInjector implements MembersInjector<ArtistSongsFragment> {
    /**
     * Kept for the injector's lifetime and passed on whole at each injection; it is never resolved
     * in this class.
     */
    private final Provider<ArtistDetailPresenter> presenterProvider;

    public ArtistSongsFragmentMembersInjector(Provider<ArtistDetailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ArtistSongsFragment> create(Provider<ArtistDetailPresenter> presenterProvider) {
        // A static route to the constructor that returns the MembersInjector interface type.
        return new ArtistSongsFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ArtistSongsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
