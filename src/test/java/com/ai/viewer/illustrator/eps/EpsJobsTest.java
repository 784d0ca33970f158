/*
 * Robolectric tests drive the PostScript tab of the main screen and the EPS viewer screen end to
 * end, against a local conversion server that is started before each test and closed after it. The
 * helpers chain together. ps writes small PostScript files into the emulated Download folder,
 * openPsTab clears dialogs and opens the third pager tab, openFromTab accepts the disclaimer,
 * waits for the scan and taps a row, and awaitPage waits for page 0's bitmap. The tests share the
 * Prefs instance taken in setup, so the agreement flag, PNG count and purchase flags they assert
 * are the values the activities write.
 */
package com.ai.viewer.illustrator.eps;

import static com.ai.viewer.illustrator.robolectric.AppHost.await;
import static com.ai.viewer.illustrator.robolectric.AppHost.findText;
import static com.ai.viewer.illustrator.robolectric.AppHost.latestDialog;
import static com.ai.viewer.illustrator.robolectric.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.RadioButton;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FileUtils;
import com.ai.viewer.illustrator.common.utils.Utility;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.MyPngsActivity;
import com.ai.viewer.illustrator.framework.view.adapters.FragmentAdapter;
import com.ai.viewer.illustrator.framework.view.fragments.BottomSheetInAppItems;
import com.ai.viewer.illustrator.robolectric.AppHost;
import com.ai.viewer.illustrator.robolectric.ShadowGLES10;
import com.ai.viewer.illustrator.stubs.server.ConversionServer;

