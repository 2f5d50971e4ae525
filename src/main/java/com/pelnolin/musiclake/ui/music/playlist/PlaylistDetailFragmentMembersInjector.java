/*
 * Dagger members injector for PlaylistDetailFragment: injectMembers rejects a null fragment, then
 * passes the fragment and the stored presenter provider to ActivityInjector.injectPresenter, which
 * decides when a presenter is fetched and how it is attached to the fragment.
 */
package com.pelnolin.musiclake.ui.music.playlist;

import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies a PlaylistDetailFragment with its PlaylistDetailPresenter through ActivityInjector.
 */
public final class PlaylistDetailFragmentMembersInjector implements MembersInjector<PlaylistDetailFragment> {
    /**
     * Kept as a provider so no presenter exists until ActivityInjector asks for one.
     */
    private final Provider<PlaylistDetailPresenter> presenterProvider;

    public PlaylistDetailFragmentMembersInjector(Provider<PlaylistDetailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PlaylistDetailFragment> create(Provider<PlaylistDetailPresenter> presenterProvider) {
        return new PlaylistDetailFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PlaylistDetailFragment instance) {
        // A null fragment fails here instead of reaching ActivityInjector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
