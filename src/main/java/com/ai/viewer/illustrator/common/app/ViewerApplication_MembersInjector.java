/*
 * Fills ViewerApplication's @Inject fields from ten providers. create stores the providers.
 * injectMembers then asks each provider once, in field declaration order, and writes each result
 * into the matching public field through a static inject method. The static methods also let other
 * code set a single field directly. No value is checked for null here. Whether a get returns a
 * shared or a new object depends on each provider's binding.
 */
package com.ai.viewer.illustrator.common.app;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.Toast.CustomToast;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import dagger.MembersInjector;

import java.text.DateFormat;
import javax.inject.Provider;

public final class ViewerApplication_MembersInjector implements MembersInjector<ViewerApplication> {
  /**
   * One provider per injected field; each is held for the injector's lifetime and queried only
   * when injectMembers runs.
   */
  private final Provider<AdRequest> adRequestProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<FirebaseStorage> firebaseStorageProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

  private final Provider<DateFormat> dateFormatProvider;

  private final Provider<FunctionUtils> functionUtilsProvider;

  private final Provider<CustomToast> customToastProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AppOpenAdManager> appOpenAdManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers is called.
   */
  public ViewerApplication_MembersInjector(Provider<AdRequest> adRequestProvider,
      Provider<Prefs> prefsProvider,
      Provider<FirebaseStorage> firebaseStorageProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider,
      Provider<DateFormat> dateFormatProvider,
      Provider<FunctionUtils> functionUtilsProvider,
      Provider<CustomToast> customToastProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider) {
    this.adRequestProvider = adRequestProvider;
    this.prefsProvider = prefsProvider;
    this.firebaseStorageProvider = firebaseStorageProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
    this.dateFormatProvider = dateFormatProvider;
    this.functionUtilsProvider = functionUtilsProvider;
    this.customToastProvider = customToastProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.appOpenAdManagerProvider = appOpenAdManagerProvider;
  }

  /**
   * Static factory that adds no checks and returns a new injector on every call.
   */
  public static MembersInjector<ViewerApplication> create(Provider<AdRequest> adRequestProvider,
      Provider<Prefs> prefsProvider,
      Provider<FirebaseStorage> firebaseStorageProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider,
      Provider<DateFormat> dateFormatProvider,
      Provider<FunctionUtils> functionUtilsProvider,
      Provider<CustomToast> customToastProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppOpenAdManager> appOpenAdManagerProvider) {
    return new ViewerApplication_MembersInjector(adRequestProvider, prefsProvider, firebaseStorageProvider, firebaseAnalyticsProvider, firebaseDatabaseProvider, dateFormatProvider, functionUtilsProvider, customToastProvider, remoteConfigProvider, appOpenAdManagerProvider);
  }

  @Override
  public void injectMembers(ViewerApplication instance) {
    // adRequest is resolved first and appOpenAdManager last, and each provider is called exactly
    // once per injectMembers call, so any provider side effects happen in this order.
    injectAdRequest(instance, adRequestProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectFirebaseStorage(instance, firebaseStorageProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectFirebaseDatabase(instance, firebaseDatabaseProvider.get());
    injectDateFormat(instance, dateFormatProvider.get());
    injectFunctionUtils(instance, functionUtilsProvider.get());
    injectCustomToast(instance, customToastProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAppOpenAdManager(instance, appOpenAdManagerProvider.get());
  }

  public static void injectAdRequest(ViewerApplication instance, AdRequest adRequest) {
    // Each static inject method writes straight to the public field, so those fields must stay
    // public and non-final for this to compile.
    instance.adRequest = adRequest;
  }

  public static void injectPrefs(ViewerApplication instance, Prefs prefs) {
    // prefs must be set before ViewerApplication.onActivityCreated runs, because that method reads
    // prefs.isAdsEnabled.
    instance.prefs = prefs;
  }

  public static void injectFirebaseStorage(ViewerApplication instance, FirebaseStorage firebaseStorage) {
    instance.firebaseStorage = firebaseStorage;
  }

  public static void injectFirebaseAnalytics(ViewerApplication instance, FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectFirebaseDatabase(ViewerApplication instance, FirebaseDatabase firebaseDatabase) {
    instance.firebaseDatabase = firebaseDatabase;
  }

  public static void injectDateFormat(ViewerApplication instance, DateFormat dateFormat) {
    instance.dateFormat = dateFormat;
  }

  public static void injectFunctionUtils(ViewerApplication instance, FunctionUtils functionUtils) {
    instance.functionUtils = functionUtils;
  }

  public static void injectCustomToast(ViewerApplication instance, CustomToast customToast) {
    instance.customToast = customToast;
  }

  public static void injectRemoteConfig(ViewerApplication instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAppOpenAdManager(ViewerApplication instance, AppOpenAdManager appOpenAdManager) {
    // Overwrites any earlier value; calling injectMembers twice replaces every field with fresh
    // provider results.
    instance.appOpenAdManager = appOpenAdManager;
  }
}