import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: J20 PS files tab, J21 view EPS/PS through the conversion server, J22 save page as PNG, J23 print. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES10.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpsJobsTest {
    /**
     * A fresh server is started for every test. The cache test closes it midway to show that a
     * reopened page needs no server, and teardown closes it again.
     */
    ConversionServer server;
    /**
     * Taken from the application singleton, so it reads the same preferences that the activities
     * under test write.
     */
    Prefs prefs;

    @Before
    public void startServer() throws Exception {
        // Started before any activity launches, so the viewer's upload and conversion requests
        // have somewhere to go.
        server = AppHost.startConversionServer();
        prefs = ViewerApplication.getInstance().getPrefs();
    }

    @After
    public void stopServer() throws Exception {
        // Activities are closed before the server, so no screen is still waiting on a conversion
        // when the server goes away.
        AppHost.closeAll();
        server.close();
    }

    /** A small PostScript file of the given pages (EPS header when the name ends in .eps). */
    static File ps(String name, int pages) throws Exception {
        // Files go into the external storage Download folder, where the PS tab scan finds them;
        // mkdirs is needed because the emulated storage starts empty.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File f = new File(dir, name);
        // The name's suffix picks the header: a name ending in .eps gets the EPSF header with a
        // 200 by 280 bounding box, and any other name gets a bare %!PS line.
        StringBuilder s = new StringBuilder(name.endsWith(".eps") ? "%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: 0 0 200 280\n" : "%!PS\n");
        // Each pass writes one page: a diagonal stroke, the page number drawn as text, then
        // showpage. So pages=2 gives two showpage operators, and the viewer expects two converted
        // pages.
        for (int i = 1; i <= pages; i++) {
            s.append("newpath 20 20 moveto 180 260 lineto 8 setlinewidth stroke /Helvetica findfont 40 scalefont setfont 60 120 moveto (")
                    .append(i).append(") show showpage\n");
        }
        try (FileWriter w = new FileWriter(f)) {
            w.write(s.toString());
        }
        return f;
    }

    /**
     * Clicks the given button of the newest dialog, then runs the looper for 100 ms so the click's
     * follow-up work (a new dialog, a preference write, a scan start) has happened before the
     * caller asserts.
     */
    static void press(int button) {
        latestDialog().getButton(button).performClick();
        AppHost.idle(Duration.ofMillis(100));
    }

    static PsFragment openPsTab(MainActivity main) {
        // Closing every shown dialog first ensures that the disclaimer raised by the tab is the
        // latest dialog, which is the one press acts on.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) shown.dismiss(); // e.g. the rate dialog
        // Index 2 is the PS files tab, as the tab-title assertion in the first test confirms.
        main.viewPager.setCurrentItem(2);
        AppHost.idle(Duration.ofMillis(100));
        // Returns the adapter's fragment at index 2, the same instance whose fields the tests then
        // poll.
        return (PsFragment) main.viewPagerAdapter.getItem(2);
    }

    /** J20: disclaimer first; agree stores it and scans; the grid lists the files; taps open or refuse. */
    @Test
    public void j20_psTabDisclaimerScanAndTap() throws Exception {
        File eps = ps("a.eps", 1);
        File psFile = ps("b.ps", 2);
        File big = ps("big.eps", 1);
        // big.eps is padded to 21 MiB, so tapping it raises the file size limit dialog instead of
        // opening the viewer.
        try (RandomAccessFile r = new RandomAccessFile(big, "rw")) {
            r.setLength(21L * 1024 * 1024);
        }
        MainActivity main = (MainActivity) AppHost.launch();
        assertEquals(main.getString(R.string.psFiles), String.valueOf(main.tabLayout.getTabAt(2).getText()));
        PsFragment frag = openPsTab(main);
        assertEquals(main.getString(R.string.psDisclaimer), ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.isPsAgreed());
        // The scan runs in the background after agreeing. Polling stops only when the searching
        // layout is hidden and at least two files are listed.
        await(() -> frag.searchingLayout.getVisibility() == View.GONE && frag.files != null && frag.files.size() >= 2);
        // Only .eps are listed (the first commit's filter); the host's primary storage is also scanned as an extra volume.
        assertEquals(new HashSet<>(Arrays.asList(eps, big)), new HashSet<>(frag.files));
        // The grid being a child of contentDetailLayout, with the empty layout gone, shows that
        // the non-empty layout was chosen.
        assertEquals(frag.contentDetailLayout, frag.gridRecycler.getParent());
        assertEquals(View.GONE, frag.emptyFilesLayout.getVisibility());

        // Grid rows follow the list order, so indexOf maps a file to its row position.
        int bigAt = frag.files.indexOf(big);
        row(frag.gridRecycler.recyclerView, frag.files.indexOf(eps)).performClick();
        // getNextStartedActivity consumes the recorded intent. That is why the later assertNull
        // proves the oversized file started nothing.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowEpsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(eps.getPath(), open.getData().getPath());
        row(frag.gridRecycler.recyclerView, bigAt).performClick();
        assertEquals(main.getString(R.string.file_size_limit), ((TextView) latestDialog().findViewById(R.id.alertTitle)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** J20: disagree leaves the tab empty and unscanned; the dialog comes back, and agreeing with no files shows lin_empty_files. */
    @Test
    public void j20_disagreeThenAgreeWithNothingFound() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch();
        PsFragment frag = openPsTab(main);
        // The negative button declines the disclaimer.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs.isPsAgreed());
        // files stays null rather than empty, which shows no scan ran at all.
        assertNull(frag.files);
        assertEquals(View.GONE, frag.searchingLayout.getVisibility());
        assertEquals(View.GONE, frag.emptyFilesLayout.getVisibility());

        // Switching to tab 1 and back re-enters the PS tab, which asks again because no agreement
        // was stored.
        main.viewPager.setCurrentItem(1);
        AppHost.idle(Duration.ofMillis(100));
        // The returned fragment is ignored; the assertions keep using frag, the same adapter
        // instance.
        openPsTab(main);
        assertTrue(latestDialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> frag.emptyFilesLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, frag.files.size());
        // With nothing found, the grid is detached (it has no parent) and emptyFilesLayout is
        // shown instead.
        assertNull(frag.gridRecycler.getParent());
    }

    /** Launch, agree on the PS tab, wait for the scan and tap the file: returns the started ShowEpsActivity. */
    static ShowEpsActivity openFromTab(File file) throws Exception {
        MainActivity main = (MainActivity) AppHost.launch();
        PsFragment frag = openPsTab(main);
        // Only a showing dialog whose text matches the disclaimer is agreed to, so other dialogs
        // are left alone. If none carries the disclaimer, the loop clicks nothing.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && findText(shown.getWindow().getDecorView(), main.getString(R.string.psDisclaimer)) != null) {
                ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                AppHost.idle(Duration.ofMillis(100));
            }
        }
        assertTrue(ViewerApplication.getInstance().getPrefs().isPsAgreed());
        // Waits until the scan has finished and has listed the requested file, so its row index is
        // valid.
        await(() -> frag.files != null && frag.files.contains(file) && frag.searchingLayout.getVisibility() == View.GONE);
        row(frag.gridRecycler.recyclerView, frag.files.indexOf(file)).performClick();
        // follow turns the intent started by the tap into the running viewer activity.
        return (ShowEpsActivity) AppHost.follow();
    }

    static ShowEpsViewPagerFragment page(ShowEpsActivity eps, int position) {
        // Pages are fragments held by the viewer's FragmentAdapter; position 0 is the first page.
        return (ShowEpsViewPagerFragment) ((FragmentAdapter) eps.viewPager.getAdapter()).getItem(position);
    }

    static void awaitPage(ShowEpsActivity eps) throws Exception {
        // The adapter is null until the conversion result arrives, and the page bitmap is null
        // until its image has loaded, so both are polled.
        await(() -> eps.viewPager.getAdapter() != null && page(eps, 0).getPageBitmap() != null);
        assertNotNull("page 0 shown", page(eps, 0).getPageBitmap());
    }

    /** J21: upload with progress to Storage, server JSON, page images; the page is cached and reopens without the server. */
    @Test
    public void j21_epsFromTabUploadsConvertsShowsAndCaches() throws Exception {
        File eps = ps("a.eps", 1);
        ShowEpsActivity shown = openFromTab(eps);
        // The upload layout shows while the file is being sent. Its size line joins the fileSize
        // string, a space and Utility.formatFileSize of the file length.
        await(() -> shown.uploadLayout.getVisibility() == View.VISIBLE);
        assertEquals(shown.getString(R.string.fileSize) + " " + Utility.formatFileSize(eps.length()),
                ((TextView) shown.findViewById(R.id.txt_file_size)).getText().toString());
        awaitPage(shown);
        // A progress of 100 and a hidden upload layout show that the upload ran to completion
        // before the page appeared.
        assertEquals(100, shown.progressBar.getProgress());
        assertEquals(View.GONE, shown.uploadLayout.getVisibility());
        assertEquals(1, shown.viewPager.getAdapter().getCount());
        // The URL must be a convert request whose url parameter is a file URL ending in the
        // URI-encoded stored path for a.eps. The message argument prints the actual URL if the
        // check fails.
        assertTrue(shown.cloudUrl, shown.cloudUrl.startsWith("convert?url=file") && shown.cloudUrl.endsWith(Uri.encode("firebase-storage/psfiles/eps/release/a.eps")));
        assertEquals(View.VISIBLE, shown.saveAsPngText.getVisibility());
        // The cache is written after the page is shown, so it is polled before the firm assertion.
        await(() -> PsUtils.isFileCached(eps.getAbsolutePath()));
        assertTrue(PsUtils.isFileCached(eps.getAbsolutePath()));

        // Once the server is closed, the reopened viewer can only get page 0 from the cache.
        server.close();
        shown.finish();
        // Copies the first viewer's intent, so the second screen opens the same file URI.
        ShowEpsActivity again = (ShowEpsActivity) AppHost.start(new Intent(shown.getIntent()));
        awaitPage(again);
        // A null fileName on the page fragment is how the test tells that the page came from the
        // cached PNG rather than a conversion.
        assertNull("shown from the cached PNG", page(again, 0).fileName);
    }

    /** J21: a .ps (as the grid sends it) is converted page by page; pages are not cached for .ps. */
    @Test
    public void j21_psFileShowsEveryPage() throws Exception {
        File ps = ps("b.ps", 2);
        AppHost.launch();
        // Started directly with a file URI, the way the grid sends it, without going through the
        // tab.
        ShowEpsActivity shown = (ShowEpsActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShowEpsActivity.class).setData(Uri.fromFile(ps)));
        awaitPage(shown);
        // The two showpage operators written by ps give two pager pages.
        assertEquals(2, shown.viewPager.getAdapter().getCount());
        // Page 1 loads separately from page 0, so its bitmap is awaited on its own.
        await(() -> page(shown, 1).getPageBitmap() != null);
        assertNotNull(page(shown, 1).getPageBitmap());
        assertTrue(page(shown, 1).getPageBitmap().getWidth() > 0);

        // A failed texture size query leaves a limit of 0: a page image still decodes, at its own size.
        java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
        page(shown, 1).getPageBitmap().compress(Bitmap.CompressFormat.PNG, 100, image);
        // Decodes the whole compressed byte range with a limit of 0. An equal width shows the
        // image was not downsampled.
        Bitmap decoded = ImageRequest.decodeSampledBitmap(image.toByteArray(), 0, image.size(), 0);
        assertEquals(page(shown, 1).getPageBitmap().getWidth(), decoded.getWidth());
    }

    /** J21 error paths: offline dialog; a file the server cannot convert (after the retries); a failed upload. */
    @Test
    public void j21_offlineUnconvertibleAndCancel() throws Exception {
        AppHost.launch();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the viewer see no connection. The original info was saved
        // just before so it can be restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShowEpsActivity offline = (ShowEpsActivity) AppHost.start(new Intent(app, ShowEpsActivity.class).setData(Uri.fromFile(ps("c.eps", 1))));
        assertEquals(app.getString(R.string.noInternetConnection), ((TextView) latestDialog().findViewById(R.id.alertTitle)).getText().toString());
        // Confirming the no-connection dialog closes the viewer.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(offline.isFinishing());
        // Restored so the later cases in this test reach the server.
        shadowOf(cm).setActiveNetworkInfo(online);

        // ps is called again only to get the Download folder.
        File bad = new File(ps("c.eps", 1).getParentFile(), "bad.eps");
        Files.write(bad.toPath(), "not PostScript".getBytes());
        ShowEpsActivity failed = (ShowEpsActivity) AppHost.start(new Intent(app, ShowEpsActivity.class).setData(Uri.fromFile(bad)));
        await(failed::isFinishing);
        assertTrue(failed.isFinishing());
        // The viewer gives up once its JSON retry count has reached 2, then shows the network
        // error toast.
        assertEquals(2, failed.jsonRetryCount);
        assertEquals(app.getString(R.string.network_error_couldnt_open_file), ShadowToast.getTextOfLatestToast());

        // An upload that fails (the file is gone by then) closes the screen with a message.
        ShowEpsActivity gone = (ShowEpsActivity) AppHost.start(new Intent(app, ShowEpsActivity.class).setData(Uri.fromFile(new File(bad.getParentFile(), "gone.eps"))));
        // gone.eps is never written, so the upload has nothing to read and fails.
        await(gone::isFinishing);
        assertTrue(gone.isFinishing());
        assertEquals(app.getString(R.string.couldnt_open_file), ShadowToast.getTextOfLatestToast());

        // Cancel during the upload stops it: nothing is stored and the screen closes.
        File big = ps("big.eps", 1);
        // 3 << 20 appends 3 MiB of zero bytes, making the upload long enough that the cancel click
        // lands during it.
        Files.write(big.toPath(), new byte[3 << 20], java.nio.file.StandardOpenOption.APPEND);
        ShowEpsActivity uploading = (ShowEpsActivity) AppHost.start(new Intent(app, ShowEpsActivity.class).setData(Uri.fromFile(big)));
        // The click comes right after start, before the looper has run the upload to completion.
        uploading.findViewById(R.id.btn_cancel).performClick();
        AppHost.idle(Duration.ofMillis(500));
        assertTrue(uploading.isFinishing());
        assertEquals(app.getString(R.string.processing_cancelled), ShadowToast.getTextOfLatestToast());
        // No stored copy exists under the app's files directory, which shows the cancelled upload
        // left nothing behind.
        assertFalse(new File(app.getFilesDir(), "firebase-storage/psfiles/eps/release/big.eps").exists());
    }

    /** J22: save as PNG through the reward video; Locate opens the folder the PNG went to; saving again reports it exists. */
    @Test
    public void j22_savePageAsPngAfterRewardThenLocate() throws Exception {
        File eps = ps("d.eps", 1);
        ShowEpsActivity shown = openFromTab(eps);
        awaitPage(shown);
        // Saving first asks the user to watch a reward video; agreeing runs the save.
        shown.saveAsPngText.performClick();
        assertEquals(shown.getString(R.string.saveEpsAsPngRewarVideo), ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // The expected location of page 0's PNG comes from the same FileUtils helper the app uses.
        File png = FileUtils.createPngFile(0, eps);
        await(png::exists);
        await(() -> findText(shown.getWindow().getDecorView(), shown.getString(R.string.page_saved_as_png)) != null);
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        // Equal widths show the page was saved at its full bitmap size.
        assertEquals(page(shown, 0).getPageBitmap().getWidth(), saved.getWidth());
        assertEquals(1, prefs.getUsedPngCount());

        findText(shown.getWindow().getDecorView(), shown.getString(R.string.locate)).performClick();
        // Locate starts MyPngsActivity for a result, passing the PNG's folder as the file extra.
        Intent locate = shadowOf(shown).getNextStartedActivityForResult().intent;
        assertEquals(MyPngsActivity.class.getName(), locate.getComponent().getClassName());
        assertEquals(png.getParentFile(), locate.getSerializableExtra("file"));
        MyPngsActivity pngs = (MyPngsActivity) AppHost.start(locate);
        await(() -> pngs.filesFragment != null);
        // The opened screen shows the folder it was given.
        assertEquals(png.getParentFile().getAbsolutePath(), pngs.filesFragment.folderPath);

        // The shown ad was dropped (RewardAdsUtil): the first tap after it reloads, so a second tap may be needed.
        for (int i = 0; i < 2 && findText(shown.getWindow().getDecorView(), shown.getString(R.string.fileAlreadExist)) == null; i++) {
            shown.saveAsPngText.performClick();
            press(DialogInterface.BUTTON_POSITIVE);
            await(() -> findText(shown.getWindow().getDecorView(), shown.getString(R.string.fileAlreadExist)) != null);
        }
        assertNotNull(findText(shown.getWindow().getDecorView(), shown.getString(R.string.fileAlreadExist)));
        // The count stays at 1 because a PNG that already exists is not saved or counted again.
        assertEquals(1, prefs.getUsedPngCount());
    }

    /** J23: print shows the paid-feature prompt, then the purchase dialog and options; the unpaid purchase leaves the user free. */
    @Test
    public void j23_printShowsPaidFeaturePromptAndPurchaseFlow() throws Exception {
        AppHost.launch();
        ShowEpsActivity shown = (ShowEpsActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShowEpsActivity.class).setData(Uri.fromFile(ps("e.eps", 1))));
        awaitPage(shown);
        // Print is a paid feature, so it leads to prompts rather than printing.
        shown.findViewById(R.id.txt_print).performClick();
        assertEquals(shown.getString(R.string.paidAppFeature), ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(shown.getString(R.string.buy_in_app_benefits), ((TextView) latestDialog().findViewById(R.id.alertTitle)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // The purchase sheet is found among the activity's fragments by type; get throws if it was
        // never added.
        BottomSheetInAppItems sheet = (BottomSheetInAppItems) shown.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetInAppItems).findFirst().get();
        ((RadioButton) sheet.getView().findViewById(R.id.radioPostscript)).setChecked(true);
        // Payment is attempted with no completed billing, so nothing should be granted.
        sheet.getView().findViewById(R.id.btnMakePayment).performClick();
        AppHost.idle(Duration.ofMillis(500));
        // Neither the EPS purchase flag nor the general purchase flag was set.
        assertFalse(prefs.isEpsPurchased());
        assertFalse(prefs.isPurchased());
    }
}
