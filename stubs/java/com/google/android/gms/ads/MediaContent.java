// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MediaContent (media of a native ad; never served here).
package com.google.android.gms.ads;

/**
 * Empty here; the SDK's interface has methods such as getAspectRatio.
 */
public interface MediaContent {
}
