// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError; noFill() is the stand-in's only answer to a load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the SDK's class, this stub has no getResponseInfo().
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Stand-in only (not SDK API): the error every stand-in load of a banner, interstitial, native or app-open ad reports. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Stand-in only (not SDK API): runs the app's callback later on the main looper, as the SDK does. */
    public static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
