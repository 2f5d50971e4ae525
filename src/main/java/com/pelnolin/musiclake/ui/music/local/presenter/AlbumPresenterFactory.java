/*
 * Dagger factory for AlbumPresenter: get() builds a presenter with the no-argument constructor and
 * runs the stored members injector over it before returning it.
 */
package com.pelnolin.musiclake.ui.music.local.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new AlbumPresenter on every get().
 */
public final class AlbumPresenterFactory implements Factory<AlbumPresenter> {
  private final MembersInjector<AlbumPresenter> membersInjector;

  public AlbumPresenterFactory(MembersInjector<AlbumPresenter> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise a null injector is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AlbumPresenter get() {
    // Members are injected after construction, so the constructor cannot see them.
    return MembersInjectors.injectMembers(membersInjector, new AlbumPresenter());
  }

  public static Factory<AlbumPresenter> create(MembersInjector<AlbumPresenter> membersInjector) {
    return new AlbumPresenterFactory(membersInjector);
  }
}
