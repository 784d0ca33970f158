/*
 * Robolectric tests that drive ShowPagesActivity over small PDFBox documents whose pages are solid
 * colours, so the centre pixel of a shown page, a cached PNG or a saved PNG tells which page it
 * is. open() launches the main screen first and then the viewer. page() and shown() reach into the
 * pager's FragmentAdapter to read what a fragment displays. dialog(), shown(String) and
 * locateFromSnackbar() find UI by its message text rather than by recency. Each test waits for a
 * fragment's pageLoaded flag before acting, because rendering finishes asynchronously on the
 * looper that AppHost drives. Purchase flags are set before open(), since the pager's ad slots and
 * the paid-only actions depend on them.
 */
package com.ai.viewer.illustrator.pages;

import static com.ai.viewer.illustrator.robolectric.AppHost.await;
import static com.ai.viewer.illustrator.robolectric.AppHost.findText;
import static com.ai.viewer.illustrator.robolectric.AppHost.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.DialogInterface;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.ViewGroup;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.view.activity.MyPdfsActivity;
import com.ai.viewer.illustrator.framework.view.activity.MyPngsActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import com.ai.viewer.illustrator.framework.view.adapters.FragmentAdapter;
import com.ai.viewer.illustrator.framework.view.fragments.ShowPagesViewPagerFragment;
import com.ai.viewer.illustrator.framework.view.fragments.AdPagerFragment;
import org.robolectric.shadows.ShadowDialog;
import java.nio.file.Files;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;
import com.ai.viewer.illustrator.robolectric.AppHost;
import com.ai.viewer.illustrator.robolectric.ShadowPdfRenderer;

