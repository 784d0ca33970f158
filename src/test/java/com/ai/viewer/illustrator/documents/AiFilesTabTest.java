/*
 * Robolectric tests for the Android 11+ document flow, where the app cannot list files by itself.
 * The user picks a document, the app copies it, opens the viewer on the copy and lists it. Other
 * tests open documents sent by other apps through ACTION_VIEW. Each test launches MainActivity
 * through AppHost and drives it through views and activity results. Loading finishes
 * asynchronously, so the tests poll with await. The pdf and nextStarted helpers are shared with
 * LegacyFilesTest.
 */
package com.ai.viewer.illustrator.documents;

import static com.ai.viewer.illustrator.robolectric.AppHost.await;
import static com.ai.viewer.illustrator.robolectric.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.cache.CacheManager;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;
import com.ai.viewer.illustrator.framework.view.fragments.AllDocsFragment;
import com.ai.viewer.illustrator.robolectric.AppHost;
import com.ai.viewer.illustrator.storagechanges.AllDocFragStorageChanges;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J7 AI files tab on Android 11+ (SDK 35) and J13 opening a document from another app. */
@RunWith(RobolectricTestRunner.class)
public class AiFilesTabTest {

    @After
    public void closeActivities() throws Exception {
        // Closes every activity the test opened, so none outlives it.
        AppHost.closeAll();
    }

    @Before
    public void setUp() {
        // Clears the FileProvider roots AppHost remembers, so each test starts without roots left
        // by an earlier one.
        AppHost.forgetFileProviderRoots();
    }

