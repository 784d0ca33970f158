/*
 * Adapts AppModule.provideCustomToast to a Provider: get() first asks contextProvider for a
 * Context, then hands it to the module. The toast helper's context is therefore whatever that
 * provider yields at call time.
 */
package com.ai.viewer.illustrator.common.di;

import android.content.Context;

import com.ai.viewer.illustrator.common.utils.Toast.CustomToast;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetCustomToastFactory implements Provider<CustomToast> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_GetCustomToastFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomToast get() {
    // With no caching here, each call builds a new CustomToast around the Context obtained just
    // before.
    return Preconditions.checkNotNull(module.provideCustomToast(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetCustomToastFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetCustomToastFactory(module, contextProvider);
  }
}
