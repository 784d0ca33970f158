/*
 * Fills eight public fields of MainActivity from eight providers. injectMembers takes one instance
 * from each provider in a fixed order and hands it to that field's static setter. Each setter is a
 * single assignment, so the setters can also be used on their own to put a given instance into an
 * activity.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.ads.StartAppUtil;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.ai.viewer.illustrator.notifications.NotificationUtils;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * One provider per injected field; the constructor takes them in this same order, so a caller
   * must pass them positionally in exactly that order.
   */
  private final Provider<StartAppUtil> startAppUtilProvider;
  private final Provider<RemoteConfig> remoteConfigProvider;
  private final Provider<NotificationUtils> notificationUtilsProvider;
  private final Provider<StorageChangesUtil> storageChangesUtilProvider;
  private final Provider<FunctionUtils> functionUtilsProvider;
  private final Provider<Prefs> prefsProvider;
  private final Provider<AppOpenAdManager> appOpenAdManagerProvider;
  private final Provider<Promo> promoProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until
   * injectMembers runs.
   */
  public MainActivity_MembersInjector(Provider<StartAppUtil> startAppUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<StorageChangesUtil> storageChangesUtilProvider,
      Provider<FunctionUtils> functionUtilsProvider, Provider<Prefs> prefsProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider, Provider<Promo> promoProvider) {
    this.startAppUtilProvider = startAppUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
    this.storageChangesUtilProvider = storageChangesUtilProvider;
    this.functionUtilsProvider = functionUtilsProvider;
    this.prefsProvider = prefsProvider;
    this.appOpenAdManagerProvider = appOpenAdManagerProvider;
    this.promoProvider = promoProvider;
  }

  /**
   * Calls get() on every provider on each call, so a second activity asks the providers again;
   * whether it gets the same objects depends on each provider.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Each step is independent, but if a get() throws, the fields set by the later steps stay
    // unassigned.
    injectStartAppUtil(instance, startAppUtilProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectNotificationUtils(instance, notificationUtilsProvider.get());
    injectStorageChangesUtil(instance, storageChangesUtilProvider.get());
    injectFunctionUtils(instance, functionUtilsProvider.get());
    // MainActivity keeps Prefs in a field named prefs, while the DebugSettingsActivity injector
    // writes a field named prefs2.
    injectPrefs(instance, prefsProvider.get());
    injectAppOpenAdManager(instance, appOpenAdManagerProvider.get());
    injectPromo(instance, promoProvider.get());
  }

  /**
   * The setters are public and static so they can be used without an injector; each one overwrites
   * its field with whatever it is given, null included.
   */
  public static void injectAppOpenAdManager(MainActivity activity, AppOpenAdManager appOpenAdManager) {
    activity.appOpenAdManager = appOpenAdManager;
  }

  public static void injectFunctionUtils(MainActivity activity, FunctionUtils functionUtils) {
    activity.functionUtils = functionUtils;
  }

  public static void injectPromo(MainActivity activity, Promo promo) {
    activity.promo = promo;
  }

  public static void injectNotificationUtils(MainActivity activity, NotificationUtils notificationUtils) {
    activity.notificationUtils = notificationUtils;
  }

  public static void injectPrefs(MainActivity activity, Prefs prefs) {
    activity.prefs = prefs;
  }

  public static void injectRemoteConfig(MainActivity activity, RemoteConfig remoteConfig) {
    activity.remoteConfig = remoteConfig;
  }

  public static void injectStartAppUtil(MainActivity activity, StartAppUtil startAppUtil) {
    activity.startAppUtil = startAppUtil;
  }

  public static void injectStorageChangesUtil(MainActivity activity, StorageChangesUtil storageChangesUtil) {
    activity.storageChangesUtil = storageChangesUtil;
  }
}
