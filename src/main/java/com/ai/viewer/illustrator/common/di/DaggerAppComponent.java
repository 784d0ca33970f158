/*
 * Creates one shared instance of each app-wide dependency on first demand and writes those
 * instances into activities, fragments, views and helper objects when asked. A caller gets a
 * component only through Builder, which must be given an AppModule; the constructor then runs
 * initialize, which wraps each AppModule factory in a caching provider but creates no objects yet.
 * Each AppComponent inject method passes its argument to a matching populate method. That method
 * calls the members-injector setters for the object's class, and for its base class where one is
 * used, and reads every value from the cached providers. Because every provider caches, all
 * objects filled by the same component share the same Prefs, RemoteConfig, FunctionUtils and other
 * instances.
 */
package com.ai.viewer.illustrator.common.di;

import android.content.Context;
import android.content.res.Resources;

import com.ai.viewer.illustrator.changelist.TutorialsAppUseFragment;
import com.ai.viewer.illustrator.changelist.TutorialsAppUseFragment_MembersInjector;
import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.app.AppOpenAdManager_MembersInjector;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.app.ViewerApplication_MembersInjector;
import com.ai.viewer.illustrator.common.cache.FileCache;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdUtils;
import com.ai.viewer.illustrator.common.utils.AdUtils_MembersInjector;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil_MembersInjector;
import com.ai.viewer.illustrator.common.utils.AppInfoUtil;
import com.ai.viewer.illustrator.common.utils.AppInfoUtil_MembersInjector;
import com.ai.viewer.illustrator.common.utils.DatabaseRefUtil;
import com.ai.viewer.illustrator.common.utils.DatabaseRefUtil_MembersInjector;
import com.ai.viewer.illustrator.common.utils.DebugSettingUtils;
import com.ai.viewer.illustrator.common.utils.DebugSettingUtils_MembersInjector;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.DialogUtils_MembersInjector;
import com.ai.viewer.illustrator.common.utils.FbAdsUtil;
import com.ai.viewer.illustrator.common.utils.FbAdsUtil_MembersInjector;
import com.ai.viewer.illustrator.common.utils.FirebaseUtil;
import com.ai.viewer.illustrator.common.utils.FirebaseUtil_MembersInjector;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils_MembersInjector;
import com.ai.viewer.illustrator.common.utils.GetServerFilesUtil;
import com.ai.viewer.illustrator.common.utils.GetServerFilesUtil_MembersInjector;
import com.ai.viewer.illustrator.common.utils.IsShowAdUtil;
import com.ai.viewer.illustrator.common.utils.IsShowAdUtil_MembersInjector;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil_MembersInjector;
import com.ai.viewer.illustrator.common.utils.PrintSavePNGUtils;
import com.ai.viewer.illustrator.common.utils.PrintSavePNGUtils_MembersInjector;
import com.ai.viewer.illustrator.common.utils.SaveToExtStorageUtils;
import com.ai.viewer.illustrator.common.utils.SaveToExtStorageUtils_MembersInjector;
import com.ai.viewer.illustrator.common.utils.ShareUtil;
import com.ai.viewer.illustrator.common.utils.ShareUtil_MembersInjector;
import com.ai.viewer.illustrator.common.utils.SplashAnimationUtils;
import com.ai.viewer.illustrator.common.utils.SplashAnimationUtils_MembersInjector;
import com.ai.viewer.illustrator.common.utils.Toast.CustomToast;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil_MembersInjector;
import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil;
import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil_MembersInjector;
import com.ai.viewer.illustrator.common.utils.ads.RewardAdsUtil;
import com.ai.viewer.illustrator.common.utils.ads.RewardAdsUtil_MembersInjector;
import com.ai.viewer.illustrator.common.utils.ads.StartAppUtil;
import com.ai.viewer.illustrator.common.utils.ads.StartAppUtil_MembersInjector;
import com.ai.viewer.illustrator.database.SqliteDataSource;
import com.ai.viewer.illustrator.eps.BaseAdsUtil;
import com.ai.viewer.illustrator.eps.BaseAdsUtil_MembersInjector;
import com.ai.viewer.illustrator.eps.EpsSavePNGUtils;
import com.ai.viewer.illustrator.eps.EpsSavePNGUtils_MembersInjector;
import com.ai.viewer.illustrator.eps.PsFragment;
import com.ai.viewer.illustrator.eps.PsFragment_MembersInjector;
import com.ai.viewer.illustrator.eps.PsUtils;
import com.ai.viewer.illustrator.eps.PsUtils_MembersInjector;
import com.ai.viewer.illustrator.eps.ShowEpsActivity;
import com.ai.viewer.illustrator.eps.ShowEpsActivity_MembersInjector;
import com.ai.viewer.illustrator.eps.ShowEpsViewPagerFragment;
import com.ai.viewer.illustrator.eps.ShowEpsViewPagerFragment_MembersInjector;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.ai.viewer.illustrator.framework.datamodel.Promo_MembersInjector;
import com.ai.viewer.illustrator.framework.view.activity.AnswerActivity;
import com.ai.viewer.illustrator.framework.view.activity.AnswerActivity_MembersInjector;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity_MembersInjector;
import com.ai.viewer.illustrator.framework.view.activity.DebugSettingsActivity;
import com.ai.viewer.illustrator.framework.view.activity.DebugSettingsActivity_MembersInjector;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity_MembersInjector;
import com.ai.viewer.illustrator.framework.view.activity.MyPngPreviewActivity;
import com.ai.viewer.illustrator.framework.view.activity.MyPngPreviewActivity_MembersInjector;
import com.ai.viewer.illustrator.framework.view.activity.MyPngsActivity;
import com.ai.viewer.illustrator.framework.view.activity.MyPngsActivity_MembersInjector;
import com.ai.viewer.illustrator.framework.view.activity.PermissionActivity;
import com.ai.viewer.illustrator.framework.view.activity.PermissionActivity_MembersInjector;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity_MembersInjector;
import com.ai.viewer.illustrator.framework.view.activity.TutorialsAppUseActivity;
import com.ai.viewer.illustrator.framework.view.activity.ViewerSplashActivity;
import com.ai.viewer.illustrator.framework.view.activity.ViewerSplashActivity_MembersInjector;
import com.ai.viewer.illustrator.framework.view.activity.WebViewActivity;
import com.ai.viewer.illustrator.framework.view.activity.WebViewActivity_MembersInjector;
import com.ai.viewer.illustrator.framework.view.fragments.AdPagerFragment;
import com.ai.viewer.illustrator.framework.view.fragments.AllDocsFragment;
import com.ai.viewer.illustrator.framework.view.fragments.AllDocsFragment_MembersInjector;
import com.ai.viewer.illustrator.framework.view.fragments.BaseFragment;
import com.ai.viewer.illustrator.framework.view.fragments.BaseFragment_MembersInjector;
import com.ai.viewer.illustrator.framework.view.fragments.BottomSheetInAppItems;
import com.ai.viewer.illustrator.framework.view.fragments.BottomSheetInAppItems_MembersInjector;
import com.ai.viewer.illustrator.framework.view.fragments.FilesViewFragment;
import com.ai.viewer.illustrator.framework.view.fragments.FilesViewFragment_MembersInjector;
import com.ai.viewer.illustrator.framework.view.fragments.FoldersViewFragment;
import com.ai.viewer.illustrator.framework.view.fragments.FoldersViewFragment_MembersInjector;
import com.ai.viewer.illustrator.framework.view.fragments.InfoFragment;
import com.ai.viewer.illustrator.framework.view.fragments.InfoFragment_MembersInjector;
import com.ai.viewer.illustrator.framework.view.fragments.RecentFragment;
import com.ai.viewer.illustrator.framework.view.fragments.RecentFragment_MembersInjector;
import com.ai.viewer.illustrator.framework.view.fragments.ShortcutFragment;
import com.ai.viewer.illustrator.framework.view.fragments.ShortcutFragment_MembersInjector;
import com.ai.viewer.illustrator.framework.view.fragments.ShowPagesViewPagerFragment;
import com.ai.viewer.illustrator.framework.view.fragments.ShowPagesViewPagerFragment_MembersInjector;
import com.ai.viewer.illustrator.framework.view.mvpmodel.ShowPagesModel;
import com.ai.viewer.illustrator.framework.view.mvpmodel.ShowPagesModel_MembersInjector;
import com.ai.viewer.illustrator.framework.view.recyclerviews.AllFilesAppDocGridRecycler;
import com.ai.viewer.illustrator.framework.view.recyclerviews.AllFilesAppDocGridRecycler_MembersInjector;
import com.ai.viewer.illustrator.framework.view.recyclerviews.AllFilesGridRecycler;
import com.ai.viewer.illustrator.framework.view.recyclerviews.AllFilesGridRecycler_MembersInjector;
import com.ai.viewer.illustrator.helper.tasks.InAppPurchaseHelper;
import com.ai.viewer.illustrator.helper.tasks.InAppPurchaseHelper_MembersInjector;
import com.ai.viewer.illustrator.helper.tasks.PermissionsHelper;
import com.ai.viewer.illustrator.helper.tasks.PermissionsHelper_MembersInjector;
import com.ai.viewer.illustrator.helper.views.FileInfoView;
import com.ai.viewer.illustrator.helper.views.FileInfoView_MembersInjector;
import com.ai.viewer.illustrator.helper.views.PromoView;
import com.ai.viewer.illustrator.helper.views.PromoView_MembersInjector;
import com.ai.viewer.illustrator.inappsub.SubBillingManager;
import com.ai.viewer.illustrator.inappsub.SubBillingManager_MembersInjector;
import com.ai.viewer.illustrator.internalstorage.FileChooserActivity;
import com.ai.viewer.illustrator.notifications.CampaignUtils;
import com.ai.viewer.illustrator.notifications.CampaignUtils_MembersInjector;
import com.ai.viewer.illustrator.notifications.NotificationUtils;
import com.ai.viewer.illustrator.notifications.NotificationUtils_MembersInjector;
import com.ai.viewer.illustrator.notifications.service.ViewerMessageListenerService;
import com.ai.viewer.illustrator.notifications.service.ViewerMessageListenerService_MembersInjector;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfigUtil;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfigUtil_MembersInjector;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig_MembersInjector;
import com.ai.viewer.illustrator.storagechanges.AllDocFragStorageChanges;
import com.ai.viewer.illustrator.storagechanges.AllDocFragStorageChanges_MembersInjector;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil_MembersInjector;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.text.DateFormat;

