/*
 * Shows a full-screen app-open ad when the app process comes to the foreground, and keeps one
 * loaded ad cached between showings. The process lifecycle drives it: ON_START calls
 * showAdIfAvailable with the current activity, and ON_STOP calls fetchAd to prefetch without
 * showing. showAdIfAvailable passes a chain of gates and then either shows the cached ad or starts
 * a load whose callback may call it again. These gates are an activity, a non-paid user, open ads
 * enabled, no interstitial or file chooser and, on the splash, a skip counter. appOpenAd,
 * isAdLoaded, loadTime, isShowingAd and fromSplash are shared by the show path, the load callback
 * and the full-screen callback, and analyticsEnabled mutes the log helpers during a requested
 * fetch. When the current activity is the splash screen, handleSplashAction drives it and the
 * dismiss callback opens the next screen.
 */
package com.ai.viewer.illustrator.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AppInfoUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.framework.datamodel.AdDetailsModel;
import com.ai.viewer.illustrator.framework.view.activity.ViewerSplashActivity;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfigUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import io.reactivex.subjects.PublishSubject;

import java.util.Date;

import javax.inject.Inject;

public class AppOpenAdManager implements LifecycleObserver {
    public static final String TAG = "AppOpenAdManager";
    // Whether a freshly loaded ad is shown right away (show path) or only cached (stop / dismiss path).
    public static boolean showAfterFetch = true, showAfterPrefetch = false;

    @Inject
    public Prefs prefs;
    /**
     * isShowingAd is true from onAdShowedFullScreenContent until dismissal and blocks a second
     * show meanwhile; adShown holds whether the last showAdIfAvailable call reached
     * appOpenAd.show.
     */
    public boolean isShowingAd = false, adShown;

    public AppOpenAd appOpenAd = null;
    public boolean isAdLoaded = false;
    public boolean fromSplash = false;
    /**
     * Set when showAdIfAvailable found no usable ad and started a load; it mutes analytics for the
     * follow-up show attempt and is cleared once a show attempt finds an available ad.
     */
    public boolean fetchRequested=false;
    /**
     * Handed to functionUtils.openNextScreen when the ad is dismissed over the splash, then
     * cleared so it is used once.
     */
    public Intent pendingIntent;
    /**
     * Emits true for each successful load and false for each failure; a PublishSubject keeps no
     * value, so only observers subscribed before the load completes see the result.
     */
    public final PublishSubject<Boolean> adLoadSubject;
    /**
     * Gates every log helper below. fetchAd turns it off and showAdIfAvailable turns it on
     * again, so events raised while a requested fetch is pending are not counted twice.
     */
    public boolean analyticsEnabled=true;

    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public AppInfoUtil appInfoUtil;
    @Inject
    public RemoteConfig remoteConfig;
    /**
     * Wall-clock milliseconds of the last successful load. While it is 0 the elapsed time equals
     * the current epoch time, so the ad counts as expired unless the configured limit exceeds that
     * many hours.
     */
    public long loadTime = 0;
    public String adUnitId;
    public final Application application;
    public AdDetailsModel adDetailsModel;
    public Activity currentActivity;

    public AppOpenAdManager(Application application) {
        // Must run before ensureAdUnitId, which reads the injected functionUtils.
        ViewerApplication.getAppComponent().injectAppOpenAdManager(this);
        this.application = application;
        ensureAdUnitId();
        adLoadSubject = PublishSubject.create();
        // Comes last so adLoadSubject and adUnitId exist before any lifecycle callback; a newly
        // added observer is brought up to the current process state, so onStart can run inside
        // this call.
        register();
    }

    public final void logEvent(String event) {
        if(!analyticsEnabled){
            return;
        }
        LogAnalyticsEvents.logEvent(event);

    }

    public final void logEventAlt(String event) {
        if(!analyticsEnabled){
            return;
        }
        LogAnalyticsEvents.logSecondaryEvent(event);

    }

