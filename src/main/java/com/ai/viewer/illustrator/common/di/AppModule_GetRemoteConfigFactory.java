/*
 * Makes AppModule.provideRemoteConfig() available as a javax.inject Provider. It keeps no
 * RemoteConfig itself, so every get() asks the module again, and Preconditions.checkNotNull turns
 * a null into a NullPointerException.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetRemoteConfigFactory implements Provider<RemoteConfig> {
  public final AppModule module;

  public AppModule_GetRemoteConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    return Preconditions.checkNotNull(module.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetRemoteConfigFactory create(AppModule module) {
    return new AppModule_GetRemoteConfigFactory(module);
  }
}