import javax.inject.Provider;

/**
 * Holds 36 public provider fields, one per binding. The populate methods read them, so all of them
 * must be assigned before any inject call. The private constructor ensures this by running
 * initialize before the component can be returned to anyone.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Shared AdmobAdsUtil. It is read by the base-activity, base-fragment and base-ads-util
   * sequences, and also by AdUtils, NativeAdsUtil, ShowPagesViewPagerFragment and
   * ViewerSplashActivity, so every one of them holds the same object.
   */
  public Provider<AdmobAdsUtil> getAdmobAdsUtilProvider;

  /**
   * Shared AdUtils. It goes to every object that receives the base-activity or base-fragment
   * fields, and to PermissionActivity.
   */
  public Provider<AdUtils> getAdUtilsProvider;

  /**
   * Shared AppOpenAdManager. The base-activity sequence reads it twice, for two different fields,
   * and both reads return the same object because the provider keeps its first result.
   */
  public Provider<AppOpenAdManager> provideAppOpenAdManagerProvider;

  /**
   * Shared AdmobInterstitialUtil, built from the module alone. Readers are the base-activity
   * fields, AdUtils, AllDocsFragment, FilesViewFragment, MyPngPreviewActivity, ShowPagesActivity
   * and ViewerSplashActivity.
   */
  public Provider<AdmobInterstitialUtil> getAdmobIntUtilProvider;

  /**
   * Shared DialogUtils. Besides the base-activity fields, it goes to the storage-change,
   * grid-recycler, file-view, save, web-view and tutorial consumers.
   */
  public Provider<DialogUtils> getDialogUtilsProvider;

  /**
   * Application Context from the module. Unlike most bindings, it is also an input to other
   * factories: prefs, function utils, permission utils, android id, analytics, custom toast and
   * file cache. For that reason initialize must assign it before any of them.
   */
  public Provider<Context> appContextProvider;

  /**
   * Shared Prefs, built from the module and the context provider. Nearly every populate method
   * reads it, so any change to how Prefs is made reaches almost every consumer at once.
   */
  public Provider<Prefs> getPrefsProvider;

  /**
   * Shared FunctionUtils, also built from the context provider. Many classes receive it twice,
   * once through a base-class setter and once through their own injector, and both fields point at
   * this one instance.
   */
  public Provider<FunctionUtils> getFunctionalUtilsProvider;

  /**
   * Shared SqliteDataSource. Only the base-activity setDataSource step reads it.
   */
  public Provider<SqliteDataSource> getDataSourceProvider;

  /**
   * Shared IsShowAdUtil. It is read by the base-activity fields, AdmobInterstitialUtil, AdUtils
   * and InfoFragment.
   */
  public Provider<IsShowAdUtil> getIsShowAdUtilProvider;

  /**
   * Shared RemoteConfig with no provider inputs. Any RemoteConfig passed to injectRemoteConfig
   * gets only Prefs, which can pull in the context provider but nothing else.
   */
  public Provider<RemoteConfig> getRemoteConfigProvider;

  /**
   * Shared StartAppUtil. It is read by the base-activity fields, AdmobInterstitialUtil,
   * MainActivity, RewardAdsUtil and ShowPagesActivity.
   */
  public Provider<StartAppUtil> getStartAppUtilProvider;

  /**
   * Shared PermissionsUtil, built from the context provider. It is read by the base-activity
   * fields, AllDocsFragment, PermissionActivity, RecentFragment, SaveToExtStorageUtils and
   * ShowPagesActivity.
   */
  public Provider<PermissionsUtil> getPermissionUtilsProvider;

  /**
   * Shared StorageChangesUtil. Ten populate methods read it, including PermissionsUtil and
   * PermissionsHelper, so those helpers and the screens share one instance.
   */
  public Provider<StorageChangesUtil> getStorageChangesUtilProvider;

  /**
   * Shared Promo. It is read by both grid recyclers, FirebaseUtil, MainActivity and PromoView.
   */
  public Provider<Promo> getPromoProvider;

  /**
   * Shared NotificationUtils. MainActivity and ViewerMessageListenerService are its only readers,
   * and both get the same object.
   */
  public Provider<NotificationUtils> getNotificationUtilsProvider;

  /**
   * String from AppModule_AndroidIdFactory, which is fed the context provider. Its only reader is
   * the md5 factory. Two Provider<String> fields exist, so they are told apart by field, not by
   * type.
   */
  public Provider<String> androidIdProvider;

  /**
   * String built by AppModule_Md5Factory from androidIdProvider. Its only reader is the AdRequest
   * factory.
   */
  public Provider<String> md5Provider;

  /**
   * Shared AdRequest, the last link in the chain context, android id, md5, AdRequest. The first
   * get() here resolves and caches all three upstream values as well.
   */
  public Provider<AdRequest> getAdRequestProvider;

  /**
   * Shared FirebaseStorage. ViewerApplication is its only reader.
   */
  public Provider<FirebaseStorage> getFirebaseStorageProvider;

  /**
   * Shared FirebaseAnalytics, built from the context provider. ViewerApplication is its only
   * reader.
   */
  public Provider<FirebaseAnalytics> getFirebaseAnalyticsProvider;

  /**
   * Shared FirebaseDatabase. It is read by AllDocsFragment, DatabaseRefUtil and ViewerApplication.
   */
  public Provider<FirebaseDatabase> getFirebaseDatabaseProvider;

  /**
   * Shared DateFormat. ViewerApplication is its only reader.
   */
  public Provider<DateFormat> getAppDateFormatProvider;

  /**
   * Shared CustomToast, built from the context provider. ViewerApplication is its only reader.
   */
  public Provider<CustomToast> getCustomToastProvider;

  /**
   * Shared FileCache, built from the context provider. ShowPagesActivity is its only reader.
   */
  public Provider<FileCache> getFileCacheProvider;

  /**
   * Shared RewardAdsUtil. It is read by ShowEpsActivity and ShowPagesActivity.
   */
  public Provider<RewardAdsUtil> getRewardAdsUtilProvider;

  /**
   * Shared NativeAdsUtil. It is read by AdUtils, ShowPagesActivity, ShowPagesViewPagerFragment and
   * ViewerSplashActivity.
   */
  public Provider<NativeAdsUtil> getNativeAdsUtilProvider;

  /**
   * Shared Resources, built from the module alone, not from the context provider.
   */
  public Provider<Resources> getResourcesProvider;

  /**
   * Shared DebugSettingUtils. It is read by DebugSettingsActivity and FunctionUtils.
   */
  public Provider<DebugSettingUtils> getDebugSettingUtilsProvider;

  /**
   * Shared Gson. It is read by FunctionUtils, InAppPurchaseHelper, StorageChangesUtil and
   * TutorialsAppUseFragment.
   */
  public Provider<Gson> getGsonProvider;

  /**
   * Shared ShareUtil. It is read by FileInfoView, FilesViewFragment and MyPngPreviewActivity.
   */
  public Provider<ShareUtil> getShareUtilProvider;

  /**
   * Shared AppInfoUtil. It is read by AdmobInterstitialUtil and AppOpenAdManager.
   */
  public Provider<AppInfoUtil> getAppInfoUtilProvider;

  /**
   * Shared PsUtils. It is read by EpsSavePNGUtils, ShowEpsActivity and ShowEpsViewPagerFragment.
   */
  public Provider<PsUtils> getPsUtilsProvider;

  /**
   * Shared CampaignUtils. NotificationUtils is its only reader.
   */
  public Provider<CampaignUtils> getCampaignUtilsProvider;

  /**
   * Shared FirebaseUtil. GetServerFilesUtil is its only reader.
   */
  public Provider<FirebaseUtil> getFirebaseUtilProvider;

  /**
   * Shared GetServerFilesUtil. DatabaseRefUtil is its only reader.
   */
  public Provider<GetServerFilesUtil> getServerFilesUtilProvider;

  /**
   * Private, so a component can only come from Builder.build, which has already checked that
   * appModule is set. initialize reads builder.appModule for every factory, so without that check
   * each factory would be given null.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for making a component. The returned builder starts with appModule unset, so
   * appModule must be called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns all 36 providers. DoubleCheck.provider wraps a factory so that the first get() calls
   * the module method and every later get() returns that same object; it locks, so two threads
   * calling get() first at the same moment still end up with one instance. Nothing is created
   * here, because objects come into being on first demand. The method is public: a second call
   * would replace every provider with a fresh wrapper, and objects handed out after that would be
   * new ones, not those already injected.
   */
  public final void initialize(Builder builder) {

    // Factories whose only input is the module can be assigned in any order. Order matters only
    // for factories that take another provider field.
    this.getAdmobAdsUtilProvider =
        DoubleCheck.provider(AppModule_GetAdmobAdsUtilFactory.create(builder.appModule));

    this.getAdUtilsProvider = DoubleCheck.provider(AppModule_GetAdUtilsFactory.create(builder.appModule));

    this.provideAppOpenAdManagerProvider =
        DoubleCheck.provider(AppModule_ProvideAppOpenAdManagerFactory.create(builder.appModule));

    this.getAdmobIntUtilProvider =
        DoubleCheck.provider(AppModule_GetAdmobIntUtilFactory.create(builder.appModule));

    this.getDialogUtilsProvider =
        DoubleCheck.provider(AppModule_GetDialogUtilsFactory.create(builder.appModule));

    // Must come before the Prefs, FunctionUtils, PermissionsUtil, android id, analytics, toast and
    // file-cache factories. Those read this field when they are created, and a field not yet
    // assigned would be passed as null.
    this.appContextProvider = DoubleCheck.provider(AppModule_AppContextFactory.create(builder.appModule));

    // Prefs depends on the context, so the first Prefs get() also triggers the context provider's
    // first get().
    this.getPrefsProvider =
        DoubleCheck.provider(AppModule_GetPrefsFactory.create(builder.appModule, appContextProvider));

    this.getFunctionalUtilsProvider =
        DoubleCheck.provider(
            AppModule_GetFunctionalUtilsFactory.create(builder.appModule, appContextProvider));

    // SqliteDataSource is built from the module alone, so its place in this sequence carries no
    // dependency.
    this.getDataSourceProvider =
        DoubleCheck.provider(AppModule_GetDataSourceFactory.create(builder.appModule));

    this.getIsShowAdUtilProvider =
        DoubleCheck.provider(AppModule_GetIsShowAdUtilFactory.create(builder.appModule));

    this.getRemoteConfigProvider =
        DoubleCheck.provider(AppModule_GetRemoteConfigFactory.create(builder.appModule));

    this.getStartAppUtilProvider =
        DoubleCheck.provider(AppModule_GetStartAppUtilFactory.create(builder.appModule));

    this.getPermissionUtilsProvider =
        DoubleCheck.provider(
            AppModule_GetPermissionUtilsFactory.create(builder.appModule, appContextProvider));

    this.getStorageChangesUtilProvider =
        DoubleCheck.provider(AppModule_GetStorageChangesUtilFactory.create(builder.appModule));

    this.getPromoProvider = DoubleCheck.provider(AppModule_GetPromoFactory.create(builder.appModule));

    this.getNotificationUtilsProvider =
        DoubleCheck.provider(AppModule_GetNotificationUtilsFactory.create(builder.appModule));

    // Start of a chain: androidId takes the context provider, md5 takes androidId, and AdRequest
    // takes md5. These three assignments must stay in this order and after appContextProvider.
    this.androidIdProvider =
        DoubleCheck.provider(AppModule_AndroidIdFactory.create(builder.appModule, appContextProvider));

    // md5 receives the androidId provider itself, not a String, so androidId is not resolved until
    // md5 is first requested.
    this.md5Provider = DoubleCheck.provider(AppModule_Md5Factory.create(builder.appModule, androidIdProvider));

    // Example: the first populate call that reads AdRequest, say populateAdmobAdsUtil, calls get()
    // here. That calls md5's get(), then androidId's, then the context's, and each caches its
    // result. A later populateAdUtils then reads the cached AdRequest without running the chain
    // again.
    this.getAdRequestProvider =
        DoubleCheck.provider(AppModule_GetAdRequestFactory.create(builder.appModule, md5Provider));

    this.getFirebaseStorageProvider =
        DoubleCheck.provider(AppModule_GetFirebaseStorageFactory.create(builder.appModule));

    // Analytics takes the context provider, so it also relies on appContextProvider being assigned
    // above.
    this.getFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            AppModule_GetFirebaseAnalyticsFactory.create(builder.appModule, appContextProvider));

    this.getFirebaseDatabaseProvider =
        DoubleCheck.provider(AppModule_GetFirebaseDatabaseFactory.create(builder.appModule));

    this.getAppDateFormatProvider =
        DoubleCheck.provider(AppModule_GetAppDateFormatFactory.create(builder.appModule));

    // CustomToast takes the context provider as well. Moving it above appContextProvider would
    // hand its factory null.
    this.getCustomToastProvider =
        DoubleCheck.provider(AppModule_GetCustomToastFactory.create(builder.appModule, appContextProvider));

    // FileCache is the last of the context-based factories. It is assigned after
    // appContextProvider for the same reason as the others.
    this.getFileCacheProvider =
        DoubleCheck.provider(AppModule_GetFileCacheFactory.create(builder.appModule, appContextProvider));

    this.getRewardAdsUtilProvider =
        DoubleCheck.provider(AppModule_GetRewardAdsUtilFactory.create(builder.appModule));

    this.getNativeAdsUtilProvider =
        DoubleCheck.provider(AppModule_GetNativeAdsUtilFactory.create(builder.appModule));

    // Resources comes from the module alone, not from the context provider, so it has no ordering
    // constraint here.
    this.getResourcesProvider =
        DoubleCheck.provider(AppModule_GetResourcesFactory.create(builder.appModule));

    this.getDebugSettingUtilsProvider =
        DoubleCheck.provider(AppModule_GetDebugSettingUtilsFactory.create(builder.appModule));

    this.getGsonProvider = DoubleCheck.provider(AppModule_GetGsonFactory.create(builder.appModule));

    this.getShareUtilProvider = DoubleCheck.provider(AppModule_GetShareUtilFactory.create(builder.appModule));

    this.getAppInfoUtilProvider =
        DoubleCheck.provider(AppModule_GetAppInfoUtilFactory.create(builder.appModule));

    this.getPsUtilsProvider = DoubleCheck.provider(AppModule_GetPsUtilsFactory.create(builder.appModule));

    this.getCampaignUtilsProvider =
        DoubleCheck.provider(AppModule_GetCampaignUtilsFactory.create(builder.appModule));

    this.getFirebaseUtilProvider =
        DoubleCheck.provider(AppModule_GetFirebaseUtilFactory.create(builder.appModule));

    // Its factory takes only the module. The FirebaseUtil and RemoteConfig that
    // populateGetServerFilesUtil sets reach an object only through that method, not through this
    // provider.
    this.getServerFilesUtilProvider =
        DoubleCheck.provider(AppModule_GetServerFilesUtilFactory.create(builder.appModule));
  }

  /**
   * Sets the 14 base-activity fields first, then AnswerActivity's own FunctionUtils and
   * RemoteConfig. Each pair of fields ends up holding one object, because a cached provider
   * returns the instance it made on its first call. Returns the argument for chaining; the inject
   * method ignores the result.
   */
  public final AnswerActivity populateAnswerActivity(AnswerActivity instance) {
    BaseActivity_MembersInjector.setAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseActivity_MembersInjector.setAdUtils(instance, getAdUtilsProvider.get());
    BaseActivity_MembersInjector.setAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setInterstitialAdUtil(instance, getAdmobIntUtilProvider.get());
    // setAppOpenAdManager and setSecondAppOpenAdManager get the same AppOpenAdManager, because
    // both reads come from one caching provider.
    BaseActivity_MembersInjector.setSecondAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setDialogUtils(instance, getDialogUtilsProvider.get());
    BaseActivity_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    BaseActivity_MembersInjector.setFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseActivity_MembersInjector.setDataSource(instance, getDataSourceProvider.get());
    BaseActivity_MembersInjector.setIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    BaseActivity_MembersInjector.setRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseActivity_MembersInjector.setStartAppUtil(instance, getStartAppUtilProvider.get());
    BaseActivity_MembersInjector.setPermissionsUtil(instance, getPermissionUtilsProvider.get());
    BaseActivity_MembersInjector.setStorageChangesUtil(instance, getStorageChangesUtilProvider.get());
    // The activity's own fields follow the base-class ones, so this one call fills both levels of
    // the class hierarchy.
    AnswerActivity_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    AnswerActivity_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Fills an AdmobAdsUtil with FunctionUtils, AdRequest, RemoteConfig, Prefs and the application
   * Context. Reading AdRequest here may be the first use of the AdRequest chain, which then also
   * resolves androidId and md5. The argument can be any AdmobAdsUtil passed in, not only the one
   * cached by getAdmobAdsUtilProvider.
   */
  public final AdmobAdsUtil populateAdmobAdsUtil(AdmobAdsUtil instance) {
    AdmobAdsUtil_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    AdmobAdsUtil_MembersInjector.injectAdRequest(instance, getAdRequestProvider.get());
    AdmobAdsUtil_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    AdmobAdsUtil_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    AdmobAdsUtil_MembersInjector.injectContext(instance, appContextProvider.get());
    return instance;
  }

  /**
   * Sets eight fields, including AppOpenAdManager, AppInfoUtil and StartAppUtil. The
   * AppOpenAdManager is the same object that activities receive through the base-activity setters.
   */
  public final AdmobInterstitialUtil populateAdmobInterstitialUtil(AdmobInterstitialUtil instance) {
    AdmobInterstitialUtil_MembersInjector.injectAdRequest(instance, getAdRequestProvider.get());
    AdmobInterstitialUtil_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    AdmobInterstitialUtil_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    AdmobInterstitialUtil_MembersInjector.injectIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    AdmobInterstitialUtil_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    AdmobInterstitialUtil_MembersInjector.injectAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    AdmobInterstitialUtil_MembersInjector.injectAppInfoUtil(instance, getAppInfoUtilProvider.get());
    AdmobInterstitialUtil_MembersInjector.injectStartAppUtil(instance, getStartAppUtilProvider.get());
    return instance;
  }

  /**
   * Sets only the five base-fragment fields; nothing specific to AdPagerFragment is written here.
   */
  public final AdPagerFragment populateAdPagerFragment(AdPagerFragment instance) {
    BaseFragment_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    BaseFragment_MembersInjector.injectAdUtils(instance, getAdUtilsProvider.get());
    BaseFragment_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    return instance;
  }

  /**
   * AdUtils receives AdmobAdsUtil, AdmobInterstitialUtil and NativeAdsUtil together. The first
   * AdUtils population may therefore create all three ad helpers if no earlier call has done so.
   */
  public final AdUtils populateAdUtils(AdUtils instance) {
    AdUtils_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    AdUtils_MembersInjector.injectAdmobInterstitialUtil(instance, getAdmobIntUtilProvider.get());
    AdUtils_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    AdUtils_MembersInjector.injectIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    AdUtils_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    AdUtils_MembersInjector.injectAdRequest(instance, getAdRequestProvider.get());
    AdUtils_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    AdUtils_MembersInjector.injectNativeAdsUtil(instance, getNativeAdsUtilProvider.get());
    return instance;
  }

  public final AllDocFragStorageChanges populateAllDocFragStorageChanges(
      AllDocFragStorageChanges instance) {
    // Sets DialogUtils, StorageChangesUtil, Resources and Prefs, the same StorageChangesUtil that
    // AllDocsFragment and the grid recycler receive.
    AllDocFragStorageChanges_MembersInjector.injectDialogUtils(instance, getDialogUtilsProvider.get());
    AllDocFragStorageChanges_MembersInjector.injectStorageChangesUtil(
        instance, getStorageChangesUtilProvider.get());
    AllDocFragStorageChanges_MembersInjector.injectResources(instance, getResourcesProvider.get());
    AllDocFragStorageChanges_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Base-fragment fields come first. AllDocsFragment's own injector then sets FunctionUtils and
   * Prefs a second time, to the same instances, followed by FirebaseDatabase, the interstitial
   * helper, PermissionsUtil, StorageChangesUtil and AppOpenAdManager. It is the only fragment here
   * that receives FirebaseDatabase.
   */
  public final AllDocsFragment populateAllDocsFragment(AllDocsFragment instance) {
    BaseFragment_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    BaseFragment_MembersInjector.injectAdUtils(instance, getAdUtilsProvider.get());
    BaseFragment_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    AllDocsFragment_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    AllDocsFragment_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    AllDocsFragment_MembersInjector.injectFirebaseDatabase(
        instance, getFirebaseDatabaseProvider.get());
    AllDocsFragment_MembersInjector.injectAdmobInterstitialUtil(
        instance, getAdmobIntUtilProvider.get());
    AllDocsFragment_MembersInjector.injectPermissionsUtil(
        instance, getPermissionUtilsProvider.get());
    AllDocsFragment_MembersInjector.injectStorageChangesUtil(
        instance, getStorageChangesUtilProvider.get());
    AllDocsFragment_MembersInjector.injectAppOpenAdManager(
        instance, provideAppOpenAdManagerProvider.get());
    return instance;
  }

  /**
   * This recycler gets the scoped Promo, DialogUtils and StorageChangesUtil.
   */
  public final AllFilesAppDocGridRecycler populateAllFilesAppDocGridRecycler(
      AllFilesAppDocGridRecycler instance) {
    // The first four assignments match populateAllFilesGridRecycler in value and order. This
    // recycler also takes Resources, so both recyclers show the same Promo object.
    AllFilesAppDocGridRecycler_MembersInjector.injectPromo(instance, getPromoProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.injectDialogUtils(instance, getDialogUtilsProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.injectStorageChangesUtil(
        instance, getStorageChangesUtilProvider.get());
    AllFilesAppDocGridRecycler_MembersInjector.injectResources(instance, getResourcesProvider.get());
    return instance;
  }

  /**
   * Sets four fields, a subset of the seven the app-doc recycler receives, and needs neither
   * dialogs nor storage-change handling.
   */
  public final AllFilesGridRecycler populateAllFilesGridRecycler(AllFilesGridRecycler instance) {
    AllFilesGridRecycler_MembersInjector.injectPromo(instance, getPromoProvider.get());
    AllFilesGridRecycler_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    AllFilesGridRecycler_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    AllFilesGridRecycler_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Sets only Prefs, so populating an AppInfoUtil can at most trigger creation of the context and
   * Prefs.
   */
  public final AppInfoUtil populateAppInfoUtil(AppInfoUtil instance) {
    AppInfoUtil_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Sets Prefs, RemoteConfig, FunctionUtils and AppInfoUtil. The first population here may create
   * AppInfoUtil through its provider.
   */
  public final AppOpenAdManager populateAppOpenAdManager(AppOpenAdManager instance) {
    AppOpenAdManager_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    AppOpenAdManager_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    AppOpenAdManager_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    AppOpenAdManager_MembersInjector.injectAppInfoUtil(instance, getAppInfoUtilProvider.get());
    return instance;
  }

  /**
   * The 14-call base-activity sequence. The same 14 calls, in the same order, open AnswerActivity,
   * DebugSettingsActivity, FileChooserActivity, MainActivity, MyPngPreviewActivity,
   * MyPngsActivity, ShowEpsActivity, ShowPagesActivity, TutorialsAppUseActivity and
   * WebViewActivity, so a new BaseActivity field needs its setter call in each copy as well as
   * here. PermissionActivity and ViewerSplashActivity do not receive this sequence.
   */
  public final BaseActivity populateBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.setAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseActivity_MembersInjector.setAdUtils(instance, getAdUtilsProvider.get());
    BaseActivity_MembersInjector.setAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setInterstitialAdUtil(instance, getAdmobIntUtilProvider.get());
    BaseActivity_MembersInjector.setSecondAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setDialogUtils(instance, getDialogUtilsProvider.get());
    BaseActivity_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    BaseActivity_MembersInjector.setFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseActivity_MembersInjector.setDataSource(instance, getDataSourceProvider.get());
    BaseActivity_MembersInjector.setIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    BaseActivity_MembersInjector.setRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseActivity_MembersInjector.setStartAppUtil(instance, getStartAppUtilProvider.get());
    BaseActivity_MembersInjector.setPermissionsUtil(instance, getPermissionUtilsProvider.get());
    BaseActivity_MembersInjector.setStorageChangesUtil(instance, getStorageChangesUtilProvider.get());
    return instance;
  }

  /**
   * Five-call sequence that also opens populateNativeAdsUtil and populateRewardAdsUtil. A new
   * BaseAdsUtil field must be added to all three.
   */
  public final BaseAdsUtil populateBaseAdsUtil(BaseAdsUtil instance) {
    BaseAdsUtil_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseAdsUtil_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseAdsUtil_MembersInjector.injectAdRequest(instance, getAdRequestProvider.get());
    BaseAdsUtil_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseAdsUtil_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Five-call sequence repeated by the AdPager, AllDocs, FilesView, FoldersView, Info, Ps, Recent,
   * Shortcut and TutorialsAppUse fragment methods. ShowPagesViewPagerFragment and
   * ShowEpsViewPagerFragment do not receive it.
   */
  public final BaseFragment populateBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    BaseFragment_MembersInjector.injectAdUtils(instance, getAdUtilsProvider.get());
    BaseFragment_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only FunctionUtils.
   */
  public final BottomSheetInAppItems populateBottomSheetInAppItems(BottomSheetInAppItems instance) {
    BottomSheetInAppItems_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    return instance;
  }

  /**
   * Sets FunctionUtils and Resources. NotificationUtils later receives the CampaignUtils cached by
   * getCampaignUtilsProvider, not necessarily an instance passed here.
   */
  public final CampaignUtils populateCampaignUtils(CampaignUtils instance) {
    CampaignUtils_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    CampaignUtils_MembersInjector.injectResources(instance, getResourcesProvider.get());
    return instance;
  }

  /**
   * DatabaseRefUtil is the only reader of getServerFilesUtilProvider and one of three readers of
   * FirebaseDatabase.
   */
  public final DatabaseRefUtil populateDatabaseRefUtil(DatabaseRefUtil instance) {
    DatabaseRefUtil_MembersInjector.injectFirebaseDatabase(instance, getFirebaseDatabaseProvider.get());
    DatabaseRefUtil_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    DatabaseRefUtil_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    DatabaseRefUtil_MembersInjector.injectGetServerFilesUtil(instance, getServerFilesUtilProvider.get());
    return instance;
  }

  /**
   * Sets only Prefs.
   */
  public final DebugSettingUtils populateDebugSettingUtils(DebugSettingUtils instance) {
    DebugSettingUtils_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Base-activity fields, then FunctionUtils and Prefs again under the activity's own injector,
   * then DebugSettingUtils, the same instance that FunctionUtils receives.
   */
  public final DebugSettingsActivity populateDebugSettingsActivity(DebugSettingsActivity instance) {
    BaseActivity_MembersInjector.setAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseActivity_MembersInjector.setAdUtils(instance, getAdUtilsProvider.get());
    BaseActivity_MembersInjector.setAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setInterstitialAdUtil(instance, getAdmobIntUtilProvider.get());
    BaseActivity_MembersInjector.setSecondAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setDialogUtils(instance, getDialogUtilsProvider.get());
    BaseActivity_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    BaseActivity_MembersInjector.setFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseActivity_MembersInjector.setDataSource(instance, getDataSourceProvider.get());
    BaseActivity_MembersInjector.setIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    BaseActivity_MembersInjector.setRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseActivity_MembersInjector.setStartAppUtil(instance, getStartAppUtilProvider.get());
    BaseActivity_MembersInjector.setPermissionsUtil(instance, getPermissionUtilsProvider.get());
    BaseActivity_MembersInjector.setStorageChangesUtil(instance, getStorageChangesUtilProvider.get());
    DebugSettingsActivity_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    DebugSettingsActivity_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    DebugSettingsActivity_MembersInjector.injectDebugSettingUtils(
        instance, getDebugSettingUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only Prefs.
   */
  public final DialogUtils populateDialogUtils(DialogUtils instance) {
    DialogUtils_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Sets Prefs, RemoteConfig, AdRequest, FunctionUtils and PsUtils. It shares PsUtils with
   * ShowEpsActivity and ShowEpsViewPagerFragment.
   */
  public final EpsSavePNGUtils populateEpsSavePNGUtils(EpsSavePNGUtils instance) {
    EpsSavePNGUtils_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    EpsSavePNGUtils_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    EpsSavePNGUtils_MembersInjector.injectAdRequest(instance, getAdRequestProvider.get());
    EpsSavePNGUtils_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    EpsSavePNGUtils_MembersInjector.injectPsUtils(instance, getPsUtilsProvider.get());
    return instance;
  }

  /**
   * This component holds no FbAdsUtil provider; it only fills instances passed to injectFbAdsUtil,
   * and gives them FunctionUtils alone.
   */
  public final FbAdsUtil populateFbAdsUtil(FbAdsUtil instance) {
    FbAdsUtil_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only the base-activity fields; nothing specific to FileChooserActivity is written.
   */
  public final FileChooserActivity populateFileChooserActivity(FileChooserActivity instance) {
    BaseActivity_MembersInjector.setAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseActivity_MembersInjector.setAdUtils(instance, getAdUtilsProvider.get());
    BaseActivity_MembersInjector.setAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setInterstitialAdUtil(instance, getAdmobIntUtilProvider.get());
    BaseActivity_MembersInjector.setSecondAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setDialogUtils(instance, getDialogUtilsProvider.get());
    BaseActivity_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    BaseActivity_MembersInjector.setFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseActivity_MembersInjector.setDataSource(instance, getDataSourceProvider.get());
    BaseActivity_MembersInjector.setIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    BaseActivity_MembersInjector.setRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseActivity_MembersInjector.setStartAppUtil(instance, getStartAppUtilProvider.get());
    BaseActivity_MembersInjector.setPermissionsUtil(instance, getPermissionUtilsProvider.get());
    BaseActivity_MembersInjector.setStorageChangesUtil(instance, getStorageChangesUtilProvider.get());
    return instance;
  }

  /**
   * Sets six fields, including ShareUtil and StorageChangesUtil. It is the only view class here
   * that receives AdRequest.
   */
  public final FileInfoView populateFileInfoView(FileInfoView instance) {
    FileInfoView_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    FileInfoView_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    FileInfoView_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    FileInfoView_MembersInjector.injectAdRequest(instance, getAdRequestProvider.get());
    FileInfoView_MembersInjector.injectShareUtil(instance, getShareUtilProvider.get());
    FileInfoView_MembersInjector.injectStorageChangesUtil(instance, getStorageChangesUtilProvider.get());
    return instance;
  }

  /**
   * Base-fragment fields, then DialogUtils, the interstitial helper, StorageChangesUtil and
   * ShareUtil through FilesViewFragment's own injector.
   */
  public final FilesViewFragment populateFilesViewFragment(FilesViewFragment instance) {
    BaseFragment_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    BaseFragment_MembersInjector.injectAdUtils(instance, getAdUtilsProvider.get());
    BaseFragment_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    FilesViewFragment_MembersInjector.injectDialogUtils(instance, getDialogUtilsProvider.get());
    FilesViewFragment_MembersInjector.injectAdmobInterstitial(
        instance, getAdmobIntUtilProvider.get());
    FilesViewFragment_MembersInjector.injectStorageChanges(
        instance, getStorageChangesUtilProvider.get());
    FilesViewFragment_MembersInjector.injectShareUtil(instance, getShareUtilProvider.get());
    return instance;
  }

  /**
   * Sets RemoteConfig, Prefs and Promo.
   */
  public final FirebaseUtil populateFirebaseUtil(FirebaseUtil instance) {
    FirebaseUtil_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    FirebaseUtil_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    FirebaseUtil_MembersInjector.injectPromo(instance, getPromoProvider.get());
    return instance;
  }

  /**
   * Base-fragment fields, then FoldersViewFragment's own injector sets Prefs and FunctionUtils
   * again, to the same shared objects as the base-fragment steps.
   */
  public final FoldersViewFragment populateFoldersViewFragment(FoldersViewFragment instance) {
    BaseFragment_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    BaseFragment_MembersInjector.injectAdUtils(instance, getAdUtilsProvider.get());
    BaseFragment_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    FoldersViewFragment_MembersInjector.injectPrefs6(instance, getPrefsProvider.get());
    FoldersViewFragment_MembersInjector.injectFolderFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    return instance;
  }

  /**
   * Sets Prefs, DebugSettingUtils, Gson, AdRequest and RemoteConfig. Because AdRequest is among
   * them, populating a FunctionUtils may be what first resolves the context, android id, md5,
   * AdRequest chain.
   */
  public final FunctionUtils populateFunctionUtils(FunctionUtils instance) {
    FunctionUtils_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    FunctionUtils_MembersInjector.injectDebugSettings(instance, getDebugSettingUtilsProvider.get());
    FunctionUtils_MembersInjector.injectGson(instance, getGsonProvider.get());
    FunctionUtils_MembersInjector.injectAdRequest(instance, getAdRequestProvider.get());
    FunctionUtils_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Sets FirebaseUtil and RemoteConfig. The FirebaseUtil comes from its cached provider, so it is
   * the one object every GetServerFilesUtil populated here shares.
   */
  public final GetServerFilesUtil populateGetServerFilesUtil(GetServerFilesUtil instance) {
    GetServerFilesUtil_MembersInjector.injectFirebaseUtil(instance, getFirebaseUtilProvider.get());
    GetServerFilesUtil_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Sets Prefs, Gson and RemoteConfig.
   */
  public final InAppPurchaseHelper populateInAppPurchaseHelper(InAppPurchaseHelper instance) {
    InAppPurchaseHelper_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    InAppPurchaseHelper_MembersInjector.injectGson(instance, getGsonProvider.get());
    InAppPurchaseHelper_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Base-fragment fields, then Prefs again and IsShowAdUtil through InfoFragment's own injector.
   */
  public final InfoFragment populateInfoFragment(InfoFragment instance) {
    BaseFragment_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    BaseFragment_MembersInjector.injectAdUtils(instance, getAdUtilsProvider.get());
    BaseFragment_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    InfoFragment_MembersInjector.injectPrefs7(instance, getPrefsProvider.get());
    InfoFragment_MembersInjector.injectShowAdUtil(instance, getIsShowAdUtilProvider.get());
    return instance;
  }

  /**
   * Sets Prefs and RemoteConfig.
   */
  public final IsShowAdUtil populateIsShowAdUtil(IsShowAdUtil instance) {
    IsShowAdUtil_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    IsShowAdUtil_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Base-activity fields plus eight of MainActivity's own. Six of those (Prefs, FunctionUtils,
   * RemoteConfig, StartAppUtil, StorageChangesUtil and AppOpenAdManager) repeat base-activity
   * bindings and get the same objects, so MainActivity ends up with three references to one
   * AppOpenAdManager.
   */
  public final MainActivity populateMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.setAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseActivity_MembersInjector.setAdUtils(instance, getAdUtilsProvider.get());
    BaseActivity_MembersInjector.setAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setInterstitialAdUtil(instance, getAdmobIntUtilProvider.get());
    BaseActivity_MembersInjector.setSecondAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setDialogUtils(instance, getDialogUtilsProvider.get());
    BaseActivity_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    BaseActivity_MembersInjector.setFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseActivity_MembersInjector.setDataSource(instance, getDataSourceProvider.get());
    BaseActivity_MembersInjector.setIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    BaseActivity_MembersInjector.setRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseActivity_MembersInjector.setStartAppUtil(instance, getStartAppUtilProvider.get());
    BaseActivity_MembersInjector.setPermissionsUtil(instance, getPermissionUtilsProvider.get());
    BaseActivity_MembersInjector.setStorageChangesUtil(instance, getStorageChangesUtilProvider.get());
    MainActivity_MembersInjector.injectPromo(instance, getPromoProvider.get());
    MainActivity_MembersInjector.injectNotificationUtils(
        instance, getNotificationUtilsProvider.get());
    MainActivity_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    MainActivity_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    MainActivity_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    MainActivity_MembersInjector.injectStartAppUtil(instance, getStartAppUtilProvider.get());
    MainActivity_MembersInjector.injectStorageChangesUtil(
        instance, getStorageChangesUtilProvider.get());
    MainActivity_MembersInjector.injectAppOpenAdManager(
        instance, provideAppOpenAdManagerProvider.get());
    return instance;
  }

  /**
   * Base-activity fields, then the interstitial helper again and ShareUtil. The interstitial field
   * set here and setInterstitialAdUtil point at one object.
   */
  public final MyPngPreviewActivity populateMyPngPreviewActivity(MyPngPreviewActivity instance) {
    BaseActivity_MembersInjector.setAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseActivity_MembersInjector.setAdUtils(instance, getAdUtilsProvider.get());
    BaseActivity_MembersInjector.setAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setInterstitialAdUtil(instance, getAdmobIntUtilProvider.get());
    BaseActivity_MembersInjector.setSecondAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setDialogUtils(instance, getDialogUtilsProvider.get());
    BaseActivity_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    BaseActivity_MembersInjector.setFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseActivity_MembersInjector.setDataSource(instance, getDataSourceProvider.get());
    BaseActivity_MembersInjector.setIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    BaseActivity_MembersInjector.setRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseActivity_MembersInjector.setStartAppUtil(instance, getStartAppUtilProvider.get());
    BaseActivity_MembersInjector.setPermissionsUtil(instance, getPermissionUtilsProvider.get());
    BaseActivity_MembersInjector.setStorageChangesUtil(instance, getStorageChangesUtilProvider.get());
    MyPngPreviewActivity_MembersInjector.injectInterstitialAdUtil(
        instance, getAdmobIntUtilProvider.get());
    MyPngPreviewActivity_MembersInjector.injectShareUtil(instance, getShareUtilProvider.get());
    return instance;
  }

  /**
   * Base-activity fields plus DialogUtils again, the same instance set by setDialogUtils.
   */
  public final MyPngsActivity populateMyPngsActivity(MyPngsActivity instance) {
    BaseActivity_MembersInjector.setAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseActivity_MembersInjector.setAdUtils(instance, getAdUtilsProvider.get());
    BaseActivity_MembersInjector.setAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setInterstitialAdUtil(instance, getAdmobIntUtilProvider.get());
    BaseActivity_MembersInjector.setSecondAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setDialogUtils(instance, getDialogUtilsProvider.get());
    BaseActivity_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    BaseActivity_MembersInjector.setFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseActivity_MembersInjector.setDataSource(instance, getDataSourceProvider.get());
    BaseActivity_MembersInjector.setIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    BaseActivity_MembersInjector.setRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseActivity_MembersInjector.setStartAppUtil(instance, getStartAppUtilProvider.get());
    BaseActivity_MembersInjector.setPermissionsUtil(instance, getPermissionUtilsProvider.get());
    BaseActivity_MembersInjector.setStorageChangesUtil(instance, getStorageChangesUtilProvider.get());
    MyPngsActivity_MembersInjector.injectDialogUtils(instance, getDialogUtilsProvider.get());
    return instance;
  }

  /**
   * Base-ads-util fields, then NativeAdsUtil's own injector sets AdmobAdsUtil a second time, to
   * the same object.
   */
  public final NativeAdsUtil populateNativeAdsUtil(NativeAdsUtil instance) {
    BaseAdsUtil_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseAdsUtil_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseAdsUtil_MembersInjector.injectAdRequest(instance, getAdRequestProvider.get());
    BaseAdsUtil_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseAdsUtil_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    NativeAdsUtil_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    return instance;
  }

  /**
   * Sets CampaignUtils, Prefs and Resources. The first population here creates CampaignUtils if
   * nothing has read its provider yet.
   */
  public final NotificationUtils populateNotificationUtils(NotificationUtils instance) {
    NotificationUtils_MembersInjector.injectCampaignUtils(instance, getCampaignUtilsProvider.get());
    NotificationUtils_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    NotificationUtils_MembersInjector.injectResources(instance, getResourcesProvider.get());
    return instance;
  }

  /**
   * Does not run the base-activity sequence. It sets five fields of its own: FunctionUtils, Prefs,
   * AdUtils, RemoteConfig and PermissionsUtil.
   */
  public final PermissionActivity populatePermissionActivity(PermissionActivity instance) {
    PermissionActivity_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    PermissionActivity_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    PermissionActivity_MembersInjector.injectAdUtils(instance, getAdUtilsProvider.get());
    PermissionActivity_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    PermissionActivity_MembersInjector.injectPermissionsUtil(
        instance, getPermissionUtilsProvider.get());
    return instance;
  }

  /**
   * Sets Prefs and StorageChangesUtil.
   */
  public final PermissionsHelper populatePermissionsHelper(PermissionsHelper instance) {
    PermissionsHelper_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    PermissionsHelper_MembersInjector.injectStorageChangesUtil(
        instance, getStorageChangesUtilProvider.get());
    return instance;
  }

  /**
   * Sets only StorageChangesUtil, the same instance that activities get through
   * setStorageChangesUtil.
   */
  public final PermissionsUtil populatePermissionsUtil(PermissionsUtil instance) {
    PermissionsUtil_MembersInjector.injectStorageChangesUtil(
        instance, getStorageChangesUtilProvider.get());
    return instance;
  }

  /**
   * Sets FunctionUtils and Prefs.
   */
  public final Promo populatePromo(Promo instance) {
    Promo_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    Promo_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Sets Promo and FunctionUtils. The Promo is the same one the grid recyclers and MainActivity
   * receive.
   */
  public final PromoView populatePromoView(PromoView instance) {
    PromoView_MembersInjector.injectPromo(instance, getPromoProvider.get());
    PromoView_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only Prefs.
   */
  public final PrintSavePNGUtils populatePrintSavePNGUtils(PrintSavePNGUtils instance) {
    PrintSavePNGUtils_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Base-fragment fields, then FunctionUtils and RemoteConfig again under PsFragment's own
   * injector.
   */
  public final PsFragment populatePsFragment(PsFragment instance) {
    BaseFragment_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    BaseFragment_MembersInjector.injectAdUtils(instance, getAdUtilsProvider.get());
    BaseFragment_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    PsFragment_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    PsFragment_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Sets Prefs and RemoteConfig.
   */
  public final PsUtils populatePsUtils(PsUtils instance) {
    PsUtils_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    PsUtils_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    return instance;
  }

  /**
   * Base-fragment fields, then Prefs and FunctionUtils again, plus PermissionsUtil.
   */
  public final RecentFragment populateRecentFragment(RecentFragment instance) {
    BaseFragment_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    BaseFragment_MembersInjector.injectAdUtils(instance, getAdUtilsProvider.get());
    BaseFragment_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    RecentFragment_MembersInjector.injectRecentPrefs(instance, getPrefsProvider.get());
    RecentFragment_MembersInjector.injectRecentFunctionUtils(instance, getFunctionalUtilsProvider.get());
    RecentFragment_MembersInjector.injectPermissionsUtil(
        instance, getPermissionUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only Prefs, so populating a RemoteConfig can at most trigger creation of the context and
   * Prefs.
   */
  public final RemoteConfig populateRemoteConfig(RemoteConfig instance) {
    RemoteConfig_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Sets RemoteConfig and Prefs; the RemoteConfig is the shared instance from
   * getRemoteConfigProvider.
   */
  public final RemoteConfigUtil populateRemoteConfigUtil(RemoteConfigUtil instance) {
    RemoteConfigUtil_MembersInjector.setRemoteConfig(instance, getRemoteConfigProvider.get());
    RemoteConfigUtil_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Base-ads-util fields, then StartAppUtil, the same object AdmobInterstitialUtil and
   * ShowPagesActivity receive.
   */
  public final RewardAdsUtil populateRewardAdsUtil(RewardAdsUtil instance) {
    BaseAdsUtil_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseAdsUtil_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseAdsUtil_MembersInjector.injectAdRequest(instance, getAdRequestProvider.get());
    BaseAdsUtil_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseAdsUtil_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    RewardAdsUtil_MembersInjector.injectStartAppUtil(instance, getStartAppUtilProvider.get());
    return instance;
  }

  /**
   * Sets FunctionUtils, DialogUtils, StorageChangesUtil and PermissionsUtil.
   */
  public final SaveToExtStorageUtils populateSaveToExtStorageUtils(SaveToExtStorageUtils instance) {
    SaveToExtStorageUtils_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    SaveToExtStorageUtils_MembersInjector.injectDialogUtils(instance, getDialogUtilsProvider.get());
    SaveToExtStorageUtils_MembersInjector.injectStorageChangesUtil(
        instance, getStorageChangesUtilProvider.get());
    SaveToExtStorageUtils_MembersInjector.injectPermissionsUtil(
        instance, getPermissionUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only Prefs.
   */
  public final ShareUtil populateShareUtil(ShareUtil instance) {
    ShareUtil_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Base-fragment fields, then FunctionUtils again through ShortcutFragment's own injector.
   */
  public final ShortcutFragment populateShortcutFragment(ShortcutFragment instance) {
    BaseFragment_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    BaseFragment_MembersInjector.injectAdUtils(instance, getAdUtilsProvider.get());
    BaseFragment_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    ShortcutFragment_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    return instance;
  }

  /**
   * Base-activity fields, then AdRequest, RemoteConfig again, PsUtils and RewardAdsUtil.
   */
  public final ShowEpsActivity populateShowEpsActivity(ShowEpsActivity instance) {
    BaseActivity_MembersInjector.setAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseActivity_MembersInjector.setAdUtils(instance, getAdUtilsProvider.get());
    BaseActivity_MembersInjector.setAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setInterstitialAdUtil(instance, getAdmobIntUtilProvider.get());
    BaseActivity_MembersInjector.setSecondAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setDialogUtils(instance, getDialogUtilsProvider.get());
    BaseActivity_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    BaseActivity_MembersInjector.setFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseActivity_MembersInjector.setDataSource(instance, getDataSourceProvider.get());
    BaseActivity_MembersInjector.setIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    BaseActivity_MembersInjector.setRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseActivity_MembersInjector.setStartAppUtil(instance, getStartAppUtilProvider.get());
    BaseActivity_MembersInjector.setPermissionsUtil(instance, getPermissionUtilsProvider.get());
    BaseActivity_MembersInjector.setStorageChangesUtil(instance, getStorageChangesUtilProvider.get());
    ShowEpsActivity_MembersInjector.injectAdRequest(instance, getAdRequestProvider.get());
    ShowEpsActivity_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    ShowEpsActivity_MembersInjector.injectPsUtils(instance, getPsUtilsProvider.get());
    ShowEpsActivity_MembersInjector.injectRewardAdsUtil(instance, getRewardAdsUtilProvider.get());
    return instance;
  }

  /**
   * Sets only PsUtils; no base-fragment fields are written.
   */
  public final ShowEpsViewPagerFragment populateShowEpsViewPagerFragment(
      ShowEpsViewPagerFragment instance) {
    ShowEpsViewPagerFragment_MembersInjector.injectPsUtils(instance, getPsUtilsProvider.get());
    return instance;
  }

  /**
   * The longest sequence here: 14 base-activity calls plus 11 of ShowPagesActivity's own, 25 in
   * all. It is the only reader of FileCache. Its AppOpenAdManager, interstitial, StartAppUtil,
   * DialogUtils, Prefs, FunctionUtils and PermissionsUtil fields repeat base-activity bindings
   * with the same objects.
   */
  public final ShowPagesActivity populateShowPagesActivity(ShowPagesActivity instance) {
    BaseActivity_MembersInjector.setAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseActivity_MembersInjector.setAdUtils(instance, getAdUtilsProvider.get());
    BaseActivity_MembersInjector.setAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setInterstitialAdUtil(instance, getAdmobIntUtilProvider.get());
    BaseActivity_MembersInjector.setSecondAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setDialogUtils(instance, getDialogUtilsProvider.get());
    BaseActivity_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    BaseActivity_MembersInjector.setFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseActivity_MembersInjector.setDataSource(instance, getDataSourceProvider.get());
    BaseActivity_MembersInjector.setIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    BaseActivity_MembersInjector.setRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseActivity_MembersInjector.setStartAppUtil(instance, getStartAppUtilProvider.get());
    BaseActivity_MembersInjector.setPermissionsUtil(instance, getPermissionUtilsProvider.get());
    BaseActivity_MembersInjector.setStorageChangesUtil(instance, getStorageChangesUtilProvider.get());
    ShowPagesActivity_MembersInjector.injectAdmobInterstitialUtil(
        instance, getAdmobIntUtilProvider.get());
    ShowPagesActivity_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    ShowPagesActivity_MembersInjector.injectFileCache(instance, getFileCacheProvider.get());
    ShowPagesActivity_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    ShowPagesActivity_MembersInjector.injectRewardAdsUtil(instance, getRewardAdsUtilProvider.get());
    ShowPagesActivity_MembersInjector.injectPermissionsUtil(
        instance, getPermissionUtilsProvider.get());
    ShowPagesActivity_MembersInjector.injectAppOpenAdManager(
        instance, provideAppOpenAdManagerProvider.get());
    ShowPagesActivity_MembersInjector.injectNativeAdsUtil(instance, getNativeAdsUtilProvider.get());
    ShowPagesActivity_MembersInjector.injectStartAppUtil(instance, getStartAppUtilProvider.get());
    ShowPagesActivity_MembersInjector.injectResources(instance, getResourcesProvider.get());
    ShowPagesActivity_MembersInjector.injectDialogUtils(instance, getDialogUtilsProvider.get());
    return instance;
  }

  /**
   * Receives the application Context directly. Only this method and populateAdmobAdsUtil read
   * appContextProvider.
   */
  public final ShowPagesModel populateShowPagesModel(ShowPagesModel instance) {
    ShowPagesModel_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    ShowPagesModel_MembersInjector.injectContext(instance, appContextProvider.get());
    ShowPagesModel_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    ShowPagesModel_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Sets RemoteConfig, AdmobAdsUtil, FunctionUtils and NativeAdsUtil without the base-fragment
   * sequence.
   */
  public final ShowPagesViewPagerFragment populateShowPagesViewPagerFragment(
      ShowPagesViewPagerFragment instance) {
    ShowPagesViewPagerFragment_MembersInjector.injectRemoteConfig(
        instance, getRemoteConfigProvider.get());
    ShowPagesViewPagerFragment_MembersInjector.injectAdmobAdsUtil(
        instance, getAdmobAdsUtilProvider.get());
    ShowPagesViewPagerFragment_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    ShowPagesViewPagerFragment_MembersInjector.injectNativeAdsUtil(
        instance, getNativeAdsUtilProvider.get());
    return instance;
  }

  /**
   * Sets RemoteConfig, FunctionUtils and Prefs.
   */
  public final SplashAnimationUtils populateSplashAnimationUtils(SplashAnimationUtils instance) {
    SplashAnimationUtils_MembersInjector.injectRemoteConfig(
        instance, getRemoteConfigProvider.get());
    SplashAnimationUtils_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    SplashAnimationUtils_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Sets RemoteConfig and Prefs.
   */
  public final StartAppUtil populateStartAppUtil(StartAppUtil instance) {
    StartAppUtil_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    StartAppUtil_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    return instance;
  }

  /**
   * Sets FunctionUtils, Prefs and Gson.
   */
  public final StorageChangesUtil populateStorageChangesUtil(StorageChangesUtil instance) {
    StorageChangesUtil_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    StorageChangesUtil_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    StorageChangesUtil_MembersInjector.injectGson(instance, getGsonProvider.get());
    return instance;
  }

  /**
   * Sets Prefs and FunctionUtils.
   */
  public final SubBillingManager populateSubBillingManager(SubBillingManager instance) {
    SubBillingManager_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    SubBillingManager_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only the base-activity fields, as populateFileChooserActivity and populateBaseActivity
   * do.
   */
  public final TutorialsAppUseActivity populateTutorialsAppUseActivity(
      TutorialsAppUseActivity instance) {
    BaseActivity_MembersInjector.setAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseActivity_MembersInjector.setAdUtils(instance, getAdUtilsProvider.get());
    BaseActivity_MembersInjector.setAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setInterstitialAdUtil(instance, getAdmobIntUtilProvider.get());
    BaseActivity_MembersInjector.setSecondAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setDialogUtils(instance, getDialogUtilsProvider.get());
    BaseActivity_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    BaseActivity_MembersInjector.setFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseActivity_MembersInjector.setDataSource(instance, getDataSourceProvider.get());
    BaseActivity_MembersInjector.setIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    BaseActivity_MembersInjector.setRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseActivity_MembersInjector.setStartAppUtil(instance, getStartAppUtilProvider.get());
    BaseActivity_MembersInjector.setPermissionsUtil(instance, getPermissionUtilsProvider.get());
    BaseActivity_MembersInjector.setStorageChangesUtil(instance, getStorageChangesUtilProvider.get());
    return instance;
  }

  /**
   * Base-fragment fields, then FunctionUtils again, Gson and DialogUtils through
   * TutorialsAppUseFragment's own injector.
   */
  public final TutorialsAppUseFragment populateTutorialsAppUseFragment(TutorialsAppUseFragment instance) {
    BaseFragment_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    BaseFragment_MembersInjector.injectAdUtils(instance, getAdUtilsProvider.get());
    BaseFragment_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    TutorialsAppUseFragment_MembersInjector.injectTutorialsFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    TutorialsAppUseFragment_MembersInjector.injectGson(instance, getGsonProvider.get());
    TutorialsAppUseFragment_MembersInjector.injectDialogUtils(instance, getDialogUtilsProvider.get());
    return instance;
  }

  /**
   * Sets ten fields. Four of them, FirebaseStorage, FirebaseAnalytics, DateFormat and CustomToast,
   * are read by no other populate method, so the first call here creates those objects; analytics
   * and toast also pull in the application Context.
   */
  public final ViewerApplication populateViewerApplication(ViewerApplication instance) {
    ViewerApplication_MembersInjector.injectAdRequest(instance, getAdRequestProvider.get());
    ViewerApplication_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    ViewerApplication_MembersInjector.injectFirebaseStorage(
        instance, getFirebaseStorageProvider.get());
    ViewerApplication_MembersInjector.injectFirebaseAnalytics(
        instance, getFirebaseAnalyticsProvider.get());
    ViewerApplication_MembersInjector.injectFirebaseDatabase(
        instance, getFirebaseDatabaseProvider.get());
    ViewerApplication_MembersInjector.injectDateFormat(instance, getAppDateFormatProvider.get());
    ViewerApplication_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    ViewerApplication_MembersInjector.injectCustomToast(instance, getCustomToastProvider.get());
    ViewerApplication_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    ViewerApplication_MembersInjector.injectAppOpenAdManager(
        instance, provideAppOpenAdManagerProvider.get());
    return instance;
  }

  public final ViewerMessageListenerService populateViewerMessageListenerService(
      ViewerMessageListenerService instance) {
    // Sets Prefs and NotificationUtils. The NotificationUtils is the same object MainActivity
    // receives.
    ViewerMessageListenerService_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    ViewerMessageListenerService_MembersInjector.setNotificationUtils(
        instance, getNotificationUtilsProvider.get());
    return instance;
  }

  /**
   * Does not run the base-activity sequence. It sets eight fields of its own, including every ad
   * helper except RewardAdsUtil and StartAppUtil.
   */
  public final ViewerSplashActivity populateViewerSplashActivity(ViewerSplashActivity instance) {
    ViewerSplashActivity_MembersInjector.injectFunctionUtils(
        instance, getFunctionalUtilsProvider.get());
    ViewerSplashActivity_MembersInjector.injectPrefs(instance, getPrefsProvider.get());
    ViewerSplashActivity_MembersInjector.injectAdRequest(instance, getAdRequestProvider.get());
    ViewerSplashActivity_MembersInjector.injectAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    ViewerSplashActivity_MembersInjector.injectRemoteConfig(instance, getRemoteConfigProvider.get());
    ViewerSplashActivity_MembersInjector.injectNativeAdsUtil(instance, getNativeAdsUtilProvider.get());
    ViewerSplashActivity_MembersInjector.injectAppOpenAdManager(
        instance, provideAppOpenAdManagerProvider.get());
    ViewerSplashActivity_MembersInjector.injectAdmobInterstitialUtil(
        instance, getAdmobIntUtilProvider.get());
    return instance;
  }

  /**
   * Base-activity fields, then DialogUtils and FunctionUtils again, to the same shared instances.
   */
  public final WebViewActivity populateWebViewActivity(WebViewActivity instance) {
    BaseActivity_MembersInjector.setAdmobAdsUtil(instance, getAdmobAdsUtilProvider.get());
    BaseActivity_MembersInjector.setAdUtils(instance, getAdUtilsProvider.get());
    BaseActivity_MembersInjector.setAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setInterstitialAdUtil(instance, getAdmobIntUtilProvider.get());
    BaseActivity_MembersInjector.setSecondAppOpenAdManager(instance, provideAppOpenAdManagerProvider.get());
    BaseActivity_MembersInjector.setDialogUtils(instance, getDialogUtilsProvider.get());
    BaseActivity_MembersInjector.setPrefs(instance, getPrefsProvider.get());
    BaseActivity_MembersInjector.setFunctionUtils(instance, getFunctionalUtilsProvider.get());
    BaseActivity_MembersInjector.setDataSource(instance, getDataSourceProvider.get());
    BaseActivity_MembersInjector.setIsShowAdUtil(instance, getIsShowAdUtilProvider.get());
    BaseActivity_MembersInjector.setRemoteConfig(instance, getRemoteConfigProvider.get());
    BaseActivity_MembersInjector.setStartAppUtil(instance, getStartAppUtilProvider.get());
    BaseActivity_MembersInjector.setPermissionsUtil(instance, getPermissionUtilsProvider.get());
    BaseActivity_MembersInjector.setStorageChangesUtil(instance, getStorageChangesUtilProvider.get());
    WebViewActivity_MembersInjector.injectDialogUtils(instance, getDialogUtilsProvider.get());
    WebViewActivity_MembersInjector.injectFunctionUtils(instance, getFunctionalUtilsProvider.get());
    return instance;
  }

  /**
   * Each inject method below passes its argument to the matching populate method and discards the
   * returned reference. Callers see the result only through the fields set on the object they
   * passed in.
   */
  @Override
  public void injectViewerApplication(ViewerApplication viewerApplication) {
    populateViewerApplication(viewerApplication);
  }

  @Override
  public void injectFbAdsUtil(FbAdsUtil fbAdsUtil) {
    populateFbAdsUtil(fbAdsUtil);
  }

  @Override
  public void injectAdUtils(AdUtils adUtils) {
    populateAdUtils(adUtils);
  }

  /**
   * Fills only the BaseActivity fields. A subclass passed here gets none of its own fields, unlike
   * passing it to its own method such as injectMainActivity.
   */
  @Override
  public void injectBaseActivity(BaseActivity activity) {
    populateBaseActivity(activity);
  }

  @Override
  public void injectShortcutFragment(ShortcutFragment shortcutFragment) {
    populateShortcutFragment(shortcutFragment);
  }

  @Override
  public void injectInfoFragment(InfoFragment infoFragment) {
    populateInfoFragment(infoFragment);
  }

  @Override
  public void injectAllFilesGridRecycler(AllFilesGridRecycler gridRecycler) {
    populateAllFilesGridRecycler(gridRecycler);
  }

  @Override
  public void injectAllFilesAppDocGridRecycler(AllFilesAppDocGridRecycler docGridRecycler) {
    populateAllFilesAppDocGridRecycler(docGridRecycler);
  }

  @Override
  public void injectPsFragment(PsFragment psFragment) {
    populatePsFragment(psFragment);
  }

  @Override
  public void injectMyPngsActivity(MyPngsActivity myPngsActivity) {
    populateMyPngsActivity(myPngsActivity);
  }

  @Override
  public void injectBottomSheetInAppItems(BottomSheetInAppItems bottomSheetInAppItems) {
    populateBottomSheetInAppItems(bottomSheetInAppItems);
  }

  @Override
  public void injectAnswerActivity(AnswerActivity answerActivity) {
    populateAnswerActivity(answerActivity);
  }

  @Override
  public void injectPermissionsHelper(PermissionsHelper permissionsHelper) {
    populatePermissionsHelper(permissionsHelper);
  }

  @Override
  public void injectInAppPurchaseHelper(InAppPurchaseHelper inAppPurchaseHelper) {
    populateInAppPurchaseHelper(inAppPurchaseHelper);
  }

  @Override
  public void injectPromoView(PromoView promoView) {
    populatePromoView(promoView);
  }

  @Override
  public void injectViewerSplashActivity(ViewerSplashActivity viewerSplashActivity) {
    populateViewerSplashActivity(viewerSplashActivity);
  }

  @Override
  public void injectFoldersViewFragment(FoldersViewFragment foldersViewFragment) {
    populateFoldersViewFragment(foldersViewFragment);
  }

  @Override
  public void injectFilesViewFragment(FilesViewFragment filesViewFragment) {
    populateFilesViewFragment(filesViewFragment);
  }

  @Override
  public void injectShowPagesViewPagerFragment(
      ShowPagesViewPagerFragment showPagesViewPagerFragment) {
    populateShowPagesViewPagerFragment(showPagesViewPagerFragment);
  }

  @Override
  public void injectRecentFragment(RecentFragment recentFragment) {
    populateRecentFragment(recentFragment);
  }

  @Override
  public void injectMyPngPreviewActivity(MyPngPreviewActivity myPngPreviewActivity) {
    populateMyPngPreviewActivity(myPngPreviewActivity);
  }

  @Override
  public void injectAdmobInterstitialUtil(AdmobInterstitialUtil admobInterstitialUtil) {
    populateAdmobInterstitialUtil(admobInterstitialUtil);
  }

  @Override
  public void injectAdmobAdsUtil(AdmobAdsUtil admobAdsUtil) {
    populateAdmobAdsUtil(admobAdsUtil);
  }

  @Override
  public void injectIsShowAdUtil(IsShowAdUtil isShowAdUtil) {
    populateIsShowAdUtil(isShowAdUtil);
  }

  @Override
  public void injectNativeAdsUtil(NativeAdsUtil nativeAdsUtil) {
    populateNativeAdsUtil(nativeAdsUtil);
  }

  @Override
  public void injectShowPagesModel(ShowPagesModel showPagesModel) {
    populateShowPagesModel(showPagesModel);
  }

  @Override
  public void injectShowPagesActivity(ShowPagesActivity showPagesActivity) {
    populateShowPagesActivity(showPagesActivity);
  }

  @Override
  public void injectShowEpsActivity(ShowEpsActivity showEpsActivity) {
    populateShowEpsActivity(showEpsActivity);
  }

  @Override
  public void injectShowEpsViewPagerFragment(ShowEpsViewPagerFragment showEpsViewPagerFragment) {
    populateShowEpsViewPagerFragment(showEpsViewPagerFragment);
  }

  @Override
  public void injectStartAppUtil(StartAppUtil startAppUtil) {
    populateStartAppUtil(startAppUtil);
  }

  @Override
  public void injectRewardAdsUtil(RewardAdsUtil rewardAdsUtil) {
    populateRewardAdsUtil(rewardAdsUtil);
  }

  /**
   * Runs the 22-call MainActivity sequence, the base-activity 14 plus MainActivity's 8.
   */
  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    populateMainActivity(mainActivity);
  }

  @Override
  public void injectTutorialsAppUseActivity(TutorialsAppUseActivity tutorialsAppUseActivity) {
    populateTutorialsAppUseActivity(tutorialsAppUseActivity);
  }

  @Override
  public void injectDebugSettingsActivity(DebugSettingsActivity debugSettingsActivity) {
    populateDebugSettingsActivity(debugSettingsActivity);
  }

  @Override
  public void injectAllDocFragStorageChanges(
      AllDocFragStorageChanges allDocFragStorageChanges) {
    populateAllDocFragStorageChanges(allDocFragStorageChanges);
  }

  @Override
  public void injectAllDocsFragment(AllDocsFragment allDocsFragment) {
    populateAllDocsFragment(allDocsFragment);
  }

  @Override
  public void injectSubBillingManager(SubBillingManager subBillingManager) {
    populateSubBillingManager(subBillingManager);
  }

  @Override
  public void injectPermissionActivity(PermissionActivity permissionActivity) {
    populatePermissionActivity(permissionActivity);
  }

  @Override
  public void injectCampaignUtils(CampaignUtils campaignUtils) {
    populateCampaignUtils(campaignUtils);
  }

  @Override
  public void injectAdPagerFragment(AdPagerFragment adPagerFragment) {
    populateAdPagerFragment(adPagerFragment);
  }

  @Override
  public void injectTutorialsAppUseFragment(TutorialsAppUseFragment tutorialsAppUseFragment) {
    populateTutorialsAppUseFragment(tutorialsAppUseFragment);
  }

  @Override
  public void injectDebugSettingUtils(DebugSettingUtils debugSettingUtils) {
    populateDebugSettingUtils(debugSettingUtils);
  }

  /**
   * Fills only the five BaseFragment fields. A subclass passed here gets none of its own fields.
   */
  @Override
  public void injectBaseFragment(BaseFragment baseFragment) {
    populateBaseFragment(baseFragment);
  }

  /**
   * Fills only the five BaseAdsUtil fields. A NativeAdsUtil or RewardAdsUtil passed here misses
   * its own extra field.
   */
  @Override
  public void injectBaseAdsUtil(BaseAdsUtil baseAdsUtil) {
    populateBaseAdsUtil(baseAdsUtil);
  }

  @Override
  public void injectStorageChangesUtil(StorageChangesUtil storageChangesUtil) {
    populateStorageChangesUtil(storageChangesUtil);
  }

  @Override
  public void injectFileInfoView(FileInfoView fileInfoView) {
    populateFileInfoView(fileInfoView);
  }

  @Override
  public void injectPermissionsUtil(PermissionsUtil permissionsUtil) {
    populatePermissionsUtil(permissionsUtil);
  }

  /**
   * Sets only Prefs on the given RemoteConfig; it does not change what getRemoteConfigProvider
   * returns.
   */
  @Override
  public void injectRemoteConfig(RemoteConfig remoteConfig) {
    populateRemoteConfig(remoteConfig);
  }

  @Override
  public void injectFirebaseUtil(FirebaseUtil firebaseUtil) {
    populateFirebaseUtil(firebaseUtil);
  }

  @Override
  public void injectRemoteConfigUtil(RemoteConfigUtil remoteConfigUtil) {
    populateRemoteConfigUtil(remoteConfigUtil);
  }

  @Override
  public void injectGetServerFilesUtil(GetServerFilesUtil getServerFilesUtil) {
    populateGetServerFilesUtil(getServerFilesUtil);
  }

  @Override
  public void injectDatabaseRefUtil(DatabaseRefUtil databaseRefUtil) {
    populateDatabaseRefUtil(databaseRefUtil);
  }

  @Override
  public void injectNotificationUtils(NotificationUtils notificationUtils) {
    populateNotificationUtils(notificationUtils);
  }

  @Override
  public void injectViewerMessageListenerService(
      ViewerMessageListenerService viewerMessageListenerService) {
    populateViewerMessageListenerService(viewerMessageListenerService);
  }

  @Override
  public void injectSplashAnimationUtils(SplashAnimationUtils splashAnimationUtils) {
    populateSplashAnimationUtils(splashAnimationUtils);
  }

  @Override
  public void injectAppOpenAdManager(AppOpenAdManager appOpenAdManager) {
    populateAppOpenAdManager(appOpenAdManager);
  }

  @Override
  public void injectShareUtil(ShareUtil shareUtil) {
    populateShareUtil(shareUtil);
  }

  @Override
  public void injectAppInfoUtil(AppInfoUtil appInfoUtil) {
    populateAppInfoUtil(appInfoUtil);
  }

  @Override
  public void injectPsUtils(PsUtils psUtils) {
    populatePsUtils(psUtils);
  }

  @Override
  public void injectEpsSavePNGUtils(EpsSavePNGUtils epsSavePNGUtils) {
    populateEpsSavePNGUtils(epsSavePNGUtils);
  }

  @Override
  public void injectPrintSavePNGUtils(PrintSavePNGUtils printSavePNGUtils) {
    populatePrintSavePNGUtils(printSavePNGUtils);
  }

  @Override
  public void injectDialogUtils(DialogUtils dialogUtils) {
    populateDialogUtils(dialogUtils);
  }

  @Override
  public void injectSaveToExtStorageUtils(SaveToExtStorageUtils saveToExtStorageUtils) {
    populateSaveToExtStorageUtils(saveToExtStorageUtils);
  }

  @Override
  public void injectFunctionUtils(FunctionUtils functionUtils) {
    populateFunctionUtils(functionUtils);
  }

  @Override
  public void injectFileChooserActivity(FileChooserActivity fileChooserActivity) {
    populateFileChooserActivity(fileChooserActivity);
  }

  @Override
  public void injectWebViewActivity(WebViewActivity webViewActivity) {
    populateWebViewActivity(webViewActivity);
  }

  @Override
  public void injectPromo(Promo promo) {
    populatePromo(promo);
  }

  /** A builder for {@link AppComponent}. */
  public static final class Builder {
    /**
     * Public and mutable. The constructor passes the whole builder to initialize, which reads this
     * field once per factory.
     */
    public AppModule appModule;

    /**
     * Private, so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /** Sets the value for the {@link AppModule} instance. */
    public Builder appModule(AppModule appModule) {
      // Throws NullPointerException at this point for a null module, so a null never reaches
      // build. Calling the setter twice keeps the last module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Returns a new {@link AppComponent} built from the values in the {@link AppModule}.
     */
    public AppComponent build() {
      // Handles a module that was never set. For example, builder().build() throws
      // IllegalStateException with AppModule's canonical name followed by " must be set".
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Each build returns a new component with its own cached providers. Two components built
      // from one builder share the AppModule, and whether their objects differ depends on what the
      // AppModule methods return.
      return new DaggerAppComponent(this);
    }
  }
}
