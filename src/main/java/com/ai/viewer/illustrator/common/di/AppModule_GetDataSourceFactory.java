/*
 * Adapts AppModule.provideDataSource to a Provider; get() calls the module method anew on each
 * request and stores nothing.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.database.SqliteDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetDataSourceFactory implements Provider<SqliteDataSource> {
  public final AppModule module;

  public AppModule_GetDataSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SqliteDataSource get() {
    // Two calls therefore give two separate SqliteDataSource objects unless the caller reuses the
    // first.
    return Preconditions.checkNotNull(module.provideDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetDataSourceFactory create(AppModule module) {
    return new AppModule_GetDataSourceFactory(module);
  }
}
