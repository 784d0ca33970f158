/*
 * Exposes AppModule.providePromo() as a javax.inject Provider. The factory holds no Promo, so each
 * get() calls the module again, and a null result throws NullPointerException.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.framework.datamodel.Promo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPromoFactory implements Provider<Promo> {
  public final AppModule module;

  public AppModule_GetPromoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Promo get() {
    return Preconditions.checkNotNull(module.providePromo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetPromoFactory create(AppModule module) {
    return new AppModule_GetPromoFactory(module);
  }
}
