/*
 * Dagger members injector for LoveFragment: each injectMembers call rejects a null fragment, then
 * hands the fragment and the presenter provider itself to ActivityInjector.injectPresenter, which
 * decides when the presenter is fetched and how it is attached.
 */
package com.pelnolin.musiclake.ui.music.playlist;

import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies a LoveFragment with its PlaylistPresenter through ActivityInjector.
 */
public final class LoveFragmentMembersInjector implements MembersInjector<LoveFragment> {
    private final Provider<PlaylistPresenter> presenterProvider;

    public LoveFragmentMembersInjector(Provider<PlaylistPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoveFragment> create(Provider<PlaylistPresenter> presenterProvider) {
        return new LoveFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoveFragment instance) {
        // Fails fast with a NullPointerException instead of passing null on to ActivityInjector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider, not a presenter, is passed, so no presenter is made here.
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
