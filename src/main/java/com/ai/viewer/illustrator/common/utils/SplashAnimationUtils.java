/*
 * Runs the splash screen sequence. The constructor first gets its dependencies injected, then
 * reads the scaling duration and timeout from remote configuration, hides the image by scaling it
 * to zero and registers the activity as a pre-draw listener on the container. startCircularReveal
 * grows a reveal from the container's bottom-right corner, and the reveal's start callback begins
 * the image scale-in and the background colour sweep. When the scale-in finishes, the runnable
 * that opens the next screen is posted after splashTimeoutMillis, unless open-ad dismissal is on
 * and an open ad is available. cancelRunnable clears that pending post, so handler and runnable
 * are the state the timer paths share.
 */
package com.ai.viewer.illustrator.common.utils;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.view.activity.ViewerSplashActivity;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfigUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import javax.inject.Inject;

public class SplashAnimationUtils {
    public static final String TAG = "SplashAnimationUtils";
    public LinearLayout container;

    public long scalingDurationMillis;
    /**
     * The 1200 ms default only holds until the constructor replaces it with the remote config
     * value.
     */
    public long splashTimeoutMillis = 1200;

    public ImageView imageView;
    public ViewerSplashActivity activity;
    public SupportAnimator animator;
    public Handler handler;
    public Runnable runnable;
    /**
     * Guards incSplashTimeout so the extra 500 ms is added at most once per instance.
     */
    public boolean timeoutIncremented = false;

    @Inject
    public FunctionUtils functionUtils;

    @Inject
    public RemoteConfig remoteConfig;

    @Inject
    public Prefs prefs;

    /**
     * Only onAnimationStart() does work here; it starts scaling and the colour sweep together.
     */
    public SupportAnimator.AnimatorListener mAnimatorListener = new SupportAnimator.AnimatorListener() {
        @Override
        public void onAnimationStart() {
            startScalingAnimation();
            startBackgroundColorAnimation(container);  // background animation
        }

        @Override
        public void onAnimationEnd() {
        }

        @Override
        public void onAnimationCancel() {
        }

        @Override
        public void onAnimationRepeat() {
        }
    };

    public SplashAnimationUtils(ViewerSplashActivity activity, final LinearLayout container, ImageView imageView, final Intent intentExtras) {
        // Injection has to come first, because remoteConfig is read a few lines below and prefs
        // and functionUtils are used by later callbacks.
        ViewerApplication.getAppComponent().injectSplashAnimationUtils(this);
        scalingDurationMillis = RemoteConfigUtil.getConfigLong("splashScalingAniInMillisec");
        this.activity = activity;
        this.container = container;
        this.imageView = imageView;
        // At scale zero the image stays invisible until the scale-in grows it.
        this.imageView.setScaleX(0);
        this.imageView.setScaleY(0);

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "myRunnable run called");
                startIntent(intentExtras);
            }
        };
        // The activity is passed as the pre-draw listener, so it must implement
        // ViewTreeObserver.OnPreDrawListener.
        getViewTreeObserver().addOnPreDrawListener(activity);

        splashTimeoutMillis = remoteConfig.getSplashScreenTimeOutMillis();
        LogUtil.e(TAG, "splashTimeoutInMilliSec: " + splashTimeoutMillis);

    }
    /**
     * Hypotenuse of a right triangle, so sides 3 and 4 give 5. It serves as the reveal's end
     * radius, letting a circle centred on one corner reach the opposite corner.
     */
    public static float diagonalLength(float sideA, float sideB) {
        return (float) Math.sqrt(Math.pow(sideA, 2.0D) + Math.pow(sideB, 2.0D));
    }
    /**
     * removeCallbacksAndMessages(null) clears everything queued on this handler, not only the
     * runnable. When fromOpenAd is true, it clears only while the splashDismissFromOpenAd pref
     * (default true) is on, and it logs an analytics event in that case.
     */
    public void cancelRunnable(boolean fromOpenAd){
        if (handler!=null) {
            LogUtil.e(TAG,"myRunnable cancelled");
            if (!fromOpenAd) handler.removeCallbacksAndMessages(null);
            else if (prefs.getBoolean("splashDismissFromOpenAd",true)){
                LogAnalyticsEvents.logEvent("SplashHandlerCancelled");
                handler.removeCallbacksAndMessages(null);
            }

        }

    }

    public final void startScalingAnimation() {
        LogUtil.e(TAG, "splashScalingAniInMillisec: " + scalingDurationMillis);
        AppAnimation.scaleIn(imageView, scalingDurationMillis, new AppAnimation.IAnimationListener() {
            @Override
            public void onFinished() {
                if (activity == null) return;
                boolean notDestroyed = !activity.isDestroyed();
                boolean isDismissFromOpenAd = prefs.getBoolean("splashDismissFromOpenAd",true);
                boolean isOpenAdLoaded = activity.isAppOpenAdAvailable();
                // In this case nothing is posted, so this path never reaches startIntent.
                if (isDismissFromOpenAd && isOpenAdLoaded) {
                    //nothing to do
                } else if (handler != null && runnable!=null && notDestroyed) {
                    handler.postDelayed(runnable, splashTimeoutMillis);
                }
            }
        });

    }


    public View getContainer() {
        return container;
    }

    public ViewTreeObserver getViewTreeObserver() {
        return getContainer().getViewTreeObserver();
    }

    /**
     * This only lengthens a scale-in that starts after the call, since startScalingAnimation reads
     * scalingDurationMillis when it runs.
     */
    public void incSplashTimeout() {
        if (timeoutIncremented) return;
        timeoutIncremented = true;
        LogUtil.e(TAG, "splashScalingAniInMillisec incSplashTimeout called");
        scalingDurationMillis += 500L;
    }

    public final void startIntent(Intent intentExtras){
        functionUtils.openNextScreen(activity,intentExtras);
    }


    public final void startBackgroundColorAnimation(View view) {
        // Interpolates packed ARGB ints through the three colour resources in order over 3000 ms,
        // and writes each step to the view's background.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), ContextCompat.getColor(activity, R.color.green_accent_200), ContextCompat.getColor(activity, R.color.colorAmber200), ContextCompat.getColor(activity, R.color.colorPrimary));
        colorAnimator.setDuration(3000L);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });
        colorAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        colorAnimator.start();
    }

    public void startCircularReveal() {
        // Centred on the bottom-right corner with the diagonal as end radius. For example, a 1080
        // by 1920 container gives about 2203 px, just enough to cover the top-left corner.
        animator = ViewAnimationUtils.createCircularReveal(getContainer(), getContainer().getRight(), getContainer().getBottom(), 0.0F, diagonalLength(getContainer().getHeight(), getContainer().getWidth()));
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(mAnimatorListener);
        animator.start();
    }

}
