/*
 * Fills a DownloadPresenterInjectable's mPresenter field from a provider, asking the provider
 * again on each injection. The provider is stored once at construction, and injectMembers refuses
 * a null target with a NullPointerException.
 */
package com.pelnolin.musiclake.ui.download.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies a DownloadPresenterInjectable with its DownloadPresenter.
 */
public final class DownloadPresenterInjectableMembersInjector implements MembersInjector<DownloadPresenterInjectable> {
    private final Provider<DownloadPresenter> presenterProvider;

    public DownloadPresenterInjectableMembersInjector(Provider<DownloadPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DownloadPresenterInjectable> create(Provider<DownloadPresenter> presenterProvider) {
        return new DownloadPresenterInjectableMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DownloadPresenterInjectable instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is set directly, so the target keeps whatever object the provider returns,
        // whether new or shared.
        instance.mPresenter = presenterProvider.get();
    }
}
