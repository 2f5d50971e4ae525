/*
 * Hands a LocalFragment a LocalPresenter through ActivityInjector.injectPresenter, using the
 * provider stored at construction. injectMembers rejects a null fragment before that call.
 */
package com.pelnolin.musiclake.ui.music.local.fragment;

import com.pelnolin.musiclake.ui.music.local.presenter.LocalPresenter;
import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies a LocalFragment with its LocalPresenter through ActivityInjector.
 */
public final class LocalFragmentMembersInjector implements MembersInjector<LocalFragment> {
    private final Provider<LocalPresenter> presenterProvider;

    public LocalFragmentMembersInjector(Provider<LocalPresenter> presenterProvider) {
        // This assertion runs only when assertions are enabled; when they are disabled, a null
        // provider is stored as given.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LocalFragment> create(Provider<LocalPresenter> presenterProvider) {
        return new LocalFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LocalFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // One call per injection, and each time the provider is handed over rather than a
        // presenter.
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
