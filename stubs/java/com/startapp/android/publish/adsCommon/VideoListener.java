// Stand-in for the StartApp SDK's com.startapp.android.publish.adsCommon.VideoListener: a rewarded video was watched to the end.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
