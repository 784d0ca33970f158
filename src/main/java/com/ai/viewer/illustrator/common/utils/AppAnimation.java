/*
 * Small static helpers that fade or scale a view using its ViewPropertyAnimator. fadeIn and
 * fadeOut each force the starting alpha first, so a call made mid-animation jumps to the start
 * value before animating over 200 ms with an accelerate-decelerate curve. scaleIn grows a view
 * from zero size and reports completion through IAnimationListener.
 */
package com.ai.viewer.illustrator.common.utils;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class AppAnimation {

    /**
     * Callback for scaleIn, run once the scale animation ends.
     */
    public interface IAnimationListener {
        void onFinished();
    }


    /**
     * Alpha is reset to 0 and the view made VISIBLE first, so it fades in over 200 ms.
     */
    public static void fadeIn(final View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate()
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(1f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start();


    }

    /**
     * Visibility changes to INVISIBLE only when the fade ends, so during the 200 ms the view keeps
     * its layout space and stays visible, though increasingly transparent.
     */
    public static void fadeOut(final View view) {
        view.setAlpha(1f);
        view.animate()
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(0f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start();


    }

    /**
     * duration is in milliseconds; the OvershootInterpolator makes the scale pass 1 briefly before
     * settling, and a null listener is allowed.
     */
    public static void scaleIn(final View view, long duration, IAnimationListener animationListener) {
        // Scale is reset to 0 first so the view always grows from nothing, even if it was already
        // full size.
        view.setScaleX(0);
        view.setScaleY(0);
        // There is no explicit start() call because the property animator starts on its own on the
        // next frame.
        view.animate().scaleX(1).scaleY(1)
                .setDuration(duration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (animationListener != null)
                            animationListener.onFinished();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .setInterpolator(new OvershootInterpolator());
    }


}
