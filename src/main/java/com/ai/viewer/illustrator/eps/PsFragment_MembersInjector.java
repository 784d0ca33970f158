/*
 * Assigns PsFragment's FunctionUtils and RemoteConfig fields through two static setters;
 * injectMembers sets nothing, so the fields are filled only when those setters are called
 * directly.
 */
package com.ai.viewer.illustrator.eps;

import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.MembersInjector;

public final class PsFragment_MembersInjector implements MembersInjector<PsFragment> {
    @Override
    public void injectMembers(PsFragment instance) {
    }

    public static void injectFunctionUtils(PsFragment instance, FunctionUtils functionUtils) {
        instance.psFunctionUtils =
            functionUtils;
    }

    public static void injectRemoteConfig(PsFragment instance, RemoteConfig remoteConfig) {
        instance.remoteConfig2 =
            remoteConfig;
    }
}
