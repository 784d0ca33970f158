/*
 * Exposes AppModule.provideIsShowAdUtil() to the Dagger graph as a javax.inject Provider. It keeps
 * no instance of its own, so each get() calls the module again, and a null result becomes a
 * NullPointerException through Preconditions.checkNotNull.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.IsShowAdUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetIsShowAdUtilFactory implements Provider<IsShowAdUtil> {
  public final AppModule module;

  public AppModule_GetIsShowAdUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IsShowAdUtil get() {
    return Preconditions.checkNotNull(module.provideIsShowAdUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetIsShowAdUtilFactory create(AppModule module) {
    return new AppModule_GetIsShowAdUtilFactory(module);
  }
}
