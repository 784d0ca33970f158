/*
 * Runs the splash screen. It injects dependencies, prepares the app-open ad manager and shared
 * flags, and then either skips straight to the next screen or shows an animated splash with ads.
 * On a first launch it builds two banner ads and starts loading an interstitial ad and a native
 * ad. On later launches it keeps a launch count and skips the splash once that count reaches 2.
 * SplashAnimationUtils drives the animation and onPreDraw starts its circular reveal, while the
 * lifecycle methods pause, resume and destroy the banners.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.SplashAnimationUtils;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewerSplashActivity extends AppCompatActivity implements ViewTreeObserver.OnPreDrawListener {
    public static final String TAG = ViewerSplashActivity.class.getSimpleName();
    public SplashAnimationUtils splashAnimationUtils;
    public ImageView splashImage;
    public LinearLayout contentLayout;
    public AdView bottomAdView;
    public AdView onScreenAdView;
    public com.facebook.ads.AdView facebookTopAdView;
    public com.facebook.ads.AdView facebookBottomAdView;
    public LinearLayout nativeAdContainer;
    public LinearLayout admobContainer;

    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public RemoteConfig remoteConfig;
    @Inject
    public AdRequest adRequest;
    @Inject
    public NativeAdsUtil nativeAdsUtil;
    @Inject
    public AdmobInterstitialUtil admobInterstitialUtil;
    @Inject
    public Prefs prefs;
    @Inject
    public AppOpenAdManager appOpenAdManager;

    @Inject
    public AdmobAdsUtil admobAdsUtil;

    /**
     * Banners are paused before the pending animation runnable is cancelled; the flag is passed
     * through unchanged.
     */
    public void stopAnimation(boolean isDestroy) {
        pauseBannerAds();
        if (splashAnimationUtils != null) {
            splashAnimationUtils.cancelRunnable(isDestroy);
        }
    }

    public void startAnimation() {
        splashAnimationUtils.incSplashTimeout();
    }

    public final void initViews() {
        contentLayout = findViewById(R.id.content);
        splashImage = findViewById(R.id.img_splash);
        admobContainer = findViewById(R.id.linADAdmob);
        nativeAdContainer = findViewById(R.id.linNative);
    }

    public boolean isAppOpenAdAvailable() {
        return appOpenAdManager.isAdAvailable();
    }

    public void openMainActivity() {
        LogUtil.e(TAG, "openMainAct");
        functionUtils.openNextScreen(this, getIntent());
    }

    /**
     * The banners are created only in a first-launch onCreate, so each one is null-checked here
     * and in resumeBannerAds.
     */
    public final void pauseBannerAds() {
        if (bottomAdView != null) bottomAdView.pause();
        if (onScreenAdView != null) onScreenAdView.pause();
    }

    public final void resumeBannerAds() {
        if (bottomAdView != null) bottomAdView.resume();
        if (onScreenAdView != null) onScreenAdView.resume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initViews looks up its views.
        setContentView(R.layout.activity_splash);

        // Injection must come before any use of appOpenAdManager, prefs or functionUtils below.
        ViewerApplication.getAppComponent().injectViewerSplashActivity(this);
        EventBus.getDefault().register(this);
        appOpenAdManager.register();
        appOpenAdManager.setPendingIntent(getIntent());
        appOpenAdManager.resetShowingAd();
        // This flag and isOpenAdShownOnce are reset to false on every launch that reaches
        // onCreate, before either branch runs.
        prefs.putBoolean("isOpenNextAckCalled", false);

        initViews();
        prefs.putBoolean("isOpenAdShownOnce", false);
        boolean isFirstTime = prefs.isFirstTime();
        splashAnimationUtils = new SplashAnimationUtils(this, contentLayout, splashImage, getIntent());

        // The launch count is read and advanced only when this is not the first launch. Traced: a
        // stored 0 becomes 1 and the splash runs, 1 becomes 2 and the splash runs, and 2 opens the
        // next screen and returns, which skips the scale reset and the ad initialization.
        if (!isFirstTime) {
            // Once the stored launch count reaches 2, the main screen opens right away
            int count = prefs.getLaunchCount();
            if (count >= 2) {
                functionUtils.openNextScreen(this, this.getIntent());
                return;
            } else prefs.setLaunchCount(++count);
        } else {
            // Each banner is created with the application context and added to its container
            // before its size and ad details are applied.
            onScreenAdView = new AdView(ViewerApplication.getAppContext());
            onScreenAdView.setTag("SplashBOnScreen");
            admobAdsUtil.attachAdListener(onScreenAdView);
            nativeAdContainer.addView(onScreenAdView);
            functionUtils.setBannerAttributes(onScreenAdView, Constants.ON_SCREEN_BANNER_AD_SIZE,
                    functionUtils.getAdDetails().getSplashBOS());

            bottomAdView = new AdView(ViewerApplication.getAppContext());
            bottomAdView.setTag("SplashBBottom");
            admobAdsUtil.attachAdListener(bottomAdView);
            admobContainer.addView(bottomAdView);
            functionUtils.setBannerAttributes(bottomAdView, functionUtils.getAdSize(this),
                    functionUtils.getAdDetails().getSplashBannerBottom());

            // The interstitial and native ads are requested only here, on the first launch.
            admobInterstitialUtil.loadAd(AdmobInterstitialUtil.AdsTag.MAIN_ACK_OPEN);
            nativeAdsUtil.requestAd();
        }

        // Both axes start at zero scale, so the image is drawn at no size until something scales
        // it up.
        splashImage.setScaleX(0.0F);
        splashImage.setScaleY(0.0F);

        admobAdsUtil.initialize(this);
    }

    @Override
    public void onDestroy() {
        // Leaves the event bus that onCreate joined, including on the path that returned early.
        EventBus.getDefault().unregister(this);
        if (facebookTopAdView != null) facebookTopAdView.destroy();
        if (facebookBottomAdView != null) facebookBottomAdView.destroy();
        if (bottomAdView != null) bottomAdView.destroy();
        if (onScreenAdView != null) onScreenAdView.destroy();
        stopAnimation(false);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(MessageEvent event) {
        LogUtil.e(TAG, "start");
        if (event != null) {
            event.getType();
        }
    }

    @Override
    public void onPause() {
        pauseBannerAds();
        super.onPause();
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, so the reveal starts on one pre-draw pass only.
        // Returning true lets that frame draw.
        splashAnimationUtils.getViewTreeObserver().removeOnPreDrawListener(this);
        splashAnimationUtils.startCircularReveal();
        return true;
    }

    @Override
    public void onResume() {
        resumeBannerAds();
        super.onResume();
    }

}
