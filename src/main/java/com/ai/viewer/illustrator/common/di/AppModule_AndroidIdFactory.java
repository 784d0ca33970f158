/*
 * Adapts AppModule.provideAndroidId to a javax.inject Provider: each get() fetches a Context from
 * contextProvider, calls the module method again and returns its result; nothing is cached here.
 */
package com.ai.viewer.illustrator.common.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AndroidIdFactory implements Provider<String> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_AndroidIdFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Throws NullPointerException with this message if the module returns null.
   */
  @Override
  public String get() {
    // provideAndroidId turns a missing setting into an empty string, so this null check does not
    // fire for it.
    return Preconditions.checkNotNull(module.provideAndroidId(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_AndroidIdFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_AndroidIdFactory(module, contextProvider);
  }
}
