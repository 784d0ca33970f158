/*
 * Robolectric tests that drive the main screen's navigation drawer and check what each pick
 * produces. Covered are a language dialog that saves the choice and restarts into French text, the
 * share, rate, contact and more-apps intents, and a debug settings screen whose check boxes and
 * fields write into Prefs. Each test launches MainActivity through DrawerScreensTest.launchMain,
 * picks items with select and reads the resulting intent with started(). The language test
 * installs a SecurityManager so that the process exit caused by the restart becomes a catchable
 * exception, and it resets the default locale at its end.
 */
package com.ai.viewer.illustrator.drawer;

import static com.ai.viewer.illustrator.robolectric.AppHost.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.view.activity.DebugSettingsActivity;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.robolectric.AppHost;

import java.security.Permission;
import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** J27 change language, J28 share / rate / contact / more apps, J29 debug settings. */
@RunWith(RobolectricTestRunner.class)
public class DrawerActionsTest {

    /**
     * Runs after every test so that activities started by one test, including the restarted one,
     * are closed before the next test begins.
     */
    @After
    public void closeActivities() throws Exception {
        AppHost.closeAll();
    }

    static MainActivity main() throws Exception {
        return DrawerScreensTest.launchMain();
    }

    /**
     * Calls the activity's drawer listener directly instead of tapping the drawer. It then idles
     * the looper for 100 ms so that dialogs, toasts and activity starts posted by the handler
     * exist before the caller asserts.
     */
    static void select(MainActivity main, int itemId) {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(itemId));
        AppHost.idle(Duration.ofMillis(100));
    }

    /**
     * Pops the next intent the application recorded as started. Each call consumes one entry, so
     * two calls in a row return two different starts, or null once none are left.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void changeLanguageSavesRestartsAndAppliesIt() throws Exception {
        MainActivity main = main();
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        select(main, R.id.action_change_lang);
        // The dialog shows one row for each entry of lang_array.
        assertEquals(main.getResources().getStringArray(R.array.lang_array).length, latestDialog().getListView().getCount());
        // the same language (English) only says so
        latestDialog().getListView().performItemClick(null, 0, 0);
        AppHost.idle(Duration.ofMillis(100));
        assertEquals(main.getString(R.string.appSameLanguage), ShadowToast.getTextOfLatestToast());

        select(main, R.id.action_change_lang);
        // Row 1 is French, and the choice is already written to prefs before the confirm button is
        // pressed, as the next assertion checks.
        latestDialog().getListView().performItemClick(null, 1, 1);
        AppHost.idle(Duration.ofMillis(100));
        assertEquals("fr", prefs.getLanguage());
        // confirming restarts the process: System.exit is caught here
        SecurityManager old = System.getSecurityManager();
        // Permits every check except exit, so only System.exit is turned into a SecurityException
        // whose message carries the status. The finally block restores the previous manager so
        // later code can exit normally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.idle(Duration.ofMillis(100));
        } catch (SecurityException expected) {
            exit = expected.getMessage();
        } finally {
            System.setSecurityManager(old);
        }
        // The restart exits with status 2; if the click never reached System.exit, exit stays null
        // and this assertion fails.
        assertEquals("exit 2", exit);
        assertTrue(main.isFinishing());
        // The relaunch is expected through an AlarmManager alarm whose PendingIntent holds the
        // launch intent. Starting that intent by hand replays what the alarm would do after the
        // exit.
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        Activity restarted = AppHost.start(restart);
        // Follows every activity the relaunched one hands off to until AppHost.follow returns
        // null, so restarted ends as the last screen of the chain, cast below to MainActivity.
        for (Activity next; (next = AppHost.follow()) != null; ) {
            restarted = next;
        }
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", restarted.getResources().getConfiguration().locale.getLanguage());
        // what the user reads is French now: a tab, a drawer item and the FAQ
        MainActivity french = (MainActivity) restarted;
        assertEquals("Tutoriels", String.valueOf(french.tabLayout.getTabAt(0).getText()));
        assertEquals("Notez-nous", String.valueOf(french.navigationView.getMenu().findItem(R.id.action_rate).getTitle()));
        assertTrue(french.getResources().getStringArray(R.array.questions)[0].startsWith("Quels fichiers AI Viewer"));
        // The restart changed the JVM default locale to French, so it is set back to English for
        // the tests that run after this one.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void shareRateMailAndMoreApps() throws Exception {
        MainActivity main = main();
        select(main, R.id.action_share);
        // Share wraps an ACTION_SEND in a chooser. Its text is share_content followed by the store
        // details address built from this package name.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shareText = send.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(main.getString(R.string.share_content)
                + "http://play.google.com/store/apps/details?id=" + main.getPackageName(), shareText);

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar's share action must carry exactly the same text as the drawer's share.
        toolbar.getMenu().performIdentifierAction(R.id.action_fb_share, 0);
        Intent fb = started();
        assertEquals(shareText, ((Intent) fb.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        select(main, R.id.action_mail);
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Contact is also a chooser around an ACTION_SENDTO. The data's scheme-specific part holds
        // the contact address and the subject is contact_email_header.
        assertEquals("contact@viewer.example", mail.getData().getSchemeSpecificPart());
        assertEquals(main.getString(R.string.contact_email_header), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // every pick of Rate us opens the store page
        select(main, R.id.action_rate);
        assertEquals("market://details?id=" + main.getPackageName(), started().getData().toString());
        // Rate is picked a second time to check that a repeated pick still opens the same store
        // page.
        select(main, R.id.action_rate);
        assertEquals("market://details?id=" + main.getPackageName(), started().getData().toString());

        select(main, R.id.action_apps);
        assertTrue(main.moreAppsDialog.isShowing());
        // The more-apps dialog holds an AppRecycler as the first child of lin_recycler_wrapper.
        // Row 0 is the first listed app, and clicking it opens that app's store page by its
        // package.
        View firstApp = DrawerScreensTest.row(
                (com.ai.viewer.illustrator.helper.widget.AppRecycler<?>) ((android.view.ViewGroup)
                        main.moreAppsDialog.findViewById(R.id.lin_recycler_wrapper)).getChildAt(0), 0);
        assertEquals("PS Viewer", DrawerScreensTest.text(firstApp, R.id.txt_app_name));
        firstApp.performClick();
        assertEquals("market://details?id=com.example.psviewer", started().getData().toString());
    }

    @Test
    public void debugSettingsStoreTogglesAndSavedFields() throws Exception {
        MainActivity main = main();
        // The debug entry is hidden in the drawer, so the screen is started with an explicit
        // intent instead.
        assertFalse(main.navigationView.getMenu().findItem(R.id.action_debug_settings).isVisible());
        Intent intent = new Intent(main, DebugSettingsActivity.class);
        DebugSettingsActivity debug = (DebugSettingsActivity) AppHost.start(intent);
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        // boxes and keys are parallel arrays: clicking boxes[i] stores the boolean pref keys[i].
        int[] boxes = {R.id.idChkDisValuesRemoteDb, R.id.idAndroid10Above, R.id.chkFileExc, R.id.idMainIntE,
                R.id.idChkOpenAdsE, R.id.idChkOpenAdsSplashE, R.id.idChkOpenAdsSplashDismiss, R.id.idIntAdDis,
                R.id.idDebugToast, R.id.idDebugE};
        String[] keys = {"debugRemoteDbEnabled", "debugIsAndroid10Above", "debugFileNotFoundExc", "intMainAckE",
                "isOpenAdsE", "splashShowOpenAds", "splashDismissFromOpenAd", "isIntAdDisabled",
                "isDebugToastE", "isDebuggingE"};
        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = debug.findViewById(boxes[i]);
            box.performClick();
            // The default passed in is the opposite of the box's state. The assertion therefore
            // passes only if the click really stored the key with the box's new value.
            assertEquals(keys[i], box.isChecked(), prefs.getBoolean(keys[i], !box.isChecked()));
        }
        ((CheckBox) debug.findViewById(R.id.idChkPaid)).performClick();
        assertTrue(prefs.isPaid());

        // edits, buttons and values are parallel arrays: each save button stores its own field's
        // text. Date fields are stored as strings and numeric fields are read back as ints.
        int[] edits = {R.id.edtIntMainBefInstallDate, R.id.edtOpenAdsBefInstallDate, R.id.edtMainIntInterval,
                R.id.edtOpenAdsSplashInterval, R.id.edtOpenAdsSplashDateLimit, R.id.edtDevAvlSpace, R.id.edtOpenAdsExpireTime};
        int[] buttons = {R.id.btnIntMainBefInstallDate, R.id.btnOpenAdsBefInstallDate, R.id.btnSaveMainInt,
                R.id.btnOpenAdsSplashInterval, R.id.btnOpenAdsSplashDateLimit, R.id.btnSaveAvlSpace, R.id.btnOpenAdsExpireTime};
        String[] values = {"01/01/2024", "02/01/2024", "7", "8", "03/01/2024", "9", "30"};
        for (int i = 0; i < edits.length; i++) {
            ((EditText) debug.findViewById(edits[i])).setText(values[i]);
            debug.findViewById(buttons[i]).performClick();
        }
        assertEquals("01/01/2024", prefs.getString("intMainAdsBefInstallDate", ""));
        assertEquals("02/01/2024", prefs.getString("showOpenAdsBefInstallDate", ""));
        assertEquals(7, prefs.getInt("intMainAckInterval", 0));
        assertEquals(8, prefs.getInt("limitOpenAdsInterval", 0));
        assertEquals("03/01/2024", prefs.getString("splashOpenAdsBefInstallDate", ""));
        assertEquals(9, prefs.getInt("deviceAvlMemInMb", 0));
        assertEquals(30, prefs.getInt("DEBUG_openAdsExpireTimeInSec", 0));
        // a cleared numeric field is not saved, and the screen stays
        ((EditText) debug.findViewById(R.id.edtMainIntInterval)).setText("");
        // Saving the emptied interval field leaves the stored value at the earlier 7.
        debug.findViewById(R.id.btnSaveMainInt).performClick();
        assertEquals(7, prefs.getInt("intMainAckInterval", 0));

        // A fresh activity started from the same intent must read every box and field back from
        // prefs.
        DebugSettingsActivity reopened = (DebugSettingsActivity) AppHost.start(intent);
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(keys[i], prefs.getBoolean(keys[i], false), ((CheckBox) reopened.findViewById(boxes[i])).isChecked());
        }
        assertTrue(((CheckBox) reopened.findViewById(R.id.idChkPaid)).isChecked());
        for (int i = 0; i < edits.length; i++) {
            assertEquals(values[i], ((EditText) reopened.findViewById(edits[i])).getText().toString());
        }
    }
}
