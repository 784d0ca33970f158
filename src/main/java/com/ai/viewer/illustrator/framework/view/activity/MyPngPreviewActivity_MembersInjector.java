/*
 * Dagger members injector for MyPngPreviewActivity. injectMembers takes one instance from each
 * provider and writes it into the activity's public interstitialAdUtil field, then its shareUtil
 * field. Each static setter does a single field write on its own, without an injector instance.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import com.ai.viewer.illustrator.common.utils.ShareUtil;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyPngPreviewActivity_MembersInjector implements MembersInjector<MyPngPreviewActivity> {
    private final Provider<AdmobInterstitialUtil> interstitialAdUtilProvider;
    private final Provider<ShareUtil> shareUtilProvider;

    public MyPngPreviewActivity_MembersInjector(Provider<AdmobInterstitialUtil> interstitialAdUtilProvider,
                                                Provider<ShareUtil> shareUtilProvider) {
        this.interstitialAdUtilProvider = interstitialAdUtilProvider;
        this.shareUtilProvider = shareUtilProvider;
    }

    @Override
    public void injectMembers(MyPngPreviewActivity instance) {
        injectInterstitialAdUtil(instance, interstitialAdUtilProvider.get());
        injectShareUtil(instance, shareUtilProvider.get());
    }

    /**
     * Writes the field directly, which needs the target field to be non-private.
     */
    public static void injectInterstitialAdUtil(MyPngPreviewActivity instance, AdmobInterstitialUtil interstitialAdUtil) {
        instance.interstitialAdUtil = interstitialAdUtil;
    }
    public static void injectShareUtil(MyPngPreviewActivity instance, ShareUtil shareUtil) {
        instance.shareUtil = shareUtil;
    }
}
