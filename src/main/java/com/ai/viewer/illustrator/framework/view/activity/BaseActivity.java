/*
 * Base screen for the app: onCreate injects dependencies, applies the saved language and builds a
 * shared frame with a banner slot and a loading overlay. It then hands each subclass its layout
 * and its intent extras. Most of the code drives the bottom banner. loadAds asks AdmobAdsUtil for
 * an AdMob banner and waits on local broadcasts: a load attaches it, and a failure (when listened
 * for) falls back to a Facebook banner. The Facebook outcome then starts another AdMob load. The
 * hasNetwork and bannerAdReady flags are shared by the connectivity receiver, the timed visibility
 * check and these callbacks. onStop unregisters every receiver registered in onStart or during a
 * load, and EventBus messages can pause, resume or swap the banner.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.listeners.InAppListener;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdUtils;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.AdsFunctionUtils;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.IsShowAdUtil;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.NetworkUtil;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.common.utils.ads.StartAppUtil;
import com.ai.viewer.illustrator.database.SqliteDataSource;
import com.ai.viewer.illustrator.eps.ShowEpsActivity;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.helper.tasks.InAppPurchaseHelper;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout through getLayoutResId and fill their views in initViews;
 * everything else here runs for every screen.
 */
public abstract class BaseActivity extends AppCompatActivity implements InAppListener {

	public static final String TAG = BaseActivity.class.getSimpleName();

	@Inject
	public AdmobAdsUtil admobAdsUtil;
	@Inject
	public AdUtils adUtils;

	@Inject
	public AppOpenAdManager appOpenAdManager;
	@Inject
	public AdmobInterstitialUtil interstitialAdUtil;
	@Inject
	public DialogUtils dialogUtils;
	@Inject
	public FunctionUtils functionUtils;
	@Inject
	public IsShowAdUtil isShowAdUtil;
	@Inject
	public AppOpenAdManager secondAppOpenAdManager;
	@Inject
	public Prefs prefs;
	@Inject
	public PermissionsUtil permissionsUtil;
	@Inject
	public RemoteConfig remoteConfig;
	@Inject
	public SqliteDataSource dataSource;
	@Inject
	public StartAppUtil startAppUtil;
	@Inject
	public StorageChangesUtil storageChangesUtil;
	public ProgressDialog progressDialog = null;
	public LinearLayout loadingLayout;
	public FrameLayout contentDetailLayout;
	public FrameLayout overlayLayout;
	public com.google.android.gms.ads.AdView gmsBannerView;
	public LinearLayout bannerContainer;
	public AdView fbBannerAd;
	public InAppPurchaseHelper inAppPurchaseHelper;
	/**
	 * Set true at the end of onResume and false in onPause; exposed through isScreenResumed.
	 */
	public boolean isResumed = false;
	/**
	 * Read once in onCreate; a subclass that sets it false before then skips preloading the
	 * ACK_OPEN interstitial.
	 */
	public boolean interstitialEnabled = true;

	/**
	 * handler is only cleared in onDestroy; checkHandler carries the banner visibility check and
	 * is cleared by cancelCheckCallbacks in onStop.
	 */
	public Handler handler, checkHandler;

	/**
	 * Copied from prefs.isBannerAdEnabled in onCreate; when false, showBannerIfAllowed only shows
	 * a banner on ShowEpsActivity.
	 */
	public boolean bannerAdAllowed = true;
	/**
	 * True once the current AdMob banner has reported a load; refreshBannerState resyncs it from
	 * the AdmobAdsUtil slot for this screen.
	 */
	public boolean bannerAdReady = false;
	/**
	 * Seeded in onCreate and updated by connectivityReceiver; loadAds does nothing while it is
	 * false.
	 */
	public boolean hasNetwork = false;
	/**
	 * Counts reloads made by the visibility check, which gives up after two.
	 */
	public int retryCount = 0;

