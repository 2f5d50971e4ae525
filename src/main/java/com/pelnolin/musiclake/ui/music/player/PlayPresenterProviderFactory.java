/*
 * Dagger factory for PlayPresenterProvider: get() creates an instance with the no-argument
 * constructor and runs the stored members injector over it before returning it.
 */
package com.pelnolin.musiclake.ui.music.player;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new PlayPresenterProvider on every get().
 */
public final class PlayPresenterProviderFactory implements Factory<PlayPresenterProvider> {
  private final MembersInjector<PlayPresenterProvider> membersInjector;

  public PlayPresenterProviderFactory(MembersInjector<PlayPresenterProvider> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise a null injector is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PlayPresenterProvider get() {
    // Injection follows construction, so the constructor cannot use injected members.
    return MembersInjectors.injectMembers(membersInjector, new PlayPresenterProvider());
  }

  public static Factory<PlayPresenterProvider> create(MembersInjector<PlayPresenterProvider> membersInjector) {
    return new PlayPresenterProviderFactory(membersInjector);
  }
}
