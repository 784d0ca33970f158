/*
 * Creates, caches and hands out AdMob AdView banners for several screen slots: main bottom, page
 * bottom, a second page-bottom view, a medium rectangle and an on-screen banner. Each load method
 * reuses its cached view when the matching loaded flag says it is ready; otherwise it builds a new
 * AdView on the application context and configures it through FunctionUtils. attachAdListener ties
 * a view's String tag to analytics events and to the loaded flags, and sends the local broadcasts
 * "admobBannerLoaded" or "admobBannerFailedToLoad" so screens can react. Getters detach a view
 * from any former parent before returning it, since an Android view can sit in only one parent.
 */
package com.ai.viewer.illustrator.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.datamodel.AdDetailsModel;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import javax.inject.Inject;

/*
this class is  used for all types of admob ads banners
 */

public class AdmobAdsUtil {
    @Inject
    public RemoteConfig remoteConfig;
    @Inject
    public Prefs prefs;
    @Inject
    public AdRequest adRequest;
    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public Context context;
    /**
     * Read once in the constructor; loadOnScreenBannerAd uses this cached copy, while the other
     * loaders call functionUtils.getAdDetails() afresh each time.
     */
    public AdDetailsModel adDetails;
    public AdView mainBottomAdView;
    public AdView mediumRectAdView;
    public AdView pageBottomAdView;
    public AdView pageBottomSecLevelAdView;
    public AdView onScreenBannerAdView;
    public String className = AdmobAdsUtil.class.getName();
    /**
     * Loaded flags are written by the ad listeners' callbacks and read by the load methods to
     * decide whether a cached view can be reused.
     */
    public boolean pageBottomLoaded = false;
    public boolean mainBottomLoaded = false;
    public boolean mediumRectLoaded = false;
    public boolean pageBottomSecLevelLoaded ;
    /**
     * Scratch state for extractViewTag; bannerTag keeps the last String tag seen across calls.
     */
    public String bannerTag;
    public Object viewTag;

    public AdmobAdsUtil() {
        // Injection must run before adDetails is read, because functionUtils is null until then.
        ViewerApplication.getAppComponent().injectAdmobAdsUtil(this);
        adDetails = functionUtils.getAdDetails();
    }

    /**
     * Starts the Mobile Ads SDK; the splash calls it once per launch.
     */
    public void initialize(Activity activity) {
        MobileAds.initialize(activity);
    }

    /**
     * Returns the view's tag when it is a String. If the tag is null or of another type, the
     * bannerTag left by an earlier call is returned unchanged, which is null if there has been
     * none.
     */
    public final String extractViewTag(AdView view) {
        viewTag = view.getTag();
        if (viewTag != null) {
            if (viewTag instanceof String) {
                bannerTag = (String) viewTag;
            }
        }
        return bannerTag;
    }

    /**
     * loadMediumRectAd may keep the cached view or replace it with a fresh one; either way the
     * result is detached from its parent so the caller can add it.
     */
    public AdView getMediumRectAd() {
        loadMediumRectAd();
        removeAdViewFromParent(mediumRectAdView);
        return mediumRectAdView;
    }

    /**
     * A new banner is built only when none exists or the caller asks for one; otherwise the same
     * instance is moved out of its current parent and reused.
     */
    public AdView getOnScreenBannerAd(boolean reloadRequired) {
        if (onScreenBannerAdView == null || reloadRequired) {
            loadOnScreenBannerAd();
        }
        removeAdViewFromParent(onScreenBannerAdView);
        return onScreenBannerAdView;
    }

    /**
     * Synchronized like loadMainBottomBanner, so the load and detach steps run as one unit per
     * instance.
     */
    public synchronized AdView getMainBottomBanner(Activity activity) {
        loadMainBottomBanner(activity);
        if (mainBottomAdView != null)
            removeAdViewFromParent(mainBottomAdView);
        return mainBottomAdView;
    }


    public AdView getPageBottomSecLevelBanner(Activity activity) {
        loadPageBottomSecLevelBanner(activity);
        return pageBottomSecLevelAdView;
    }


    /**
     * If the page-bottom banner is already attached somewhere, the second-level banner is returned
     * rather than pulling the first one off its current screen. For example, while one page shows
     * the banner, a second page asking for it gets the PageBottomSecLevel view.
     */
    public AdView getPageBottomBanner(Activity activity) {
        loadPageBottomBanner(activity);
        if (pageBottomAdView != null && pageBottomAdView.getParent() != null){
            LogUtil.e(className,"   ad");
            return getPageBottomSecLevelBanner(activity);
        }
        else{
            LogUtil.e(className, "return");
            return pageBottomAdView;
        }


    }



