/*
 * Shows an AdMob rewarded ad and falls back to the StartApp reward video when none is ready. The
 * constructor injects dependencies and starts loading with the inherited ad details and request. A
 * successful load stores rewardedAd and attaches the full-screen callback, which drops the
 * reference once the ad is shown. showRewardAd stores the activity and listener, then either shows
 * the ad or starts a reload and tries showStartAppFallback. The fallback depends on the stored
 * completion listener.
 */
package com.ai.viewer.illustrator.common.utils.ads;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.listeners.IRewardVideoComplete;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.eps.BaseAdsUtil;
import com.ai.viewer.illustrator.eps.ShowEpsActivity;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import javax.inject.Inject;

public class RewardAdsUtil extends BaseAdsUtil {
    public static final String TAG = RewardAdsUtil.class.getSimpleName();

    public RewardedAd rewardedAd;
    public IRewardVideoComplete completionListener;
    /**
     * Holds the last activity passed to showRewardAd. The reward callback reads this field, not
     * the argument, when it decides what to do.
     */
    public BaseActivity activity;

    @Inject
    public StartAppUtil startAppUtil;

    public RewardAdsUtil() {
        ViewerApplication.getAppComponent().injectRewardAdsUtil(this);
        loadRewardedAd();
    }

    /**
     * Each call starts a new load. A success replaces rewardedAd and a failure sets it to null.
     */
    public final void loadRewardedAd() {
        String id = adDetailsModel.getRewardVideo();
        RewardedAd.load(ViewerApplication.getAppContext(),
                id, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (loadAdError != null)
                            LogUtil.debug(TAG, loadAdError.getMessage());
                        rewardedAd = null;
                        LogAnalyticsEvents.logRewardVideoEvent("RewardVideoFailedToLoad");
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        LogAnalyticsEvents.logRewardVideoEvent("RewardVideoloaded");
                        // The callback has to be attached to each newly loaded ad, because every
                        // load produces a new RewardedAd object.
                        setFullScreenCallback();
                        LogUtil.debug(TAG, "onAdFailedToLoad");
                    }
                });
    }

    public final void setFullScreenCallback() {
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                LogUtil.debug(TAG, "Ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown; the shown ad is not kept.
                LogUtil.debug(TAG, "Ad was shown");
                // After this runs, the next showRewardAd goes to its else branch, which reloads
                // and tries StartApp.
                rewardedAd = null;

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                LogUtil.debug(TAG, "Ad was dismissed.");
            }
        });
    }

    /**
     * Returns true when the AdMob ad was handed to show. Otherwise returns whatever the StartApp
     * fallback returns, which is false when the StartApp video is not loaded yet.
     */
    public boolean showRewardAd(BaseActivity activity,
                             IRewardVideoComplete completionListener) {
        boolean result = false;
        this.activity = activity;
        this.completionListener =
                completionListener;
        if (rewardedAd != null) {
            rewardedAd.show(activity,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem item) {
                            LogUtil.debug("TAG",
                                    "The user earned the reward.");
                            int rewardAmount = item.getAmount();
                            String rewardType = item.getType();
                            // ShowEpsActivity gets saveOrPrint(true), and ShowPagesActivity gets
                            // the completion listener, here the method parameter captured by the
                            // closure. Other activity types get nothing.
                            if (getActivity() != null) {
                                if (getActivity() instanceof ShowEpsActivity) {
                                    ((ShowEpsActivity) getActivity()).saveOrPrint(true);
                                } else if (getActivity() instanceof ShowPagesActivity) {
                                    if (completionListener != null) {
                                        LogUtil.error("rewardVideo", "Step 1 : onComplete");
                                        completionListener.onComplete();
                                    }
                                }
                            }
                        }
                    });
            result = true;
        } else {
            LogUtil.debug("TAG",
                    "The rewarded ad wasn't ready yet.");
            loadRewardedAd();
            // The AdMob reload runs at the same time. This call only decides whether StartApp can
            // fill the gap now.
            result = showStartAppFallback();
        }
        return result;
    }

    /**
     * When StartApp has no video loaded, a load is started and false is returned, so a StartApp
     * video can only be used on a later attempt.
     */
    public final boolean showStartAppFallback() {
        boolean result = false;
        if (startAppUtil.isRewardVideoLoaded()) {
            result = startAppUtil.showRewardVideo(completionListener);
        } else {
            startAppUtil.loadRewardVideo();
        }
        return result;
    }

    private BaseActivity getActivity() {
        return activity;
    }

}
