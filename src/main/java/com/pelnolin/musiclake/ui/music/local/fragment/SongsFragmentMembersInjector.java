/*
 * Hands a SongsFragment a SongsPresenter by passing the fragment and the stored provider to
 * ActivityInjector.injectPresenter. The static create() builds the same injector as the
 * constructor, typed as MembersInjector.
 */
package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.SongsPresenter;
import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies a SongsFragment with its SongsPresenter through ActivityInjector.
 */
public final class SongsFragmentMembersInjector implements MembersInjector<SongsFragment> {
    private final Provider<SongsPresenter> presenterProvider;

    public SongsFragmentMembersInjector(Provider<SongsPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SongsFragment> create(Provider<SongsPresenter> presenterProvider) {
        return new SongsFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SongsFragment instance) {
        // Thrown here so a null target fails at injection time rather than inside
        // ActivityInjector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
