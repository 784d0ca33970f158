/*
 * Supplies FileCache by first getting a Context from contextProvider and passing it to
 * AppModule.provideFileCache; both are called again on every get.
 */
package com.ai.viewer.illustrator.common.di;

import android.content.Context;

import com.ai.viewer.illustrator.common.cache.FileCache;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFileCacheFactory implements Provider<FileCache> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_GetFileCacheFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileCache get() {
    // The context is resolved before the module call, so a failing context provider stops get
    // before provideFileCache runs; a null FileCache throws.
    return Preconditions.checkNotNull(module.provideFileCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetFileCacheFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetFileCacheFactory(module, contextProvider);
  }
}
