/*
 * Entry screen that checks permissions and then moves on to MainActivity. onCreate sets the
 * layout, injects its helpers, and prepares ads when prefs enable them. It then asks
 * permissionsUtil to run openMainActivity once permission is in place, and a tap on the permission
 * text repeats that request. System permission results are forwarded to permissionsUtil, and
 * onDestroy releases it and tears down ads.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdUtils;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdView;

import javax.inject.Inject;

public class PermissionActivity extends Activity {

    public AdView adViewTop;
    public AdView adViewBottom;
    @Inject
    public Prefs prefs;
    @Inject
    public AdUtils adUtils;
    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public RemoteConfig remoteConfig;
    @Inject
    public PermissionsUtil permissionsUtil;
    public AdmobAdsUtil admobAdsUtil;

    /**
     * Runs only when prefs enable ads. It has the application create its AdmobAdsUtil and keeps a
     * reference to it.
     */
    public final void initAds() {
        if (prefs.isAdsEnabled()) {
            ViewerApplication.getInstance().initAdmobAdsUtil();
            admobAdsUtil = ViewerApplication.getInstance().getAdmobAdsUtil();

            LinearLayout topAdRoot = findViewById(R.id.rootAdTop);
            LinearLayout root = findViewById(R.id.linADAdmob);
            remoteConfig.isShowPerBOs();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);

        // Injection must come before initAds, which reads prefs and remoteConfig.
        ViewerApplication.getAppComponent().injectPermissionActivity(this);
        initAds();
        permissionsUtil.checkPermissionAndRun(new Runnable() {
            @Override
            public void run() {
                openMainActivity(true);
            }
        }, this);
        // After a refusal the user stays here; a tap on the message asks again.
        findViewById(R.id.txt_permission).setOnClickListener(
                v -> permissionsUtil.checkPermissionAndRun(() -> openMainActivity(true), this));
    }

    @Override
    public void onDestroy() {
        LogUtil.e("permission", "onDestroy called");
        permissionsUtil.release();
        if (prefs.isAdsEnabled()) {
            destroyAds();

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        LogUtil.e("Tag", "onPause");
        super.onPause();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissionsUtil receives the result together with this activity before the superclass
        // sees it.
        permissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        LogUtil.e("Tag", "onResume");
        super.onResume();
    }

    /**
     * Views are destroyed only when the ad helper was obtained, which happens when initAds ran
     * with ads enabled; null views are skipped.
     */
    public void destroyAds() {

        if (admobAdsUtil != null) {
            if (adViewTop != null) adViewTop.destroy();
            if (adViewBottom != null) adViewBottom.destroy();
        }
    }

    /**
     * Passes the permission flag to MainActivity as an extra, then finishes so that back from
     * MainActivity does not return here.
     */
    public void openMainActivity(boolean isReadPermissionGranted) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isReadPermissionGranted", isReadPermissionGranted);
        startActivity(intent);
        finish();
    }

}
