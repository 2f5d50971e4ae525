package com.pelnolin.musiclake.ui.music.search;

public final class PresenterFactory implements dagger.internal.Factory {

  private final dagger.MembersInjector<SearchEngineImpl> provider;

  public PresenterFactory(dagger.MembersInjector<SearchEngineImpl> provider) {
    // assert only checks when assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert provider != null;
    this.provider = provider;
  }

  public static dagger.internal.Factory<SearchEngineImpl> create(dagger.MembersInjector<SearchEngineImpl> provider) {
    return new PresenterFactory(provider);
  }

  /**
   * Creates a new SearchEngineImpl on every call.
   */
  public SearchEngineImpl get() {
    return dagger.internal.MembersInjectors.injectMembers(provider, new SearchEngineImpl());
  }
}
