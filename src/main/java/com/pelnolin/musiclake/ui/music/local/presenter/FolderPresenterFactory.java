/*
 * Dagger factory for FolderPresenter: get() builds a presenter with the no-argument constructor
 * and runs the stored members injector over it before returning it.
 */
package com.pelnolin.musiclake.ui.music.local.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new FolderPresenter on every get().
 */
public final class FolderPresenterFactory implements Factory<FolderPresenter> {
  private final MembersInjector<FolderPresenter> membersInjector;

  public FolderPresenterFactory(MembersInjector<FolderPresenter> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise null is stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FolderPresenter get() {
    // Nothing is cached, so each call yields a separate presenter.
    return MembersInjectors.injectMembers(membersInjector, new FolderPresenter());
  }

  public static Factory<FolderPresenter> create(MembersInjector<FolderPresenter> membersInjector) {
    return new FolderPresenterFactory(membersInjector);
  }
}
