/*
 * Combines the prefs ad switch with remote-config eligibility into the cached flag showAds. The
 * flag is set in the constructor right after injection and again each time refresh() runs.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import javax.inject.Inject;

/**
 * Answers whether ads are shown to this user. The ads-reduce eligibility (install date against the
 * new-user cutoff) is read once and again on refresh(); the prefs ad switch is read on every call,
 * so a purchase takes effect at once.
 */
public class IsShowAdUtil {
    @Inject
    public Prefs prefs;
    @Inject
    public RemoteConfig remoteConfig;

    /**
     * Holds the result of the last refresh, so a change in remote config has no effect until
     * refresh() is called again.
     */
    public boolean showAds;

    public IsShowAdUtil() {
        ViewerApplication.getAppComponent().injectIsShowAdUtil(this);
        refresh();
    }

    public void refresh() {
        showAds = prefs.isAdsEnabled() && remoteConfig.isAdsReduceEligible();
    }

    public boolean shouldShowAds() {
        // Checking prefs again here hides ads at once when prefs turn them off, even if showAds is
        // still true. Turning them back on needs refresh() first.
        return showAds && prefs.isAdsEnabled();
    }

    /**
     * Ads on the loading (delay) layout also need the remote switch.
     */
    public boolean shouldShowDelayAds() {
        return shouldShowAds() && remoteConfig.isShowAdsOnDelayLayout();
    }
}