	/**
	 * Internet counts as lost only when the intent has extras, their internetStatus is false and
	 * NetworkUtil also reports no network. For the system broadcast, which has no internetStatus
	 * extra, getBoolean returns false, so the result rests on NetworkUtil alone.
	 */
	public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle extras = intent.getExtras();
			boolean hasInternet = true;
			if (extras != null) {
				boolean networkAvailable = NetworkUtil.isNetworkAvailable(context);
				if (!(extras.getBoolean("internetStatus")) && !networkAvailable) {
					hasInternet = false;
				}
			}
			hasNetwork = hasInternet;

			if (!hasInternet) {
				LogUtil.e(TAG, "return");
				return;
			}

			// Online with no banner on screen: try to show one. Banner visible but ads removed:
			// hide it.
			boolean bannerNotVisible = gmsBannerView == null || !gmsBannerView.isShown();
			if (bannerNotVisible) {
				showBannerIfAllowed();
			} else if (prefs.isAdsRemoved()) {
				if (gmsBannerView != null) {
					gmsBannerView.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * Both AdMob receivers are dropped here, so only the first outcome of a load is acted on.
	 */
	public BroadcastReceiver bannerLoadedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			bannerAdReady = true;
			unregisterBannerLoadedReceiver();
			unregisterBannerFailedReceiver();
			attachGmsBanner();
		}
	};

