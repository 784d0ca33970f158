/*
 * Holds a single banner AdView reference on an injected object. adView is public, so callers set
 * it directly, and getAdView returns null until they do.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.facebook.ads.AdView;

import javax.inject.Inject;

/**
 * Holds the Facebook banner of the page screens, so AdUtils can destroy it when they are left.
 */
public class FbAdsUtil {
    @Inject
    public FunctionUtils functionUtils;

    public AdView adView;

    public FbAdsUtil() {
        ViewerApplication.getAppComponent().injectFbAdsUtil(this);
    }

    public AdView getAdView() {
        return adView;
    }
}
