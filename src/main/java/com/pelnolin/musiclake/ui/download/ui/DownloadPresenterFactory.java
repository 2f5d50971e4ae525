/*
 * Builds a fresh DownloadPresenter on each get() and passes it through the given members injector
 * before returning it, so no instance is shared between callers. create() is a static wrapper
 * around the same constructor.
 */
package com.pelnolin.musiclake.ui.download.ui;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new DownloadPresenter on every get().
 */
public final class DownloadPresenterFactory implements Factory<DownloadPresenter> {
  private final MembersInjector<DownloadPresenter> membersInjector;

  public DownloadPresenterFactory(MembersInjector<DownloadPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DownloadPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new DownloadPresenter());
  }

  public static Factory<DownloadPresenter> create(MembersInjector<DownloadPresenter> membersInjector) {
    return new DownloadPresenterFactory(membersInjector);
  }
}