    public boolean isMainBottomLoaded() {
        return mainBottomLoaded;
    }

    public void setMainBottomLoaded(boolean mainBottomLoaded) {
        this.mainBottomLoaded = mainBottomLoaded;
    }

    public boolean isPageBottomLoaded() {
        return pageBottomLoaded;
    }


    public void setPageBottomLoaded(boolean pageBottomLoaded) {
        this.pageBottomLoaded = pageBottomLoaded;
    }


    /**
     * Reuses the cached view only when it exists and its listener has reported a load; a view
     * still loading or one that failed is replaced.
     */
    public synchronized void loadMainBottomBanner(Activity activity) {
        if (mainBottomAdView != null && mainBottomLoaded) {
            LogUtil.e(className, "return main banner bottom not null & loaded");
            return;
        }
        mainBottomAdView = new AdView(ViewerApplication.getInstance());
        functionUtils.setBannerAttributes(mainBottomAdView, functionUtils.getAdSize(activity), functionUtils.getAdDetails().getMainBBottom());
        // The tag must be set before attachAdListener, because the listener reads it once at
        // creation to name its analytics events.
        mainBottomAdView.setTag("MainBottom");
        attachAdListener(mainBottomAdView);

    }



    /**
     * Unlike loadPageBottomBanner, a loaded view is reused only if it is not attached anywhere; an
     * attached one is replaced by a new AdView.
     */
    public void loadPageBottomSecLevelBanner(Activity activity) {
        if (pageBottomSecLevelAdView != null && pageBottomSecLevelLoaded && pageBottomSecLevelAdView.getParent() == null)
        { LogUtil.e(className,"return page bottom sec level not null, loaded & no parent");
            return;}
        pageBottomSecLevelAdView = new AdView(ViewerApplication.getInstance());
        pageBottomSecLevelAdView.setTag("PageBottomSecLevel");
        functionUtils.setBannerAttributes(pageBottomSecLevelAdView, functionUtils.getAdSize(activity), functionUtils.getAdDetails().getPageBottom());
        attachAdListener(pageBottomSecLevelAdView);
    }

    public void loadPageBottomBanner(Activity activity) {

        // Reuse needs only a loaded cached view and does not check whether it is attached;
        // getPageBottomBanner handles that case by falling back to the second-level banner.
        if (pageBottomAdView != null) {

            if (pageBottomLoaded) {
                LogUtil.e(className, "return page banner not null & loaded");
                return;
            }
        }

        pageBottomAdView = new AdView(ViewerApplication.getInstance());
        functionUtils.setBannerAttributes(pageBottomAdView, functionUtils.getAdSize(activity), functionUtils.getAdDetails().getPageBottom());
        pageBottomAdView.setTag("PageBottom");
        attachAdListener(pageBottomAdView);
    }

