/*
 * Hands a PlayControlFragment a PlayPagePresenter by passing the fragment and the stored provider
 * to ActivityInjector.injectPresenter. The provider is the one given to the constructor or to
 * create(), and a null fragment throws before ActivityInjector is reached.
 */
package com.pelnolin.musiclake.ui.music.bottom;

import com.pelnolin.musiclake.ui.music.playpage.PlayPagePresenter;
import com.pelnolin.musiclake.ui.base.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies a PlayControlFragment with its PlayPagePresenter through ActivityInjector.
 */
public final class PlayControlFragmentMembersInjector implements MembersInjector<PlayControlFragment> {
    private final Provider<PlayPagePresenter> presenterProvider;

    public PlayControlFragmentMembersInjector(Provider<PlayPagePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PlayControlFragment> create(Provider<PlayPagePresenter> presenterProvider) {
        return new PlayControlFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PlayControlFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider itself is passed, not a presenter, so the decision of when to call get()
        // rests with ActivityInjector.
        ActivityInjector.injectPresenter(instance, presenterProvider);
    }
}