import java.io.File;
import java.time.Duration;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J14 page viewer, J15 save as PNG / PDF, J16 print. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PageViewerTest {

    /** The main screen's delayed rate prompt would otherwise pop up over the dialogs under test. */
    @Before
    public void noRatePrompt() {
        ViewerApplication.getInstance().getPrefs().setAppRated(true);
    }

    /** Drains the main looper: EventBus is static, and a MAIN_ORDERED event left queued at a test's end blocks later ones. */
    @After
    public void closeActivities() throws Exception {
        AppHost.closeAll();
    }
    // RGB triples in the 0..1 range that PDFBox takes: page 0 is red, page 1 blue and page 2
    // green, matching the Color.RED and Color.BLUE constants the tests assert. makeDoc with more
    // than three pages would index past this array.
    static final float[][] COLOURS = {{1, 0, 0}, {0, 0, 1}, {0, 1, 0}};

    /** A document whose page i is filled with COLOURS[i]. */
    static File makeDoc(String name, int pages) throws Exception {
        // The document lives in the app's files directory, so the viewer and its cache code read
        // it through an ordinary file path.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                // A 200 by 300 point page, filled edge to edge by the rectangle below, so the
                // centre pixel has the page colour whatever scale the renderer uses.
                PDPage page = new PDPage(new PDRectangle(200, 300));
                doc.addPage(page);
                // try-with-resources closes each page's content stream before the next page is
                // added and before save, so every fill is written into the saved file.
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.setNonStrokingColor(COLOURS[i][0], COLOURS[i][1], COLOURS[i][2]);
                    cs.addRect(0, 0, 200, 300);
                    cs.fill();
                }
            }
            doc.save(file);
        }
        return file;
    }

    // The viewer is started from the launched main activity with the data URI and the docName and
    // filePath extras. AppHost.follow() returns the activity that start produced. The visible
    // page-number label is the signal that the viewer has finished its set-up.
    static ShowPagesActivity open(File doc) throws Exception {
        Activity main = AppHost.launch();
        Intent intent = new Intent(main, ShowPagesActivity.class).setData(Uri.fromFile(doc))
                .putExtra("docName", doc.getName()).putExtra("filePath", doc.getPath());
        main.startActivity(intent);
        ShowPagesActivity pages = (ShowPagesActivity) AppHost.follow();
        await(() -> pages.findViewById(R.id.txtPageNumber).getVisibility() == View.VISIBLE);
        return pages;
    }

    static String pageText(Activity a) {
        return ((TextView) a.findViewById(R.id.txtPageNumber)).getText().toString();
    }

    // slot is a pager position, not a page index: for a free user slot 1 is an ad, so document
    // page 2 sits at slot 2. The adapter's fragments list can hold null before a slot is created,
    // which is why callers check for null. Asking for an ad slot fails the cast.
    static ShowPagesViewPagerFragment page(ShowPagesActivity a, int slot) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        return (ShowPagesViewPagerFragment) ((FragmentAdapter) pager.getAdapter()).fragments.get(slot);
    }

    /** Colour at the centre of what a page fragment shows. */
    static int shown(ShowPagesViewPagerFragment f) {
        // Assumes the ImageView holds a BitmapDrawable. For a 200 by 300 bitmap the pixel read is
        // (100, 150).
        Bitmap b = ((BitmapDrawable) f.pageImageView.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static int centre(File png) {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, so calling this
        // on an absent PNG ends in a NullPointerException rather than a failed assertion.
        Bitmap b = BitmapFactory.decodeFile(png.getPath());
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void viewsPagesSwipesTogglesControlsAndReusesCache() throws Exception {
        File doc = makeDoc("three.ai", 3);
        ShowPagesActivity pages = open(doc);
        await(() -> page(pages, 0) != null && page(pages, 0).pageLoaded);
        assertEquals("1 / 3", pageText(pages));
        assertEquals(Color.RED, shown(page(pages, 0)));
        // The cache is keyed by document page index, which here equals the pager slot because slot
        // 0 comes before any ad.
        File cached0 = pages.functionUtils.getCachedBitmapFile(doc, 0);
        assertEquals(Color.RED, centre(cached0));

        // a free user online gets an ad page at pager slot 1: page 2 is slot 2
        ViewPager pager = pages.findViewById(R.id.viewpager);
        // Three pages plus one ad slot gives a count of 4.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertTrue(((FragmentAdapter) pager.getAdapter()).getItem(1) instanceof AdPagerFragment);
        pager.setCurrentItem(2);
        await(() -> page(pages, 2) != null && page(pages, 2).pageLoaded);
        assertEquals("2 / 3", pageText(pages));
        assertEquals(Color.BLUE, shown(page(pages, 2)));
        // Cache index 1 is the second document page, shown at pager slot 2.
        assertEquals(Color.BLUE, centre(pages.functionUtils.getCachedBitmapFile(doc, 1)));

        // taps alternate: show the controls, then hide them (full screen)
        View save = pages.findViewById(R.id.txt_save_as_pdf);
        // The first tap on the page shows the controls and clears FLAG_FULLSCREEN; the second tap
        // reverses both. The one-second idle lets any visibility animation finish first.
        page(pages, 2).pageImageView.performClick();
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals(0, pages.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        page(pages, 2).pageImageView.performClick();
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, save.getVisibility());
        assertTrue((pages.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // reopening hands the cached page PNG to the pager instead of rendering again
        pages.finish();
        // The modification time is taken before reopening, so an unchanged value proves the cached
        // PNG was read and not rendered and written again.
        long written = cached0.lastModified();
        ShowPagesActivity again = open(doc);
        await(() -> page(again, 0) != null && page(again, 0).pageLoaded);
        assertEquals(cached0, page(again, 0).pageSource);
        assertEquals(Color.RED, shown(page(again, 0)));
        assertEquals(written, cached0.lastModified());

        // closed screens' pages stop listening for rendered pages
        AppHost.closeAll();
        // After every screen is closed, the bitmap subject must have no observers left, so the
        // fragments of a finished viewer no longer receive rendered pages.
        assertFalse(again.functionUtils.getBitmapSubject().hasObservers());
    }

    @Test
    public void notPdfShowsFileNotSupported() throws Exception {
        File bad = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bad.ai");
        // Plain text bytes with a PDF-like name make the renderer fail to open the file, which the
        // viewer reports with its I/O error dialog.
        Files.write(bad.toPath(), "not a document".getBytes());
        ShowPagesActivity pages = open(bad);
        dialog(pages.getString(R.string.ioExceptionErrorMesssage));
    }

    /** Waits for an AlertDialog with this message and returns it. */
    static AlertDialog dialog(String message) throws Exception {
        // Polls until the dialog appears, then asserts, so a timeout fails with the expected
        // message in the error text.
        await(() -> shown(message) != null);
        assertNotNull("no dialog: " + message, shown(message));
        return shown(message);
    }

    /** The showing AlertDialog with this message (other screens' dialogs, e.g. the rate prompt, may be newer). */
    static AlertDialog shown(String message) {
        // Returns the first matching dialog in ShadowDialog's list, or null when none matches.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (message.equals(messageOf(d))) return (AlertDialog) d;
        }
        return null;
    }

    static String messageOf(android.app.Dialog d) {
        // Dialogs that are not AlertDialogs, or that are already dismissed, yield null, so they
        // never match a message.
        if (!(d instanceof AlertDialog) || !d.isShowing()) return null;
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /** txt_save_as_pdf, then item 0 (PDF) or 1 (PNG) of R.array.save_document. */
    static void saveAs(ShowPagesActivity a, int item) {
        a.findViewById(R.id.txt_save_as_pdf).performClick();
        // The dialog is expected to be a list of R.array.save_document. The count check fails
        // early if another dialog is the latest one.
        AlertDialog items = latestDialog();
        assertEquals(a.getResources().getStringArray(R.array.save_document).length, items.getListView().getCount());
        // The position and the id are both set to item, so a click handler reading either value
        // sees the same choice.
        items.getListView().performItemClick(null, item, item);
        AppHost.idle(Duration.ofMillis(100));
    }

    /** Waits for the snackbar with this message and clicks its Locate action. */
    static void locateFromSnackbar(Activity a, String message) throws Exception {
        View decor = a.getWindow().getDecorView();
        await(() -> findText(decor, message) != null);
        assertNotNull(findText(decor, message));
        // The message view's parent is taken as the snackbar layout, and the Locate action is
        // searched for only inside it, so a Locate text elsewhere on screen is not clicked.
        ViewGroup bar = (ViewGroup) findText(decor, message).getParent();
        findText(bar, a.getString(R.string.locate)).performClick();
    }

    static File pngStore(String doc, int page) {
        // page is one-based: pngStore("paid", 2) is the second document page, file
        // PNG_STORE_FOLDER_PATH_INT_STORAGE/paid/paid_2.png.
        return new File(Constants.PNG_STORE_FOLDER_PATH_INT_STORAGE + "/" + doc + "/" + doc + "_" + page + ".png");
    }

    @Test
    public void paidUserSavesShownPageAsPngAndDocumentAsPdf() throws Exception {
        ViewerApplication.getInstance().getPrefs().setAllModulePurchased(true);
        File doc = makeDoc("paid.ai", 3);
        ShowPagesActivity pages = open(doc);
        ViewPager pager = pages.findViewById(R.id.viewpager);
        // With all modules purchased, the pager holds exactly the 3 document pages, so slot 1 is
        // page 2.
        assertEquals(3, pager.getAdapter().getCount());   // no ad pages for a paid user
        pager.setCurrentItem(1);
        await(() -> page(pages, 1) != null && page(pages, 1).pageLoaded);

        saveAs(pages, 1);
        AlertDialog done = dialog(pages.getString(R.string.page_saved_as_png));
        assertEquals(Color.BLUE, centre(pngStore("paid", 2)));
        // Only the shown page is exported; page 1 must not be written.
        assertEquals(false, pngStore("paid", 1).exists());
        // The positive button of the saved dialog starts MyPngsActivity in locate mode, passing
        // the folder that holds the saved PNG.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(Duration.ofMillis(100));
        Intent locate = shadowOf(pages).getNextStartedActivity();
        assertEquals(MyPngsActivity.class.getName(), locate.getComponent().getClassName());
        assertTrue(locate.getBooleanExtra("isComingFromLocate", false));
        assertEquals(pngStore("paid", 2).getParentFile(), locate.getSerializableExtra("file"));

        saveAs(pages, 0);
        locateFromSnackbar(pages, pages.getString(R.string.saved_as_pdf));
        File pdf = new File(Constants.PDF_STORE_FOLDER_PATH_INT_STORAGE, "paid.pdf");
        // Saving as PDF writes the source document's bytes unchanged, under the document name with
        // a .pdf extension.
        assertTrue(Arrays.equals(Files.readAllBytes(doc.toPath()), Files.readAllBytes(pdf.toPath())));
        assertEquals(MyPdfsActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
        // A second PDF save of the same document shows the already-exists snackbar, whose Locate
        // action still opens MyPdfsActivity.
        saveAs(pages, 0);
        locateFromSnackbar(pages, pages.getString(R.string.fileAlreadExist));
        assertEquals(MyPdfsActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeUserPdfNeedsPurchaseAndPngFollowsRewardVideoAndLimit() throws Exception {
        File doc = makeDoc("free.ai", 3);
        ShowPagesActivity pages = open(doc);
        Prefs prefs = pages.prefs;
        // Item 0 (PDF) is paid-only: a free user gets the paid-feature dialog and no file is
        // written.
        saveAs(pages, 0);
        dialog(pages.getString(R.string.paidAppFeature));
        assertEquals(false, new File(Constants.PDF_STORE_FOLDER_PATH_INT_STORAGE, "free.pdf").exists());

        // page 2 sits at pager slot 2, after the ad page
        ViewPager pager = pages.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        await(() -> page(pages, 2) != null && page(pages, 2).pageLoaded);
        saveAs(pages, 1);
        AlertDialog reward = latestDialog();
        assertEquals(pages.getString(R.string.showRewardVideo), reward.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Accepting the reward video lets the save go through and sets the rewarded save count to
        // 1.
        reward.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog(pages.getString(R.string.page_saved_as_png)).dismiss();
        assertEquals(Color.BLUE, centre(pngStore("free", 2)));
        assertEquals(1, prefs.getRewardedSaveCount());

        // within the reward period further saves go straight through, until the limit
        pngStore("free", 2).delete();
        saveAs(pages, 1);
        dialog(pages.getString(R.string.page_saved_as_png)).dismiss();
        assertTrue(pngStore("free", 2).exists());
        // Forcing the count to 5 makes the next save show the limit-exceeded dialog and write
        // nothing.
        prefs.setRewardedSaveCount(5);
        pngStore("free", 2).delete();
        saveAs(pages, 1);
        AlertDialog limit = latestDialog();
        assertNotNull(findText(limit.getWindow().getDecorView(), pages.getString(R.string.limitExceeded)));
        assertEquals(false, pngStore("free", 2).exists());
        limit.dismiss();

        // once the period is over the count starts again with another video
        prefs.setRewardVideoTime(0);
        saveAs(pages, 1);
        assertEquals(pages.getString(R.string.showRewardVideo),
                (latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(0, prefs.getRewardedSaveCount());
    }

    /** Records the jobs handed to Android's PrintManager. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static, so it can be read from the test after the shadow instance has handled the call.
         */
        static final List<String> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobs.add(name);
            // Only the job name is recorded; no PrintJob is produced.
            return null;
        }
    }

    @Test
    @Config(shadows = {RecordingPrintManager.class})
    public void printIsPaidOnlyAndPrintsShownPage() throws Exception {
        File doc = makeDoc("print.ai", 3);
        // A free user's print tap shows the paid-feature dialog and never reaches PrintManager.
        ShowPagesActivity free = open(doc);
        free.findViewById(R.id.txt_print).performClick();
        dialog(free.getString(R.string.paidAppFeature));
        assertTrue(RecordingPrintManager.jobs.isEmpty());
        free.finish();

        ViewerApplication.getInstance().getPrefs().setAllModulePurchased(true);
        ShowPagesActivity pages = open(doc);
        ((ViewPager) pages.findViewById(R.id.viewpager)).setCurrentItem(1);
        await(() -> page(pages, 1) != null && page(pages, 1).pageLoaded);
        pages.findViewById(R.id.txt_print).performClick();
        await(() -> !RecordingPrintManager.jobs.isEmpty());
        // The job is named after the one-based number of the shown page: slot 1 with no ads is
        // page 2, hence print_page_2.
        assertEquals(Arrays.asList("print_page_2"), RecordingPrintManager.jobs);
    }
}
