/*
 * Dagger factory for FolderPresenterProvider: get() builds an instance with the no-argument
 * constructor, runs the stored members injector over it and returns that same instance.
 */
package com.pelnolin.musiclake.ui.music.local.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Makes a new FolderPresenterProvider on every get().
 */
public final class FolderPresenterProviderFactory implements Factory<FolderPresenterProvider> {
  private final MembersInjector<FolderPresenterProvider> membersInjector;

  public FolderPresenterProviderFactory(MembersInjector<FolderPresenterProvider> membersInjector) {
    // Enforced only when Java assertions are enabled; otherwise a null injector is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FolderPresenterProvider get() {
    // Injection follows construction, so the constructor cannot rely on injected members.
    return MembersInjectors.injectMembers(membersInjector, new FolderPresenterProvider());
  }

  public static Factory<FolderPresenterProvider> create(MembersInjector<FolderPresenterProvider> membersInjector) {
    return new FolderPresenterProviderFactory(membersInjector);
  }
}
