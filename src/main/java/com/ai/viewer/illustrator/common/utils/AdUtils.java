/*
 * Coordinates banner, medium-rectangle and native ad loading for the pages screen. The constructor
 * fills the injected fields through the application component and takes the Facebook banner helper
 * from the application object, so instances must be created after that component exists. loadAds
 * first checks the ads preference. Remote-config flags then decide whether the medium rectangle
 * and native ads are requested, and the page-bottom banner is asked for only while AdmobAdsUtil
 * reports it unloaded. destroyPagesAdInstance tears down the Facebook banner view.
 */
package com.ai.viewer.illustrator.common.utils;

import android.app.Activity;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdRequest;

import javax.inject.Inject;

public class AdUtils {

    @Inject
    public AdmobAdsUtil admobAdsUtil;

    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public AdmobInterstitialUtil admobInterstitialUtil;
    @Inject
    public IsShowAdUtil isShowAdUtil;
    @Inject
    public Prefs prefs;
    @Inject
    public AdRequest adRequest;
    @Inject
    public RemoteConfig remoteConfig;


    /**
     * Not part of injection; assigned from the application object in the constructor.
     */
    public FbAdsUtil fbAdsUtil;
    @Inject
    public NativeAdsUtil nativeAdsUtil;

    public AdUtils() {
        ViewerApplication.getAppComponent().injectAdUtils(this);
        fbAdsUtil = ViewerApplication.getInstance().getFbAdsUtil();
    }

    public void destroyPagesAdInstance() {
        if (admobAdsUtil == null)
            FabricUtil.log("AdUtils : destroyAdInstanceCreatedForPagesScreen : mAdmob util is null");
        // Only the Facebook view is destroyed here; the AdMob views are left alone, and a null
        // AdMob helper is only logged.
        if (fbAdsUtil != null) {
            if (fbAdsUtil.getAdView() != null) {
                fbAdsUtil.getAdView().destroy();
            }
        } else {
            FabricUtil.log("mFbAdsUtil : destroyAdInstanceCreatedForPagesScreen : mFbAdsUtil util is null");
        }
    }

    public void loadAds(Activity activity) {

        if (prefs.isShowAds()) {
            prepareAdState();

            if (remoteConfig.isShowAdsOnDelayLayout()) {

                //load bottom medium rect ad
                admobAdsUtil.loadMediumRectAd();

                //load native advanced ads
                if (remoteConfig.isNativeAdvAdsE()) {
                    nativeAdsUtil.requestAd();
                }

            }
            if (!admobAdsUtil.isPageBottomLoaded())
                admobAdsUtil.loadPageBottomBanner(activity);
        }
    }


    public void prepareAdState() {
    }

}
