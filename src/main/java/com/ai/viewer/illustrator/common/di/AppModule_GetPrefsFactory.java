/*
 * Supplies Prefs to the graph by handing a Context to AppModule.providePrefs. The factory keeps no
 * Prefs instance: each get() first pulls a Context from contextProvider, then calls the module,
 * and a null result throws NullPointerException.
 */
package com.ai.viewer.illustrator.common.di;

import android.content.Context;

import com.ai.viewer.illustrator.common.prefs.Prefs;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPrefsFactory implements Provider<Prefs> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_GetPrefsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Prefs get() {
    return Preconditions.checkNotNull(module.providePrefs(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetPrefsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetPrefsFactory(module, contextProvider);
  }
}
