/*
 * Attaches a Facebook banner listener that reports outcomes through in-process broadcasts. A load
 * tracks an analytics event and sends "fbBannerADLoaded", and an error sends "fbBannerADFailed".
 * Receivers registered with LocalBroadcastManager decide what to show.
 */
package com.ai.viewer.illustrator.common.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public class AdsFunctionUtils {
    public static void attachFbAdListener(AdView view) {
        // Replaces any listener already set on the view; clicks are only logged and impressions do
        // nothing.
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                FATracker.trackEvent("fbAdShownOnAdmobFail");


                Intent intent = new Intent("fbBannerADLoaded");
                LocalBroadcastManager.getInstance(ViewerApplication.getInstance()).sendBroadcast(intent);


            }

            @Override
            public void onAdClicked(Ad ad) {

                LogUtil.e("adFragment", "clicked");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Intent intent = new Intent("fbBannerADFailed");

                LocalBroadcastManager.getInstance(ViewerApplication.getInstance()).sendBroadcast(intent);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }
}
