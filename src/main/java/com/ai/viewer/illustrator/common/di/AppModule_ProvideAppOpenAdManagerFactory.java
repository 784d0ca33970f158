/*
 * Exposes AppModule.provideAppOpenAdManager() as a javax.inject Provider. The factory keeps no
 * AppOpenAdManager, so every get() asks the module again, and Preconditions.checkNotNull turns a
 * null into a NullPointerException with the message below.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.app.AppOpenAdManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppOpenAdManagerFactory implements Provider<AppOpenAdManager> {
  public final AppModule module;

  public AppModule_ProvideAppOpenAdManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppOpenAdManager get() {
    return Preconditions.checkNotNull(module.provideAppOpenAdManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideAppOpenAdManagerFactory create(AppModule module) {
    return new AppModule_ProvideAppOpenAdManagerFactory(module);
  }
}
