// Stand-in for the StartApp SDK's com.startapp.android.publish.adsCommon.StartAppSDK: initialising does nothing (no network).
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
