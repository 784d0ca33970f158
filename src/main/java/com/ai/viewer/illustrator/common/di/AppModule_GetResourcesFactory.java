/*
 * Exposes AppModule.provideResources() as a javax.inject Provider of Android Resources. The
 * factory holds nothing but the module, so each get() calls it again, and a null result throws
 * NullPointerException.
 */
package com.ai.viewer.illustrator.common.di;

import android.content.res.Resources;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetResourcesFactory implements Provider<Resources> {
  public final AppModule module;

  public AppModule_GetResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return Preconditions.checkNotNull(module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetResourcesFactory create(AppModule module) {
    return new AppModule_GetResourcesFactory(module);
  }
}
