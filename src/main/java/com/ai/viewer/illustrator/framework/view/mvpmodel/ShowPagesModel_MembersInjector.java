/*
 * Sets ShowPagesModel's four injected fields. The constructor keeps one Provider per dependency;
 * injectMembers takes a value from each and assigns it through the static setters, in the order
 * functionUtils, context, prefs, remoteConfig.
 */
package com.ai.viewer.illustrator.framework.view.mvpmodel;

import android.content.Context;

import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ShowPagesModel_MembersInjector implements MembersInjector<ShowPagesModel> {
    private final Provider<FunctionUtils> functionUtilsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Prefs> prefsProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;

    public ShowPagesModel_MembersInjector(Provider<FunctionUtils> functionUtilsProvider, Provider<Context> contextProvider, Provider<Prefs> prefsProvider, Provider<RemoteConfig> remoteConfigProvider) {
        this.functionUtilsProvider = functionUtilsProvider;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    /**
     * Each static setter assigns a single field directly and can be called without an injector
     * instance.
     */
    public static void injectFunctionUtils(ShowPagesModel instance, FunctionUtils functionUtils) {
        instance.functionUtils = functionUtils;
    }

    public static void injectContext(ShowPagesModel instance, Context context) {
        instance.context = context;
    }

    public static void injectPrefs(ShowPagesModel instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectRemoteConfig(ShowPagesModel instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    @Override
    public void injectMembers(ShowPagesModel instance) {
        // Each call takes values from the providers again; whether those are shared or new objects
        // depends on how each provider is scoped.
        injectFunctionUtils(instance, functionUtilsProvider.get());
        injectContext(instance, contextProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectRemoteConfig(instance, remoteConfigProvider.get());
    }
}
