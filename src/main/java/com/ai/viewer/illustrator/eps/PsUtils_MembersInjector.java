/*
 * Sets PsUtils's prefs and remoteConfig fields through two static setters; injectMembers is empty,
 * so the fields are filled only when those setters are called directly.
 */
package com.ai.viewer.illustrator.eps;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.MembersInjector;

public final class PsUtils_MembersInjector implements MembersInjector<PsUtils> {
    @Override
    public void injectMembers(PsUtils instance) {
    }

    public static void injectPrefs(PsUtils instance, Prefs prefs) {
        instance.prefs =
            prefs;
    }

    public static void injectRemoteConfig(PsUtils instance, RemoteConfig remoteConfig) {
        instance.remoteConfig =
            remoteConfig;
    }
}
