/*
 * Binds the String returned by AppModule.provideMd5 into the graph. On each get() it takes a
 * String from androidIdProvider, passes it to the module and returns the result. Nothing is
 * cached, and a null result throws NullPointerException.
 */
package com.ai.viewer.illustrator.common.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Md5Factory implements Provider<String> {
  public final AppModule module;

  public final Provider<String> androidIdProvider;

  public AppModule_Md5Factory(AppModule module, Provider<String> androidIdProvider) {
    this.module = module;
    this.androidIdProvider = androidIdProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideMd5(androidIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_Md5Factory create(AppModule module,
      Provider<String> androidIdProvider) {
    return new AppModule_Md5Factory(module, androidIdProvider);
  }
}
