/*
 * Supplies FirebaseAnalytics by passing a Context from contextProvider to
 * AppModule.provideFirebaseAnalytics on each get, with no caching in this class.
 */
package com.ai.viewer.illustrator.common.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFirebaseAnalyticsFactory implements Provider<FirebaseAnalytics> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_GetFirebaseAnalyticsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Any caching of the analytics instance happens in the module or the component; a null return
    // throws NullPointerException with the message.
    return Preconditions.checkNotNull(module.provideFirebaseAnalytics(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetFirebaseAnalyticsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetFirebaseAnalyticsFactory(module, contextProvider);
  }
}
