/*
 * Dagger member injector for BaseAdsUtil whose injectMembers sets nothing. Each static helper
 * assigns one public field of the given instance directly, with no null check. The helpers touch
 * separate fields, so they can be called in any order.
 */
package com.ai.viewer.illustrator.eps;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

public final class BaseAdsUtil_MembersInjector implements MembersInjector<BaseAdsUtil> {

    public BaseAdsUtil_MembersInjector() {
    }

    @Override
    public void injectMembers(BaseAdsUtil instance) {
        // Fields are set through the static inject methods below.
    }

    /**
     * Overwrites whatever the field already holds; each helper in this class does the same for its
     * own field.
     */
    public static void injectRemoteConfig(BaseAdsUtil instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectAdmobAdsUtil(BaseAdsUtil instance, AdmobAdsUtil admobAdsUtil) {
        instance.admobAdsUtil = admobAdsUtil;
    }

    public static void injectAdRequest(BaseAdsUtil instance, AdRequest adRequest) {
        instance.adRequest = adRequest;
    }

    public static void injectFunctionUtils(BaseAdsUtil instance, FunctionUtils functionUtils) {
        instance.functionUtils = functionUtils;
    }

    public static void injectPrefs(BaseAdsUtil instance, Prefs prefs) {
        instance.prefs = prefs;
    }
}
