// Stand-in for the StartApp SDK's com.startapp.android.publish.ads.nativead.StartAppNativeAd (declared, never loaded, by the app).
package com.startapp.android.publish.ads.nativead;

public class StartAppNativeAd {
}
