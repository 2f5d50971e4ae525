/*
 * Fills PlayPresenterFactory's package-private mPresenter field: injectMembers checks the target
 * for null, then assigns whatever the stored provider returns.
 */
package com.pelnolin.musiclake.ui.music.player;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies a PlayPresenterFactory with its PlayPresenterProvider.
 */
public final class PlayPresenterFactoryMembersInjector implements MembersInjector<PlayPresenterFactory> {
    private final Provider<PlayPresenterProvider> presenterProvider;

    public PlayPresenterFactoryMembersInjector(Provider<PlayPresenterProvider> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PlayPresenterFactory> create(Provider<PlayPresenterProvider> presenterProvider) {
        return new PlayPresenterFactoryMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PlayPresenterFactory instance) {
        // A null target fails here with a NullPointerException, before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is called on every injection, so each target gets whatever instance that
        // provider yields at that moment.
        instance.mPresenter = presenterProvider.get();
    }
}
