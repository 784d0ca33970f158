/*
 * Wraps AppModule.provideShareUtil() as a javax.inject Provider. The factory keeps no ShareUtil,
 * so each get() goes back to the module, and a null result is turned into a NullPointerException.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.ShareUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetShareUtilFactory implements Provider<ShareUtil> {
  public final AppModule module;

  public AppModule_GetShareUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ShareUtil get() {
    return Preconditions.checkNotNull(module.provideShareUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetShareUtilFactory create(AppModule module) {
    return new AppModule_GetShareUtilFactory(module);
  }
}
