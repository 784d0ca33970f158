/*
 * Plain data holder that Gson fills from the release section of adUnit.json. Each field is one ad
 * unit id, and a key missing from the JSON leaves its field null. The getters return the fields
 * unchanged, except getFacebookAdModel, which stands in an empty model for a missing one.
 */
package com.ai.viewer.illustrator.framework.datamodel;

import com.google.gson.annotations.SerializedName;

/**
 * The ad unit ids of one build flavour ("release" in adUnit.json). Parsed by Gson; each field's
 * JSON name is its field name.
 */
public class AdDetailsModel {

    public String mainBBottom;
    public String pageBottom;
    /**
     * The annotation names the same key as the field, so it keeps the JSON key fixed to
     * "bOSPageLoad" even if the field is renamed.
     */
    @SerializedName("bOSPageLoad")
    public String bOSPageLoad;
    public String mediumRectangle;
    public String rewardVideo;
    public String nativeAdvAd1;
    public String interstitial;
    public String appOpenAd;
    public String splashBOS;
    public String splashBannerBottom;
    /**
     * Can be null after parsing; callers should go through getFacebookAdModel.
     */
    public FacebookAdModel facebookAdModel;

    public String getMainBBottom() {
        return mainBBottom;
    }

    public String getPageBottom() {
        return pageBottom;
    }

    public String getbOSPageLoad() {
        return bOSPageLoad;
    }

    public String getMediumRectangle() {
        return mediumRectangle;
    }

    public String getRewardVideo() {
        return rewardVideo;
    }

    public String getNativeAdvAd1() {
        return nativeAdvAd1;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public String getAppOpenAd() {
        return appOpenAd;
    }

    public String getSplashBOS() {
        return splashBOS;
    }

    public String getSplashBannerBottom() {
        return splashBannerBottom;
    }

    /**
     * Never null: an adUnit.json without a "facebookAdModel" object gives an empty model.
     */
    public FacebookAdModel getFacebookAdModel() {
        // A missing model is not stored here, so each call returns a different empty object, and
        // any changes made to one are lost.
        return facebookAdModel != null ? facebookAdModel : new FacebookAdModel();
    }
}
