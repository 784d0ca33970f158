/*
 * Dagger members injector for MyPngsActivity. injectMembers takes one DialogUtils from its
 * provider and writes it into the activity's public dialogUtils field, and the static setter
 * performs that single write on its own.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import com.ai.viewer.illustrator.common.utils.DialogUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyPngsActivity_MembersInjector implements MembersInjector<MyPngsActivity> {
    private final Provider<DialogUtils> dialogUtilsProvider;

    public MyPngsActivity_MembersInjector(Provider<DialogUtils> dialogUtilsProvider) {
        this.dialogUtilsProvider = dialogUtilsProvider;
    }

    @Override
    public void injectMembers(MyPngsActivity instance) {
        injectDialogUtils(instance, dialogUtilsProvider.get());

    }

    public static void injectDialogUtils(MyPngsActivity instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }
}
