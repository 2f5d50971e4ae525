/*
 * Dagger factory for ArtistDetailPresenter: get() creates a presenter with the no-argument
 * constructor and runs the stored members injector over it before returning it.
 */
package com.pelnolin.musiclake.ui.music.local.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new ArtistDetailPresenter on every get().
 */
public final class ArtistDetailPresenterFactory implements Factory<ArtistDetailPresenter> {
  private final MembersInjector<ArtistDetailPresenter> membersInjector;

  public ArtistDetailPresenterFactory(MembersInjector<ArtistDetailPresenter> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise null is stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ArtistDetailPresenter get() {
    // Injection runs after the constructor returns, so the constructor cannot use injected
    // members.
    return MembersInjectors.injectMembers(membersInjector, new ArtistDetailPresenter());
  }

  public static Factory<ArtistDetailPresenter> create(MembersInjector<ArtistDetailPresenter> membersInjector) {
    return new ArtistDetailPresenterFactory(membersInjector);
  }
}
