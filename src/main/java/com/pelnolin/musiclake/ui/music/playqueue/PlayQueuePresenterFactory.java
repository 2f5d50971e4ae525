/*
 * Dagger factory for PlayQueuePresenter: get() builds a presenter with the no-argument constructor
 * and runs the stored members injector over it before returning it.
 */
package com.pelnolin.musiclake.ui.music.playqueue;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new PlayQueuePresenter on every get().
 */
public final class PlayQueuePresenterFactory implements Factory<PlayQueuePresenter> {
  private final MembersInjector<PlayQueuePresenter> membersInjector;

  public PlayQueuePresenterFactory(MembersInjector<PlayQueuePresenter> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise a null injector is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PlayQueuePresenter get() {
    // No caching: each call yields a separate presenter.
    return MembersInjectors.injectMembers(membersInjector, new PlayQueuePresenter());
  }

  public static Factory<PlayQueuePresenter> create(MembersInjector<PlayQueuePresenter> membersInjector) {
    return new PlayQueuePresenterFactory(membersInjector);
  }
}
