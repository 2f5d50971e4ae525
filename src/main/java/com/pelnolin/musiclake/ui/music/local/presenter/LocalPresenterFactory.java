/*
 * Dagger factory for LocalPresenter: get() builds a presenter with the no-argument constructor and
 * passes it through the stored members injector before returning it.
 */
package com.pelnolin.musiclake.ui.music.local.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new LocalPresenter on every get().
 */
public final class LocalPresenterFactory implements Factory<LocalPresenter> {
  private final MembersInjector<LocalPresenter> membersInjector;

  public LocalPresenterFactory(MembersInjector<LocalPresenter> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise null is stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LocalPresenter get() {
    // No caching: every call returns a different presenter.
    return MembersInjectors.injectMembers(membersInjector, new LocalPresenter());
  }

  public static Factory<LocalPresenter> create(MembersInjector<LocalPresenter> membersInjector) {
    return new LocalPresenterFactory(membersInjector);
  }
}
