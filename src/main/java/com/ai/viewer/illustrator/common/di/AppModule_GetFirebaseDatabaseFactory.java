/*
 * Supplies FirebaseDatabase by calling AppModule.provideFirebaseDatabase on every get; this class
 * keeps no instance.
 */
package com.ai.viewer.illustrator.common.di;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFirebaseDatabaseFactory implements Provider<FirebaseDatabase> {
  public final AppModule module;

  public AppModule_GetFirebaseDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDatabase get() {
    // A null database from the module throws NullPointerException with this message rather than
    // reaching an injected field.
    return Preconditions.checkNotNull(module.provideFirebaseDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetFirebaseDatabaseFactory create(AppModule module) {
    return new AppModule_GetFirebaseDatabaseFactory(module);
  }
}
