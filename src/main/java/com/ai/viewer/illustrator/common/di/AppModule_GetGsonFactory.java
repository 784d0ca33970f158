/*
 * Supplies Gson by calling AppModule.provideGson on each get; this class keeps no instance.
 */
package com.ai.viewer.illustrator.common.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetGsonFactory implements Provider<Gson> {
  public final AppModule module;

  public AppModule_GetGsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // A null Gson from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetGsonFactory create(AppModule module) {
    return new AppModule_GetGsonFactory(module);
  }
}