    /**
     * Prefixes the event with "Splash" when the last show call came from the splash screen, e.g.
     * "Dismissed" is logged as "SplashDismissed"; the Alt variant does the same through the
     * secondary logger.
     */
    public final void logSplashAwareEvent(String event) {
        if(!analyticsEnabled){
            return;
        }
        if (fromSplash) {
            logEvent("Splash" + event);
        } else {
            logEvent(event);
        }
    }

    public final void logSplashAwareEventAlt(String event) {
        if(!analyticsEnabled){
            return;
        }
        if (fromSplash) {
            logEventAlt("Splash" + event);
        } else {
            logEventAlt(event);
        }
    }

    public void onFlagChanged(boolean isVisible){
    }

    public enum SplashAction {
        CANCEL_HANDLER_PAUSE_ADS,
        OPEN_MAIN_ACK,
        INC_SPLASH_TIMEOUT
    }

    /**
     * Acts only when currentActivity is a ViewerSplashActivity that is neither finishing nor
     * destroyed; for any other activity, or for null, every action is ignored.
     */
    public final void handleSplashAction(SplashAction action) {
        Activity ack = this.currentActivity;
        ViewerSplashActivity splashActivity = null;
        if (ack != null) {
            if (ack instanceof ViewerSplashActivity) {
                splashActivity = (ViewerSplashActivity) ack;
            }
        }
        if (!isActivityAlive(splashActivity)) return;
        switch (action) {
            case INC_SPLASH_TIMEOUT:
                splashActivity.startAnimation();
                break;
            case OPEN_MAIN_ACK:
                splashActivity.openMainActivity();
                break;
            case CANCEL_HANDLER_PAUSE_ADS:
                splashActivity.stopAnimation(true);
                break;

        }
    }

    /**
     * Observes the process lifecycle (ON_START shows, ON_STOP prefetches). Adding the same observer
     * again is a no-op.
     */
    public void register() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void unregister() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    /**
     * Drops the cached ad and the activity it would be shown on.
     */
    public void destroy() {
        appOpenAd = null;
        isAdLoaded = false;
        currentActivity = null;
    }

    public void setAdLoaded(boolean adLoaded) {
        isAdLoaded = adLoaded;
    }