    /**
     * Saves a real two-page PDF under an .ai name, which is what the app opens; mkdirs lets
     * callers name folders that do not exist yet.
     */
    static File pdf(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.addPage(new PDPage());
            doc.save(f);
        }
        return f;
    }

    /** The latest activity the app started; forgets the rest. */
    static Intent nextStarted() {
        // Returns null when nothing was started, which the tests use to check that no viewer
        // opened.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return last;
    }

    @Test
    public void pickAiFileCopiesOpensListsSearchesTapsAndDeletes() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch();
        AllDocsFragment frag = main.allDocsFragment;
        AllDocFragStorageChanges sc = frag.storageChanges;
        // Before any pick, the tab shows its empty layout with the cantAutoListFiles text.
        await(() -> frag.emptyFilesLayout.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.cantAutoListFiles),
                ((TextView) frag.emptyFilesLayout.findViewById(R.id.txtNoFileFound)).getText().toString());

        // This button starts a video screen; only its video id extra is checked.
        frag.emptyFilesLayout.findViewById(R.id.btn_add_files).performClick();
        assertEquals("576McZ8ZPb4", nextStarted().getStringExtra("videoId")); // the how-to video

        // txt_add_files opens the system picker for a result with request code 1299; later results
        // are fed back with the same code.
        frag.getView().findViewById(R.id.txt_add_files).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1299, asked.requestCode);
        Intent pick = asked.intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File ai = pdf(new File(main.getCacheDir(), "picked"), "Drawing.ai");
        // RESULT_OK with the Uri makes the fragment copy the file, open the viewer and add one
        // entry.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(ai)));
        // Waits for both conditions because the copy finishes asynchronously.
        await(() -> frag.emptyFilesLayout.getVisibility() != View.VISIBLE && sc.documents.size() == 1);

        // This viewer start comes from the pick itself; its filePath is the app's copy, which the
        // next lines compare by size.
        Intent viewer = nextStarted();
        assertEquals(ShowPagesActivity.class.getName(), viewer.getComponent().getClassName());
        File copy = new File(viewer.getStringExtra("filePath"));
        assertTrue(copy.exists());
        assertEquals(ai.length(), copy.length());
        // Each picked document adds one file-cache entry.
        assertEquals(1, CacheManager.getInstance().getFileCache().getAll().size());
        // The grid now sits inside contentLayout in place of the empty state.
        assertEquals(frag.contentLayout, sc.docGridRecycler.getParent());
        File logo = pdf(ai.getParentFile(), "Logo.ai");
        // Calling onActivityResult directly skips the picker; request code 1299 routes the result
        // like a real pick.
        main.onActivityResult(1299, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        await(() -> sc.documents.size() == 2);
        // Discards the viewer start caused by the second pick.
        nextStarted();
        // a reload while the previous one still runs: the earlier load is cancelled, each document shows once
        EventBus.getDefault().post(new MessageEvent("reloadMatchingFiles"));
        EventBus.getDefault().post(new MessageEvent("reloadMatchingFiles"));
        // A short idle lets the first load begin before the second one arrives.
        AppHost.idle(java.time.Duration.ofMillis(10));
        // Waits until the load subscription is disposed before counting.
        await(() -> sc.loadSubscription.isDisposed());
        // The real sleep and the longer idle give any late background results time to post, so a
        // duplicate would show up in the count.
        Thread.sleep(100);
        AppHost.idle(java.time.Duration.ofMillis(200));
        assertEquals(2, sc.documents.size());

        // search filters by name; a name nothing matches shows linNoSearch
        frag.searchView.setQuery("LOG", false);
        assertEquals(1, sc.docGridRecycler.getItems().size());
        frag.searchView.setQuery("zzz", false);
        assertEquals(View.VISIBLE, frag.noSearchLayout.getVisibility());
        // Clearing the query brings back both documents.
        frag.searchView.setQuery("", false);
        assertEquals(2, sc.docGridRecycler.getItems().size());

        // a tap opens the copy
        RecyclerView rv = sc.docGridRecycler.recyclerView;
        row(rv, 0).performClick();
        // The click starts the viewer asynchronously, so the test waits for a queued start.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = nextStarted();
        assertEquals(ShowPagesActivity.class.getName(), open.getComponent().getClassName());
        // The opened path lies in the .rawFiles folder that holds the copies.
        assertTrue(open.getStringExtra("filePath").contains(".rawFiles"));

        // the delete icon, after confirming, removes the copy and its entry
        row(rv, 0).findViewById(R.id.img_fav).performClick();
        AlertDialog confirm = AppHost.latestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // labelled "yes"
        await(() -> sc.documents.size() == 1);
        assertFalse(new File(open.getStringExtra("filePath")).exists());
        // One cache entry remains, the one for the other document.
        assertEquals(1, CacheManager.getInstance().getFileCache().getAll().size());
    }

    @Test
    public void nonAiPickAndFailedCopyShowTheirDialogs() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch();
        File txt = new File(main.getCacheDir(), "notes.txt");
        txt.createNewFile();
        // A .txt result is rejected at once by its extension, so no wait is needed.
        main.onActivityResult(1299, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        assertDialog(main.getString(R.string.invalidExt));
        // A Uri to a missing .ai file passes the extension check but fails the copy, and that
        // dialog appears asynchronously.
        main.onActivityResult(1299, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(main.getCacheDir(), "gone/Missing.ai"))));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertDialog(main.getString(R.string.fileNoLongerExist));
        // Neither failure adds a cache entry or opens the viewer.
        assertTrue(CacheManager.getInstance().getFileCache().getAll().isEmpty());
        assertEquals(null, nextStarted());
    }

    /**
     * Accepts the text as either the title or the message, then dismisses the dialog, so a
     * caller's isShowing wait only passes for a newly shown one.
     */
    static void assertDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        TextView title = d.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView msg = d.findViewById(android.R.id.message);
        assertTrue(text, (title != null && title.getText().toString().equals(text))
                || (msg != null && msg.getText().toString().equals(text)));
        d.dismiss();
    }

    @Test
    public void viewIntentFromAnotherAppOpensTheDocument() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        File shared = pdf(new File(app.getCacheDir(), "shared"), "Shared.ai");
        // A content Uri from the app's own FileProvider, like one another app would send.
        Uri content = FileProvider.getUriForFile(app, app.getPackageName(), shared);
        // Starting MainActivity with ACTION_VIEW opens the document with no picker involved.
        MainActivity main = (MainActivity) AppHost.start(new Intent(Intent.ACTION_VIEW, content)
                .setClassName(app, MainActivity.class.getName()));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = nextStarted();
        assertEquals(ShowPagesActivity.class.getName(), open.getComponent().getClassName());
        // A content Uri is copied into .rawFiles under the document's own name.
        assertTrue(open.getStringExtra("filePath").endsWith(".rawFiles/Shared.ai"));

        File other = pdf(shared.getParentFile(), "Other.ai");
        // While the activity runs, onNewIntent handles a second view request; a file Uri works
        // there too.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(other)));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("Other.ai", nextStarted().getStringExtra("docName"));
        // Each opened document adds its own cache entry.
        assertEquals(2, CacheManager.getInstance().getFileCache().getAll().size());
    }
}
