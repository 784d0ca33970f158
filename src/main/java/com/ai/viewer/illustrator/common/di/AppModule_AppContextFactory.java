/*
 * Adapts AppModule.provideAppContext to a Provider. get() calls the module every time and stores
 * nothing, so repeated calls share one object only because the module returns its single
 * Application field.
 */
package com.ai.viewer.illustrator.common.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AppContextFactory implements Provider<Context> {
  public final AppModule module;

  public AppModule_AppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_AppContextFactory create(AppModule module) {
    return new AppModule_AppContextFactory(module);
  }
}
