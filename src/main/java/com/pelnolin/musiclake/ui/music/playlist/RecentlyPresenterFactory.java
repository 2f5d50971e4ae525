/*
 * Dagger factory for RecentlyPresenter: get() builds a presenter with the no-argument constructor
 * and runs the stored members injector over it before returning it.
 */
package com.pelnolin.musiclake.ui.music.playlist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new RecentlyPresenter on every get().
 */
public final class RecentlyPresenterFactory implements Factory<RecentlyPresenter> {
  private final MembersInjector<RecentlyPresenter> membersInjector;

  public RecentlyPresenterFactory(MembersInjector<RecentlyPresenter> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise null is stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RecentlyPresenter get() {
    // Nothing is cached, so each call gives a new presenter.
    return MembersInjectors.injectMembers(membersInjector, new RecentlyPresenter());
  }

  public static Factory<RecentlyPresenter> create(MembersInjector<RecentlyPresenter> membersInjector) {
    return new RecentlyPresenterFactory(membersInjector);
  }
}
