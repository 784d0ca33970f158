/*
 * Adapts AppModule.provideAppDateFormat to a Provider.
 */
package com.ai.viewer.illustrator.common.di;

import dagger.internal.Preconditions;

import java.text.DateFormat;

import javax.inject.Provider;

public final class AppModule_GetAppDateFormatFactory implements Provider<DateFormat> {
  public final AppModule module;

  public AppModule_GetAppDateFormatFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DateFormat get() {
    // Every call here builds a new SimpleDateFormat with the locale current at that moment; there
    // is one shared instance only where a caller keeps the first result.
    return Preconditions.checkNotNull(module.provideAppDateFormat(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetAppDateFormatFactory create(AppModule module) {
    return new AppModule_GetAppDateFormatFactory(module);
  }
}
