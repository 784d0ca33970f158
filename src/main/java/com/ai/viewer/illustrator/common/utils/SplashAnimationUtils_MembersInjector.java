/*
 * Gives a SplashAnimationUtils its FunctionUtils, RemoteConfig and Prefs, each taken from its own
 * provider. injectMembers fetches one value from each provider per call and assigns it through the
 * matching static setter, in the order function utilities, remote configuration, prefs. Each
 * static setter can also be called alone to set a single field.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashAnimationUtils_MembersInjector implements MembersInjector<SplashAnimationUtils> {
    private final Provider<FunctionUtils> functionUtilsProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<Prefs> prefsProvider;

    public SplashAnimationUtils_MembersInjector(Provider<FunctionUtils> functionUtilsProvider,
            Provider<RemoteConfig> remoteConfigProvider, Provider<Prefs> prefsProvider) {
        this.functionUtilsProvider = functionUtilsProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.prefsProvider = prefsProvider;
    }

    /**
     * Each call asks every provider again, so whether instances are shared depends on how the
     * providers are bound.
     */
    @Override
    public void injectMembers(SplashAnimationUtils instance) {
        injectFunctionUtils(instance, functionUtilsProvider.get());
        injectRemoteConfig(instance, remoteConfigProvider.get());
        injectPrefs(instance, prefsProvider.get());
    }

    public static void injectFunctionUtils(SplashAnimationUtils instance, FunctionUtils functionUtils) {
        instance.functionUtils = functionUtils;
    }

    public static void injectRemoteConfig(SplashAnimationUtils instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectPrefs(SplashAnimationUtils instance, Prefs prefs) {
        instance.prefs = prefs;
    }
}
