/*
 * Shows the pages of a document opened through an intent in a swipeable pager. For users who
 * should see ads, ad pages are mixed in among the document pages, and the screen offers
 * save-as-PDF, save-as-PNG and print, each limited by purchase status, reward videos and remote
 * config. initViews injects dependencies, reads the intent and starts the presenter. A
 * GET_INITIAL_DATA query result sends INIT_RENDERER, and its result stores pageCount and leads to
 * setupViewPager, after a delay for free users or at once. Pager positions are mapped to
 * zero-based document indexes through adPageIndexes and countAdPagesBefore, and that index, kept
 * in currentPageIndex, drives GET_PAGE, printing and saving. The presenter's answers come back
 * through onResult and onError.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.cache.FileCache;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.errors.BaseException;
import com.ai.viewer.illustrator.common.errors.FileAlreadyExistsException;
import com.ai.viewer.illustrator.common.errors.FileNotAvailableException;
import com.ai.viewer.illustrator.common.errors.NoDataException;
import com.ai.viewer.illustrator.common.listeners.IRewardVideoComplete;
import com.ai.viewer.illustrator.common.listeners.InAppListener;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AppAnimation;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.NetworkUtil;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.common.utils.PrintSavePNGUtils;
import com.ai.viewer.illustrator.common.utils.Toast.ToastUtility;
import com.ai.viewer.illustrator.common.utils.UiUtil;
import com.ai.viewer.illustrator.common.utils.ViewerUtils;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil;
import com.ai.viewer.illustrator.common.utils.ads.RewardAdsUtil;
import com.ai.viewer.illustrator.common.utils.ads.StartAppUtil;
import com.ai.viewer.illustrator.framework.view.adapters.FragmentAdapter;
import com.ai.viewer.illustrator.framework.view.fragments.AdPagerFragment;
import com.ai.viewer.illustrator.framework.view.fragments.ShowPagesViewPagerFragment;
import com.ai.viewer.illustrator.framework.view.mvpmodel.ShowPagesModel;
import com.ai.viewer.illustrator.helper.tasks.InAppPurchaseHelper;
import com.ai.viewer.illustrator.helper.views.ViewerViewPager;
import com.ai.viewer.illustrator.mvparch.MvpView;
import com.ai.viewer.illustrator.mvparch.PresenterImpl;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfigUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.io.FilenameUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the MVP view for ShowPagesModel, receiving both query results and user-action results
 * from PresenterImpl, and as the EasyPermissions callback target for the storage permission
 * requests made before saving.
 */
