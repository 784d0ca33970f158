/*
 * The no-argument constructor gives bannerPage null; AdDetailsModel returns such an empty model
 * when the JSON has none.
 */
package com.ai.viewer.illustrator.framework.datamodel;

/**
 * Facebook Audience Network placement ids (the "facebookAdModel" object of adUnit.json).
 */
public class FacebookAdModel {

    public String bannerPage;

    public FacebookAdModel() {
    }

    public String getBannerPage() {
        return bannerPage;
    }
}
