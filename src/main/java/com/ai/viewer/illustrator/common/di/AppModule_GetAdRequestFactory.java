/*
 * Adapts AppModule.provideAdRequest to a Provider: get() first pulls the md5 string from
 * md5Provider, then passes it to the module and returns the checked result.
 */
package com.ai.viewer.illustrator.common.di;

import com.google.android.gms.ads.AdRequest;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAdRequestFactory implements Provider<AdRequest> {
  public final AppModule module;

  public final Provider<String> md5Provider;

  public AppModule_GetAdRequestFactory(AppModule module, Provider<String> md5Provider) {
    this.module = module;
    this.md5Provider = md5Provider;
  }

  @Override
  public AdRequest get() {
    // The md5 value is resolved before the module method runs, so the hashing in provideMd5
    // happens first.
    return Preconditions.checkNotNull(module.provideAdRequest(md5Provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetAdRequestFactory create(AppModule module,
      Provider<String> md5Provider) {
    return new AppModule_GetAdRequestFactory(module, md5Provider);
  }
}
