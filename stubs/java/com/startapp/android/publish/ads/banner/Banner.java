// Stand-in for the StartApp SDK's com.startapp.android.publish.ads.banner.Banner: an empty FrameLayout; every loadAd
// reports onFailedToReceiveAd (no fill), later on the main looper. No network.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    private final BannerListener listener;

    /**
     * The activity only becomes this layout's context; no ad view is ever added.
     */
    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onFailedToReceiveAd(this);
        });
    }
}
