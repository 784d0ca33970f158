// Stand-in for io.codetail.animation.ViewAnimationUtils (codetail CircularReveal library, not served
// here): on every supported API level the platform circular reveal exists, so this hands on to
// android.view.ViewAnimationUtils.createCircularReveal, as the library itself does on Lollipop+.
package io.codetail.animation;

import android.view.View;

public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY,
                                                       float startRadius, float endRadius) {
        return new SupportAnimator(android.view.ViewAnimationUtils.createCircularReveal(
                view, centerX, centerY, startRadius, endRadius));
    }
}
