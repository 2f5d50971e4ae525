/*
 * Adapts ApplicationModule.provideContext to a Factory. Each get asks the module anew, so it
 * returns the Activity held there, and a null answer fails with a NullPointerException.
 */
package com.pelnolin.musiclake.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides ApplicationModule's Context.
 */
public final class ContextModule_provideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ContextModule_provideContextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ContextModule_provideContextFactory(module);
  }
}
