/*
 * Adapts AppModule.provideNotificationUtils() to the javax.inject Provider interface for the
 * generated component. No instance is held here; each get() calls the module method again, and
 * Preconditions.checkNotNull turns a null result into a NullPointerException.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.notifications.NotificationUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetNotificationUtilsFactory implements Provider<NotificationUtils> {
  public final AppModule module;

  public AppModule_GetNotificationUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationUtils get() {
    return Preconditions.checkNotNull(module.provideNotificationUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetNotificationUtilsFactory create(AppModule module) {
    return new AppModule_GetNotificationUtilsFactory(module);
  }
}
