// Stand-in for Facebook Audience Network's com.facebook.ads.AdView: an empty FrameLayout; every loadAd reports
// NO_FILL through onError, later on the main looper. No network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener adListener;
    private boolean destroyed;

    /**
     * The placement id and size are ignored here; the SDK uses them to request the ad.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
