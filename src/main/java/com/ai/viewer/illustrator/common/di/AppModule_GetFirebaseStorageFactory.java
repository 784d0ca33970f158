/*
 * Supplies FirebaseStorage by calling AppModule.provideFirebaseStorage on each get; this class
 * keeps no instance.
 */
package com.ai.viewer.illustrator.common.di;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFirebaseStorageFactory implements Provider<FirebaseStorage> {
  public final AppModule module;

  public AppModule_GetFirebaseStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseStorage get() {
    // A null storage from the module throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(module.provideFirebaseStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetFirebaseStorageFactory create(AppModule module) {
    return new AppModule_GetFirebaseStorageFactory(module);
  }
}
