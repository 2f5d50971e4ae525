/*
 * Dagger members injector for PlayQueueFragment: each injectMembers call rejects a null fragment,
 * then hands the fragment together with the presenter provider to
 * ActivityInjector.injectPresenter, which decides when the presenter is fetched and how it is
 * attached.
 */
package com.pelnolin.musiclake.ui.music.playqueue;

import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies a PlayQueueFragment with its PlayQueuePresenter through ActivityInjector.
 */
public final class PlayQueueFragmentMembersInjector implements MembersInjector<PlayQueueFragment> {
    private final Provider<PlayQueuePresenter> presenterProvider;

    public PlayQueueFragmentMembersInjector(Provider<PlayQueuePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PlayQueueFragment> create(Provider<PlayQueuePresenter> presenterProvider) {
        return new PlayQueueFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PlayQueueFragment instance) {
        // Fails fast with a NullPointerException instead of passing null on to ActivityInjector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only the provider is passed, so no presenter is made here.
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
