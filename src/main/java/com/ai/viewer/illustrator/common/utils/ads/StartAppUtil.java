/*
 * Manages StartApp ads: three banners, an interstitial and a reward video, each with a loaded flag
 * that its listener keeps up to date. attachActivity or init must run first, because every ad
 * object is built with the stored activity. Almost every load and show method first checks both
 * the ads preference and the isStartAppE preference, and returns or gives false when either is
 * off. Banner views are handed out by attachBannerToLayout. Reward video completion is reported to
 * an IRewardVideoComplete supplied at show time.
 */
package com.ai.viewer.illustrator.common.utils.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.listeners.IRewardVideoComplete;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.ads.StartApp.StartAppSettings;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class StartAppUtil {

    public static String logTag = "StartAppUtil";

    /**
     * Set by each banner listener when a view is received, and cleared when receiving fails.
     * attachBannerToLayout hands these views out.
     */
    public View firstBannerView = null;
    public View secondBannerView = null;
    public View thirdBannerView = null;

    public Banner firstBanner;
    public Banner secondBanner;
    public Banner thirdBanner;

    public StartAppNativeAd nativeAd;
    public StartAppAd interstitialAd;
    public StartAppAd rewardVideoAd;

    public boolean interstitialLoaded = false;
    public boolean firstBannerLoaded = false;
    public boolean secondBannerLoaded = false;
    public boolean thirdBannerLoaded = false;
    public boolean rewardVideoLoaded = false;

    @Inject
    public Prefs prefs;
    @Inject
    public RemoteConfig remoteConfig;

    public BaseActivity activity;

    public StartAppUtil() {
        ViewerApplication.getAppComponent().injectStartAppUtil(this);
    }

    /**
     * Reads the "isStartAppE" preference, with false when it is unset.
     */
    public final boolean isStartAppEnabled() {
        return prefs.getBoolean("isStartAppE", false);
    }

    public boolean isInterstitialLoaded() {
        return interstitialLoaded;
    }

    public boolean isRewardVideoLoaded() {
        return rewardVideoLoaded;
    }

    public Banner getBanner() {
        return firstBanner;
    }

    public BaseActivity getActivity(){
        return activity;
    }

    /**
     * Uses the first banner view that has no parent. A view that is already displayed elsewhere
     * stays there. For example, with two containers, the first call gets the first view and the
     * second call gets the second view. A third call moves the third view out of wherever it is.
     * The container is emptied first, so a view it already holds becomes parentless and is added
     * again.
     */
    public void attachBannerToLayout(LinearLayout adContainer) {
        boolean adsEnabled = prefs.isAdsEnabled();
        boolean isStartAppEnabled = isStartAppEnabled();

        if (!adsEnabled || !isStartAppEnabled) {
            LogUtil.error(logTag, "return");
            return;
        }

        // When no first banner view exists, the container is left untouched. When the first view
        // is in use and no second view exists, the container ends up empty.
        if (firstBannerView != null) {
            adContainer.removeAllViews();
            if (firstBannerView.getParent() == null)
                adContainer.addView(firstBannerView);
            else if (secondBannerView != null) {
                if (secondBannerView.getParent() == null)
                    adContainer.addView(secondBannerView);
                else if (thirdBannerView != null) {
                    removeFromParent(thirdBannerView);
                    adContainer.addView(thirdBannerView);
                }
            }
        }
    }

    public void removeFromParent(View view){
        if(view == null) {
            LogUtil.error(logTag,"return");
            return;
        }
        ViewParent parent = view.getParent();
        if(parent!=null &&
                parent instanceof ViewGroup)
            ((ViewGroup)view.getParent()).removeView(view);
    }

    /**
     * Event names are the category plus the callback, for example "Interstitial" plus "Shown"
     * gives "InterstitialShown".
     */
    public final AdDisplayListener createAdDisplayListener(String eventCategory){
        return new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                LogAnalyticsEvents.logStartAppEvent(eventCategory+"Hidden");
            }

            @Override
            public void adDisplayed(Ad ad) {
                LogAnalyticsEvents.logStartAppEvent(eventCategory+"Shown");
            }

            @Override
            public void adClicked(Ad ad) {
                LogAnalyticsEvents.logStartAppEvent(eventCategory+"Clicked");
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                LogAnalyticsEvents.logStartAppEvent(eventCategory+"NotDisplayed");
            }
        };
    }

    /**
     * Replaces the interstitial and reward video objects on every call. The loaded flags are not
     * reset, so resetAdFlags is needed if they must be reloaded for the new objects.
     */
    public void attachActivity(BaseActivity activity){
        if(activity == null) {
            LogUtil.error(logTag,"return");
            return;
        }
        this.activity = activity;
        interstitialAd = new StartAppAd(activity);
        rewardVideoAd = new StartAppAd(activity);
    }

    public void resetAdFlags(){
        rewardVideoLoaded = false;
        interstitialLoaded = false;
    }

    /**
     * Uses the attached activity and creates the interstitial and reward video only if missing. The StartApp
     * splash is disabled.
     */
    public void init(StartAppSettings settings) {
        // Both calls use the stored activity, so attachActivity should come first.
        StartAppSDK.init(activity, "YOUR_STARTAPP_APP_ID", false);
        if (interstitialAd == null) {
            interstitialAd = new StartAppAd(activity);
        }
        if (rewardVideoAd == null) {
            rewardVideoAd = new StartAppAd(activity);
        }
        StartAppAd.disableSplash();
    }

    /**
     * Requests every ad type in turn. Each loader repeats the enable checks and skips ads that are
     * already loaded.
     */
    public void loadAds() {
        boolean adsEnabled = prefs.isAdsEnabled();
        boolean isStartAppEnabled = isStartAppEnabled();

        if (!adsEnabled || !isStartAppEnabled) {
            LogUtil.error(logTag, "return");
            return;
        }
        loadRewardVideo();
        loadSecondBanner();
        loadFirstBanner();
        loadThirdBanner();
        loadInterstitial();
    }

    public void loadFirstBanner() {
        boolean adsEnabled = prefs.isAdsEnabled();
        boolean isStartAppEnabled = isStartAppEnabled();

        if (!adsEnabled || !isStartAppEnabled) {
            LogUtil.error(logTag, "return");
            return;
        }

        if (firstBanner == null) {
            // The banner is created once, with the activity stored at that moment. Later
            // attachActivity calls do not rebuild it.
            firstBanner = new Banner(activity, new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                    firstBannerLoaded = true;
                    firstBannerView = view;
                    // Only the first banner announces its arrival, over the default EventBus, so
                    // subscribers can call attachBannerToLayout.
                    EventBus.getDefault().post(new MessageEvent("startAppBannerAppLoaded"));
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    firstBannerLoaded = false;
                    firstBannerView = null;
                }

                @Override
                public void onClick(View view) {

                }
            });
        }
        // Re-requests only when no usable view is held, so a loaded banner is not replaced.
        if (firstBannerView == null || !firstBannerLoaded) {
            firstBanner.loadAd();
        }
    }

    public void loadSecondBanner() {
        boolean adsEnabled = prefs.isAdsEnabled();
        boolean isStartAppEnabled = isStartAppEnabled();

        if (!adsEnabled || !isStartAppEnabled) {
            LogUtil.error(logTag, "return");
            return;
        }

        if (secondBanner == null) {
            secondBanner = new Banner(activity, new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                    secondBannerLoaded = true;
                    secondBannerView = view;
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    secondBannerLoaded = false;
                    secondBannerView = null;
                }

                @Override
                public void onClick(View view) {

                }
            });
        }

        if (secondBannerView == null || !secondBannerLoaded) {
            secondBanner.loadAd();
        }
    }

    public void loadThirdBanner() {
        boolean adsEnabled = prefs.isAdsEnabled();
        boolean isStartAppEnabled = isStartAppEnabled();

        if (!adsEnabled || !isStartAppEnabled) {
            LogUtil.error(logTag, "return");
            return;
        }

        if (thirdBanner == null) {
            thirdBanner = new Banner(activity, new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                    thirdBannerLoaded = true;
                    thirdBannerView = view;
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    thirdBannerLoaded = false;
                    thirdBannerView = null;
                }

                @Override
                public void onClick(View view) {

                }
            });
        }

        if (thirdBannerView == null || !thirdBannerLoaded) {
            thirdBanner.loadAd();
        }
    }

    public void loadInterstitial() {
        boolean adsEnabled = prefs.isAdsEnabled();
        boolean isStartAppEnabled = isStartAppEnabled();

        if (!adsEnabled || !isStartAppEnabled) {
            LogUtil.error(logTag, "return");
            return;
        }
        // The flag stops repeated loads. Apart from resetAdFlags, nothing here sets it back to
        // false after the ad is shown, so a new interstitial is not loaded until then.
        // interstitialAd must already exist from attachActivity or init.
        if (adsEnabled && !interstitialLoaded) {
            interstitialAd.loadAd((new AdEventListener() {
                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    LogUtil.error(logTag, "ad failed");
                    interstitialLoaded = false;
                }

                @Override
                public void onReceiveAd(Ad ad) {
                    LogUtil.error(logTag, "ad loaded");
                    interstitialLoaded = true;
                }
            }));
        }
    }

    public void loadRewardVideo() {
        boolean adsEnabled = prefs.isAdsEnabled();
        boolean isStartAppEnabled = isStartAppEnabled();

        if (!adsEnabled || !isStartAppEnabled) {
            LogUtil.error(logTag, "return");
            return;
        }

        // Built lazily here, so this can run before init, as long as an activity has been stored.
        if (rewardVideoAd == null) {
            rewardVideoAd = new StartAppAd(activity);
        }
        if (!rewardVideoLoaded) {
            rewardVideoAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    rewardVideoLoaded = true;
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    rewardVideoLoaded = false;
                }
            });
        }
    }

    public void releaseAds() {
    }

    /**
     * Returns the SDK's showAd result, or false when either enable check fails. The
     * interstitialLoaded flag is not consulted.
     */
    public boolean showInterstitial() {
        boolean adsEnabled = prefs.isAdsEnabled();
        boolean isStartAppEnabled =
                isStartAppEnabled();

        if (!adsEnabled || !isStartAppEnabled) {
            LogUtil.error(logTag,
                    "return");
            return false;
        }
        return interstitialAd.showAd(createAdDisplayListener("Interstitial"));
    }

    public boolean showRewardVideo(IRewardVideoComplete completionListener) {
        boolean adsEnabled = prefs.isAdsEnabled();
        boolean isStartAppEnabled = isStartAppEnabled();

        if (!adsEnabled || !isStartAppEnabled) {
            LogUtil.error(logTag, "return");
            return false;
        }
        // Replaces any listener from an earlier call, so only the latest completionListener is
        // notified.
        rewardVideoAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                if(completionListener!=null)
                    completionListener.onComplete();
                // Clearing the flag lets the next loadRewardVideo call request a new video.
                rewardVideoLoaded = false;
                getRewardVideoAd().close();
            }
        });
        return rewardVideoAd.showAd(createAdDisplayListener("RewardVideo"));
    }

    private StartAppAd getRewardVideoAd(){
        return rewardVideoAd;
    }

}
