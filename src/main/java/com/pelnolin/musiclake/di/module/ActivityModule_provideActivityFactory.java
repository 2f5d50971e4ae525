/*
 * Adapts ApplicationModule.provideActivity to a Factory. Each get asks the module again and fails
 * with a NullPointerException if it returns null; create is a static shorthand for the
 * constructor.
 */
package com.pelnolin.musiclake.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides ApplicationModule's Activity.
 */
public final class ActivityModule_provideActivityFactory implements Factory<Activity> {
  private final ApplicationModule module;

  public ActivityModule_provideActivityFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ApplicationModule module) {
    return new ActivityModule_provideActivityFactory(module);
  }
}
