/*
 * Supplies DebugSettingUtils to the graph by calling AppModule.provideDebugSettingUtils on each
 * get. Nothing is cached here, so any scoping comes from the component that wraps this provider.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.DebugSettingUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetDebugSettingUtilsFactory implements Provider<DebugSettingUtils> {
  public final AppModule module;

  public AppModule_GetDebugSettingUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DebugSettingUtils get() {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(module.provideDebugSettingUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetDebugSettingUtilsFactory create(AppModule module) {
    return new AppModule_GetDebugSettingUtilsFactory(module);
  }
}
