/*
 * Shows one image, taken from the intent's data URI, in a zoomable TouchImageView and offers to
 * share it. initViews injects the ad and share helpers, counts preview opens in prefs, shows a
 * loading layout and posts a delayed task. That task adds the image view, builds the File from the
 * URI path, reads docName and hands the URI to loadBitmap. Glide decodes the bitmap
 * asynchronously, and its callback puts the bitmap in the view, hides the loading layout and
 * reveals the share text. onClick then shares the file and docName that the delayed task set.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.FileUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.ShareUtil;
import com.ai.viewer.illustrator.common.utils.ViewerUtils;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.helper.views.TouchImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import javax.inject.Inject;

public class MyPngPreviewActivity extends BaseActivity {

    public static final String TAG = MyPngPreviewActivity.class.getName();
    /**
     * Stays null until the delayed task in initViews finds a URI with a non-empty path; onClick
     * reads it.
     */
    public File file;
    /**
     * Display name passed to the share call, read from the Bundle given to initViews.
     */
    public String docName;
    public TextView shareText;
    @Inject
    public AdmobInterstitialUtil interstitialAdUtil;
    public LinearLayout imageContainer;
    @Inject
    public ShareUtil shareUtil;
    public TouchImageView imageView;
    /**
     * Never assigned here, so it keeps its false default and the counter, ad and hint block in
     * initViews runs.
     */
    public boolean isFirstCreate;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_png_preview;
    }

    /**
     * Passes docName, the previewed File and its absolute path to shareUtil, with this activity as
     * the context.
     */
    public void onClick(View v) {
        shareUtil.shareFile(docName, file, file.getAbsolutePath(), MyPngPreviewActivity.this, null);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Injection must come first, since interstitialAdUtil and shareUtil are used below and in
        // onClick.
        ViewerApplication.getAppComponent().injectMyPngPreviewActivity(this);
        interstitialEnabled = false;
        remoteConfig.isShowIntDeviceRotateMyPngPreview();
        if (!isFirstCreate) {
            // Read, increment, store: a stored 0 becomes 1 on the first preview, which is below 2
            // and shows the rotation hint; the second preview stores 2 and shows none.
            int howManyTimes = prefs.getPngPreviewCount() + 1;
            prefs.setPngPreviewCount(howManyTimes);

            // An interstitial appears only when the ad gate allows ads and one has already loaded.
            if (isShowAdUtil.shouldShowAds())
                interstitialAdUtil.showAdIfLoaded(false, this);
            if (howManyTimes < 2) {
                String snackBarMsg = getString(R.string.screenRotationSupported);
                int durationMillis = 8000;
                ViewerUtils.makeSnackbarWithText(MyPngPreviewActivity.this, snackBarMsg, null, null, durationMillis);
            }
        }

        shareText = findViewById(R.id.txtShare);
        imageContainer = findViewById(R.id.linImage);
        // The zoom view is built in code and stays detached until the delayed task adds it to the
        // container, filling it both ways; zoom is capped at 5.
        imageView = new TouchImageView(imageContainer.getContext());
        imageView.setMaxZoom(5);
        imageView.setBackgroundColor(getResources().getColor(R.color.white));

        // The delay comes from remote config through functionUtils and holds back everything in
        // the posted task.
        long delay = functionUtils.getTimeoutMillis(TAG, remoteConfig.getDelaySecMyPngPreviewAct(), remoteConfig.isDelayEMyPngPreviewAct());
        LogUtil.e(TAG, "delay time:" + delay);
        // The loading layout covers the screen for the remote-config delay and the load that follows.
        showLoadingLayout(getString(R.string.loadingPlsWait));

        // The posted task runs after initViews has returned, so the view, file and docName are set
        // later than the rest of start-up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                imageContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Intent intent = getIntent();
                Uri uri = intent.getData();
                // A null URI or an empty path leaves file unset, but loadBitmap still receives the
                // URI as it is.
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    file = new File(uri.getPath());
                }
                docName = savedInstanceState.getString("docName");

                loadBitmap(uri);
            }
        }, delay);
    }

    /**
     * Loads the URI as a Bitmap through Glide, bound to the application context rather than the
     * activity. Both outcomes hide the loading layout, and only success shows the image and the
     * share text.
     */
    public final void loadBitmap(Uri uri) {
        Glide.with(ViewerApplication.getInstance()).asBitmap().load(uri).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                LogUtil.e(TAG, "failed to get bitmap");
                hideLoadingLayout();
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                LogUtil.e(TAG, "got bitmap");
                imageView.setImageBitmap(resource);
                hideLoadingLayout();
                shareText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Logs each configuration change, such as a rotation, for analytics.
        LogAnalyticsEvents.logConfigurationChanged(TAG);
    }

    @Override
    public void onDestroy() {
        // Disposes the task held by FileUtils before the base class tears down.
        FileUtils.disposeTask();
        super.onDestroy();

    }
}
