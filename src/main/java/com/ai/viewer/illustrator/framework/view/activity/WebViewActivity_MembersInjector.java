/*
 * Assigns a DialogUtils and a FunctionUtils to the public fields of a WebViewActivity. The
 * constructor keeps one provider per dependency, injectMembers asks each provider for an instance
 * at the moment of injection, and the two static methods do the plain field assignment so a caller
 * can also set one field directly.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
    private final Provider<DialogUtils> dialogUtilsProvider;
    private final Provider<FunctionUtils> functionUtilsProvider;

    public WebViewActivity_MembersInjector(Provider<DialogUtils> dialogUtilsProvider,
                                           Provider<FunctionUtils> functionUtilsProvider) {
        this.dialogUtilsProvider = dialogUtilsProvider;
        this.functionUtilsProvider = functionUtilsProvider;
    }

    @Override
    public void injectMembers(WebViewActivity instance) {
        // Each call to injectMembers asks the providers again, so whether two activities share one
        // instance depends on how the providers are scoped.
        injectDialogUtils(instance, dialogUtilsProvider.get());
        injectFunctionUtils(instance, functionUtilsProvider.get());
    }

    public static void injectDialogUtils(WebViewActivity instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }

    public static void injectFunctionUtils(WebViewActivity instance, FunctionUtils functionUtils) {
        instance.functionUtils = functionUtils;
    }
}
