// Stand-in for the StartApp SDK's com.startapp.android.publish.adsCommon.Ad: the base of StartApp's full-screen ads.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
