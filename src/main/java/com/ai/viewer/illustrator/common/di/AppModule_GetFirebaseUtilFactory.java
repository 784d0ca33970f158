/*
 * Supplies FirebaseUtil by calling AppModule.provideFirebaseUtil on every get, with nothing cached
 * in this class.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.common.utils.FirebaseUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFirebaseUtilFactory implements Provider<FirebaseUtil> {
  public final AppModule module;

  public AppModule_GetFirebaseUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseUtil get() {
    // Each get asks the module again; a null result throws NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(module.provideFirebaseUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetFirebaseUtilFactory create(AppModule module) {
    return new AppModule_GetFirebaseUtilFactory(module);
  }
}
