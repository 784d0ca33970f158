// Stand-in for the StartApp SDK's com.startapp.android.publish.adsCommon.StartAppAd. Loads answer later on the main
// looper: a REWARDED_VIDEO load succeeds, any other load reports no fill. showAd of a loaded rewarded video reports
// displayed, the video watched to the end (VideoListener.onVideoCompleted) and hidden; with nothing loaded it
// reports not displayed and returns false. No network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        AUTOMATIC, REWARDED_VIDEO
    }

    private boolean loaded;
    private VideoListener videoListener;

    /**
     * The context is ignored, and nothing is shown on screen.
     */
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd(AdEventListener listener) {
        loadAd(AdMode.AUTOMATIC, listener);
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        later(() -> {
            loaded = mode == AdMode.REWARDED_VIDEO;
            if (listener == null) return;
            if (loaded) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean showAd(AdDisplayListener listener) {
        boolean shown = loaded;
        loaded = false;
        later(() -> {
            if (!shown) {
                if (listener != null) listener.adNotDisplayed(this);
                return;
            }
            // No ad is drawn, so adClicked is never called.
            if (listener != null) listener.adDisplayed(this);
            if (videoListener != null) videoListener.onVideoCompleted();
            if (listener != null) listener.adHidden(this);
        });
        return shown;
    }

    public void close() {
    }

    private static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
