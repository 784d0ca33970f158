/*
 * Robolectric tests for screens opened from the drawer: the FAQ list with its answers and privacy
 * policy page, keyboard shortcut panels per platform with search and copy, and the tutorials list
 * with its video links. Static helpers launch MainActivity, pick a drawer item and follow the
 * activity it starts, fetch recycler rows, read text views and cut the network; DrawerActionsTest
 * reuses launchMain, row and text. Offline cases call setOffline first, so screens show the
 * no-internet dialog instead of loading. Each test ends with AppHost.closeAll.
 */
package com.ai.viewer.illustrator.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.changelist.ChangeListVideoActivity;
import com.ai.viewer.illustrator.changelist.TutorialsAppUseFragment;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.framework.view.activity.AnswerActivity;
import com.ai.viewer.illustrator.framework.view.activity.InfoActivity;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.MainMenuShortCutActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShortcutActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShortcutListActivity;
import com.ai.viewer.illustrator.framework.view.activity.WebViewActivity;
import com.ai.viewer.illustrator.framework.view.fragments.InfoFragment;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfigUtil;
import com.ai.viewer.illustrator.robolectric.AppHost;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J24 FAQ, J25 keyboard shortcuts, J26 tutorials: drawer screens started from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @After
    public void closeActivities() throws Exception {
        AppHost.closeAll();
    }

    static MainActivity launchMain() throws Exception {
        return (MainActivity) AppHost.launch();
    }

    /**
     * Launches a fresh MainActivity, invokes its drawer listener for itemId and returns the
     * activity that pick started, as reported by AppHost.follow.
     */
    static Activity drawer(int itemId) throws Exception {
        MainActivity main = launchMain();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(itemId));
        return AppHost.follow();
    }

    /**
     * Returns the view at position from the AppRecycler's inner recyclerView, via AppHost.row.
     */
    static View row(AppRecycler<?> recycler, int position) {
        return AppHost.row(recycler.recyclerView, position);
    }

    static void setOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, and that lasts for the rest of
        // the test.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void faqListsQuestionsAndOpensAnswersAndPolicy() throws Exception {
        InfoActivity info = (InfoActivity) drawer(R.id.action_info);
        ListView list = info.listView;
        String[] questions = info.getResources().getStringArray(R.array.questions);
        // free user: the remove-ads question is appended
        assertEquals(questions.length + 1, list.getAdapter().getCount());
        // The appended question is the last item, at index questions.length.
        assertEquals(info.getString(R.string.remBannerAdsQuestion), list.getAdapter().getItem(questions.length));

        // Row 1 opens AnswerActivity with entry 1 of both questions and answers, which are read as
        // parallel arrays.
        list.getAdapter().getView(1, null, list).performClick();
        AnswerActivity answer = (AnswerActivity) AppHost.follow();
        assertEquals(questions[1], answer.questionText.getText().toString());
        assertEquals(info.getResources().getStringArray(R.array.answers)[1], answer.answerText.getText().toString());

        // Row 8 leads to the privacy policy in a WebViewActivity rather than to an answer screen.
        list.getAdapter().getView(8, null, list).performClick();
        WebViewActivity web = (WebViewActivity) AppHost.follow();
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("privacy_policy.html"));

        // offline: the policy page shows its dialog, whose OK closes the screen
        setOffline();
        list.getAdapter().getView(8, null, list).performClick();
        WebViewActivity offline = (WebViewActivity) AppHost.follow();
        AlertDialog dialog = AppHost.latestDialog();
        assertEquals(info.getString(R.string.noIntMessage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(Duration.ofMillis(100));
        assertTrue(offline.isFinishing());
        // Offline, the web view never loads any URL.
        assertEquals(null, shadowOf(offline.webView).getLastLoadedUrl());
    }

    @Test
    public void paidUserHasNoRemoveAdsQuestion() throws Exception {
        // Paid is set before launch, so the list has no appended row and its count equals the
        // length of questions.
        ViewerApplication.getInstance().getPrefs().setPaid(true);
        InfoActivity info = (InfoActivity) drawer(R.id.action_info);
        assertEquals(info.getResources().getStringArray(R.array.questions).length, info.listView.getAdapter().getCount());
    }

    @Test
    public void faqIsATabWhenPostScriptIsUnsupported() throws Exception {
        // Reaches into the remote config defaults map by reflection to turn
        // isPostscriptFileSupported off. The finally block puts "true" back so other tests see the
        // usual value.
        Map<String, String> remote = ReflectionHelpers.getField(RemoteConfigUtil.getFirebaseConfig(), "defaults");
        remote.put("isPostscriptFileSupported", "false");
        try {
            MainActivity main = launchMain();
            assertFalse(main.navigationView.getMenu().findItem(R.id.action_info).isVisible());
            // With the flag off, the drawer's FAQ item is hidden and page 2 of the view pager is
            // an InfoFragment titled with the info string.
            InfoFragment tab = (InfoFragment) main.viewPagerAdapter.getItem(2);
            assertEquals(main.getString(R.string.info), main.viewPagerAdapter.getPageTitle(2));
            // Selecting the page and idling for 200 ms lets the fragment build its list before
            // infoList is read.
            main.viewPager.setCurrentItem(2);
            AppHost.idle(Duration.ofMillis(200));
            ListView list = tab.infoList;
            int questions = main.getResources().getStringArray(R.array.questions).length;
            assertEquals(questions + 1, list.getAdapter().getCount());
            // Index questions is the appended remove-ads row, and its answer sits at that same
            // index of answers.
            list.getAdapter().getView(questions, null, list).performClick();
            AnswerActivity answer = (AnswerActivity) AppHost.follow();
            assertEquals(main.getString(R.string.remBannerAdsQuestion), answer.questionText.getText().toString());
            assertEquals(main.getResources().getStringArray(R.array.answers)[questions], answer.answerText.getText().toString());
        } finally {
            remote.put("isPostscriptFileSupported", "true");
        }
    }

    @Test
    public void shortcutsPickPlatformPanelSearchAndCopy() throws Exception {
        ShortcutActivity shortcut = (ShortcutActivity) drawer(R.id.action_shortcut);
        // a panel without a platform opens nothing
        shortcut.shortcutFragment.cardTools.performClick();
        // Without a platform chosen, the panel only shows select_your_platform and starts nothing.
        assertEquals(shortcut.getString(R.string.select_your_platform), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(shortcut).getNextStartedActivity());

        // Choosing Windows first and then the tools panel opens a list of 48 entries; the first is
        // Selection with command V.
        shortcut.shortcutFragment.imgWindows.performClick();
        shortcut.shortcutFragment.cardTools.performClick();
        ShortcutListActivity tools = (ShortcutListActivity) AppHost.follow();
        assertEquals(48, tools.shortcutRecycler.getItemCount());
        View first = row(tools.shortcutRecycler, 0);
        assertEquals("Selection", text(first, R.id.txt_description));
        assertEquals("V", text(first, R.id.txt_command));

        Toolbar toolbar = tools.findViewById(R.id.toolbar);
        // The search action reveals searchEditText, and its text narrows the list: 4 entries for
        // "SELECT", none for an unmatched phrase.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(View.VISIBLE, tools.searchEditText.getVisibility());
        tools.searchEditText.setText("SELECT");
        assertEquals(4, tools.shortcutRecycler.getItemCount());
        tools.searchEditText.setText("no such shortcut");
        assertEquals(0, tools.shortcutRecycler.getItemCount());
        // Back while searching hides the field and restores all 48 entries instead of closing the
        // screen.
        tools.onBackPressed();
        assertEquals(View.GONE, tools.searchEditText.getVisibility());
        assertEquals(48, tools.shortcutRecycler.getItemCount());

        View line = row(tools.shortcutRecycler, 9);
        // Clicking a row copies that row's command text to the clipboard.
        line.performClick();
        ClipboardManager clip = (ClipboardManager) tools.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(line, R.id.txt_command), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void mainMenuShortcutsOpenFieldListForMac() throws Exception {
        ShortcutActivity shortcut = (ShortcutActivity) drawer(R.id.action_shortcut);
        // Mac plus the main menu panel opens a grid of menu fields. Clicking a field opens a
        // shortcut list titled with that field's name, filled through mainMenuRecycler.
        shortcut.shortcutFragment.imgMac.performClick();
        shortcut.shortcutFragment.cardMainMenu.performClick();
        MainMenuShortCutActivity grid = (MainMenuShortCutActivity) AppHost.follow();
        assertTrue(grid.menuRecycler.getItemCount() > 0);
        View field = row(grid.menuRecycler, 0);
        String fieldName = text(field, R.id.txt_main_menu_item);
        field.performClick();
        ShortcutListActivity list = (ShortcutListActivity) AppHost.follow();
        assertEquals(fieldName, ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(list.mainMenuRecycler.getItemCount() > 0);
        View first = row(list.mainMenuRecycler, 0);
        first.performClick();
        ClipboardManager clip = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(first, R.id.txt_command), clip.getPrimaryClip().getItemAt(0).getText().toString());
        // A copy also shows the copied_to_clipboard toast.
        assertEquals(list.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        list.searchEditText.setText("no such shortcut");
        assertEquals(0, list.mainMenuRecycler.getItemCount());

        // a list without panel/platform extras closes itself
        Activity bare = AppHost.start(new Intent(list, ShortcutListActivity.class));
        assertTrue(bare.isFinishing());
    }

    @Test
    public void tutorialsListGroupsEntriesAndOpensVideo() throws Exception {
        MainActivity main = launchMain();
        // Android 11+: the first tab is the same tutorials list
        assertTrue(main.viewPagerAdapter.getItem(0) instanceof TutorialsAppUseFragment);
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.action_changelist));
        Activity tutorials = AppHost.follow();
        // The fragment is looked up by its TAG in the tutorials activity. recyclerWrapper is set
        // later, so AppHost.await polls until it is non-null.
        TutorialsAppUseFragment fragment = (TutorialsAppUseFragment) ((androidx.fragment.app.FragmentActivity) tutorials)
                .getSupportFragmentManager().findFragmentByTag(TutorialsAppUseFragment.TAG);
        AppHost.await(() -> fragment.recyclerWrapper != null);
        assertNotNull(fragment.recyclerWrapper);
        // Rows mix headings and entries: row 0 is the whats_new heading, row 1 is the first entry
        // and row 3 is the other_features heading.
        View heading = row(fragment.recyclerWrapper, 0);
        assertEquals(tutorials.getString(R.string.whats_new), text(heading, R.id.txt_heading));
        View entry = row(fragment.recyclerWrapper, 1);
        assertEquals("Save a page as PNG", text(entry, R.id.txt_title));
        assertEquals(tutorials.getString(R.string.other_features), text(row(fragment.recyclerWrapper, 3), R.id.txt_heading));

        entry.performClick();
        Activity video = AppHost.follow();
        assertTrue(video instanceof ChangeListVideoActivity);
        // Online, clicking an entry starts ChangeListVideoActivity with that entry's videoId
        // extra.
        assertEquals("tutorial001", video.getIntent().getStringExtra("videoId"));
        assertFalse(video.isFinishing());

        setOffline();
        entry.performClick();
        // Offline, the same click starts nothing and shows the noIntMessage dialog instead.
        assertEquals(null, shadowOf(tutorials).getNextStartedActivity());
        AlertDialog dialog = AppHost.latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(tutorials.getString(R.string.noIntMessage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
