/*
 * Builds an AppComponent through builder().appModule(...).build(). provideContext is answered by
 * asking the stored AppModule each time.
 */
package com.pelnolin.musiclake.di.component;

import android.content.Context;

import com.pelnolin.musiclake.di.module.AppModule;

import dagger.internal.Preconditions;

/**
 * AppComponent built from an AppModule, which hands out the application Context.
 */
public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    this.appModule = builder.appModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Context provideContext() {
    // Fails with a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // The module is required; building without it fails here rather than at the first
      // provideContext.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
