/*
 * Supplies PermissionsUtil to the graph by passing a Context into
 * AppModule.providePermissionsUtil. Both the module and the Context provider are fixed at
 * construction, and the factory holds no PermissionsUtil of its own.
 */
package com.ai.viewer.illustrator.common.di;

import android.content.Context;

import com.ai.viewer.illustrator.common.utils.PermissionsUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPermissionUtilsFactory implements Provider<PermissionsUtil> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_GetPermissionUtilsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionsUtil get() {
    // The Context is fetched from contextProvider on every call, before the module method runs; a
    // null PermissionsUtil throws NullPointerException.
    return Preconditions.checkNotNull(module.providePermissionsUtil(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetPermissionUtilsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetPermissionUtilsFactory(module, contextProvider);
  }
}