	/**
	 * AdMob failed, so the Facebook banner is tried in its place.
	 */
	public BroadcastReceiver bannerFailedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			bannerAdReady = false;
			unregisterBannerFailedReceiver();
			unregisterBannerLoadedReceiver();
			createFbBannerAd();
		}
	};

	/**
	 * After showing the Facebook banner, it starts a fresh AdMob load without a failure listener;
	 * if that load succeeds, attachGmsBanner replaces the Facebook view.
	 */
	public BroadcastReceiver fbBannerReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			unregisterFbBannerReceiver();
			attachFbBanner();
			loadAds(false);
		}
	};

	public BroadcastReceiver bannerReloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			unregisterBannerReloadReceiver();
			loadAds(false);
		}
	};

	/**
	 * Logs the analytics event first; a null listener means only the event is logged.
	 */
	public static void onSnackbarFavClick(Runnable listener, View view) {
		LogAnalyticsEvents.logEvent("SnackbarShowFav");
		if (listener != null) {
			listener.run();
		}
	}

	/**
	 * A new view is built only when there is none or the old one is not in a layout, so a Facebook
	 * banner already on screen is kept. It synchronizes on the activity together with the other
	 * banner methods.
	 */
	public final synchronized void createFbBannerAd() {
		bannerAdReady = false;
		LogUtil.e("testAds", "within: ");
		if (fbBannerAd == null || (fbBannerAd.getParent() == null)) {
			fbBannerAd = new AdView(this, functionUtils.getFacebookAd().getBannerPage(), AdSize.BANNER_HEIGHT_50);
			AdsFunctionUtils.attachFbAdListener(fbBannerAd);
			// A loaded Facebook banner is attached by fbBannerReceiver; a failed one retries AdMob
			// through bannerReloadReceiver. onStop unregisters both.
			LocalBroadcastManager.getInstance(this).registerReceiver(fbBannerReceiver, new IntentFilter("fbBannerADLoaded"));
			LocalBroadcastManager.getInstance(this).registerReceiver(bannerReloadReceiver, new IntentFilter("fbBannerADFailed"));
			fbBannerAd.loadAd();
		}
	}

	/**
	 * Inflates the subclass layout into content_detail inside the shared frame, then fills the
	 * banner slot from AdMob or, when the "isAdmobE" preference (default true) is false, from
	 * StartApp.
	 */
	public void setupContentView() {
		setContentView(R.layout.base_content_frame);
		contentDetailLayout = findViewById(R.id.content_detail);
		overlayLayout = findViewById(R.id.overlay);

		int layoutResId = getLayoutResId();
		// With a null parent, the layout_* attributes of the subclass layout's root are not
		// applied; addView gives it default frame parameters.
		View contentView = getLayoutInflater().inflate(layoutResId, null);
		contentDetailLayout.addView(contentView);

		loadingLayout = findViewById(R.id.linPlsWaitGif);

		boolean isGmsAds = prefs.getBoolean("isAdmobE", true);
		bannerContainer = findViewById(R.id.linBannerAd);
		if (isGmsAds) {
			showBannerIfAllowed();
		} else {
			// The activity is attached only while StartAppUtil has no banner yet.
			if (startAppUtil.getBanner() == null) {
				startAppUtil.attachActivity(this);
			}
			startAppUtil.loadFirstBanner();
			startAppUtil.attachBannerToLayout(bannerContainer);
		}
	}

	public void pauseBannerAd() {
		if (gmsBannerView != null)
			gmsBannerView.pause();
	}

	/**
	 * First check after 3 s. While no AdMob view exists it rechecks every second. If the view is
	 * not shown and the device is online, it reloads and rechecks after 2 s. For example, a banner
	 * that never appears gets reloads at 3 s and 5 s (retryCount 1 and 2), and the check stops at
	 * 7 s.
	 */
	public void scheduleBannerVisibilityCheck() {
		checkHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (gmsBannerView == null) {
					checkHandler.postDelayed(this, 1000);
				} else if (!gmsBannerView.isShown()) {
					if (hasNetwork && retryCount < 2) {
						retryCount++;
						loadAds(false);
						checkHandler.postDelayed(this, 2000);
						LogUtil.e(TAG, "not visible");
					} else {
						LogUtil.e(TAG, "visible");
						// Passing null clears everything queued on checkHandler, not only this
						// runnable.
						checkHandler.removeCallbacksAndMessages(null);
					}
				} else {
					LogUtil.e(TAG, "visible");
					checkHandler.removeCallbacksAndMessages(null);
				}
			}
		}, 3000);
	}

	/**
	 * Listens through LocalBroadcastManager, so only broadcasts sent inside this app reach it.
	 */
	public final void registerBannerFailedReceiver() {
		LocalBroadcastManager.getInstance(this).registerReceiver(bannerFailedReceiver, new IntentFilter("admobBannerFailedToLoad"));
	}

	public final void registerBannerLoadedReceiver() {
		LocalBroadcastManager.getInstance(this).registerReceiver(bannerLoadedReceiver, new IntentFilter("admobBannerLoaded"));
	}

	public final void cancelCheckCallbacks() {
		if (checkHandler != null) {
			checkHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Stays paused while a share or alert dialog flag is set; onActivityResult(444 or 89) and onDestroy
	 * clear those flags.
	 */
	public void resumeBannerAd() {
		boolean shareDialogShown = prefs.getBoolean("isShareDialogVisible", false);
		boolean alertDialogShown = prefs.getBoolean("isAlertDialogVisible", false);

		if (!shareDialogShown && !alertDialogShown) {
			if (gmsBannerView != null)
				gmsBannerView.resume();
		} else {
			LogUtil.e(TAG, "return");
		}
	}

	/**
	 * Inflated into content_detail by setupContentView.
	 */
	public abstract int getLayoutResId();

	/**
	 * Sets both the JVM default locale and the base context's resources; onCreate calls it before
	 * setupContentView so the layout inflates with the chosen language.
	 */
	public final void applyLocale() {
		String lang = prefs.getLanguage();
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration configuration = new Configuration();
		configuration.locale = locale;
		getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
	}

	public final void showBannerIfAllowed() {
		boolean mainBannerDisabled = prefs.isMainBannerDisabled();
		boolean epsBannerDisabled = prefs.isEpsBannerDisabled();
		boolean pagesBannerDisabled = prefs.isPagesBannerDisabled();
		boolean isMainActivity = getClass().equals(MainActivity.class);
		boolean isEpsActivity = getClass().equals(ShowEpsActivity.class);
		boolean isPagesActivity = getClass().equals(ShowPagesActivity.class);

		// Each screen hides its banner when its own preference flag is set
		boolean shouldShowBanner = ((!mainBannerDisabled && (!epsBannerDisabled && !pagesBannerDisabled)) || !isMainActivity) &&
				((!isEpsActivity || !epsBannerDisabled) && (!isPagesActivity || !pagesBannerDisabled)) &&
				(bannerAdAllowed || isEpsActivity);

		// On MainActivity any of the three disabled flags hides the banner; for example,
		// pagesBannerDisabled alone hides it there. ShowEpsActivity checks only epsBannerDisabled
		// and ignores bannerAdAllowed. Other screens depend only on bannerAdAllowed.
		if (shouldShowBanner) {
			refreshBannerState();
			if (!(bannerContainer != null)) {
				bannerContainer = findViewById(R.id.linBannerAd);
			}
			// A ready cached view is attached directly; otherwise a load starts, with the Facebook
			// fallback armed.
			if (gmsBannerView != null && bannerAdReady) {
				attachGmsBanner();
			} else {
				loadAds(true);
			}
		}
	}

	/**
	 * A null or empty message keeps whatever text the loading view already shows.
	 */
	public void showLoadingLayout(String message) {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
			if (!(TextUtils.isEmpty(message))) {
				TextView textView = loadingLayout.findViewById(R.id.txtLoadingText);
				if (textView != null) {
					textView.setText(message);
				}
			}
		}
	}

	/**
	 * One dialog is reused per activity; an empty message falls back to the plsWait string, and
	 * show is skipped while it is already visible.
	 */
	public void showProgressDialogWithMessage(String message, boolean cancelable) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setCancelable(cancelable);
		if (!(TextUtils.isEmpty(message))) {
			progressDialog.setMessage(message);
		} else {
			progressDialog.setMessage(getString(R.string.plsWait));
		}
		if (!(progressDialog.isShowing())) {
			progressDialog.show();
		}
	}

	public void showProgressDialog(boolean cancelable) {
		showProgressDialogWithMessage(null, cancelable);
	}

	/**
	 * With no anchor view no snackbar appears; the action button is added only when a listener is
	 * given.
	 */
	public void showFavSnackbar(String text, Runnable listener, View showFavView) {
		if (showFavView == null) {
			LogUtil.e("tag", "return");
			return;
		}
		Snackbar snackbar = Snackbar.make(showFavView, text, Snackbar.LENGTH_LONG);
		if (!(listener == null)) {
			snackbar.setAction(getString(R.string.showFav), v -> {
				onSnackbarFavClick(listener, v);

			});
		}
		snackbar.show();
	}

	/**
	 * The loaded receiver is always registered, but the failure receiver only on request. Reloads
	 * after the Facebook fallback therefore cannot fall back again. The main screen uses the main
	 * slot and every other screen the page slot; the slot's loaded flag is reset before loading,
	 * and refreshBannerState then picks up the view that is still loading.
	 */
	public final synchronized void loadAds(boolean listenForFailure) {
		if (!hasNetwork) {
			LogUtil.e(TAG, "return");
			return;
		}
		registerBannerLoadedReceiver();
		if (listenForFailure) {
			registerBannerFailedReceiver();
		}
		bannerAdReady = false;
		if (!(this instanceof MainActivity)) {
			admobAdsUtil.setPageBottomLoaded(false);
			admobAdsUtil.loadPageBottomBanner(this);
		} else {
			admobAdsUtil.setMainBottomLoaded(false);
			admobAdsUtil.loadMainBottomBanner(this);
		}
		refreshBannerState();
	}

	/**
	 * Exceptions are logged, not thrown, so onStop and the receivers can call all four unregister
	 * methods without tracking which are registered.
	 */
	public final void unregisterBannerFailedReceiver() {
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(bannerFailedReceiver);
		} catch (Exception ex) {
			FabricUtil.logException(ex);
		}
	}

	public final void unregisterBannerLoadedReceiver() {
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(bannerLoadedReceiver);
		} catch (Exception ex) {
			FabricUtil.logException(ex);
		}
	}

	public final void unregisterBannerReloadReceiver() {
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(bannerReloadReceiver);
		} catch (Exception ex) {
			FabricUtil.logException(ex);
		}
	}

	public final void unregisterFbBannerReceiver() {
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(fbBannerReceiver);
		} catch (Exception ex) {
			FabricUtil.logException(ex);
		}
	}

	/**
	 * A view can have only one parent, so it is detached from any earlier container before being
	 * added here.
	 */
	public final synchronized void attachGmsBanner() {
		if (gmsBannerView == null) {
			refreshBannerState();
		}
		if (bannerContainer != null && gmsBannerView != null) {
			if (gmsBannerView.getParent() != null) {
				admobAdsUtil.detachAdView(gmsBannerView);
				LogAnalyticsEvents.logBannerEvent("AddBannerHasParent", gmsBannerView);
			}
			bannerContainer.removeAllViews();
			bannerContainer.addView(gmsBannerView);
		}
	}

	public final void showStartAppBanner() {
		if (startAppUtil != null) {
			startAppUtil.attachBannerToLayout(bannerContainer);
		}
	}

	/**
	 * Skipped once an AdMob banner is ready, so the Facebook view never replaces it.
	 */
	public final void attachFbBanner() {
		if (bannerContainer != null && !bannerAdReady) {
			bannerContainer.removeAllViews();
			admobAdsUtil.detachAdView(fbBannerAd);
			bannerContainer.addView(fbBannerAd);
		}
	}

	/**
	 * Reads the view and loaded flag for this screen's slot (main or page) from AdmobAdsUtil.
	 */
	public final synchronized void refreshBannerState() {
		if (this instanceof MainActivity) {
			gmsBannerView = admobAdsUtil.getMainBottomBanner(this);
			bannerAdReady = admobAdsUtil.isMainBottomLoaded();
		} else {
			gmsBannerView = admobAdsUtil.getPageBottomBanner(this);
			bannerAdReady = admobAdsUtil.isPageBottomLoaded();
		}
		LogUtil.e(TAG, "status");
	}

	public String getActivityName() {
		return getClass().getSimpleName();
	}

	/**
	 * A subclass returning true must call setupContentView itself; until it does, the layout and
	 * banner fields stay null.
	 */
	public boolean isContentViewDeferred() {
		return false;
	}

	public boolean isBackEnabled() {
		return true;
	}

	public boolean isFullScreen() {
		return false;
	}

	public SqliteDataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Purchase codes 1010, 1011, 1012 and 1014 reach functionUtils only with non-null data. Code
	 * 90 flags a refresh, and 444 or 89 clear the share-dialog flag so resumeBannerAd can resume
	 * the banner.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// In-app purchase request codes
		if ((requestCode == 1010
				|| requestCode == 1011
				|| requestCode == 1012
				|| requestCode == 1014)
				&& data != null) {
			functionUtils.onPurchaseResult(this, data, resultCode, requestCode);
		} else if (requestCode == 90) {
			prefs.setRefreshRequired(true);
		} else if (requestCode == 444 || requestCode == 89) {
			LogUtil.e(TAG, "result");
			prefs.putBoolean("isShareDialogVisible", false);
			resumeBannerAd();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Called from onCreate after the content view is built; the extras may be null.
	 */
	public abstract void initViews(Bundle extras);

	/**
	 * Order matters: injection must come before any field use, and hasNetwork must be set before
	 * setupContentView or loadAds would return early. The locale is applied before inflation,
	 * initViews runs after the views exist, and the visibility check is scheduled last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewerApplication.getAppComponent().injectBaseActivity(this);
		storageChangesUtil.isScopedStorageAvailable();
		hasNetwork = NetworkUtil.isNetworkAvailable(this);
		LogAnalyticsEvents.logScreen(getClass().getSimpleName());
		remoteConfig.isScreenshotAllowed();
		EventBus.getDefault().register(this);
		handler = new Handler();
		checkHandler = new Handler();

		applyLocale();
		inAppPurchaseHelper = new InAppPurchaseHelper(this, this);
		prefs.isAdsRemoved();
		ViewerApplication.getInstance().onActivityCreated();
		bannerAdAllowed = prefs.isBannerAdEnabled();
		if (!isContentViewDeferred()) {
			setupContentView();
		}
		initViews(getIntent().getExtras());
		if (interstitialEnabled) {
			interstitialAdUtil.loadAd(AdmobInterstitialUtil.AdsTag.ACK_OPEN);
		}
		scheduleBannerVisibilityCheck();
	}

	/**
	 * ShowPagesActivity rebuilds the pages ad when banners are enabled; other non-main screens
	 * preload the page banner if it is not loaded. The AdMob view is removed from its parent, and
	 * both dialog flags are cleared so the next screen's resumeBannerAd is not blocked.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this instanceof ShowPagesActivity) {
			if (prefs != null) {
				if (prefs.isBannerAdEnabled()) {
					adUtils.destroyPagesAdInstance();
					adUtils.loadAds(this);
				}
			}
		} else if (!(this instanceof MainActivity)) {
			if (!(admobAdsUtil.isPageBottomLoaded())) {
				admobAdsUtil.loadPageBottomBanner(this);
			}
		}
		if (startAppUtil != null) {
			startAppUtil.releaseAds();
		}
		if (interstitialAdUtil != null) {
			interstitialAdUtil.release(AdmobInterstitialUtil.AdsTag.ACK_OPEN);
		}
		try {
			if (gmsBannerView != null && gmsBannerView.getParent() != null) {
				ViewParent parent = gmsBannerView.getParent();
				if (parent instanceof ViewGroup) {
					((ViewGroup) parent).removeView(gmsBannerView);
				}
			}
			if (bannerContainer != null) {
				bannerContainer.removeAllViews();
			}
			if (handler != null) {
				handler.removeCallbacksAndMessages(null);
			}
			if (prefs != null) {
				prefs.putBoolean("isShareDialogVisible", false);
				prefs.putBoolean("isAlertDialogVisible", false);
			}
		} catch (Exception e) {
			FabricUtil.logException(e);
		}
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread in posting order. "startAppBannerAppLoaded" must match exactly,
	 * while the pause and resume messages ignore case.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEvent(MessageEvent event) {
		if (event != null) {
			String msg = event.getType();
			if (!TextUtils.isEmpty(msg)) {
				if (event.getType().equals("startAppBannerAppLoaded")) {
					showStartAppBanner();
				} else if ("pauseBannerAd".equalsIgnoreCase(msg)) {
					pauseBannerAd();
				} else if ("resumeBannerAd".equalsIgnoreCase(msg)) {
					resumeBannerAd();
				}
			}
		}
	}

	/**
	 * Every item is reported as handled; only the home button acts, by going back.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return true;
	}

	@Override
	public void onPause() {
		isResumed = false;
		if (gmsBannerView != null)
			gmsBannerView.pause();
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		permissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * When banners are disabled but a view exists, it is hidden if ads were removed, or shown
	 * again if the device is online.
	 */
	@Override
	public void onResume() {
		if (gmsBannerView != null) {
			gmsBannerView.resume();
		}
		isResumed = true;
		if (!bannerAdAllowed && gmsBannerView != null) {
			if (prefs.isAdsRemoved()) {
				gmsBannerView.setVisibility(View.GONE);
			} else if (NetworkUtil.isNetworkAvailable(this)) {
				gmsBannerView.setVisibility(View.VISIBLE);
			}
		}
		super.onResume();
	}

	/**
	 * From API 24 the system connectivity broadcast is received through a runtime registration;
	 * older versions listen for the app's local "internetStatusChange" broadcast instead.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (Build.VERSION.SDK_INT >= 24) {
			registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		} else {
			LocalBroadcastManager.getInstance(this).registerReceiver(connectivityReceiver, new IntentFilter("internetStatusChange"));
		}
	}

	/**
	 * Mirrors onStart and also drops all four banner receivers and the visibility check, so no
	 * banner callback runs while the screen is stopped.
	 */
	@Override
	public void onStop() {
		try {
			if (Build.VERSION.SDK_INT >= 24) {
				unregisterReceiver(connectivityReceiver);
			} else {
				LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityReceiver);
			}
			unregisterBannerFailedReceiver();
			unregisterBannerLoadedReceiver();
			unregisterFbBannerReceiver();
			unregisterBannerReloadReceiver();
			cancelCheckCallbacks();
		} catch (Exception ex) {
			FabricUtil.logException(ex);
		}
		super.onStop();
	}

	public InAppPurchaseHelper getInAppPurchaseHelper() {
		return inAppPurchaseHelper;
	}
	
	public void hideLoadingLayout() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Looks the toolbar up in the current content view, so it must be called after
	 * setupContentView.
	 */
	public Toolbar setupToolbar(String title) {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(title);
		}
		return toolbar;
	}

	public boolean isScreenResumed() {
		return isResumed;
	}
}
