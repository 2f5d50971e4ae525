/*
 * Dagger factory for SongsPresenter: get() builds a presenter with the no-argument constructor and
 * runs the stored members injector over it before returning it.
 */
package com.pelnolin.musiclake.ui.music.local.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new SongsPresenter on every get().
 */
public final class SongsPresenterFactory implements Factory<SongsPresenter> {
  private final MembersInjector<SongsPresenter> membersInjector;

  public SongsPresenterFactory(MembersInjector<SongsPresenter> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise null is stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SongsPresenter get() {
    // Injection runs after construction, so the constructor cannot see injected members.
    return MembersInjectors.injectMembers(membersInjector, new SongsPresenter());
  }

  public static Factory<SongsPresenter> create(MembersInjector<SongsPresenter> membersInjector) {
    return new SongsPresenterFactory(membersInjector);
  }
}
