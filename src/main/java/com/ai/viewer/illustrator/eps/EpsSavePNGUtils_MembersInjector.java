/*
 * Dagger member injector for EpsSavePNGUtils whose injectMembers sets nothing. Each of the five
 * static helpers writes one public field of the instance, with no null check. The helpers are
 * independent, so they can run in any order.
 */
package com.ai.viewer.illustrator.eps;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdRequest;

import dagger.MembersInjector;

public final class EpsSavePNGUtils_MembersInjector implements MembersInjector<EpsSavePNGUtils> {

    @Override
    public void injectMembers(EpsSavePNGUtils instance) {
        // Fields are set through the static inject methods below.
    }

    /**
     * Sets the helper whose shouldRefreshCache decides whether savePng shows its explanation
     * dialog instead of checking the counter.
     */
    public static void injectPsUtils(EpsSavePNGUtils instance, PsUtils psUtils) {
        instance.psUtils = psUtils;
    }

    public static void injectPrefs(EpsSavePNGUtils instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectAdRequest(EpsSavePNGUtils instance, AdRequest adRequest) {
        instance.adRequest = adRequest;
    }

    public static void injectRemoteConfig(EpsSavePNGUtils instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectFunctionUtils(EpsSavePNGUtils instance, FunctionUtils functionUtils) {
        instance.functionUtils = functionUtils;
    }
}
