/*
 * Fills AppOpenAdManager's four injected fields from Dagger providers. injectMembers takes one
 * object from each provider per call and hands it to a static setter, and each setter can also be
 * called alone to set a single field.
 */
package com.ai.viewer.illustrator.common.app;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AppInfoUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppOpenAdManager_MembersInjector implements MembersInjector<AppOpenAdManager> {
    /**
     * Providers are read only inside injectMembers, so whether a fresh or a shared object arrives
     * depends on how each type is bound.
     */
    private final Provider<Prefs> prefsProvider;
    private final Provider<FunctionUtils> functionUtilsProvider;
    private final Provider<AppInfoUtil> appInfoUtilProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;

    public AppOpenAdManager_MembersInjector(Provider<Prefs> prefsProvider, Provider<FunctionUtils> functionUtilsProvider, Provider<AppInfoUtil> appInfoUtilProvider, Provider<RemoteConfig> remoteConfigProvider) {
        this.prefsProvider = prefsProvider;
        this.functionUtilsProvider = functionUtilsProvider;
        this.appInfoUtilProvider = appInfoUtilProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public void injectMembers(AppOpenAdManager instance) {
        injectPrefs(instance, this.prefsProvider.get());
        injectFunctionUtils(instance, this.functionUtilsProvider.get());
        injectAppInfoUtil(instance, this.appInfoUtilProvider.get());
        injectRemoteConfig(instance, this.remoteConfigProvider.get());
    }

    public static void injectPrefs(AppOpenAdManager instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectFunctionUtils(AppOpenAdManager instance, FunctionUtils functionUtils) {
        instance.functionUtils = functionUtils;
    }

    public static void injectAppInfoUtil(AppOpenAdManager instance, AppInfoUtil appInfoUtil) {
        instance.appInfoUtil = appInfoUtil;
    }

    public static void injectRemoteConfig(AppOpenAdManager instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
