/*
 * Dagger members injector for PermissionActivity. It holds one provider per injected field, and
 * injectMembers fetches a value from each and assigns it to the activity's matching public field.
 * The five static inject methods each perform a single assignment and can be called on their own.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PermissionActivity_MembersInjector implements MembersInjector<PermissionActivity> {
    private final Provider<Prefs> prefsProvider;
    private final Provider<AdUtils> adUtilsProvider;
    private final Provider<FunctionUtils> functionUtilsProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<PermissionsUtil> permissionsUtilProvider;

    /**
     * Providers are only stored here. No value is fetched until injectMembers runs, so each
     * injection gets whatever its provider returns at that moment.
     */
    public PermissionActivity_MembersInjector(Provider<Prefs> prefsProvider,
                                              Provider<AdUtils> adUtilsProvider,
                                              Provider<FunctionUtils> functionUtilsProvider,
                                              Provider<RemoteConfig> remoteConfigProvider,
                                              Provider<PermissionsUtil> permissionsUtilProvider) {
        this.prefsProvider = prefsProvider;
        this.adUtilsProvider = adUtilsProvider;
        this.functionUtilsProvider = functionUtilsProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.permissionsUtilProvider = permissionsUtilProvider;
    }

    /**
     * Fields are set in this order: prefs, adUtils, functionUtils, remoteConfig, permissionsUtil.
     * PermissionActivity.onCreate reads prefs and remoteConfig right after its injection call.
     */
    @Override
    public void injectMembers(PermissionActivity instance) {
        injectPrefs(instance, prefsProvider.get());
        injectAdUtils(instance, adUtilsProvider.get());
        injectFunctionUtils(instance, functionUtilsProvider.get());
        injectRemoteConfig(instance, remoteConfigProvider.get());
        injectPermissionsUtil(instance, permissionsUtilProvider.get());

    }

    /**
     * Each static setter writes one field directly, which needs the target field to be
     * non-private.
     */
    public static void injectPrefs(PermissionActivity instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectAdUtils(PermissionActivity instance, AdUtils adUtils) {
        instance.adUtils = adUtils;
    }

    public static void injectFunctionUtils(PermissionActivity instance, FunctionUtils functionUtils) {
        instance.functionUtils = functionUtils;
    }

    public static void injectRemoteConfig(PermissionActivity instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectPermissionsUtil(PermissionActivity instance, PermissionsUtil permissionsUtil) {
        instance.permissionsUtil = permissionsUtil;
    }
}
