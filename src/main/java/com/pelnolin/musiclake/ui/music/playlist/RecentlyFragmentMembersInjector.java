/*
 * Dagger members injector for RecentlyFragment: each injectMembers call rejects a null fragment,
 * then hands the fragment and the presenter provider to ActivityInjector.injectPresenter, which
 * decides when the presenter is fetched and how it is attached.
 */
package com.pelnolin.musiclake.ui.music.playlist;

import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies a RecentlyFragment with its RecentlyPresenter through ActivityInjector.
 */
public final class RecentlyFragmentMembersInjector implements MembersInjector<RecentlyFragment> {
    private final Provider<RecentlyPresenter> presenterProvider;

    public RecentlyFragmentMembersInjector(Provider<RecentlyPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RecentlyFragment> create(Provider<RecentlyPresenter> presenterProvider) {
        return new RecentlyFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RecentlyFragment instance) {
        // Fails fast with a NullPointerException instead of passing null to ActivityInjector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only the provider is passed, so no presenter is made here.
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
