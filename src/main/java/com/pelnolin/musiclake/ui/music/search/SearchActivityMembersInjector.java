/*
 * Dagger members injector for SearchActivity: it holds a provider of SearchEngineImpl and hands
 * that provider, with the activity, to ActivityInjector.injectPresenter.
 */
package com.pelnolin.musiclake.ui.music.search;

import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
    private final Provider<SearchEngineImpl> presenterProvider;

    public SearchActivityMembersInjector(Provider<SearchEngineImpl> presenterProvider) {
        // The assert runs only when JVM assertions are enabled; otherwise a null provider is
        // stored as it is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchActivity> create(Provider<SearchEngineImpl> presenterProvider) {
        return new SearchActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        // A null activity fails fast with a descriptive NullPointerException before any injection
        // happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }

}
