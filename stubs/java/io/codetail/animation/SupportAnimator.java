// Stand-in for io.codetail.animation.SupportAnimator (codetail CircularReveal library, not served
// here): wraps the platform circular-reveal Animator that ViewAnimationUtils.createCircularReveal
// hands back, and calls the app's AnimatorListener at start, end, cancel and repeat.
package io.codetail.animation;

import android.animation.Animator;
import android.view.animation.Interpolator;

public class SupportAnimator {

    private final Animator animator;

    SupportAnimator(Animator animator) {
        this.animator = animator;
    }

    public void start() {
        animator.start();
    }

    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(Interpolator value) {
        animator.setInterpolator(value);
    }

    public void addListener(final AnimatorListener listener) {
        if (listener == null) {
            return;
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
