/*
 * Adapts AppModule.provideAppInfoUtil to a Provider that defers to the module on each get() and
 * holds no instance of its own.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.AppInfoUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAppInfoUtilFactory implements Provider<AppInfoUtil> {
  public final AppModule module;

  public AppModule_GetAppInfoUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppInfoUtil get() {
    // Because provideAppInfoUtil returns new AppInfoUtil(), two calls here give two distinct
    // objects.
    return Preconditions.checkNotNull(module.provideAppInfoUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetAppInfoUtilFactory create(AppModule module) {
    return new AppModule_GetAppInfoUtilFactory(module);
  }
}