    /**
     * Always builds a new view; its listener only calls through and touches no loaded flag and
     * sends no broadcast.
     */
    public void loadOnScreenBannerAd() {
        onScreenBannerAdView = new AdView(ViewerApplication.getInstance());
        onScreenBannerAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                super.onAdLoaded();
            }

        });
        functionUtils.setBannerAttributes(onScreenBannerAdView, Constants.ON_SCREEN_BANNER_AD_SIZE, adDetails.getbOSPageLoad());

    }

    public void loadMediumRectAd() {
        // Only a loaded, unattached view is reused. Otherwise a new view replaces the cache before
        // the enable and ad-free checks, so when either check stops the request, the cache holds
        // an unloaded view.
        if (mediumRectAdView != null && mediumRectLoaded && mediumRectAdView.getParent() == null) {
            LogUtil.e(className, "return");
            return;
        }

        mediumRectAdView = new AdView(ViewerApplication.getInstance());

        functionUtils.setBannerAttributes(mediumRectAdView, Constants.MEDIUM_RECT, functionUtils.getAdDetails().getMediumRectangle());

        mediumRectAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mediumRectLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mediumRectLoaded = true;
                LogUtil.e("Admob", "Admob Bottom : loaded");

            }
        });


        // The remote-config switch and the ad-free preference must both allow ads before loadAd
        // sends the injected request.
        if (!remoteConfig.isPageBMediumRectE()) {
            LogUtil.e(className, "return");
            return;
        }

        if (prefs.isAdFree())
            return;

        mediumRectAdView.loadAd(adRequest);
    }

    /**
     * Same effect as removeAdViewFromParent but accepts any View; null input or a view without a
     * ViewGroup parent is ignored.
     */
    public void detachAdView(View adView) {
        if (adView != null) {
            if (adView.getParent() != null && adView.getParent() instanceof ViewGroup) {
                LogUtil.e(className, "load ad");
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
            }
        }
    }

    public final void removeAdViewFromParent(AdView adView) {
        if (adView != null) {
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
        }
    }

    /**
     * Drops every cached view and resets three loaded flags, so the next load call builds fresh
     * views. mediumRectLoaded is not reset, but a null mediumRectAdView already forces a rebuild.
     */
    public void clearAdViews() {
        pageBottomLoaded = false;
        mainBottomLoaded = false;
        pageBottomSecLevelLoaded = false;
        mainBottomAdView = null;
        pageBottomSecLevelAdView = null;
        pageBottomAdView = null;
        mediumRectAdView = null;
        onScreenBannerAdView = null;
    }


    /**
     * Each event logs two analytics events, one named from the tag plus a suffix and one generic.
     * For example, a click on a view tagged MainBottom logs MainBottomClicked, then Clicked.
     */
    public void attachAdListener(AdView view) {
        view.setAdListener(new AdListener() {
            // Captured once when the listener is made; changing the view's tag later does not
            // rename the events.
            public String tagName = extractViewTag(view);

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (!TextUtils.isEmpty(tagName)) {
                    LogAnalyticsEvents.logEvent(tagName + "Clicked",false);
                }
                LogAnalyticsEvents.logEvent("Clicked",false);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (!TextUtils.isEmpty(tagName)){
                    LogAnalyticsEvents.logEvent(tagName + "Closed",false);
                }
                LogAnalyticsEvents.logEvent("Closed",false);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LogUtil.e("ads", "onAdFailedToLoad");
                if (!TextUtils.isEmpty(tagName)) {
                    LogAnalyticsEvents.logEvent(tagName + "FaiToLoad",false);
                }
                LogAnalyticsEvents.logEvent("FaiToLoad",false);
                // With a null error only the generic failure events are logged; the loaded flag
                // stays as it was and no broadcast is sent.
                if (loadAdError == null)
                    return;
                int errorCode = loadAdError.getCode();

                switch (errorCode) {

                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        LogAnalyticsEvents.logEvent("FaiToLoadNetworkError",false);
                        // a network error leaves the banner state untouched
                        return;

                    // No fill is logged and then falls through to the flag reset and broadcast, as
                    // does any other error code.
                    case AdRequest.ERROR_CODE_NO_FILL:
                        LogAnalyticsEvents.logEvent("FaiToLoadNoFill",false);
                        break;

                }


                // A tag other than the three known ones still sends the failure broadcast without
                // changing a flag; an untagged view sends none.
                if (view != null && view.getTag() != null) {
                    if (view.getTag().equals("MainBottom")) {
                        setMainBottomLoaded(false);
                    } else if (view.getTag().equals("PageBottom"))
                        setPageBottomLoaded(false);
                    else if (view.getTag().equals("PageBottomSecLevel"))
                        pageBottomSecLevelLoaded = false;

                    Intent intent = new Intent("admobBannerFailedToLoad");
                    LocalBroadcastManager.getInstance(ViewerApplication.getInstance()).sendBroadcast(intent);

                }

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (!TextUtils.isEmpty(tagName)) {
                    LogAnalyticsEvents.logEvent(tagName + "Impression",false);
                }
                LogAnalyticsEvents.logEvent("Impression",false);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                LogUtil.e("ads", "onAdLoaded");

                if (!TextUtils.isEmpty(tagName)) {
                    LogAnalyticsEvents.logEvent(tagName + "Loaded",false);
                }

                LogAnalyticsEvents.logEvent("Loaded",false);

                if (view != null && view.getTag() != null) {
                    if (view.getTag().equals("MainBottom")) {
                        setMainBottomLoaded(true);
                    } else if (view.getTag().equals("PageBottom")) {
                        setPageBottomLoaded(true);
                    } else if (view.getTag().equals("PageBottomSecLevel"))
                        pageBottomSecLevelLoaded = true;

                    // The loaded broadcast fires only while the view is not yet attached, so a
                    // reload of a banner already on screen sends no broadcast.
                    if(view != null && view.getParent() == null)
                    {
                        Intent intent = new Intent("admobBannerLoaded");
                        LocalBroadcastManager.getInstance(ViewerApplication.getInstance()).sendBroadcast(intent);
                    }
                    else
                        LogUtil.e(className, "else case");
                }

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (!TextUtils.isEmpty(tagName)) {
                    LogAnalyticsEvents.logEvent(tagName + "Opened",false);
                }
                LogAnalyticsEvents.logEvent("Opened",false);

            }
        });
    }


}
