/*
 * Dagger members injector for TutorialsAppUseFragment. injectMembers delegates to the application
 * component's fragment injection, the same call initViews makes. The static helpers each assign
 * one field directly, which is possible because gson, tutorialsFunctionUtils and dialogUtils are
 * public.
 */
package com.ai.viewer.illustrator.changelist;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.google.gson.Gson;

import dagger.MembersInjector;

public final class TutorialsAppUseFragment_MembersInjector implements MembersInjector<TutorialsAppUseFragment> {
    @Override
    public void injectMembers(TutorialsAppUseFragment instance) {
        ViewerApplication.getAppComponent().injectTutorialsAppUseFragment(instance);
    }

    public static void injectGson(TutorialsAppUseFragment instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectTutorialsFunctionUtils(TutorialsAppUseFragment instance, FunctionUtils tutorialsFunctionUtils) {
        instance.tutorialsFunctionUtils = tutorialsFunctionUtils;
    }

    public static void injectDialogUtils(TutorialsAppUseFragment instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }
}
