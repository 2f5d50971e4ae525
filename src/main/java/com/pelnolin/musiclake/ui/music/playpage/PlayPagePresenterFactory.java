/*
 * Dagger factory for PlayPagePresenter: get() creates a presenter with the no-argument constructor
 * and runs the stored members injector over it before returning it.
 */
package com.pelnolin.musiclake.ui.music.playpage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new PlayPagePresenter on every get().
 */
public final class PlayPagePresenterFactory implements Factory<PlayPagePresenter> {
  private final MembersInjector<PlayPagePresenter> membersInjector;

  public PlayPagePresenterFactory(MembersInjector<PlayPagePresenter> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise null is stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PlayPagePresenter get() {
    // Injection follows construction, so the constructor cannot use injected members.
    return MembersInjectors.injectMembers(membersInjector, new PlayPagePresenter());
  }

  public static Factory<PlayPagePresenter> create(MembersInjector<PlayPagePresenter> membersInjector) {
    return new PlayPagePresenterFactory(membersInjector);
  }
}
