/*
 * Hands a DownloadedFragment its presenter by passing the fragment and the stored provider on to
 * ActivityInjector.injectPresenter, which does the setting. create() wraps the constructor, and a
 * null fragment is rejected before that call.
 */
package com.pelnolin.musiclake.ui.download.ui;

import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies a DownloadedFragment with its DownloadPresenter through ActivityInjector.
 */
public final class DownloadedFragmentMembersInjector implements MembersInjector<DownloadedFragment> {
    private final Provider<DownloadPresenter> presenterProvider;

    public DownloadedFragmentMembersInjector(Provider<DownloadPresenter> presenterProvider) {
        // This check runs only when assertions are enabled; otherwise a null provider is stored as
        // given.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DownloadedFragment> create(Provider<DownloadPresenter> presenterProvider) {
        return new DownloadedFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DownloadedFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
