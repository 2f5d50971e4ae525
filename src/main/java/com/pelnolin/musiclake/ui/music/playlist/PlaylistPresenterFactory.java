/*
 * Dagger factory for PlaylistPresenter: get() creates a presenter with the no-argument constructor
 * and passes it through the stored members injector before returning it.
 */
package com.pelnolin.musiclake.ui.music.playlist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new PlaylistPresenter on every get().
 */
public final class PlaylistPresenterFactory implements Factory<PlaylistPresenter> {
  private final MembersInjector<PlaylistPresenter> membersInjector;

  public PlaylistPresenterFactory(MembersInjector<PlaylistPresenter> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise null is stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PlaylistPresenter get() {
    // Injection runs after construction, so the constructor cannot see injected members.
    return MembersInjectors.injectMembers(membersInjector, new PlaylistPresenter());
  }

  public static Factory<PlaylistPresenter> create(MembersInjector<PlaylistPresenter> membersInjector) {
    return new PlaylistPresenterFactory(membersInjector);
  }
}
