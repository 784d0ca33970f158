/*
 * Dagger members injector that fills eleven fields of a ShowPagesActivity from providers. The
 * constructor keeps one Provider per dependency. injectMembers calls get() on each provider in the
 * order they are held and hands each value to a static setter that writes it straight into the
 * activity's field. The static setters can also be called on their own to set a single field.
 * Because fields are assigned directly, they must be visible to this class, which sits in the
 * activity's package.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.content.res.Resources;

import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.cache.FileCache;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil;
import com.ai.viewer.illustrator.common.utils.ads.RewardAdsUtil;
import com.ai.viewer.illustrator.common.utils.ads.StartAppUtil;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ShowPagesActivity_MembersInjector implements MembersInjector<ShowPagesActivity> {
  /**
   * Providers are stored instead of their values, so each injection asks for a fresh get().
   * Whether that returns a shared object or a new one depends on how the binding is scoped.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<FileCache> fileCacheProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<NativeAdsUtil> nativeAdsUtilProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<AppOpenAdManager> appOpenAdManagerProvider;

  private final Provider<RewardAdsUtil> rewardAdsUtilProvider;

  private final Provider<StartAppUtil> startAppUtilProvider;

  private final Provider<AdmobInterstitialUtil> admobInterstitialUtilProvider;

  private final Provider<PermissionsUtil> permissionsUtilProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public ShowPagesActivity_MembersInjector(Provider<Resources> resourcesProvider,
      Provider<FileCache> fileCacheProvider, Provider<DialogUtils> dialogUtilsProvider,
      Provider<FunctionUtils> functionUtilsProvider,
      Provider<NativeAdsUtil> nativeAdsUtilProvider, Provider<Prefs> prefsProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider,
      Provider<RewardAdsUtil> rewardAdsUtilProvider,
      Provider<StartAppUtil> startAppUtilProvider,
      Provider<AdmobInterstitialUtil> admobInterstitialUtilProvider,
      Provider<PermissionsUtil> permissionsUtilProvider) {
    this.resourcesProvider = resourcesProvider;
    this.fileCacheProvider = fileCacheProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.functionUtilsProvider = functionUtilsProvider;
    this.nativeAdsUtilProvider = nativeAdsUtilProvider;
    this.prefsProvider = prefsProvider;
    this.appOpenAdManagerProvider = appOpenAdManagerProvider;
    this.rewardAdsUtilProvider = rewardAdsUtilProvider;
    this.startAppUtilProvider = startAppUtilProvider;
    this.admobInterstitialUtilProvider = admobInterstitialUtilProvider;
    this.permissionsUtilProvider = permissionsUtilProvider;
  }

  @Override
  public void injectMembers(ShowPagesActivity instance) {
    injectResources(instance, resourcesProvider.get());
    injectFileCache(instance, fileCacheProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectNativeAdsUtil(instance, nativeAdsUtilProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAppOpenAdManager(instance, appOpenAdManagerProvider.get());
    injectRewardAdsUtil(instance, rewardAdsUtilProvider.get());
    injectStartAppUtil(instance, startAppUtilProvider.get());
    injectAdmobInterstitialUtil(instance, admobInterstitialUtilProvider.get());
    injectPermissionsUtil(instance, permissionsUtilProvider.get());
  }

  /**
   * Writes the given value with no check, so passing null leaves the field null.
   */
  public static void injectResources(ShowPagesActivity instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectFileCache(ShowPagesActivity instance, FileCache fileCache) {
    instance.fileCache = fileCache;
  }

  public static void injectDialogUtils(ShowPagesActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  public static void injectFunctionUtils(ShowPagesActivity instance,
      FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectNativeAdsUtil(ShowPagesActivity instance, NativeAdsUtil nativeAdsUtil) {
    instance.nativeAdsUtil = nativeAdsUtil;
  }

  public static void injectPrefs(ShowPagesActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectAppOpenAdManager(ShowPagesActivity instance,
      AppOpenAdManager appOpenAdManager) {
    instance.appOpenAdManager = appOpenAdManager;
  }

  public static void injectRewardAdsUtil(ShowPagesActivity instance,
      RewardAdsUtil rewardAdsUtil) {
    instance.rewardAdsUtil = rewardAdsUtil;
  }

  public static void injectStartAppUtil(ShowPagesActivity instance, StartAppUtil startAppUtil) {
    instance.startAppUtil = startAppUtil;
  }

  public static void injectAdmobInterstitialUtil(ShowPagesActivity instance,
      AdmobInterstitialUtil admobInterstitialUtil) {
    instance.admobInterstitialUtil = admobInterstitialUtil;
  }

  public static void injectPermissionsUtil(ShowPagesActivity instance,
      PermissionsUtil permissionsUtil) {
    instance.permissionsUtil = permissionsUtil;
  }
}