public class ShowPagesActivity extends BaseActivity
        implements MvpView<ShowPagesModel, ShowPagesModel.ShowPagesQuery, ShowPagesModel.ShowPagesUA>,
        EasyPermissions.PermissionCallbacks {

    public static final String TAG = ShowPagesActivity.class.getSimpleName();
    /**
     * The injected fields are filled by injectShowPagesActivity at the start of initViews and are
     * null before that call.
     */
    @Inject
    public FileCache fileCache;
    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public DialogUtils dialogUtils;
    @Inject
    public Resources resources;
    @Inject
    public AdmobInterstitialUtil admobInterstitialUtil;
    @Inject
    public PermissionsUtil permissionsUtil;
    @Inject
    public Prefs prefs;
    @Inject
    public RewardAdsUtil rewardAdsUtil;
    @Inject
    public StartAppUtil startAppUtil;
    @Inject
    public NativeAdsUtil nativeAdsUtil;
    @Inject
    public AppOpenAdManager appOpenAdManager;
    /**
     * Read from the intent extras, fromDeepLink and fileStoredInMobile together decide whether
     * onDestroy deletes the opened file.
     */
    private boolean fromDeepLink = false;
    private boolean fileStoredInMobile = true;
    /**
     * Remote flag that gates both the interstitial after a PNG save and the whole reward or
     * purchase flow for free PNG saves.
     */
    boolean isAdAfterBitmapSave;
    /**
     * Taken from the intent data; file is built from its path and stays null when the intent
     * carries no Uri.
     */
    private Uri fileUri;
    private File file;
    private TextView pageNumberText;
    private TextView saveAsPdfText;
    private TextView printText;
    private ViewerViewPager viewPager;
    private InAppPurchaseHelper inAppHelper;
    private PresenterImpl presenter;
    private MvpView.UserActionListener userActionListener;
    private ShowPagesModel model;
    private AdView adView;
    private LinearLayout delayLayout;
    private LinearLayout delayAdsLayout;
    private TextView delayMessageText;
    /**
     * Built once in setupViewPager with the total count that includes ad slots.
     */
    private FragmentAdapter fragmentAdapter;
    /**
     * Zero-based pager positions that hold ad pages. It is filled only by computeTotalPageCount,
     * so when ads are off or the device is offline it stays empty and pager positions equal
     * document indexes.
     */
    private List<Integer> adPageIndexes = new ArrayList<>();
    /**
     * Runs showLoadingRunnable after the free-user delay. The callback is removed in onDestroy so
     * the pager is not built for a destroyed activity.
     */
    private final Handler loadingHandler = new Handler();

    /**
     * Guards logPageCountBucket so the analytics bucket is sent at most once per activity
     * instance.
     */
    private boolean isPageCountLogged = false;
    /**
     * Set when the one-time interstitial from createFragment has actually been shown. Once it is
     * true, later fragments skip that ad.
     */
    boolean isAdShownInPager;
    /**
     * Zero-based document page index with ad pages excluded. onPageSelected sets it, and printing
     * and both save requests read it.
     */
    private int currentPageIndex = 0;
    /**
     * Document page count reported by the model on INIT_RENDERER; computeTotalPageCount reads it
     * later.
     */
    private int pageCount;
    private LinearLayout overlayLayout;
    /**
     * True when the opening interstitial was shown in initViews. When it is false, setupViewPager
     * tries again.
     */
    private boolean isStartAdShown = false;
    /**
     * Remote flag enabling the interstitial that createFragment shows once a page at or past a
     * configured position is created.
     */
    private boolean showAdAfterPosition;
    /**
     * True only when the stored pref and the remote isAdEAfterBitmapSave flag are both set. It
     * then shows an interstitial after a free user's PNG save and lets that save skip the reward
     * or purchase checks.
     */
    boolean showInterstitialOnPng;

    /**
     * Posted with the free-user delay in startRendering. It hides the loading layout and then
     * builds the pager.
     */
    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            showLoading(false, getString(R.string.plsWaitLoadingPage));
            setupViewPager();
        }
    };


    @Override
    public int getLayoutResId() {
        return R.layout.activity_show_pages;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Injection must come first, because prefs, the ad utilities and the other injected fields
        // are used right after it.
        ViewerApplication.getAppComponent().injectShowPagesActivity(this);
        prefs.putBoolean("isOpenNextAckCalled", false);
        // A stored true is cleared when the remote flag is off. For example, pref true with remote
        // false gives showInterstitialOnPng false.
        showInterstitialOnPng = prefs.getBoolean("pngShowIntE", false);
        isAdAfterBitmapSave = RemoteConfigUtil.getConfigBoolean("isAdEAfterBitmapSave");
        if (!isAdAfterBitmapSave) {
            showInterstitialOnPng = false;
        }
        // Loads ads early so they may be ready when the delay layout or the opening interstitial
        // needs them.
        nativeAdsUtil.requestAd();
        admobInterstitialUtil.loadAd(AdmobInterstitialUtil.AdsTag.ACK_OPEN);
        startAppUtil.init(null);
        nativeAdsUtil.requestAd();
        showAdAfterPosition = remoteConfig.isShowIntAfterFixedPosInPagerFrag();
        // Counts how often this screen is opened; the pre-increment stores the previous value plus
        // one.
        int noOfPngPdf = prefs.getNoOfPngPdf();
        prefs.setNoOfPngPdf(++noOfPngPdf);
        isShowAdUtil.refresh();
        interstitialEnabled = false;
        Intent intent = getIntent();

        // With no extras the defaults stay: fromDeepLink false and fileStoredInMobile true. In
        // that case onDestroy never deletes the file.
        if (intent != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                fromDeepLink = bundle.getBoolean("isThroughDeepLink", false);
                fileStoredInMobile = bundle.getBoolean("isFileStoredInMobile", true);
            }
            // Without a data Uri, file remains null and onQueryResult never asks for the renderer,
            // so the loading layout is never shown.
            fileUri = intent.getData();
            if (fileUri != null) {
                file = new File(fileUri.getPath());
                LogAnalyticsEvents.logFileOpened(file);
            }
        }
        // Views are bound before the presenter starts so showLoading and the pager have their
        // views when the presenter's results come back.
        bindViews();
        initPresenter();
        // Tries the opening interstitial right away; if none was ready, a new one is requested so
        // setupViewPager can try again.
        isStartAdShown = admobInterstitialUtil.showAdIfLoaded(true, this);
        if (!isStartAdShown) {
            admobInterstitialUtil.loadAd(AdmobInterstitialUtil.AdsTag.ACK_OPEN);
        }
        // Preloads the interstitial shown after a successful PNG save.
        if (showInterstitialOnPng) {
            admobInterstitialUtil.loadAd(AdmobInterstitialUtil.AdsTag.BITMAP_CONVERT);
        }

    }

    /**
     * Consulted both when ad slots are computed and on each page selection or fragment creation,
     * to decide whether a position is an ad page.
     */
    private boolean isAdsEnabled() {
      return   isShowAdUtil.shouldShowAds();
    }


    /**
     * Free users with the remote delay feature get a timed loading screen before the pager
     * appears. The delay is the remote seconds times 1000, so 5 becomes 5000 ms; offline it is a
     * fixed 2000 ms, and when delay ads should show, the separate ads delay value is used. All
     * other users get the pager at once.
     */
    private void startRendering() {
        boolean isEnabled = remoteConfig.isDelayFeatureE();
        if (prefs.isFreeUser() && isEnabled) {
            long timer = remoteConfig.getShowPagesAckDelayTimeSec();
            timer = timer * 1000;
            if (!NetworkUtil.isNetworkAvailable(this)) {
                timer = 2000;
            } else if (isShowAdUtil.shouldShowDelayAds()) {
                timer = remoteConfig.getShowPagesAckAdsDelayTimeSec();
                timer = timer * 1000;
            }
            loadingHandler.postDelayed(showLoadingRunnable, timer);
        } else {
            setupViewPager();
        }
    }


    /**
     * The model made here is the same object the presenter fills and the one later read back, for
     * example by deleteTempFile for its file.
     */
    private void initPresenter() {
        model = new ShowPagesModel();
        presenter = new PresenterImpl(model, this, model.getUserActionValues(), model.getQueryValues());
        presenter.start();
    }

    /**
     * Tells the application a viewer was opened, then looks up the views, wires the save and print
     * buttons, and puts any ad into the delay layout.
     */
    private void bindViews() {
        ViewerApplication.getInstance().onViewerOpened();
        delayLayout = findViewById(R.id.lin_delay_layout);
        delayAdsLayout = findViewById(R.id.linDelayAds);
        delayMessageText = findViewById(R.id.idDelayTextViewMessage);
        overlayLayout = findViewById(R.id.rel_overlay);
        viewPager = findViewById(R.id.viewpager);
        pageNumberText = findViewById(R.id.txtPageNumber);
        saveAsPdfText = findViewById(R.id.txt_save_as_pdf);
        printText = findViewById(R.id.txt_print);
        saveAsPdfText.setOnClickListener(view -> onSaveAsClicked(view));
        printText.setOnClickListener(view -> onPrintClicked(view));
        showNativeAds();

    }

    /**
     * Places an ad in the delay layout only for free users when isShowAdsOnDelayLayout and
     * isAdsReduceEligible are both true. A loaded native ad wins when native ads are enabled;
     * otherwise a medium-rectangle banner is used if enabled. That banner is kept in adView for
     * pause, resume and detach.
     */
    private void showNativeAds() {
        boolean isAdsEnabledRemote = remoteConfig.isShowAdsOnDelayLayout();
        boolean isAdEnabledForFreeUser = false;
        // The eligibility flag is read only for free users with the remote flag on and stays false
        // otherwise.
        if (!prefs.isFreeUser() || !isAdsEnabledRemote) {
        } else {
            isAdEnabledForFreeUser = remoteConfig.isAdsReduceEligible();
        }
        if (prefs.isFreeUser() && isAdsEnabledRemote && isAdEnabledForFreeUser) {
            boolean isNativeAdvAdsE = remoteConfig.isNativeAdvAdsE();

            LogUtil.log("nativeAds", "showPagesActivity : isNativeAdvAdsE" + isNativeAdvAdsE);
            boolean isNativeAdReady = nativeAdsUtil.hasNativeAd();
            if (isNativeAdvAdsE && isNativeAdReady) {
                LogUtil.log("nativeAds", "showPagesActivity : within if");
                nativeAdsUtil.addAdToLayout(delayAdsLayout);
            } else if (remoteConfig.isPageBMediumRectE()) {
                adView = admobAdsUtil.getMediumRectAd();
                if (adView != null) {
                    delayAdsLayout.addView(adView);
                }
            }
        }
    }

    /**
     * EasyPermissions calls this method again after the permissions for request code 457 are
     * granted. Without permission it requests them with a callback that re-enters here. With
     * permission it shows a progress dialog and sends SAVE_PAGES_AS_PNG with currentPageIndex and
     * the file; onResult or onError closes that dialog.
     */
    @AfterPermissionGranted(457)
    public void requestPermissionsAndSavePNG() {

        boolean permissionsPresent = permissionsUtil.hasStoragePermissions(this);
        if (!permissionsPresent) {
            permissionsUtil.requestStoragePermissions(() -> savePngAfterPermission(), this);
        } else {
            if (permissionsPresent) {
                showProgressDialogWithMessage(getString(R.string.loader_while_saving_as_png), false);
                Bundle args = new Bundle();
                args.putInt("index", currentPageIndex);
                args.putSerializable("file", file);
                userActionListener.onUserAction(ShowPagesModel.ShowPagesUA.SAVE_PAGES_AS_PNG, args);
            }
        }
    }

    /**
     * Re-enters the request method so the permission check runs again before saving.
     */
    private void savePngAfterPermission() {
        requestPermissionsAndSavePNG();
    }


    /**
     * Same flow as the PNG save but with request code 456 and the SAVE_DOCUMENT_AS_PDF action; the
     * outcome reaches onResult or onError.
     */
    @AfterPermissionGranted(456)
    private void requestPermissionsAndSavePDF() {
        boolean permissionsPresent = permissionsUtil.hasStoragePermissions(this);
        if (!permissionsPresent) {
            permissionsUtil.requestStoragePermissions(() -> savePdfAfterPermission(), this);
        } else {
            if (permissionsPresent) {
                showProgressDialogWithMessage(getString(R.string.savingFileAsPdf), true);
                Bundle args = new Bundle();
                args.putInt("index", currentPageIndex);
                args.putSerializable("file", file);
                userActionListener.onUserAction(ShowPagesModel.ShowPagesUA.SAVE_DOCUMENT_AS_PDF, args);
            }
        }

    }

    private void savePdfAfterPermission() {
        requestPermissionsAndSavePDF();
    }


    /**
     * The presenter's listener is stored here and used for every action this class sends:
     * INIT_RENDERER, GET_PAGE and the two saves.
     */
    @Override
    public void setUserActionListener(MvpView.UserActionListener userActionListener) {
        this.userActionListener = userActionListener;
    }

    /**
     * Handles the presenter's query answer; with no file the screen stays without loading or
     * pages.
     */
    @Override
    public void onQueryResult(ShowPagesModel model, ShowPagesModel.ShowPagesQuery showPagesQuery) {

        switch (showPagesQuery) {

            case GET_INITIAL_DATA:
                // Shows the loading layout and asks the presenter to set up rendering for the
                // opened file; INIT_RENDERER then comes back through onResult or onError.
                if (file != null) {
                    showLoading(true, getString(R.string.plsWaitLoadingPage));
                    Bundle args = new Bundle();
                    args.putSerializable("file", file);
                    userActionListener.onUserAction(ShowPagesModel.ShowPagesUA.INIT_RENDERER, args);
                }
                break;
        }
    }

    @Override
    public void onResult(ShowPagesModel model, ShowPagesModel.ShowPagesUA showPagesUA) {

        LogUtil.info(TAG, showPagesUA.name());
        switch (showPagesUA) {
            case INIT_RENDERER:
                // pageCount must be set before startRendering, because computeTotalPageCount reads
                // it when the pager is built.
                pageCount = model.getPageCount();
                startRendering();
                break;
            case SAVE_DOCUMENT_AS_PDF:
                dismissProgressDialog();
                LogAnalyticsEvents.logConversionEvent("PdfConSuccess");
                ViewerUtils.makeSnackbarWithText(this, getString(R.string.saved_as_pdf), getString(R.string.locate), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMyPdfs();
                    }
                }, 8000);
                break;
            case SAVE_PAGES_AS_PNG:
                dismissProgressDialog();
                LogAnalyticsEvents.logConversionEvent("PngConSuccess");


                // Free users see the post-save interstitial only when showInterstitialOnPng is on;
                // paid users only get a different analytics event.
                if (prefs.isFreeUser()) {
                    LogAnalyticsEvents.logConversionEvent("PngConSuccessFreeUser");

                    if (showInterstitialOnPng) {
                        admobInterstitialUtil.showInterstitial(this, AdmobInterstitialUtil.AdsTag.BITMAP_CONVERT, false, false);
                    }
                } else {
                    LogAnalyticsEvents.logConversionEvent("PngConSuccessPaidUser");
                }
                // Cancel only logs an event; Locate logs an event and opens the folder where the
                // page PNGs were saved.
                dialogUtils.showConfirmDialog(this, resources.getString(R.string.congratulations), resources.getString(R.string.page_saved_as_png), resources.getString(R.string.cancel),
                        () -> logCancelBitmapSave(), resources.getString(R.string.locate), () -> onLocateBitmapSaved());
                break;
            case GET_PAGE:
                // Paging was switched off in onPageSelected while the page loaded and is switched
                // back on here.
                viewPager.setPagingEnabled(true);
                Pair<Integer, Bitmap> lastRenderedPage = model.getLastRenderedPage();
                // A missing rendered page is routed to onError as a NoDataException, which also
                // re-enables paging.
                if (lastRenderedPage == null) {
                    onError(model, showPagesUA, new NoDataException());
                    return;
                }
                functionUtils.publishBitmap(lastRenderedPage);
                break;

        }
    }

    private static void logCancelBitmapSave() {
        LogAnalyticsEvents.logBitmapSaveEvent("CancelBitmapSaveSuccess");
    }

    private void onLocateBitmapSaved() {
        LogAnalyticsEvents.logBitmapSaveEvent("LocateBitmapSaveSuccess");
        openMyPngs();
    }


    /**
     * Each error path undoes the UI state its action set up: the loading layout, disabled paging
     * or the progress dialog.
     */
    @Override
    public void onError(ShowPagesModel model, ShowPagesModel.ShowPagesUA showPagesUA, Throwable throwable) {
        LogUtil.error(TAG, showPagesUA.name(), throwable);
        switch (showPagesUA) {
            case INIT_RENDERER:
                // Without a renderer the pager cannot move. The loading layout is hidden and, for
                // a non-null error, the unsupported-file dialog is shown and the model's file
                // deleted.
                viewPager.setPagingEnabled(false);
                showLoading(false, null);
                if (throwable != null) {
                    functionUtils.showFileNotSupportedDialog(this);
                    deleteTempFile();
                }
                break;
            case SAVE_DOCUMENT_AS_PDF:
                dismissProgressDialog();
                // An existing output file is treated as success: the user is offered Locate just
                // as after a fresh save.
                if (throwable instanceof FileAlreadyExistsException) {
                    LogAnalyticsEvents.logConversionEvent("PdfConSuccessFileAlrExist");
                    ViewerUtils.makeSnackbarWithText(this, getString(R.string.fileAlreadExist), getString(R.string.locate), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openMyPdfs();
                        }
                    }, 8000);
                } else {
                    // Only NoDataException and FileNotAvailableException show a toast and report
                    // an exception; other failures only log the failure event.
                    LogAnalyticsEvents.logConversionEvent("PdfConFailure");
                    if (throwable instanceof NoDataException) {
                        LogAnalyticsEvents.logConversionEvent("PdfConFailureNoDataExc");
                        ViewerUtils.showToast(getContext(), getString(R.string.problemSavingPdf));
                        FabricUtil.logException(new BaseException("Either Source or Destination is null while saving PDF"));
                    } else if (throwable instanceof FileNotAvailableException) {
                        LogAnalyticsEvents.logConversionEvent("PdfConFailureFileNotAvlExc");
                        ViewerUtils.showToast(getContext(), getString(R.string.problemSavingPdf));
                        FabricUtil.logException(new BaseException("Error while copying file to PDF destination"));
                    }

                }
                break;
            case GET_PAGE:
                // Re-enables paging so the user can still swipe away from a page that failed to
                // load.
                viewPager.setPagingEnabled(true);
                break;
            case SAVE_PAGES_AS_PNG:
                dismissProgressDialog();
                LogAnalyticsEvents.logConversionEvent("PngConFailure");

                // As with the PDF save, only these two exception types show a toast; other
                // failures log only the failure event.
                if (throwable instanceof NoDataException) {
                    LogAnalyticsEvents.logConversionEvent("PngConFailureNoDataExc");
                    ViewerUtils.showToast(getContext(), getString(R.string.couldnt_save_png));
                    FabricUtil.logException(new BaseException("Either Source or Destination is null while saving PNG"));
                } else if (throwable instanceof FileNotAvailableException) {
                    LogAnalyticsEvents.logConversionEvent("PngConFailureFileNotAvlExc");
                    LogAnalyticsEvents.logPngEvent("failedFileNotAvlExc");
                    ViewerUtils.showToast(getContext(), getString(R.string.couldnt_save_png));
                    FabricUtil.logException(new BaseException("Error while copying filG saving file as PNF"));
                }


                break;
        }
    }


    /**
     * Returns the activity itself for the toast calls in onError.
     */
    public Context getContext() {
        return this;
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {

    }

    /**
     * When a permission is permanently denied, a dialog sends the user to the app settings using
     * request code 125; other denials do nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.verbose(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setRationale(getString(R.string.rationale_ask_again))
                    .setPositiveButton(getString(R.string.action_settings))
                    .setNegativeButton(getString(R.string.cancel))
                    .setRequestCode(125)
                    .build()
                    .show();
        }
    }

    /**
     * Releases the native ad, the presenter and the banner, and clears the static ad views held by
     * AdPagerFragment. The pending loading callback is removed before the superclass call.
     */
    @Override
    public void onDestroy() {
        if (nativeAdsUtil != null) {
            nativeAdsUtil.releaseNativeAd();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        if (adView != null) {
            admobAdsUtil.detachAdView(adView);
        }
        clearAdPagerFields();
        // The opened file is deleted only when it came through a deep link, was not stored on the
        // device and its path contains "AiViewer_".
        if (file != null) {
            if (fromDeepLink == true && fileStoredInMobile == false) {
                String filePath = file.getPath();
                if (!TextUtils.isEmpty(filePath)) {
                    if (filePath.contains("AiViewer_")) {
                        file.delete();
                    }
                }
            }
        }
        loadingHandler.removeCallbacks(showLoadingRunnable);
        super.onDestroy();
    }

    /**
     * Deletes the file held by the model after the renderer rejects it; nothing happens when the
     * model or its file is missing.
     */
    private void deleteTempFile() {
        if (model != null) {
            File tempFile = model.getFile();
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    /**
     * Pauses the banner whenever the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseAds();
    }

    private void pauseAds() {
        if (adView != null) {
            LogUtil.debug(TAG, "ads paused");
            adView.pause();
        }
    }

    // The banner is only resumed while the loading layout that holds it is shown.
    private void resumeAds() {
        boolean isLayoutDisplayed = false;
        if (delayLayout != null) {
            isLayoutDisplayed = delayLayout.getVisibility() == View.VISIBLE;
        }
        if (adView != null && isLayoutDisplayed) {
            LogUtil.debug(TAG, "ads resumed");
            adView.resume();
        }
    }

    /**
     * Resumes the banner, subject to the visibility check in resumeAds.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeAds();
    }

    /**
     * With flag true it shows the loading layout with an optional message and hides the controls.
     * With flag false it hides the layout, pauses the banner and shows the pager and controls. The
     * hint overlay appears while the app-open count is below 2: count 0 shows it, a tap raises the
     * count to 1 and it appears once more, and after a second dismissal the count is 2 and it
     * stays hidden.
     */
    private void showLoading(boolean flag, String message) {
        if (delayLayout != null) {
            if (flag) {
                delayLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(message)) {
                    delayMessageText.setText(message);
                }
                pageNumberText.setVisibility(View.GONE);
                saveAsPdfText.setVisibility(View.GONE);
                printText.setVisibility(View.GONE);
            } else {
                delayLayout.setVisibility(View.GONE);
                pauseAds();
                viewPager.setVisibility(View.VISIBLE);
                pageNumberText.setVisibility(View.VISIBLE);
                saveAsPdfText.setVisibility(View.VISIBLE);
                printText.setVisibility(View.VISIBLE);
                int appOpenCount = prefs.getAppOpenCount();
                if (appOpenCount < 2) {
                    overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    overlayLayout.setVisibility(View.GONE);
                }
                overlayLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        overlayLayout.setVisibility(View.GONE);
                        int count = prefs.getAppOpenCount();
                        prefs.setAppOpenCount(++count);
                    }
                });
            }
        }
    }

    private void onSaveAsClicked(View view) {

        showSaveAsDialog();
    }

    private void onPrintClicked(View view) {

        printPage();
    }

    /**
     * Printing is for paid users only; free users get the purchase dialog. The cached bitmap of
     * currentPageIndex is loaded with Glide and printed. An error toast is shown when the cache
     * file or the loaded bitmap is missing.
     */
    private void printPage() {
        if (!prefs.isFreeUser()) {
            // The print helper is created lazily, once, bound to the current file.
            if (printSavePngUtils == null) {
                printSavePngUtils = new PrintSavePNGUtils(this, file);
            }
            File bitmapFile = functionUtils.getCachedBitmapFile(file, currentPageIndex);
            if (bitmapFile != null) {
                Glide.with(this)
                        .asBitmap()
                        .load(bitmapFile)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // The toast is posted to the UI thread from the load-failure
                                // callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtility.showError(getString(R.string.error), ShowPagesActivity.this);
                                    }
                                });
                                FabricUtil.log("saveBitmapAsPNGOrPrint () :Bitmap is null while printing file");
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The Glide result is kept in a field, and printLoadedBitmap prints
                                // it.
                                bitmap = resource;
                                printLoadedBitmap();
                                LogUtil.debug(TAG, "value");
                            }
                        });
            } else {
                ToastUtility.showError(getString(R.string.error), this);
                FabricUtil.log("saveBitmapAsPNGOrPrint () :cached file is null while printing file");
            }
        } else {
            showInAppPurchaseDialog();
        }
    }

    /**
     * Bitmap of the page most recently loaded for printing; it is overwritten on each print.
     */
    private Bitmap bitmap;

    /**
     * Created on the first print and reused afterwards.
     */
    private PrintSavePNGUtils printSavePngUtils;

    /**
     * The page number sent to the printer is one-based, so currentPageIndex 0 prints as page 1.
     */
    private void printLoadedBitmap() {
        if (bitmap != null) {
            printSavePngUtils.printBitmap(bitmap, currentPageIndex + 1);

        } else {
            ToastUtility.showError(getString(R.string.error), this);
            FabricUtil.log("saveBitmapAsPNGOrPrint () :Bitmap is null while printing file");
        }
    }

    /**
     * Option 0 saves as PDF and option 1 as PNG; higher indexes are logged and ignored. Paid users
     * go straight to the permission-and-save flow. Free users get the purchase dialog for PDF, and
     * for PNG the remote flags choose between a plain save, a save followed by an interstitial,
     * the purchase dialog or the reward-video quota.
     */
    private void showSaveAsDialog() {
        LogAnalyticsEvents.logSaveEvent("SaveAs");
        // Free users need a purchase helper for the purchase options; it is created once and
        // reused by showInAppPurchaseDialog.
        if (inAppHelper == null) {
            if (prefs.isFreeUser()) {
                inAppHelper = new InAppPurchaseHelper(this, new InAppListener() {
                });
            }
        }

        String[] saveOptions = getResources().getStringArray(R.array.save_document);
        functionUtils.showItemsDialog(this, getString(R.string.save_as), saveOptions, new FunctionUtils.IDialogItemClicked() {

                    @Override
                    public void onItemClicked(DialogInterface dialogInterface, int item) {
                        if (item > 1) {
                            LogUtil.warn(TAG, "index of option selected greater than one while saving page as PDF/PNG");
                            return;
                        }
                        if (!prefs.isFreeUser()) {
                            if (item == 0) {
                                LogAnalyticsEvents.logSaveEvent("SaveAsPdf");
                                requestPermissionsAndSavePDF();
                            } else {
                                LogAnalyticsEvents.logSaveEvent("SaveAsPng");
                                requestPermissionsAndSavePNG();
                            }
                        } else {
                            Resources resources = getResources();
                            if (item == 1) {

                                    LogAnalyticsEvents.logSaveEvent("SaveAsPng");
                                    // With the remote flag off, free users save PNGs with no ad,
                                    // purchase or quota step.
                                    boolean isAdEnabledAfterBitmapSave = RemoteConfigUtil.getConfigBoolean("isAdEAfterBitmapSave");
                                    if (!isAdEnabledAfterBitmapSave) {
                                        requestPermissionsAndSavePNG();
                                        return;
                                    }

                                    boolean isInAppEnabledForPng = remoteConfig.isSaveAsPngPaidF();
                                    boolean isRewardVideoEnabledForPngPdf = remoteConfig.isSaveAsPngShowRewardV();
                                    // Time-limited quota mode is the default when the pref has
                                    // never been written.
                                    boolean timeLimit = prefs.getBoolean("pngRewardTimeLimitE", true);

                                    if (showInterstitialOnPng) {
                                        requestPermissionsAndSavePNG();
                                    } else if (isInAppEnabledForPng) {
                                        showInAppPurchaseDialog();
                                    } else if (isRewardVideoEnabledForPngPdf) {
                                        if (timeLimit) {
                                            functionUtils.isIntervalElapsed();
                                        }
                                        // pngCount is the stored count of rewarded saves; timeOut,
                                        // despite its name, is the page limit from remote config.
                                        int pngCount = prefs.getRewardedSaveCount();
                                        long timeOut = remoteConfig.getSaveAsPngRewardVPageLimit();
                                        // Without a time limit a video is needed when the count is
                                        // 0 or has reached the limit. With a limit of 3, counts 1
                                        // and 2 save directly, while 0 and 3 ask for a video,
                                        // which resets the count to 0 when completed.
                                        if (!timeLimit) {
                                            if (pngCount == 0 || (pngCount >= timeOut)) {
                                                showRewardVideoDialog(timeLimit);
                                            } else {
                                                requestPermissionsAndSavePNG();
                                            }
                                        } else {
                                            // With a time limit the elapsed-interval check comes
                                            // first. With a limit of 3, count 3 after the interval
                                            // offers a video, count 3 before it shows the limit
                                            // dialog with a purchase button, and count 2 before it
                                            // saves directly.
                                            if (functionUtils.isIntervalElapsed() == true && pngCount <= timeOut) {
                                                showRewardVideoDialog(timeLimit);
                                            } else if (pngCount >= timeOut) {
                                                TextView detailsTxt = new TextView(ShowPagesActivity.this);
                                                int padding = (int) resources.getDimensionPixelSize(R.dimen.xx_large_padding);
                                                detailsTxt.setPadding(padding, padding, padding, padding);
                                                detailsTxt.setText(ShowPagesActivity.this.getString(R.string
                                                        .alreadySavedMaxPages, remoteConfig.getSaveAsPngRewardVPageLimit(), remoteConfig.getSaveAsPngRewardVHoursLimit()));
                                                detailsTxt.setVerticalScrollBarEnabled(true);
                                                detailsTxt.setMovementMethod(new ScrollingMovementMethod());

                                                functionUtils.showCustomDialog(ShowPagesActivity.this, resources.getString(R.string.limitExceeded), 0,
                                                        detailsTxt, resources.getString(R.string.inApp), new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                functionUtils.showPurchaseOptions(ShowPagesActivity.this, inAppHelper);
                                                            }
                                                        }, resources.getString(R.string.ok), new Runnable() {
                                                            @Override
                                                            public void run() {
                                                            }
                                                        }, null, null);
                                            } else {
                                                requestPermissionsAndSavePNG();
                                            }
                                        }

                                    }

                            } else {
                                // PDF saving is a paid feature, so free users choosing it get the
                                // purchase dialog.
                                LogAnalyticsEvents.logSaveEvent("SaveAsPdf");
                                showInAppPurchaseDialog();
                            }
                        }
                    }

        });


    }

    private void openMyPdfs() {

        LogAnalyticsEvents.logSaveEvent("LocateForPdf");
        Intent showPdfIntent = new Intent(ShowPagesActivity.this, MyPdfsActivity.class);
        startActivity(showPdfIntent);

    }

    /**
     * Opens the PNG store folder named after the document without its extension, so "poster.ai"
     * maps to a "poster" folder. Request code 124 is used, and nothing happens when no file is
     * open.
     */
    private void openMyPngs() {
        LogAnalyticsEvents.logSaveEvent("LocateForPng");
        if (file != null) {
            String fileNameWithoutExtension = FilenameUtils.removeExtension(file.getName());
            File fileInPngStore = new File(Constants.PNG_STORE_FOLDER_PATH_INT_STORAGE + File.separator +
                    fileNameWithoutExtension);

            Intent intent = new Intent(this, MyPngsActivity.class);
            intent.putExtra("isComingFromLocate", true);
            intent.putExtra("file", fileInPngStore);
            startActivityForResult(intent, 124);
        }
    }

    /**
     * Counts ad positions from 0 through currentIndex inclusive. With adPageIndexes [1, 4, 6, 9],
     * index 5 gives 2 (positions 1 and 4), so pager position 5 shows document index 3. An empty
     * list or index 0 gives 0; position 0 is never an ad slot.
     */
    private int countAdPagesBefore(int currentIndex) {
        if (adPageIndexes == null || adPageIndexes.size() == 0) {
            return 0;
        }
        if (currentIndex == 0) {
            return 0;
        } else {
            int pos = 0;
            int i = 0;
            while (i <= currentIndex) {
                if (adPageIndexes.contains(i)) {
                    pos++;
                }
                i++;
            }
            return pos;
        }
    }


    /**
     * Hides the loading layout and, if the opening interstitial was not shown, tries it now and
     * once more after 3000 ms. It then builds the adapter from computeTotalPageCount and selects
     * the first page by hand.
     */
    private void setupViewPager() {
        showLoading(false, null);
        if (!isStartAdShown) {
            LogUtil.debug("ad", "checkad inside setviewpager");
            if (!admobInterstitialUtil.showAdIfLoaded(true, this)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        admobInterstitialUtil.showAdIfLoaded(true, ShowPagesActivity.this);
                    }
                }, 3000);

            }
        }

        pageNumberText.setVisibility(View.VISIBLE);
        saveAsPdfText.setVisibility(View.VISIBLE);
        printText.setVisibility(View.VISIBLE);
        // ViewPager raises an offscreen limit below 1 to its default of 1, so neighbouring pages
        // are still created.
        viewPager.setOffscreenPageLimit(0);
        ViewPager.OnPageChangeListener adListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On an ad page the page number and delay layout are hidden, and no page is
                // requested from the presenter.
                if (isAdsEnabled() && adPageIndexes.contains(position)) {

                    pageNumberText.setVisibility(View.INVISIBLE);
                    if (delayLayout != null) {
                        LogUtil.debug(ShowPagesActivity.TAG, "onSelected called:" + position);
                        delayLayout.setVisibility(View.GONE);
                    }
                    AppAnimation.fadeIn(saveAsPdfText);
                    AppAnimation.fadeIn(pageNumberText);
                    AppAnimation.fadeIn(printText);
                } else {
                    AppAnimation.fadeOut(saveAsPdfText);
                    AppAnimation.fadeOut(pageNumberText);
                    AppAnimation.fadeOut(printText);
                    pageNumberText.setVisibility(View.VISIBLE);
                    // Converts the pager position to a document index. With ads at [1, 4, 6, 9],
                    // position 2 gives 3, minus one ad page gives 2, and minus 1 gives index 1,
                    // shown as "2 / pageCount".
                    int pos = position + 1;

                    if (isAdsEnabled()) {
                        int adPages = countAdPagesBefore(position);
                        pos = pos - adPages;
                        LogUtil.warn(ShowPagesActivity.class.getSimpleName(), "Page no to show  : " + pos);
                    }
                    pos = pos - 1;
                    // printPage and the save actions read this index to find the page on screen.
                    currentPageIndex = pos;
                    Bundle argsForGetPage = new Bundle();
                    argsForGetPage.putInt("index", pos);
                    argsForGetPage.putSerializable("file", file);
                    userActionListener.onUserAction(ShowPagesModel.ShowPagesUA.GET_PAGE, argsForGetPage);
                    pageNumberText.setText(String.format(Locale.getDefault(), "%d / %d", pos + 1, pageCount));
                    // Paging stays off until GET_PAGE returns through onResult or onError, so the
                    // user cannot swipe while a page is loading.
                    viewPager.setPagingEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // The listener is added before the adapter. The manual onPageSelected(0) below is needed
        // because the pager already sits at position 0, so the first page would not otherwise be
        // requested.
        viewPager.addOnPageChangeListener(adListener);
        int pages = computeTotalPageCount();


        // A document with no pages cannot be shown; the exception is reported and the activity
        // closes.
        if (pages == 0) {
            FabricUtil.logException(new Exception("Total Page count is 0"));
            finish();
            return;
        }

        // Positions in adPageIndexes get an AdPagerFragment. Other positions get a page fragment
        // for the document index, which may first trigger the one-time interstitial when the
        // position is at or past the remote threshold.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), pages) {
            @Override
            public Fragment createFragment(final int position) {
                if (isAdsEnabled() && adPageIndexes.contains(position)) {
                    LogUtil.debug(ShowPagesActivity.TAG, "return");
                    return AdPagerFragment.newInstance(position);
                } else {
                    if (showAdAfterPosition && !isAdShownInPager && position >= remoteConfig.getPosShowIntAfterFixedPosInPagerFrag()) {
                        if (remoteConfig.isAdsReduceEligible()) {
                            isAdShownInPager = admobInterstitialUtil.showAdIfLoaded(true, ShowPagesActivity.this);
                            if (isAdShownInPager) {
                                LogAnalyticsEvents.logAdsEvent("AfterPosInFrag");
                            }
                        }
                    }
                }
                // Position 7 with ads at [1, 4, 6] loads document page 4.
                int aiPageNumberToLoad = position - countAdPagesBefore(position);
                LogUtil.info(TAG, "Page of complete View : " + position);
                LogUtil.info(TAG, "Page of AI file  : " + aiPageNumberToLoad);
                File cachedFile = functionUtils.getCachedBitmapFile(file, aiPageNumberToLoad);
                if (cachedFile == null) {
                    cachedFile = null;
                }
                ShowPagesViewPagerFragment showPagesViewPagerFragment = ShowPagesViewPagerFragment.
                        newInstance(aiPageNumberToLoad, cachedFile, new ShowPagesViewPagerFragment.IViewClick() {
                            @Override
                            public void onSecondClick(View view) {
                                setControlsVisible(false);
                            }

                            @Override
                            public void onFirstClick(View view) {
                                setControlsVisible(true);
                            }
                        });
                // The fragment keeps a reference to this activity.
                showPagesViewPagerFragment.setHostActivity(ShowPagesActivity.this);
                return showPagesViewPagerFragment;
            }
        };
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0, true);
        adListener.onPageSelected(0);
    }


    /**
     * Clears the static ad views kept on AdPagerFragment so they do not hold this activity's ads
     * after it is destroyed.
     */
    private void clearAdPagerFields() {
        AdPagerFragment.secondAdView = null;
        AdPagerFragment.thirdAdView = null;
        AdPagerFragment.firstAdView = null;
    }

    /**
     * Called from the page fragments' click callbacks. Hiding the controls also enters fullscreen,
     * and showing them leaves it.
     */
    public void setControlsVisible(boolean flag) {
        if (!flag) {
            AppAnimation.fadeOut(saveAsPdfText);
            AppAnimation.fadeOut(pageNumberText);
            AppAnimation.fadeOut(printText);
            UiUtil.setFullscreen(this, true);

        } else {
            AppAnimation.fadeIn(saveAsPdfText);
            AppAnimation.fadeIn(pageNumberText);
            AppAnimation.fadeIn(printText);
            UiUtil.setFullscreen(this, false);

        }
    }

    /**
     * The time-limited message names both the page and hour limits, and the other names only the
     * page limit. After a completed video, timed mode records the completion time while untimed
     * mode resets the rewarded-save count, and then the PNG save starts. If the video cannot be
     * shown, a toast says so.
     */
    private void showRewardVideoDialog(boolean timeLimit) {
        String message = String.format(getString(R.string.saveAiPageAsPngRewarVideo), remoteConfig.getSaveAsPngRewardVPageLimit(), remoteConfig.getSaveAsPngRewardVHoursLimit());
        if (timeLimit == false) {
            message = String.format(getString(R.string.saveAiPageAsPngRewarVideoNoTime), remoteConfig.getSaveAsPngRewardVPageLimit());
        }
        // The anonymous listeners below need a final copy of the parameter.
        final boolean timeLimitFinal=timeLimit;
        functionUtils.showAlert(ShowPagesActivity.this, getString(R.string.epsSaveFileAsPNGTitle), message, false,
                getString(R.string.showRewardVideo), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!rewardAdsUtil.showRewardAd(ShowPagesActivity.this, new IRewardVideoComplete() {
                            @Override
                            public void onComplete() {
                                String tag = ShowPagesActivity.TAG;
                                LogUtil.debug(tag, "onComplete start");
                                if (timeLimitFinal) {
                                    prefs.setRewardVideoTime(System.currentTimeMillis());
                                } else {
                                    LogUtil.debug(tag, "onComplete no time limit");
                                    LogUtil.debug("rewardVideo", "Step 2 : reset count");
                                    prefs.setRewardedSaveCount(0);
                                }
                                LogUtil.debug("rewardVideo", "Step 3 :save png");
                                requestPermissionsAndSavePNG();
                                LogUtil.debug(tag, "onComplete start");
                            }
                        })) {
                            Toast.makeText(ShowPagesActivity.this, ShowPagesActivity.this.getString(R.string.failedToLoadRewardVideo), Toast.LENGTH_LONG).show();
                        }
                    }
                }, getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }

    /**
     * Checks for null so calls made before bindViews do nothing.
     */
    public void setPageNumberVisible(boolean flag) {
        if (pageNumberText != null) {
            if (flag) {
                pageNumberText.setVisibility(View.VISIBLE);
            } else {
                pageNumberText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A visible hint overlay uses up the back press, and the app-open count is increased just as
     * when the overlay is tapped.
     */
    @Override
    public void onBackPressed() {
        if (overlayLayout != null) {
            boolean isVisible = overlayLayout.getVisibility() == View.VISIBLE;
            if (isVisible) {
                overlayLayout.setVisibility(View.GONE);
                int count = prefs.getAppOpenCount();
                count++;
                prefs.setAppOpenCount(count);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Maps the count to one analytics bucket: 7 pages logs "MoreThan5ButLessOrEqual10", and
     * negatives fall through to "MoreThan100".
     */
    private synchronized void logPageCountBucket(int pageCount) {
        // The page count bucket is logged only once while this screen is open
        if (isPageCountLogged) {
            LogUtil.debug(TAG, "return");
            return;
        }
        if (pageCount == 0) {
            LogAnalyticsEvents.logPageCountEvent("EqualToZero");
        } else if (pageCount == 1) {
            LogAnalyticsEvents.logPageCountEvent("EqualTo1");
        } else if (pageCount == 2) {
            LogAnalyticsEvents.logPageCountEvent("EqualTo2");
        } else if (pageCount == 3) {
            LogAnalyticsEvents.logPageCountEvent("EqualTo3");
        } else if (pageCount > 3 && pageCount <= 5) {
            LogAnalyticsEvents.logPageCountEvent("MoreThan3ButLessOrEqual5");
        } else if (pageCount > 5 && pageCount <= 10) {
            LogAnalyticsEvents.logPageCountEvent("MoreThan5ButLessOrEqual10");
        } else if (pageCount > 10 && pageCount <= 20) {
            LogAnalyticsEvents.logPageCountEvent("MoreThan10LessOrEqual20");
        } else if (pageCount > 20 && pageCount <= 30) {
            LogAnalyticsEvents.logPageCountEvent("MoreThan20LessOrEqual30");
        } else if (pageCount > 30 && pageCount <= 50) {
            LogAnalyticsEvents.logPageCountEvent("MoreThan30LessOrEqual50");
        } else if (pageCount > 50 && pageCount <= 75) {
            LogAnalyticsEvents.logPageCountEvent("MoreThan50LessOrEqual75");
        } else if (pageCount > 75 && pageCount <= 100) {
            LogAnalyticsEvents.logPageCountEvent("MoreThan75LessOrEqual100");
        } else {
            LogAnalyticsEvents.logPageCountEvent("MoreThan100");
        }
        isPageCountLogged = true;
    }

    /**
     * Returns the number of pager positions and fills adPageIndexes as it goes. Zero pages gives
     * 0, and one page, ads disabled or no network gives pageCount with no ad slots. Otherwise ad
     * pages are added at one-based positions 2, 5, 7 and 10, limited to pageCount plus the extra
     * slots.
     */
    private int computeTotalPageCount() {
        logPageCountBucket(pageCount);
        int pageCountToReturn = 0;
        if (pageCount == 0) {
            return pageCountToReturn;
        }
        if (pageCount == 1) {
            return pageCount;
        }

        if (!isAdsEnabled()) {
            return pageCount;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            return pageCount;
        }

        adPageIndexes.clear();
        // Starts at one slot, so a 2-page document gets one ad page between its pages.
        int additionalAdPages = 1;
        // one more ad slot for each of pages 6 and 10 the document reaches
        for (int i = 1; i <= pageCount; i++) {
            if ((i == 6 || i == 10)) {
                additionalAdPages++;
            } else if (i > 10) {
                break;
            }
        }
        // With 4 pages the range is 1 to 5, so ads sit at indexes 1 and 4 for a total of 6. With 6
        // pages the range is 1 to 8, giving [1, 4, 6] and a total of 9.
        for (int i = 1; i <= pageCount + additionalAdPages; i++) {
            if (i == 2 || i == 5 || i == 7 || i == 10) {
                adPageIndexes.add(i - 1);
            }
        }
        pageCountToReturn = pageCount + adPageIndexes.size();

        return pageCountToReturn;
    }

    /**
     * Shared by printing and by free-user saves. The purchase helper is created if
     * showSaveAsDialog has not already made one; accepting opens the purchase options, and
     * declining closes the dialog.
     */
    private void showInAppPurchaseDialog() {
        if (inAppHelper == null) {
            inAppHelper = new InAppPurchaseHelper(this, new InAppListener() {
            });
        }
        functionUtils.showAlert(ShowPagesActivity.this, getString(R.string.inApp), getString(R.string.paidAppFeature), false,
                getString(R.string.cool), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogAnalyticsEvents.logInAppEvent("BtnClickedFromPrintDialog");
                        functionUtils.showPurchaseOptions(ShowPagesActivity.this, inAppHelper);
                    }
                }, getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes delivered to this activity are only logged here.
        LogAnalyticsEvents.logConfigurationChanged(TAG);
    }
}
