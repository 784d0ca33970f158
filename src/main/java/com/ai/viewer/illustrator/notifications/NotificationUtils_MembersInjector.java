/*
 * Dagger members injector for NotificationUtils. It keeps one provider per injected field;
 * injectMembers takes a value from each and assigns campaignUtils, prefs and resources in that
 * order. The static setters write the fields directly, so those fields must stay non-private.
 */
package com.ai.viewer.illustrator.notifications;

import android.content.res.Resources;

import com.ai.viewer.illustrator.common.prefs.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationUtils_MembersInjector implements MembersInjector<NotificationUtils> {
  private final Provider<CampaignUtils> campaignUtilsProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Resources> resourcesProvider;

  public NotificationUtils_MembersInjector(Provider<CampaignUtils> campaignUtilsProvider,
      Provider<Prefs> prefsProvider,
      Provider<Resources> resourcesProvider) {
    this.campaignUtilsProvider = campaignUtilsProvider;
    this.prefsProvider = prefsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<NotificationUtils> create(Provider<CampaignUtils> campaignUtilsProvider,
      Provider<Prefs> prefsProvider,
      Provider<Resources> resourcesProvider) {
    return new NotificationUtils_MembersInjector(campaignUtilsProvider, prefsProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(NotificationUtils instance) {
    // Each get() may return a fresh instance unless the binding is scoped.
    injectCampaignUtils(instance, campaignUtilsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectResources(instance, resourcesProvider.get());
  }

  public static void injectCampaignUtils(NotificationUtils instance, CampaignUtils campaignUtils) {
    instance.campaignUtils = campaignUtils;
  }

  public static void injectPrefs(NotificationUtils instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectResources(NotificationUtils instance, Resources resources) {
    instance.resources = resources;
  }
}
