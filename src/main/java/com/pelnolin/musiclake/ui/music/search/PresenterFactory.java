package com.pelnolin.musiclake.ui.music.search;

public final class PresenterFactory implements O00000Oo.O000000o.O00000Oo_2 {

  private final O00000Oo.O000000o_2<SearchEngineImpl> provider;

  public PresenterFactory(O00000Oo.O000000o_2<SearchEngineImpl> provider) {
    // assert only checks when assertions are enabled. Otherwise a null provider is stored
    // unchecked.
    assert provider != null;
    this.provider = provider;
  }

  public static O00000Oo.O000000o.O00000Oo_2<SearchEngineImpl> create(O00000Oo.O000000o_2<SearchEngineImpl> provider) {
    return new PresenterFactory(provider);
  }

  /**
   * Creates a new SearchEngineImpl on every call.
   */
  public SearchEngineImpl get() {
    return O00000Oo.O000000o.O00000o0_2.O000000o(provider, new SearchEngineImpl());
  }

  @Override
  public Object O00000Oo() {
    return get();
  }
}
