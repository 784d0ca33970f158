/*
 * Lists every object type that receives its dependencies from AppModule: each void method takes an
 * instance created elsewhere and sets that instance's @Inject fields and methods from the module's
 * bindings. No method here creates or returns anything, so callers keep and use the object they
 * passed in. The component and all of AppModule's providers carry @Singleton, so every object
 * injected through one component instance shares the same instance of each binding, for example
 * one Prefs and one FirebaseStorage. Building the component needs an AppModule made with the
 * Application, because the module has no no-argument constructor.
 */
package com.ai.viewer.illustrator.common.di;

import com.ai.viewer.illustrator.changelist.TutorialsAppUseFragment;
import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.AdUtils;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.AppInfoUtil;
import com.ai.viewer.illustrator.common.utils.DatabaseRefUtil;
import com.ai.viewer.illustrator.common.utils.DebugSettingUtils;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FbAdsUtil;
import com.ai.viewer.illustrator.common.utils.FirebaseUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.GetServerFilesUtil;
import com.ai.viewer.illustrator.common.utils.IsShowAdUtil;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.common.utils.PrintSavePNGUtils;
import com.ai.viewer.illustrator.common.utils.SaveToExtStorageUtils;
import com.ai.viewer.illustrator.common.utils.ShareUtil;
import com.ai.viewer.illustrator.common.utils.SplashAnimationUtils;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil;
import com.ai.viewer.illustrator.common.utils.ads.RewardAdsUtil;
import com.ai.viewer.illustrator.common.utils.ads.StartAppUtil;
import com.ai.viewer.illustrator.eps.BaseAdsUtil;
import com.ai.viewer.illustrator.eps.EpsSavePNGUtils;
import com.ai.viewer.illustrator.eps.PsFragment;
import com.ai.viewer.illustrator.eps.PsUtils;
import com.ai.viewer.illustrator.eps.ShowEpsActivity;
import com.ai.viewer.illustrator.eps.ShowEpsViewPagerFragment;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.ai.viewer.illustrator.framework.view.activity.AnswerActivity;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.ai.viewer.illustrator.framework.view.activity.DebugSettingsActivity;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.MyPngPreviewActivity;
import com.ai.viewer.illustrator.framework.view.activity.MyPngsActivity;
import com.ai.viewer.illustrator.framework.view.activity.PermissionActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;
import com.ai.viewer.illustrator.framework.view.activity.TutorialsAppUseActivity;
import com.ai.viewer.illustrator.framework.view.activity.ViewerSplashActivity;
import com.ai.viewer.illustrator.framework.view.activity.WebViewActivity;
import com.ai.viewer.illustrator.framework.view.fragments.AdPagerFragment;
import com.ai.viewer.illustrator.framework.view.fragments.AllDocsFragment;
import com.ai.viewer.illustrator.framework.view.fragments.BaseFragment;
import com.ai.viewer.illustrator.framework.view.fragments.BottomSheetInAppItems;
import com.ai.viewer.illustrator.framework.view.fragments.FilesViewFragment;
import com.ai.viewer.illustrator.framework.view.fragments.FoldersViewFragment;
import com.ai.viewer.illustrator.framework.view.fragments.InfoFragment;
import com.ai.viewer.illustrator.framework.view.fragments.RecentFragment;
import com.ai.viewer.illustrator.framework.view.fragments.ShortcutFragment;
import com.ai.viewer.illustrator.framework.view.fragments.ShowPagesViewPagerFragment;
import com.ai.viewer.illustrator.framework.view.mvpmodel.ShowPagesModel;
import com.ai.viewer.illustrator.framework.view.recyclerviews.AllFilesAppDocGridRecycler;
import com.ai.viewer.illustrator.framework.view.recyclerviews.AllFilesGridRecycler;
import com.ai.viewer.illustrator.helper.tasks.InAppPurchaseHelper;
import com.ai.viewer.illustrator.helper.tasks.PermissionsHelper;
import com.ai.viewer.illustrator.helper.views.FileInfoView;
import com.ai.viewer.illustrator.helper.views.PromoView;
import com.ai.viewer.illustrator.inappsub.SubBillingManager;
import com.ai.viewer.illustrator.internalstorage.FileChooserActivity;
import com.ai.viewer.illustrator.notifications.CampaignUtils;
import com.ai.viewer.illustrator.notifications.NotificationUtils;
import com.ai.viewer.illustrator.notifications.service.ViewerMessageListenerService;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfigUtil;
import com.ai.viewer.illustrator.storagechanges.AllDocFragStorageChanges;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    void injectShowPagesActivity(ShowPagesActivity showPagesActivity);

    void injectRemoteConfig(RemoteConfig remoteConfig);

    void injectPromoView(PromoView promoView);

    void injectIsShowAdUtil(IsShowAdUtil isShowAdUtil);

    void injectShortcutFragment(ShortcutFragment shortcutFragment);

    void injectPermissionsUtil(PermissionsUtil permissionsUtil);

    void injectFbAdsUtil(FbAdsUtil fbAdsUtil);

    void injectSaveToExtStorageUtils(SaveToExtStorageUtils saveToExtStorageUtils);

    void injectRemoteConfigUtil(RemoteConfigUtil remoteConfigUtil);

    void injectShowEpsActivity(ShowEpsActivity showEpsActivity);

    void injectViewerApplication(ViewerApplication viewerApplication);

    void injectShowEpsViewPagerFragment(ShowEpsViewPagerFragment showEpsViewPagerFragment);

    void injectAnswerActivity(AnswerActivity answerActivity);

    void injectDebugSettingUtils(DebugSettingUtils debugSettingUtils);

    void injectAllDocFragStorageChanges(AllDocFragStorageChanges allDocFragStorageChanges);

    void injectShareUtil(ShareUtil shareUtil);

    void injectViewerSplashActivity(ViewerSplashActivity viewerSplashActivity);

    void injectBaseAdsUtil(BaseAdsUtil baseAdsUtil);

    void injectPsUtils(PsUtils psUtils);

    void injectAllFilesAppDocGridRecycler(AllFilesAppDocGridRecycler allFilesAppDocGridRecycler);

    void injectBaseFragment(BaseFragment baseFragment);

    void injectBottomSheetInAppItems(BottomSheetInAppItems bottomSheetFragment);

    void injectAdmobAdsUtil(AdmobAdsUtil admobAdsUtil);

    void injectAdUtils(AdUtils adUtils);

    void injectViewerMessageListenerService(ViewerMessageListenerService viewerMessageListenerService);

    void injectShowPagesViewPagerFragment(ShowPagesViewPagerFragment showPagesViewPagerFragment);

    void injectFirebaseUtil(FirebaseUtil firebaseUtil);

    void injectPermissionsHelper(PermissionsHelper permissionsHelper);

    void injectPermissionActivity(PermissionActivity permissionActivity);

    /**
     * The shared AppOpenAdManager from AppModule already has the Application through its
     * constructor; this call adds field injection on top of that.
     */
    void injectAppOpenAdManager(AppOpenAdManager appOpenAdManager);

    void injectNotificationUtils(NotificationUtils notificationUtils);

    void injectTutorialsAppUseFragment(TutorialsAppUseFragment fragmentTutorialsAppUse);

    void injectSubBillingManager(SubBillingManager subBillingManager);

    void injectDatabaseRefUtil(DatabaseRefUtil databaseRefUtil);

    void injectAdmobInterstitialUtil(AdmobInterstitialUtil admobInterstitialUtil);

    void injectFileChooserActivity(FileChooserActivity fileChooserActivity);

    void injectAppInfoUtil(AppInfoUtil appInfoUtil);

    void injectRecentFragment(RecentFragment recentFragment);

    void injectPsFragment(PsFragment psFragment);

    void injectFileInfoView(FileInfoView fileInfoView);

    void injectAdPagerFragment(AdPagerFragment adPagerFragment);

    void injectDebugSettingsActivity(DebugSettingsActivity debugSettingsActivity);

    void injectGetServerFilesUtil(GetServerFilesUtil getServerFilesUtil);

    void injectStorageChangesUtil(StorageChangesUtil storageChangesUtil);

    void injectWebViewActivity(WebViewActivity webViewActivity);

    void injectPromo(Promo promo);

    void injectMyPngsActivity(MyPngsActivity myPngsActivity);

    void injectFoldersViewFragment(FoldersViewFragment foldersViewFragment);

    void injectAllFilesGridRecycler(AllFilesGridRecycler allFilesGridRecycler);

    void injectInfoFragment(InfoFragment infoFragment);

    void injectFilesViewFragment(FilesViewFragment filesViewFragment);

    void injectInAppPurchaseHelper(InAppPurchaseHelper inAppPurchaseHelper);

    void injectCampaignUtils(CampaignUtils campaignUtils);

    void injectTutorialsAppUseActivity(TutorialsAppUseActivity tutorialsAppUseActivity);

    void injectFunctionUtils(FunctionUtils functionUtils);

    void injectStartAppUtil(StartAppUtil startAppUtil);

    void injectSplashAnimationUtils(SplashAnimationUtils splashAnimationUtils);

    void injectMainActivity(MainActivity mainActivity);

    void injectNativeAdsUtil(NativeAdsUtil nativeAdsUtil);

    void injectDialogUtils(DialogUtils dialogUtils);

    void injectBaseActivity(BaseActivity baseActivity);

    void injectRewardAdsUtil(RewardAdsUtil rewardAdsUtil);

    void injectMyPngPreviewActivity(MyPngPreviewActivity myPngPreviewActivity);

    void injectAllDocsFragment(AllDocsFragment allDocsFragment);
    void injectEpsSavePNGUtils(EpsSavePNGUtils epsSavePNGUtils);
    void injectShowPagesModel(ShowPagesModel showPagesModel);
    void injectPrintSavePNGUtils(PrintSavePNGUtils printSavePNGUtils);
}
