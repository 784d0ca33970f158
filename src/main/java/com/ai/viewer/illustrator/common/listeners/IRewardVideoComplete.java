/*
 * A single-method interface, so callers can pass a lambda or a method reference as the callback.
 */
package com.ai.viewer.illustrator.common.listeners;

/**
 * Called once the user has watched a reward video to the end (AdMob rewarded ad or the StartApp
 * reward video), so the caller can grant what the video unlocks.
 */
public interface IRewardVideoComplete {
    void onComplete();
}
