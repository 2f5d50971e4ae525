/*
 * Dagger factory for PlaylistDetailPresenter: get() builds a presenter with the no-argument
 * constructor and runs the stored members injector over it before returning it.
 */
package com.pelnolin.musiclake.ui.music.playlist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new PlaylistDetailPresenter on every get().
 */
public final class PlaylistDetailPresenterFactory implements Factory<PlaylistDetailPresenter> {
  private final MembersInjector<PlaylistDetailPresenter> membersInjector;

  public PlaylistDetailPresenterFactory(MembersInjector<PlaylistDetailPresenter> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise a null injector is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PlaylistDetailPresenter get() {
    // No caching: each call yields a separate presenter.
    return MembersInjectors.injectMembers(membersInjector, new PlaylistDetailPresenter());
  }

  public static Factory<PlaylistDetailPresenter> create(MembersInjector<PlaylistDetailPresenter> membersInjector) {
    return new PlaylistDetailPresenterFactory(membersInjector);
  }
}
