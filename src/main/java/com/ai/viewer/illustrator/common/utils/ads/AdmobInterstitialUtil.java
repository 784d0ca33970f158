/*
 * Keeps one AdMob interstitial per AdsTag. loadAd fills loadedAds asynchronously and tracks
 * pending requests in loadingTags. showInterstitial removes the ad from the map before showing it.
 * canShow applies every gate before anything is shown. When a shown ad is dismissed and
 * reloadAfterShow was set, the same tag is loaded again. If no AdMob ad is ready, a StartApp
 * interstitial is used instead.
 */
package com.ai.viewer.illustrator.common.utils.ads;

import android.app.Activity;

import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AppInfoUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.IsShowAdUtil;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.framework.datamodel.AdDetailsModel;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * AdMob interstitials, one slot per AdsTag (the place the ad is meant for). A loaded ad is shown
 * once and then dropped. While one shows, pref "isInterstitialAdVisible" is true, so no app-open
 * ad is shown over it; when it closes, its time is stored as the last ad time for the interval.
 */
public class AdmobInterstitialUtil {
    public static final String TAG = AdmobInterstitialUtil.class.getSimpleName();

    /**
     * Each constant has its own slot, so an ad loaded for one place is never shown at another.
     */
    public enum AdsTag {
        MAIN_ACK_OPEN,
        ACK_OPEN,
        BITMAP_CONVERT,
        CHECKBOX_CLICK
    }

    @Inject
    public AdRequest adRequest;
    @Inject
    public Prefs prefs;
    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public IsShowAdUtil isShowAdUtil;
    @Inject
    public RemoteConfig remoteConfig;
    @Inject
    public AppOpenAdManager appOpenAdManager;
    @Inject
    public AppInfoUtil appInfoUtil;
    @Inject
    public StartAppUtil startAppUtil;

    /**
     * Ad unit ids, fetched on the first load and again whenever the refreshAdUnitObjInIntUtil pref
     * is set.
     */
    public AdDetailsModel adDetails;
    /**
     * A tag is in loadingTags while its request is pending and in loadedAds once the request
     * succeeds. It is in neither after a failure or once its ad has been taken for showing.
     */
    public final Map<AdsTag, InterstitialAd> loadedAds = new EnumMap<>(AdsTag.class);
    public final Set<AdsTag> loadingTags = EnumSet.noneOf(AdsTag.class);

    public AdmobInterstitialUtil() {
        ViewerApplication.getAppComponent().injectAdmobInterstitialUtil(this);
    }

