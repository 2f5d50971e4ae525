/*
 * Dagger factory for AlbumsPresenter: get() builds a presenter with the no-argument constructor
 * and passes it through the stored members injector before returning it.
 */
package com.pelnolin.musiclake.ui.music.local.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new AlbumsPresenter on every get().
 */
public final class AlbumsPresenterFactory implements Factory<AlbumsPresenter> {
  private final MembersInjector<AlbumsPresenter> membersInjector;

  public AlbumsPresenterFactory(MembersInjector<AlbumsPresenter> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise a null injector is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AlbumsPresenter get() {
    // No caching: two get() calls give two presenters.
    return MembersInjectors.injectMembers(membersInjector, new AlbumsPresenter());
  }

  public static Factory<AlbumsPresenter> create(MembersInjector<AlbumsPresenter> membersInjector) {
    return new AlbumsPresenterFactory(membersInjector);
  }
}
