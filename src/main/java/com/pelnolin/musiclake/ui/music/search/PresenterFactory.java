/*
 * Dagger factory that builds a SearchEngineImpl on each get() call: it creates a fresh instance
 * with the no-argument constructor and then passes it through the stored members injector, so each
 * call returns a new, injected object.
 */
package com.pelnolin.musiclake.ui.music.search;

public final class PresenterFactory implements dagger.internal.Factory {

  private final dagger.MembersInjector<SearchEngineImpl> membersInjector;

  public PresenterFactory(dagger.MembersInjector<SearchEngineImpl> membersInjector) {
    // assert only checks when assertions are enabled. Otherwise a null membersInjector is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static dagger.internal.Factory<SearchEngineImpl> create(dagger.MembersInjector<SearchEngineImpl> membersInjector) {
    return new PresenterFactory(membersInjector);
  }

  public SearchEngineImpl get() {
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new SearchEngineImpl());
  }
}
