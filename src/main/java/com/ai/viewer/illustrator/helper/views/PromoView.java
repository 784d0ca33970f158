/*
 * Rotates through a list of promoted apps in one card, showing each app's name, description and
 * icon, and opening its store link on tap. startRotation checks the injected Promo, then starts a
 * single-thread scheduler whose ticks run at once and then at the promo's delay. Each tick wraps
 * the index on the scheduler thread, then moves to the UI thread to call changeUI, redraw and
 * advance the index. otherApps and currentIndex are therefore touched from both threads.
 * stopRotation cancels the task and shuts the scheduler down.
 */
package com.ai.viewer.illustrator.helper.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.AnalyticsConstants;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.framework.datamodel.OtherApp;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PromoView extends FrameLayout {

    @Inject
    public FunctionUtils functionUtils;

    /**
     * Injected in init; both startRotation and changeUI log an exception and return when it is
     * null.
     */
    @Inject
    public Promo promo;

    public ImageView iconView;
    public TextView contentView, titleView;
    public Button installButton;
    public View rootView;

    /**
     * Created only by startRotation, so it stays null until rotation starts; stopRotation checks
     * scheduledFuture, which is null in that same case.
     */
    public ScheduledExecutorService executor;

    public ScheduledFuture<?> scheduledFuture;

    /**
     * Holds the list taken from Promo when rotation starts; changeUI reads the shown app from it.
     */
    public List<OtherApp> otherApps;
    /**
     * Index of the app to show next. It is advanced on the UI thread after each changeUI and
     * wrapped back to 0 on the scheduler thread.
     */
    public int currentIndex = 0;

    /**
     * Set once by a successful startRotation and never cleared, so stopRotation does not allow a
     * second start on the same view.
     */
    public boolean started = false;

    public PromoView(Context context) {
        super(context);
        init();
    }

    public PromoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PromoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        ViewerApplication.getAppComponent().injectPromoView(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_app_promo, this, true);
        // The views are looked up once here, and changeUI writes to them on every tick without
        // looking them up again.
        findViews();
    }


    /**
     * cancel(true) may interrupt a tick that is running, and the executor's thread ends. This does
     * nothing if rotation was never started.
     */
    public void stopRotation() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            executor.shutdownNow();
        }
    }

    public final void findViews() {
        titleView = findViewById(R.id.txt_title);
        iconView = findViewById(R.id.img_icon);
        contentView = findViewById(R.id.txt_content);
        installButton = findViewById(R.id.btn_install);
        rootView = findViewById(R.id.idPromoRoot);
    }

    /**
     * The index is clamped to the last item if it is past the end. An app without a description
     * shows none, not the previous app's text.
     */
    public final void changeUI() {
        if (promo == null) {
            FabricUtil.logException(new Exception("Promoview: changeUI() : mPromo is null"));
            return;
        }
        if (otherApps != null && otherApps.size() != 0) {

            // Example: with 3 apps and currentIndex 5, the index becomes 2, so the last app is
            // shown.
            if (currentIndex >= otherApps.size()) {
                currentIndex = otherApps.size() - 1;
            }


            final OtherApp otherApp = otherApps.get(currentIndex);
            if (otherApp != null) {
                titleView.setText(otherApp.getAppName());

                if (!TextUtils.isEmpty(otherApp.getAppDesc())) {
                    contentView.setText(otherApp.getAppDesc());
                } else {
                    contentView.setText("");
                }

                // Glide is given the application context, so the load is not bound to the hosting
                // activity's lifecycle.
                Glide.with(ViewerApplication.getAppContext()).load(otherApp.getIconUrl()).into(iconView);

                // The card and the install button open the same store link, and an empty link
                // makes either tap do nothing.
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(otherApp.getPlayStoreLink())) {
                            return;
                        }
                        functionUtils.openPlayStoreForApp(getContext(), otherApp.getPlayStoreLink(), AnalyticsConstants.OtherAppClickedFrom.MAIN_GRID, otherApp.getAppName());
                    }
                });
                installButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(otherApp.getPlayStoreLink())) {
                            return;
                        }
                        functionUtils.openPlayStoreForApp(getContext(), otherApp.getPlayStoreLink(), AnalyticsConstants.OtherAppClickedFrom.MAIN_GRID, otherApp.getAppName());
                    }
                });
            } else {
                FabricUtil.logException(new Exception("Promo view : changeUI : OtherApp model is null"));
            }
        } else {
            FabricUtil.logException(new Exception("Promoview: changeUI(): list size is zero or null"));
        }
    }

    public boolean startRotation(Activity activity) {
        // A second call returns false without scheduling anything, so each view creates at most
        // one scheduler.
        if (started) {
            return false;
        }

        if (promo == null) {
            FabricUtil.logException(new Exception("Promoview: mPromo is null"));
            return false;
        }

        if (promo.getListOtherApps() == null) {
            FabricUtil.logException(new Exception("Promoview: getListOtherApps is null"));
            return false;
        }

        if (promo.getListOtherApps().size() == 0) {
            FabricUtil.logException(new Exception("Promoview: getListOtherApps size is zero"));
            return false;
        }

        // started is set only after every check passes, so a call that failed for a missing or
        // empty list can be repeated once Promo has apps.
        started = true;

        otherApps = promo.getListOtherApps();

        executor = new ScheduledThreadPoolExecutor(1);
        // The first tick runs at once, with an initial delay of 0, and later ticks follow at a
        // fixed rate of getDelayChangingPromotionInMillis milliseconds.
        scheduledFuture = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The whole tick is inside try because, with scheduleAtFixedRate, an exception
                // escaping run would suppress all later ticks.
                try {
                    // Wrap back to the first app after the last one was shown
                    currentIndex = currentIndex == promo.getListOtherApps().size() ? 0 : currentIndex;
                    LogUtil.debug(PromoView.class.getSimpleName(), "Delaying with View for index :" + currentIndex);
                    // Example with 3 apps: ticks show indices 0, 1 and 2, the UI step then leaves
                    // the index at 3, and the next tick resets it to 0 before posting.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After the activity is destroyed the executor is shut down, so its
                            // thread ends and no further tick runs.
                            if (activity.isDestroyed()) {
                                executor.shutdownNow();
                                return;
                            }
                            synchronized (this) {
                                // Showing, redrawing and incrementing happen in this order, so
                                // each tick shows the current index before moving on to the next.
                                changeUI();
                                invalidate();
                                currentIndex++;
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 0, promo.getDelayChangingPromotionInMillis(), TimeUnit.MILLISECONDS);

        // true means a scheduler is now running, until stopRotation is called or a tick finds the
        // activity destroyed.
        return true;
    }

}
