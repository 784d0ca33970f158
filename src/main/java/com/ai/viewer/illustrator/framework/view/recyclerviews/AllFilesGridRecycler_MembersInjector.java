/*
 * Sets the injected fields of AllFilesGridRecycler. The instance hook routes through the
 * application component, the same call the adapter's constructor makes. The static helpers assign
 * single fields directly.
 */
package com.ai.viewer.illustrator.framework.view.recyclerviews;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import dagger.MembersInjector;

public final class AllFilesGridRecycler_MembersInjector implements MembersInjector<AllFilesGridRecycler> {
    @Override
    public void injectMembers(AllFilesGridRecycler instance) {
        ViewerApplication.getAppComponent().injectAllFilesGridRecycler(instance);
    }

    /**
     * Each static helper writes one public field, with no checks on the value.
     */
    public static void injectFunctionUtils(AllFilesGridRecycler instance, FunctionUtils utils) {
        instance.functionUtils = utils;
    }

    public static void injectPromo(AllFilesGridRecycler instance, Promo promo) {
        instance.promo = promo;
    }

    public static void injectPrefs(AllFilesGridRecycler instance, Prefs prefs) {
        instance.prefs = prefs;
    }

    public static void injectRemoteConfig(AllFilesGridRecycler instance, RemoteConfig config) {
        instance.remoteConfig = config;
    }
}