    public void setPendingIntent(Intent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void resetShowingAd() {
        isShowingAd = false;
    }

    public void resetFromSplash() {
        fromSplash = false;
    }

    public void resetFetchRequested() {
        fetchRequested = false;
    }

    /**
     * Returns true only when appOpenAd.show was called in this pass; every early exit and the
     * fetch branch return false, and a show started later from onAdLoaded is not reflected in this
     * result.
     */
    public boolean showAdIfAvailable(Activity ack) {
        LogUtil.e(TAG, " showAdIfAvailable () start");
        analyticsEnabled=true;
        if(fetchRequested){
            analyticsEnabled=false;
        }
        LogUtil.e(TAG, "showAdIfAvailable() start");
        adShown = false;
        currentActivity = ack;
        // Cleared on each show attempt; onStop sets it again when the app leaves the foreground.
        prefs.putBoolean("isAppOnStopCalled", false);

        // A null argument falls back to the activity tracked by functionUtils; if both are null
        // nothing is shown or fetched.
        if (currentActivity == null) {
            currentActivity = functionUtils.getCurrentActivity();
        }
        if (currentActivity == null) {
            LogUtil.e(TAG, "showAdIfAvailable()  cur ack is null");
            logEvent("ShowAdCurAckNull");
            return false;
        }
        if (prefs.isPaidUser()) {
            LogUtil.e(TAG, "showAdIfAvailable()  return paid user");
            logEvent("PaidUser");
            return false;
        }
        // fromSplash must be set before isOpenAdsEnabled, which picks its install-date pref by it,
        // and before the splash checks below.
        if (currentActivity != null) {
            if (currentActivity instanceof ViewerSplashActivity) {
                fromSplash = true;
            } else {
                fromSplash = false;
            }
        }
        if (fromSplash) {
            logEvent("ShowCalledFromSplash");
        } else {
            logEvent("ShowCalled");
        }
        boolean isOpenAdE = isOpenAdsEnabled();
        boolean fileChooserUsed = prefs.getBoolean("openFileChooserUsed", false);
        boolean isInterstitialAdVisible = prefs.getBoolean("isInterstitialAdVisible", false);
        // Any one of these conditions ends the call without showing and without starting a fetch.
        if (!isOpenAdE || isInterstitialAdVisible || fileChooserUsed) {
            if (isInterstitialAdVisible) {
                LogUtil.e(TAG,"showAdIfAvailable()  return int ad visible");
                logSplashAwareEventAlt("IntAdVisible");
            }
            if (!isOpenAdE) {
                LogUtil.e(TAG, "showAdIfAvailable() return open ads disabled");
            }
            if (fileChooserUsed) {
                LogUtil.e(TAG, "showAdIfAvailable() return file chooser used");
                logSplashAwareEventAlt("OpenFileChooserUsed");
            }
            return adShown;
        }
        // Only a splash start is rate-limited, and this check may advance the stored skip counter.
        if (fromSplash) {
            if (!isSplashConditionSatisfied(true)) {
                LogUtil.e(TAG, "showAdIfAvailable() con not satisfied for splash");
                LogUtil.e(TAG, "return");
                return adShown;
            }
        }
        boolean isAvl = isAdAvailable();
        LogUtil.e(TAG,"is open ad avl:"+isAvl+" isShowingAd:"+isShowingAd);
        // An ad already on screen blocks another show even when a cached ad is available.
        if (!isShowingAd && isAvl) {
            LogUtil.d(TAG, "Will show ad.");
            boolean isChkAlive = isActivityAlive(currentActivity);
            LogUtil.e(TAG,"isAckAlive:"+isChkAlive);

            if (isChkAlive) {
                if (fromSplash) {
                    boolean isOpenNextAckCalled = prefs.getBoolean("isOpenNextAckCalled", false);
                    // The splash has already moved to the next screen, so nothing is shown and
                    // fetchRequested keeps its value.
                    if (isOpenNextAckCalled) return false;
                    // A splash show resets the skip counter, so the next splash starts are skipped
                    // again up to limitOpenAdsInterval times.
                    prefs.putInt("countOpenAdsIntervalReturn", 0);
                    handleSplashAction(SplashAction.CANCEL_HANDLER_PAUSE_ADS);
                    logEvent("SplashShown");
                }
                adShown = true;
                LogUtil.e(TAG,"showAdIfAvailable() show called");
                // The follow-up attempt after a requested fetch turns analytics back on so the
                // show that came from that fetch is logged.
                if(fetchRequested){
                    analyticsEnabled=true;
                    if(fromSplash) {
                        logEvent("SplashShownAfterFetchFrmShow");
                    }else{
                        logEvent("ShownAfterFetchFrmShow");
                    }
                }

                // appOpenAd is non-null here because isAdAvailable checked it; isShowingAd is set
                // later by onAdShowedFullScreenContent, not here.
                appOpenAd.show(currentActivity);
            } else {
                LogUtil.e(TAG,"showAdIfAvailable()  ack not alive");
            }
            // Cleared whether or not the activity was alive; with a dead activity the ad stays
            // cached for the next attempt.
            fetchRequested=false;
        } else {
            LogUtil.e(TAG, "showAdIfAvailable() else case fetch ad");
            LogUtil.d(TAG, "Can not show ad.");
            // Clearing isAdLoaded forces fetchAd to load. Without it, fetchAd skips loading
            // while isAdLoaded is set and the ad has not expired.
            isAdLoaded = false;
            fetchRequested=true;
            // On the splash this calls startAnimation while the load runs; on any other activity
            // handleSplashAction ignores it.
            handleSplashAction(SplashAction.INC_SPLASH_TIMEOUT);
            // showAfterFetch is true, so onAdLoaded calls showAdIfAvailable again if remote config
            // allows; fetchAd also mutes analytics for the rest of this call.
            fetchAd(showAfterFetch);
        }
        LogUtil.e(TAG, "showAdIfAvailable() end");
        return adShown;
    }

    /**
     * Compares the time since loadTime with openAdsExpireTimeInHours in milliseconds. Example:
     * with 4 hours the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 3 hours ago
     * (10,800,000 ms) is valid and one loaded 5 hours ago is not. A limit of 0 treats any ad
     * loaded at or before now as expired.
     */
    public final boolean isLoadTimeWithinLimit() {
        long expireTime = RemoteConfigUtil.getConfigLong("openAdsExpireTimeInHours");
        LogUtil.e(TAG,"openAdsExpireTimeInHours:"+expireTime);
        LogUtil.e(TAG, "wasLoadTimeLessThanNHoursAgo() start");
        long timePassedSinceLoad=new Date().getTime() - loadTime;
        long maxTimeToShowAd=expireTime*3600000;
        LogUtil.e(TAG,"numHours"+expireTime);
        boolean result = timePassedSinceLoad < maxTimeToShowAd;
        LogUtil.e(TAG, "wasLoadTimeLessThanNHoursAgo (true means ad is valid, not expired):" + result);
        LogUtil.e(TAG, "wasLoadTimeLessThanNHoursAgo() end");
        return result;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        LogUtil.e(TAG, "onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        LogUtil.d(TAG, "onResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        LogUtil.e(TAG, "app onStart start");
        LogAnalyticsEvents.logEvent("AppOnStartCalled");
        adShown = showAdIfAvailable(functionUtils.getCurrentActivity());
        LogUtil.e(TAG, "onStart end");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        LogUtil.e(TAG, "app onStop called");
        logEvent("AppOnStopCalled");
        fetchAd(showAfterPrefetch);
        prefs.putBoolean("isOpenAdShownOnce", false);
        prefs.putBoolean("isAppOnStopCalled", true);

        LogUtil.e(TAG, "onStop");
    }

    /**
     * Resolves the ad unit id once; a non-empty id is kept, and adDetailsModel is fetched from
     * functionUtils only on first need.
     */
    public final void ensureAdUnitId() {
        if (TextUtils.isEmpty(adUnitId)) {
            if (adDetailsModel == null) adDetailsModel = functionUtils.getAdDetails();
            adUnitId = adDetailsModel.getAppOpenAd();

        }
    }


    public void fetchAd(boolean isFetchAfterAdDismissed) {
        LogUtil.e(TAG, "open ads fetchAd() start");
        // Stays off until showAdIfAvailable turns it on again. The load callbacks call
        // LogAnalyticsEvents directly, so they log regardless of this flag.
        analyticsEnabled=false;
        // isOpenAdsEnabled reads fromSplash as left by the last show call, so a prefetch uses the
        // splash or non-splash install-date pref accordingly.
        boolean isOpenAdE = isOpenAdsEnabled();
        boolean isPaidVer = prefs.isPaidUser();
        if (isAdAvailable() || isPaidVer || !isOpenAdE) {
            LogUtil.e(TAG, "open ads return: isAdAvl:" + isAdAvailable() + " :isPaidVer:" + isPaidVer + " :isOpenAdsDisabled:" + !isOpenAdE);
            return;
        }
        AdRequest request = buildAdRequest();
        ensureAdUnitId();
        boolean isLoadTimeLessThanHours=isLoadTimeWithinLimit();
        LogUtil.e(TAG,"open ads fetchAd() isLoadTimeLessThanHours: "+isLoadTimeLessThanHours+" isAdLoaded :"+isAdLoaded );
        if(isAdLoaded&&isLoadTimeLessThanHours) {
            LogUtil.e(TAG, "Else case");
        }else {
            // Loads in portrait through the application context; the outcome arrives later through
            // the callback below.
            AppOpenAd.load(
                    /* context= */ application,
                    /* adUnitId= */ adUnitId,
                    request,
                    /* orientation= */ AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            LogUtil.e(TAG, "Open ad onAdFailedToLoad");
                            // A failure clears isAdLoaded but leaves any previous appOpenAd in
                            // place, so isAdAvailable reports false until a later load succeeds.
                            isAdLoaded = false;
                            if (loadAdError != null) {
                                LogUtil.e(TAG, "open ad failed to load" + loadAdError.getMessage());
                            }
                            LogAnalyticsEvents.logEvent("FailedToLoad");
                            adLoadSubject.onNext(false);
                        }


                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            super.onAdLoaded(ad);
                            LogUtil.e(TAG, "open ad loaded:");

                            isAdLoaded = true;
                            LogAnalyticsEvents.logEvent("Loaded");
                            // The ad, its callback and loadTime must be stored before emitting and
                            // before showing, because showAdIfAvailable checks all three through
                            // isAdAvailable.
                            AppOpenAdManager.this.appOpenAd = ad;
                            AppOpenAdManager.this.appOpenAd.setFullScreenContentCallback(createFullScreenCallback());
                            AppOpenAdManager.this.loadTime = (new Date()).getTime();
                            adLoadSubject.onNext(true);
                            // The remote config flag isShowOpenAdAfterFetch can block this show;
                            // the ad then stays cached for the next ON_START.
                            if (isFetchAfterAdDismissed) {
                                boolean isShowOpenAdAfterFetch = RemoteConfigUtil.getConfigBoolean("isShowOpenAdAfterFetch");
                                if (isShowOpenAdAfterFetch) {
                                    LogAnalyticsEvents.logEvent("ShownFromOnAdLoaded");
                                    LogUtil.e(TAG, "Try To Show Ad From OnLoad");
                                    // Uses the activity from the last show call. If that is null,
                                    // showAdIfAvailable falls back to functionUtils.
                                    showAdIfAvailable(currentActivity);
                                } else {
                                    LogAnalyticsEvents.logEvent("ShowAdOnLoadedDisFromConfig");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Creates and returns ad request.
     */
    public final AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * Creates the callback for when the ad is dismissed from full screen content.
     */

    public final FullScreenContentCallback createFullScreenCallback() {
        return new FullScreenContentCallback() {
            // Holds the name of the last full-screen event and is passed to logSplashAwareEvent,
            // e.g. a failed show over the splash logs "SplashAdFailedShowFullScreen".
            public String adStatus = "";

            @Override
            public void onAdDismissedFullScreenContent() {
                adStatus = "Dismissed";
                LogUtil.e(TAG, "onAdDismissedFullScreenContent");
                // splashDismissFromOpenAd defaults to true, so over the splash a dismissal opens
                // the next screen with pendingIntent and finishes the splash unless that pref is
                // turned off.
                boolean isSplashDismFromOpen = prefs.getBoolean("splashDismissFromOpenAd", true);
                if (fromSplash && isSplashDismFromOpen) {
                    functionUtils.openNextScreen(currentActivity, pendingIntent);
                    currentActivity.finish();
                    pendingIntent = null;
                }
                logSplashAwareEvent(adStatus);
                // With appOpenAd and isAdLoaded cleared, isAdAvailable is false, so fetchAd starts
                // a fresh load; showAfterPrefetch means the new ad is only cached.
                appOpenAd = null;
                isShowingAd = false;
                isAdLoaded = false;
                fetchAd(showAfterPrefetch);
            }


            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                LogUtil.e(TAG, "onAdFailedToShowFullScreenContent");
                adStatus = "AdFailedShowFullScreen";
                // appOpenAd is kept but isAdLoaded is cleared, so isAdAvailable stays false and
                // the next show attempt starts a new load.
                isAdLoaded = false;
                boolean isSplashDismFromOpen = prefs.getBoolean("splashDismissFromOpenAd", true);
                if (fromSplash && isSplashDismFromOpen) {
                    // Over the splash, openMainActivity sends the user on, as a dismissal would
                    // through openNextScreen.
                    handleSplashAction(SplashAction.OPEN_MAIN_ACK);

                }
                logSplashAwareEvent(adStatus);
            }

            // isOpenAdShownOnce is reset in onStop. Clearing isAdLoaded keeps isAdAvailable
            // false, so the same ad is never shown twice.
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                adStatus = "AdShowedFullScreen";
                prefs.putBoolean("isOpenAdShownOnce", true);
                logSplashAwareEvent(adStatus);
                isShowingAd = true;
                isAdLoaded = false;
            }
        };
    }

    /**
     * False for null as well as for a finishing or destroyed activity.
     */
    public final boolean isActivityAlive(Activity activity) {
        return activity != null && (!activity.isFinishing() && !activity.isDestroyed());
    }

    /**
     * Utility method to check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        LogUtil.e(TAG, "isAdAvailable() start");
        boolean isLoadTimeLessThanNHoursAgo = isLoadTimeWithinLimit();
        boolean isAdAvailable = false;
        if (!isLoadTimeLessThanNHoursAgo) {
            LogUtil.e(TAG, "load time more than limit");
            // Expiry also clears isAdLoaded, so the stale ad stays unavailable until a new load
            // succeeds, even if the configured limit later grows.
            isAdLoaded = false;
            logSplashAwareEvent("isAdAvlTimeExpired");
            LogUtil.e(TAG, "isAdAvailable() : Time expired");
        } else {
            isAdAvailable = true;
            LogUtil.e(TAG, "isAdAvailable() : WithinTimeLimit");
            logSplashAwareEvent("isAdAvlWithinTimeLimit");
        }
        // All three must hold: within the time limit, an ad object, and isAdLoaded, which the show
        // and fail-to-show callbacks clear.
        isAdAvailable = isAdAvailable && appOpenAd != null && isAdLoaded;
        // The checks below only log each condition and do not change the result.
        if (appOpenAd == null) {
            logSplashAwareEventAlt("isAdAvlAdNull");
            LogUtil.e(TAG, "isAdAvailable() : appOpenAd null");
            LogUtil.e(TAG, "appOpenAd is null");

        } else {
            logSplashAwareEvent("isAdAvlAdNotNull");
            LogUtil.e(TAG, "isAdAvailable() appOpenAd is not null");
        }
        if (isAdLoaded) {
            logSplashAwareEvent("isAdAvlAdLoaded");
            LogUtil.e(TAG, "isAdAvailable() appOpenAd is loaded");
        } else {
            logSplashAwareEventAlt("isAdAvlAdNotLoaded");
            LogUtil.e(TAG, "isAdAvailable() appOpenAd not loaded");
        }
        if (isAdAvailable) {
            logSplashAwareEvent("isAdAvlAdAvailable");
            LogUtil.e(TAG, "isAdAvailable() : ad Avl");
        } else {
            logSplashAwareEventAlt("isAdAvlAdNotAvailable");
            LogUtil.e(TAG, "isAdAvailable() : ad not Avl");
        }
        LogUtil.e(TAG, "isAdAvailable() end:" + isAdAvailable);
        return isAdAvailable;
    }

    public boolean getAdShown() {
        return adShown;
    }

    /**
     * The parameter shadows the field; only when it is true are events logged and the skip counter
     * advanced. Example with limitOpenAdsInterval 2: counts 0 and 1 return false and step to 1 and
     * 2, count 2 returns true, and a splash show resets it to 0, so after two skipped splash
     * starts the third may show an ad. A limit of 0 never skips.
     */
    public boolean isSplashConditionSatisfied(boolean analyticsEnabled) {
        LogUtil.e(TAG, "isConSatForShowingOpenAdOnSplash() start");
        int limit = prefs.getInt("limitOpenAdsInterval", 0);
        boolean isSplashAdE = prefs.getBoolean("splashShowOpenAds", true);
        int countOpenAdsIntReturn = prefs.getInt("countOpenAdsIntervalReturn", 0);
        LogUtil.e(TAG, "Splash open ad countOpenAdsIntReturn:" + countOpenAdsIntReturn + " : limit:" + limit);
        boolean result = false;
        if (!isSplashAdE) {
            LogUtil.e(TAG, "splash open ads disabled from db");
            if (analyticsEnabled) logSplashAwareEventAlt("Disabled");

        } else if (countOpenAdsIntReturn < limit) {
            LogUtil.e(TAG, "splash open ad con return :  count less than limit: count: " + countOpenAdsIntReturn + " : limit:" + limit);
            if (analyticsEnabled) {
                logSplashAwareEventAlt("CountLessThanLimit");
                countOpenAdsIntReturn += 1;
                prefs.putInt("countOpenAdsIntervalReturn", countOpenAdsIntReturn);
            }
        } else {
            result = true;
        }
        // Checked after the increment, so the call that raises the count to the limit logs
        // CountMoreThanLimit while still returning false.
        if (countOpenAdsIntReturn >= limit) {
            if (analyticsEnabled) logSplashAwareEvent("CountMoreThanLimit");
        }
        LogUtil.e(TAG, "splash open ad con return value :" + result);
        LogUtil.e(TAG, "isConSatForShowingOpenAdOnSplash() end");
        if (result) {
            if (analyticsEnabled) logSplashAwareEvent("ConSatisfied");
        } else {
            if (analyticsEnabled) logSplashAwareEventAlt("ConNotSatisfied");
        }
        return result;
    }
    /**
     * Three gates run in order and the first that fails returns false: the isOpenAdsE pref, the
     * install-date check, then the remote config flag of the same name.
     */
    public final boolean isOpenAdsEnabled(){
        LogUtil.e(TAG,"isOpenAdsE()");
        boolean enabled = prefs.getBoolean("isOpenAdsE", true);
        if (!enabled) {

            logEventAlt("DisFromRealtimeDbInApp");
            LogUtil.e(TAG, "Open ads disabled from real time db");
            LogUtil.e(TAG, "isOpenAdsE() disable from realtime db");
            return false;

        }
        String openAdsBefInstallDate = prefs.getString("showOpenAdsBefInstallDate", "18/04/2021");
        if (fromSplash) {
            openAdsBefInstallDate = prefs.getString("splashOpenAdsBefInstallDate", "18/04/2021");
            LogUtil.e(TAG, "open ad splash date limit: " + openAdsBefInstallDate);
        } else {
            LogUtil.e(TAG, "open ad  date limit: " + openAdsBefInstallDate);
        }
        if (appInfoUtil.isInstalledOnOrAfter(openAdsBefInstallDate)) {
            logSplashAwareEventAlt("DisabledInstallAfterDate");
            LogUtil.e(TAG, "Open ads disabled as app installed after date");
            LogUtil.e(TAG, "isOpenAdsE() disable  app install after date");
            return false;
        }
        logSplashAwareEvent("EnabledInstallBefDate");
        enabled = RemoteConfigUtil.getConfigBoolean("isOpenAdsE");

        if (!enabled) {
            logEventAlt("DisabledFromRemoteConfig");
            LogUtil.e(TAG, "Open ads disabled from remote config");
            LogUtil.e(TAG, "isOpenAdsE() disable  from remote config");
            return false;
        }
        logEvent("EnableFromRemoteConfig");
        logEvent("Enabled");
        if(fromSplash) {
            LogUtil.e(TAG, "Open ads splash enabled");
        }else{
            LogUtil.e(TAG, "Open ads  enabled");
        }
        LogUtil.e(TAG, "isOpenAdsE() value:"+true);
        return true;
    }

}