    /**
     * Requests an ad for the tag unless ads are off, or one is already held or on its way. The
     * ad units are read again after FunctionUtils has refreshed them.
     */
    public void loadAd(AdsTag tag) {
        if (!isShowAdUtil.shouldShowAds() || prefs.getBoolean("isIntAdDisabled", false)) return;
        // A tag that is already held or pending is skipped, so repeated calls send no duplicate
        // requests.
        if (loadedAds.get(tag) != null || loadingTags.contains(tag)) return;
        if (adDetails == null || prefs.getBoolean("refreshAdUnitObjInIntUtil", false)) {
            adDetails = functionUtils.getAdDetails();
            // The flag is cleared after it is read, so the ad units are fetched again only when
            // something sets it anew.
            prefs.putBoolean("refreshAdUnitObjInIntUtil", false);
        }
        // Marked as pending before the request, so a second loadAd made before the callback
        // arrives returns early.
        loadingTags.add(tag);
        // Uses the application context, so the pending load holds no activity.
        InterstitialAd.load(ViewerApplication.getAppContext(), adDetails.getInterstitial(), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        loadingTags.remove(tag);
                        loadedAds.put(tag, ad);
                        LogAnalyticsEvents.logAdsEvent(tag + "Loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Removing the tag on failure lets the next loadAd or showInterstitial try
                        // again.
                        loadingTags.remove(tag);
                        LogUtil.e(TAG, tag + " failed to load: " + loadAdError.getMessage());
                        LogAnalyticsEvents.logAdsEvent(tag + "FaiToLoad");
                    }
                });
    }

    /**
     * The activity-open ad, shown only if it is already loaded.
     */
    public boolean showAdIfLoaded(boolean reloadAfterShow, Activity activity) {
        // The interval is honoured (ignoreInterval is false), so this can return false even when
        // an ad is loaded.
        return showInterstitial(activity, AdsTag.ACK_OPEN, reloadAfterShow, false);
    }

    /**
     * Shows the tag's ad on the activity and returns true, when the gates allow it. Without a
     * loaded ad it requests one for next time and shows a loaded StartApp interstitial instead, if
     * there is one.
     */
    public boolean showInterstitial(Activity activity, AdsTag tag, boolean reloadAfterShow, boolean ignoreInterval) {
        if (activity == null || activity.isFinishing() || !canShow(tag, ignoreInterval)) return false;
        // Removed before showing, so a second call cannot show the same ad. After a failed show
        // the slot stays empty until loadAd runs again.
        InterstitialAd ad = loadedAds.remove(tag);
        if (ad == null) {
            loadAd(tag);
            // Returns true only when StartApp had an interstitial ready and showed it. In either
            // case an AdMob load was requested for next time, unless one was already pending.
            return startAppUtil.isInterstitialLoaded() && startAppUtil.showInterstitial();
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                prefs.putBoolean("isInterstitialAdVisible", true);
                LogAnalyticsEvents.logAdsEvent(tag + "Shown");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Clearing the flag here as well means a failed show never leaves it stuck at
                // true.
                prefs.putBoolean("isInterstitialAdVisible", false);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                prefs.putBoolean("isInterstitialAdVisible", false);
                // Only a dismissed AdMob ad updates the last ad time. A failed show or the
                // StartApp fallback does not restart the delay here.
                prefs.setLastAdTime(System.currentTimeMillis());
                // With reloadAfterShow, a screen that shows this tag again will find an ad already
                // on its way.
                if (reloadAfterShow) loadAd(tag);
            }
        });
        ad.show(activity);
        return true;
    }

    /**
     * Ads on, interstitials not switched off, no app-open ad on screen; the main-screen ad only for
     * installs before pref "intMainAdsBefInstallDate"; and, where remote config delays
     * interstitials for installs after its date, the delay since the last ad has passed.
     */
    public boolean canShow(AdsTag tag, boolean ignoreInterval) {
        // These checks come first, so none of the later gates is read when ads are off or an
        // app-open ad is showing.
        if (!isShowAdUtil.shouldShowAds() || prefs.getBoolean("isIntAdDisabled", false) || appOpenAdManager.isShowingAd) {
            return false;
        }
        // intMainAckE defaults to true, so the main-screen ad stays on unless the pref turns it
        // off. Installs on or after the date stored in prefs never see it.
        if (tag == AdsTag.MAIN_ACK_OPEN && (!prefs.getBoolean("intMainAckE", true)
                || appInfoUtil.isInstalledOnOrAfter(prefs.getString("intMainAdsBefInstallDate", "20/05/2021")))) {
            return false;
        }
        // Skips the delay when the caller asks to, when remote config has the delay off, or when
        // the app was installed before the remote date.
        if (ignoreInterval || !remoteConfig.isIntAdsDelayE()
                || !remoteConfig.isAppInstalledAfterDate(remoteConfig.getDateIntroduceIntAdsDelay())) {
            return true;
        }
        // Example: with an interval of 30 seconds and the last ad 20,000 ms ago, 20,000 < 30,000
        // gives false; at 30,000 ms or more it passes.
        return System.currentTimeMillis() - prefs.getLastAdTime() >= remoteConfig.getIntAdShowDelayIntervalSec() * 1000;
    }

    /**
     * Drops the ad held for the tag.
     */
    public void release(AdsTag tag) {
        // Only the held ad is dropped. A load that is already pending still completes and fills
        // the slot again.
        loadedAds.remove(tag);
    }
}
