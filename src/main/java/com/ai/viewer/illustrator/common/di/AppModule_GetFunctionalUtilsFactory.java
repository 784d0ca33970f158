/*
 * Supplies FunctionUtils by getting a Context from contextProvider and passing it to
 * AppModule.provideFunctionUtils; both run again on every get, with no caching here.
 */
package com.ai.viewer.illustrator.common.di;

import android.content.Context;

import com.ai.viewer.illustrator.common.utils.FunctionUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFunctionalUtilsFactory implements Provider<FunctionUtils> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_GetFunctionalUtilsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FunctionUtils get() {
    // The context comes first, then the module call; a null FunctionUtils throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFunctionUtils(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetFunctionalUtilsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetFunctionalUtilsFactory(module, contextProvider);
  }
}
