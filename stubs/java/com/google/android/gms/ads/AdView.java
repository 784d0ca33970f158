// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView: an empty FrameLayout; every loadAd reports
// "no fill", later on the main looper, to the listener the view has by then. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The SDK throws IllegalStateException when the ad size or unit id is unset; this stub loads
     * without them.
     */
    public void loadAd(AdRequest adRequest) {
        LoadAdError.later(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    /**
     * pause and resume do nothing here.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
