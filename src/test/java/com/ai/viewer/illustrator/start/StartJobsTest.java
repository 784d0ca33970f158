package com.ai.viewer.illustrator.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.PermissionActivity;
import com.ai.viewer.illustrator.framework.view.activity.ViewerSplashActivity;
import com.ai.viewer.illustrator.robolectric.AppHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Issue 2: J1 start, J2 permission gate, J3 exit. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, ViewerSplashActivity.class);
    }

    private static void assertTabs(MainActivity main, String... titles) {
        assertEquals(titles.length, main.tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], String.valueOf(main.tabLayout.getTabAt(i).getText()));
        }
    }

    /** J1: the splash reveals, scales and colours, then hands on to MainActivity with toolbar, drawer and tabs. */
    @Test
    public void j1_splashPlaysThenMainScreenShows() throws Exception {
        ViewerSplashActivity splash = (ViewerSplashActivity) AppHost.start(launcher());
        assertNotNull("circular reveal started", splash.splashAnimationUtils.animator);
        int firstColour = ((ColorDrawable) splash.contentLayout.getBackground()).getColor();
        AppHost.idle(Duration.ofMillis(300));
        assertNotEquals(firstColour, ((ColorDrawable) splash.contentLayout.getBackground()).getColor());
        assertEquals(1f, splash.splashImage.getScaleX(), 0.01f);
        assertFalse("still inside the time-out", splash.isFinishing());

        MainActivity main = (MainActivity) AppHost.follow();
        assertTrue(splash.isFinishing());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(main.getString(R.string.app_name), String.valueOf(main.getSupportActionBar().getTitle()));
        assertNotNull(main.navigationView.getMenu().findItem(R.id.action_info));
        assertTrue(main.navigationView.getMenu().size() > 5);
        assertTabs(main, main.getString(R.string.tutorials), main.getString(R.string.aiFiles), main.getString(R.string.psFiles));
        assertEquals(1, main.viewPager.getCurrentItem());
    }

    /** J1 launch-count rule: the first two launches play the splash, the third goes straight to MainActivity. */
    @Test
    public void j1_thirdLaunchSkipsSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int launch = 1; launch <= 3; launch++) {
            Activity splash = AppHost.start(launcher());
            assertEquals("launch " + launch, launch == 3, splash.isFinishing());
            Intent next = launch == 3 ? shadowOf(app).getNextStartedActivity() : null;
            if (launch < 3) {
                AppHost.follow();
            } else {
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            }
        }
    }

    /** J1 + J2 (Android 10): no storage permission -> PermissionActivity asks; a denial keeps the user there, a grant opens MainActivity. */
    @Test
    public void j2_permissionGate_denyThenGrant() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = AppHost.launch();
        assertTrue(shown instanceof PermissionActivity);
        ShadowActivity.PermissionsRequest asked = shadowOf(shown).getLastRequestedPermission();
        assertEquals(126, asked.requestCode);

        shadowOf(app).denyPermissions(STORAGE);
        shown.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(AppHost.follow());
        assertFalse(shown.isFinishing());

        shadowOf(app).grantPermissions(STORAGE);
        shown.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Activity main = AppHost.follow();
        assertTrue(main instanceof MainActivity);
        assertTrue(shown.isFinishing());
        assertTrue(main.getIntent().getBooleanExtra("isReadPermissionGranted", false));
        assertTabs((MainActivity) main, main.getString(R.string.action_recents), main.getString(R.string.aiFiles), main.getString(R.string.psFiles));
    }

    /** J3: Back closes an open drawer; then the exit dialog shows a promo app, and Yes finishes the app. */
    @Test
    public void j3_backClosesDrawerThenExitDialogYesFinishes() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch();
        main.drawerLayout.openDrawer(GravityCompat.START);
        AppHost.idle(Duration.ofSeconds(1));
        main.onBackPressed();
        AppHost.idle(Duration.ofSeconds(1));
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView appName = dialog.findViewById(R.id.txt_app_name);
        assertEquals("PS Viewer", appName.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lin_eps_promo).getVisibility());
        assertFalse(main.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(Duration.ofMillis(100));
        assertTrue(main.isFinishing());
    }
}
