/*
 * Sets the two injected fields of the message service from their providers. injectMembers asks
 * each provider once per call, and the static setters make the same single assignment for a caller
 * that already holds the object.
 */
package com.ai.viewer.illustrator.notifications.service;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.notifications.NotificationUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewerMessageListenerService_MembersInjector implements MembersInjector<ViewerMessageListenerService> {
  private final Provider<NotificationUtils> notificationUtilsProvider;

  private final Provider<Prefs> prefsProvider;

  public ViewerMessageListenerService_MembersInjector(
      Provider<NotificationUtils> notificationUtilsProvider, Provider<Prefs> prefsProvider) {
    this.notificationUtilsProvider = notificationUtilsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ViewerMessageListenerService instance) {
    setNotificationUtils(instance, notificationUtilsProvider.get());
    setPrefs(instance, prefsProvider.get());
  }

  public static void setNotificationUtils(ViewerMessageListenerService instance,
      NotificationUtils notificationUtils) {
    instance.notificationUtils = notificationUtils;
  }

  public static void setPrefs(ViewerMessageListenerService instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
