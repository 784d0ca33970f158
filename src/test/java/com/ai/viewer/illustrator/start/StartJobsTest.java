/*
 * Robolectric tests of the launch flow: the splash animation and hand-off to MainActivity, the
 * launch count after which the splash is skipped, the Android 10 storage-permission gate in
 * PermissionActivity, and Back with the promo exit dialog. @Before clears nineoldandroids' static
 * animators and @After closes every activity, so each test begins on a fresh looper.
 * answerPermissionRequest sets the permission state and then delivers the result the way the
 * framework does. frames() alternates idling and drawing, because DrawerLayout only settles while
 * frames are drawn. The Android 10 tests change Build.VERSION.SDK_INT by reflection before
 * launching, since the gate is chosen at launch.
 */
package com.ai.viewer.illustrator.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.PermissionActivity;
import com.ai.viewer.illustrator.framework.view.activity.ViewerSplashActivity;
import com.ai.viewer.illustrator.robolectric.AppHost;
import com.nineoldandroids.animation.ValueAnimator;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Issue 2: J1 start, J2 permission gate, J3 exit. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @After
    public void closeActivities() throws Exception {
        AppHost.closeAll();
    }
    /**
     * Order matters: the gate test compares this array element by element with the permissions
     * actually requested.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** nineoldandroids keeps running animators in statics whose frame messages die with the last test's looper. */
    @Before
    public void clearLeftoverAnimations() {
        ValueAnimator.clearAllAnimations();
    }

    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // ACTION_MAIN with CATEGORY_LAUNCHER aimed at the splash matches what the home screen
        // sends, so the splash's launch handling runs as it would on a device.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, ViewerSplashActivity.class);
    }

    private static void assertTabs(MainActivity main, String... titles) {
        // Checks the tab count first, then each title in order. String.valueOf turns a null tab
        // text into "null", which fails the comparison with a clear message.
        assertEquals(titles.length, main.tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], String.valueOf(main.tabLayout.getTabAt(i).getText()));
        }
    }

    /** J1: the splash reveals, scales and colours, then hands on to MainActivity with toolbar, drawer and tabs. */
    @Test
    public void j1_splashPlaysThenMainScreenShows() throws Exception {
        ViewerSplashActivity splash = (ViewerSplashActivity) AppHost.start(launcher());
        // A non-null animator shows that the circular reveal began during onCreate.
        assertNotNull("circular reveal started", splash.splashAnimationUtils.animator);
        // The background colour is read before and after 300 ms: a change proves the colour
        // animation runs, and the image scale must have reached 1 by then.
        int firstColour = ((ColorDrawable) splash.contentLayout.getBackground()).getColor();
        AppHost.idle(Duration.ofMillis(300));
        assertNotEquals(firstColour, ((ColorDrawable) splash.contentLayout.getBackground()).getColor());
        assertEquals(1f, splash.splashImage.getScaleX(), 0.01f);
        assertFalse("still inside the time-out", splash.isFinishing());

        // AppHost.follow() advances past the splash time-out and returns the started MainActivity,
        // by which point the splash is finishing.
        MainActivity main = (MainActivity) AppHost.follow();
        assertTrue(splash.isFinishing());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(main.getString(R.string.app_name), String.valueOf(main.getSupportActionBar().getTitle()));
        assertNotNull(main.navigationView.getMenu().findItem(R.id.action_info));
        assertTrue(main.navigationView.getMenu().size() > 5);
        assertTabs(main, main.getString(R.string.tutorials), main.getString(R.string.aiFiles), main.getString(R.string.psFiles));
        // The main screen opens on tab 1, the AI files tab, not on the first tab.
        assertEquals(1, main.viewPager.getCurrentItem());
    }

    /** J1 launch-count rule: the first two launches play the splash, the third goes straight to MainActivity. */
    @Test
    public void j1_thirdLaunchSkipsSplash() throws Exception {
        for (int launch = 1; launch <= 2; launch++) {
            // The first and second launches keep the splash alive, and following it reaches
            // MainActivity.
            assertFalse("launch " + launch + " plays the splash", AppHost.start(launcher()).isFinishing());
            assertTrue(AppHost.follow() instanceof MainActivity);
        }
        // On the third launch the splash finishes immediately, and the application's next started
        // activity is MainActivity.
        assertTrue(AppHost.start(launcher()).isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J1 (Android 10) with storage permission already granted: the splash hands on straight to MainActivity. */
    @Test
    public void j1_android10WithPermissionOpensMain() throws Exception {
        // With SDK_INT 29 and storage already granted the gate is skipped, and the first tab
        // becomes recents instead of tutorials.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity main = (MainActivity) AppHost.launch();
        assertTabs(main, main.getString(R.string.action_recents), main.getString(R.string.aiFiles), main.getString(R.string.psFiles));
    }

    /** Hands the last permission request its answer the way Android does (dispatchActivityResult), after setting the permission state. */
    private static void answerPermissionRequest(Activity activity, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The gate must request with code 126; any other code fails here before a result is sent.
        assertEquals(126, asked.requestCode);
        // One result per requested permission, all set to the same value.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        // The permission state is changed before the result is delivered, so a checkSelfPermission
        // call made while handling the result agrees with it.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked.requestedPermissions);
        }
        // The "@android:requestPermissions:" who string, with the names and results extras, is the
        // route by which the framework delivers permission results, so onRequestPermissionsResult
        // runs as it would on a device.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** J1 + J2 (Android 10): no storage permission -> PermissionActivity asks; a denial keeps the user there able to ask again, a grant opens MainActivity. */
    @Test
    public void j2_permissionGate_denyAskAgainGrant() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        Activity shown = AppHost.launch();
        assertTrue(shown instanceof PermissionActivity);
        ShadowActivity.PermissionsRequest first = shadowOf(shown).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(first.requestedPermissions));

        answerPermissionRequest(shown, PackageManager.PERMISSION_DENIED);
        // A denial starts no activity, and PermissionActivity stays open.
        assertNull(AppHost.follow());
        assertFalse(shown.isFinishing());
        // Tapping txt_permission creates a new request object, proving the permission was asked
        // for again.
        shown.findViewById(R.id.txt_permission).performClick();
        assertNotSame("asked again", first, shadowOf(shown).getLastRequestedPermission());

        answerPermissionRequest(shown, PackageManager.PERMISSION_GRANTED);
        Activity main = AppHost.follow();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertTrue(shown.isFinishing());
        // After a grant, MainActivity receives isReadPermissionGranted set to true, and
        // PermissionActivity finishes.
        assertTrue(main.getIntent().getBooleanExtra("isReadPermissionGranted", false));
    }

    /** Robolectric draws no frames by itself: draw the window after each step so DrawerLayout's slide settles. */
    private static void frames(Activity activity) {
        // Three rounds of a 500 ms idle followed by a draw of the decor view into a 10 by 10
        // bitmap give the drawer's slide the frames it needs to finish.
        for (int i = 0; i < 3; i++) {
            AppHost.idle(Duration.ofMillis(500));
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        }
    }

    /** J3: Back closes an open drawer; then the exit dialog shows a promo app from otherapp.json, and Yes finishes the app. */
    @Test
    public void j3_backClosesDrawerThenExitDialogYesFinishes() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch();
        // The Toolbar's navigation button is a private field, so it is read by reflection in order
        // to tap the hamburger.
        View hamburger = ReflectionHelpers.getField(main.findViewById(R.id.toolbar), "mNavButtonView");
        hamburger.performClick();
        frames(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));

        main.onBackPressed();
        frames(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The first Back only closes the drawer and creates no exit dialog.
        assertNull(main.promoDialog);

        main.onBackPressed();
        AlertDialog dialog = main.promoDialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lin_eps_promo).getVisibility());
        assertEquals("PS Viewer", ((TextView) dialog.findViewById(R.id.txt_app_name)).getText().toString());
        // The negative button keeps the app running. The next Back builds a new dialog showing the
        // next promo app from the list.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle(Duration.ofMillis(100));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = main.promoDialog;
        assertEquals("the next promo app", "PSD Viewer", ((TextView) dialog.findViewById(R.id.txt_app_name)).getText().toString());
        // The positive button finishes MainActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(Duration.ofMillis(100));
        assertTrue(main.isFinishing());
    }

    /** J3: with no promo app listed, the blank promo block and its Install button open nothing. */
    @Test
    public void j3_exitDialogWithNoPromoAppOpensNothing() throws Exception {
        // Storing an empty promo list in prefs before launch leaves the exit dialog with a blank
        // promo block.
        ViewerApplication.getInstance().getPrefs().putString(Promo.OTHER_APP_JSON, "{\"listOtherApp\":[]}");
        MainActivity main = (MainActivity) AppHost.launch();
        main.onBackPressed();
        AlertDialog dialog = main.promoDialog;
        assertEquals("", ((TextView) dialog.findViewById(R.id.txt_app_name)).getText().toString());
        // Clicking the blank promo block and its Install button starts no activity, and the dialog
        // stays open.
        dialog.findViewById(R.id.lin_eps_promo).performClick();
        dialog.findViewById(R.id.btn_install).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(dialog.isShowing());
    }
}
