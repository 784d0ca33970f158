/*
 * Robolectric tests cover the My PDFs and My PNGs screens reached from the main drawer, and the
 * PNG preview screen. Each test builds its files directly under the app's PDF or PNG store
 * folders, opens the screen with drawer, polls the recycler counts, then clicks rows and
 * checkboxes through AppHost. Setup marks the app as rated and forgets FileProvider roots, and
 * teardown closes every activity. Share checks depend on installShareTarget giving the chooser and
 * image send intents a resolvable target. Copy checks read the shadow content resolver's insert
 * log, or swap in a MediaStore provider whose entries open read-only.
 */
package com.ai.viewer.illustrator.pages;

import static com.ai.viewer.illustrator.pages.PageViewerTest.messageOf;
import static com.ai.viewer.illustrator.robolectric.AppHost.await;
import static com.ai.viewer.illustrator.robolectric.AppHost.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import org.robolectric.shadows.ShadowPackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.MyPdfsActivity;
import com.ai.viewer.illustrator.framework.view.activity.MyPngPreviewActivity;
import com.ai.viewer.illustrator.framework.view.activity.MyPngsActivity;
import com.ai.viewer.illustrator.framework.view.fragments.FilesViewFragment;
import com.ai.viewer.illustrator.framework.view.fragments.FoldersViewFragment;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.robolectric.AppHost;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J17 My PDFs, J18 My PNGs, J19 PNG preview and share. */
@RunWith(RobolectricTestRunner.class)
public class MyDocsTest {

    @Before
    public void forgetFileProviderRoots() {
        ViewerApplication.getInstance().getPrefs().setAppRated(true);   // no rate prompt over the dialogs under test
        AppHost.forgetFileProviderRoots();
    }

    /** Drains the main looper: EventBus is static, and a MAIN_ORDERED event left queued at a test's end blocks later ones. */
    @After
    public void closeActivities() throws Exception {
        AppHost.closeAll();
    }

    /**
     * Launches the main screen and calls onNavigationItemSelected directly with the drawer item.
     * follow then returns the activity that the selection started.
     */
    static Activity drawer(int itemId) throws Exception {
        MainActivity main = (MainActivity) AppHost.launch();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(itemId));
        return AppHost.follow();
    }

    /**
     * Unwraps the app's AppRecycler to reach the inner RecyclerView row at that position.
     */
    static View row(AppRecycler<?> recycler, int position) {
        return AppHost.row(recycler.recyclerView, position);
    }

    /**
     * Finds a row by file name, because the test does not fix the listing order. get throws if no
     * item has that name.
     */
    static View rowNamed(AppRecycler<File> recycler, String name) {
        return row(recycler, recycler.getItems().indexOf(
                recycler.getItems().stream().filter(f -> f.getName().equals(name)).findFirst().get()));
    }

    /**
     * Writes a 40 by 60 bitmap filled with one colour as a lossless PNG, so the preview test can
     * read the centre pixel (20, 30) back as exactly that colour.
     */
    static void png(File file, int colour) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A share target, so the app's resolveActivity checks find one (Robolectric installs none). */
    static void installShareTarget() {
        // Describes a stand-alone activity in another package that the package manager will report
        // as able to handle the intents below.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.share";
        target.activityInfo.name = "com.example.share.ShareActivity";
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Both the chooser and an image/png send are registered, because the PNG share paths check
        // for a receiver of each.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), target);
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), target);
    }

    static boolean menuShown(android.view.Menu menu) {
        // The copy-to-external item's visibility stands for the whole selection menu; menu is null
        // until the activity has created it.
        return menu != null && menu.findItem(R.id.action_copy_to_ext).isVisible();
    }

    @Test
    public void myPdfsSelectShareCopyOpenAndSelectAll() throws Exception {
        // Four copies of one generated document fill the PDF store, one more than a free user may
        // select.
        File store = new File(Constants.PDF_STORE_FOLDER_PATH_INT_STORAGE);
        store.mkdirs();
        File doc = PageViewerTest.makeDoc("src.ai", 1);
        for (int i = 1; i <= 4; i++) {
            Files.copy(doc.toPath(), new File(store, "doc" + i + ".pdf").toPath());
        }
        installShareTarget();
        MyPdfsActivity pdfs = (MyPdfsActivity) drawer(R.id.action_my_pdfs);
        FilesViewFragment files = pdfs.filesFragment;
        // The menu is awaited too, because the menu checks below need it to exist.
        await(() -> files.filesGrid != null && files.filesGrid.getItemCount() == 4 && menuShown(pdfs.optionsMenu));
        assertTrue(menuShown(pdfs.optionsMenu));

        // a free user checks at most maxFileSelInFreeVer (3) files
        for (int i = 0; i < 4; i++) {
            row(files.filesGrid, i).findViewById(R.id.idChk).performClick();
        }
        // The fourth click is refused, so only three paths are selected and the fourth checkbox
        // stays unchecked.
        assertEquals(3, files.selectedPaths.size());
        assertFalse(((CheckBox) row(files.filesGrid, 3).findViewById(R.id.idChk)).isChecked());
        // The refusal message is the canSelectMaxInFreeVer format filled with the limit 3.
        assertEquals(String.format(pdfs.getString(R.string.canSelectMaxInFreeVer), 3L), messageOf(latestDialog()));
        // For a free user, select all only shows the paid-version message and leaves the selection
        // at 3.
        shadowOf(pdfs).clickMenuItem(R.id.action_select_all);
        assertEquals(pdfs.getString(R.string.selAllFilePaidVer), messageOf(latestDialog()));
        assertEquals(3, files.selectedPaths.size());

        // Share starts a chooser; EXTRA_INTENT holds the inner ACTION_SEND_MULTIPLE intent with
        // one stream per selected file.
        files.shareButton.performClick();
        Intent share = shadowOf(pdfs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, streams.size());

        // copy to phone storage: confirm, then MediaStore Downloads and the congratulations dialog
        files.copyButton.performClick();
        // Confirms the copy dialog; the copy then runs in the background until the congratulations
        // dialog appears.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> pdfs.getString(R.string.congratulations).equals(titleOf(latestDialog())));
        assertEquals(pdfs.getString(R.string.congratulations), titleOf(latestDialog()));
        ShadowContentResolver resolver = shadowOf(pdfs.getContentResolver());
        // Each of the three selected files is inserted once into the primary external volume's
        // Downloads collection.
        assertEquals(3, resolver.getInsertStatements().stream()
                .filter(s -> s.getUri().equals(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY))).count());
        // Dismissed so the next dialog checks see only new dialogs.
        latestDialog().dismiss();

        // tapping a PDF opens it in a viewer through the FileProvider
        rowNamed(files.filesGrid, "doc1.pdf").performClick();
        Intent view = shadowOf(pdfs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals(pdfs.getPackageName(), view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);   // the viewer may read it

        // a paid user selects all; events toggle the copy menu
        ViewerApplication.getInstance().getPrefs().setAllModulePurchased(true);
        shadowOf(pdfs).clickMenuItem(R.id.action_select_all);
        assertEquals(4, files.selectedPaths.size());
        // Events are delivered through the main looper, so it is idled before the menu is checked.
        EventBus.getDefault().post(new MessageEvent("hideCopyMenu"));
        AppHost.idle(Duration.ofMillis(100));
        assertFalse(menuShown(pdfs.optionsMenu));
        EventBus.getDefault().post(new MessageEvent("showCopyMenu"));
        AppHost.idle(Duration.ofMillis(100));
        assertTrue(menuShown(pdfs.optionsMenu));

        // a Downloads entry whose bytes cannot be written is reported as a failed copy
        Robolectric.setupContentProvider(UnwritableMediaStore.class, MediaStore.AUTHORITY);
        files.copyButton.performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> pdfs.getString(R.string.error).equals(titleOf(latestDialog())));
        assertEquals(pdfs.getString(R.string.failedToCopyFile), messageOf(latestDialog()));
    }

    /** MediaStore whose entries open read-only, as on a full or read-only volume: writing a copy fails. */
    public static class UnwritableMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns a row URI with id 1, so the copy goes on to open the entry for writing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 1; }
        @Override public int delete(Uri uri, String where, String[] args) { return 1; }
        @Override public Cursor query(Uri uri, String[] cols, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Whatever mode is requested, the descriptor is opened read-only on an empty cache file,
         * so writing the copy's bytes fails. A failure to create the file is rethrown as
         * FileNotFoundException, the only checked exception openFile may throw.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File entry = new File(getContext().getCacheDir(), "entry");
            try {
                entry.createNewFile();
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            return ParcelFileDescriptor.open(entry, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Test
    public void myPdfsCopyOnAndroid10ShowsNoSuccessWhenACopyFails() throws Exception {
        // The real SDK level is saved so the finally block can restore it for later tests.
        int sdk = Build.VERSION.SDK_INT;
        // Setting SDK_INT to 29 makes the app take its API 29 copy path for the rest of the test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            // Storage permissions are granted, so the copy is not stopped by a permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            File store = new File(Constants.PDF_STORE_FOLDER_PATH_INT_STORAGE);
            store.mkdirs();
            Files.copy(PageViewerTest.makeDoc("src.ai", 1).toPath(), new File(store, "doc.pdf").toPath());
            // a file holds the place of the phone-storage PDF folder, so the folder cannot be made
            File target = new File(Constants.PDF_STORE_FOLDER_PATH_EXT_STORAGE);
            target.getParentFile().mkdirs();
            // A plain file now sits at the folder's path, so creating that folder fails.
            target.createNewFile();
            MyPdfsActivity pdfs = (MyPdfsActivity) drawer(R.id.action_my_pdfs);
            FilesViewFragment files = pdfs.filesFragment;
            await(() -> files.filesGrid != null && files.filesGrid.getItemCount() == 1);
            row(files.filesGrid, 0).findViewById(R.id.idChk).performClick();
            files.copyButton.performClick();
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Waits until the progress dialog has been created and then dismissed, which marks the
            // end of the copy attempt.
            await(() -> files.saveUtils.progressDialog != null && !files.saveUtils.progressDialog.isShowing());
            assertFalse(files.saveUtils.progressDialog.isShowing());
            // The latest dialog's title is checked so that a failed copy cannot end in the
            // congratulations dialog.
            assertNotEquals(pdfs.getString(R.string.congratulations), titleOf(ShadowDialog.getLatestDialog()));
        } finally {
            // Restored in finally, so a failing assertion cannot leave the faked SDK level in
            // place.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    static String titleOf(android.app.Dialog d) {
        // Returns null for dialogs that are not AlertDialogs or are not showing, so the awaits
        // that compare titles keep polling instead of throwing.
        if (!(d instanceof AlertDialog) || !d.isShowing()) return null;
        TextView t = d.findViewById(androidx.appcompat.R.id.alertTitle);
        return t == null ? null : t.getText().toString();
    }

    static File pngFolder(String name) {
        return new File(Constants.PNG_STORE_FOLDER_PATH_INT_STORAGE, name);
    }

    static FilesViewFragment filesShown(MyPngsActivity pngs) {
        // The files fragment is looked up by its class-name tag; it is null until a folder has
        // been opened.
        return (FilesViewFragment) pngs.getSupportFragmentManager().findFragmentByTag(FilesViewFragment.class.getName());
    }

    @Test
    public void myPngsListsFoldersOpensDeletesAndLocates() throws Exception {
        png(new File(pngFolder("alpha"), "alpha_1.png"), Color.RED);
        png(new File(pngFolder("alpha"), "alpha_2.png"), Color.BLUE);
        png(new File(pngFolder("beta"), "beta_1.png"), Color.GREEN);
        installShareTarget();
        MyPngsActivity pngs = (MyPngsActivity) drawer(R.id.action_my_pngs);
        FoldersViewFragment folders = (FoldersViewFragment) pngs.getSupportFragmentManager()
                .findFragmentByTag(FoldersViewFragment.class.getName());
        await(() -> folders.folderRecycler != null && folders.folderRecycler.getItemCount() == 2);
        View alpha = rowNamed(folders.folderRecycler, "alpha");
        // The alpha folder's row reports its two PNGs through the no_of_pages format.
        assertEquals(String.format(pngs.getString(R.string.no_of_pages), 2),
                ((TextView) alpha.findViewById(R.id.txt_no_of_pages)).getText().toString());

        // deleting a folder removes it with its files
        rowNamed(folders.folderRecycler, "beta").findViewById(R.id.img_delete).performClick();
        // Confirms the delete; the folder and its files are removed and the list shrinks to one.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> folders.folderRecycler.getItemCount() == 1);
        assertFalse(pngFolder("beta").exists());
        assertEquals("alpha", folders.folderRecycler.getItems().get(0).getName());

        // a folder opens its PNGs with the select / share / copy actions
        rowNamed(folders.folderRecycler, "alpha").performClick();
        AppHost.idle(Duration.ofMillis(100));
        FilesViewFragment files = filesShown(pngs);
        await(() -> files.filesGrid != null && files.filesGrid.getItemCount() == 2 && menuShown(pngs.menu));
        // The files fragment is in PNG mode here, which brings the PNG share type checked below.
        assertTrue(FilesViewFragment.isPngMode());
        assertTrue(menuShown(pngs.menu));
        row(files.filesGrid, 0).findViewById(R.id.idChk).performClick();
        files.shareButton.performClick();
        Intent share = shadowOf(pngs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        // Back from the files grid returns to the folder list, so the activity stays open.
        pngs.onBackPressed();
        AppHost.idle(Duration.ofMillis(100));
        assertFalse(pngs.isFinishing());

        // Locate mode opens the given folder directly, and Back leaves the screen
        Intent locate = new Intent(pngs, MyPngsActivity.class).putExtra("isComingFromLocate", true)
                .putExtra("file", pngFolder("alpha"));
        // Locate mode is chosen by the isComingFromLocate extra, with the folder passed as the
        // file extra.
        MyPngsActivity located = (MyPngsActivity) AppHost.start(locate);
        await(() -> filesShown(located) != null && filesShown(located).filesGrid != null
                && filesShown(located).filesGrid.getItemCount() == 2);
        assertEquals(2, filesShown(located).filesGrid.getItemCount());
        located.onBackPressed();
        // In locate mode there is no folder list to return to, so Back finishes the screen.
        assertTrue(located.isFinishing());
    }

    @Test
    public void myPngsFoldersAndFilesOutliveRecreation() throws Exception {
        png(new File(pngFolder("alpha"), "alpha_1.png"), Color.RED);
        png(new File(pngFolder("beta"), "beta_1.png"), Color.GREEN);
        MyPngsActivity pngs = (MyPngsActivity) drawer(R.id.action_my_pngs);
        FoldersViewFragment folders = (FoldersViewFragment) pngs.getSupportFragmentManager()
                .findFragmentByTag(FoldersViewFragment.class.getName());
        await(() -> folders.folderRecycler != null && folders.folderRecycler.getItemCount() == 2);
        rowNamed(folders.folderRecycler, "alpha").performClick();
        AppHost.idle(Duration.ofMillis(100));
        await(() -> filesShown(pngs) != null && filesShown(pngs).filesGrid.getItemCount() == 1);

        // rotation rebuilds the screen and its fragments: the rebuilt ones still know their folder
        ShadowToast.reset();
        pngs.recreate();
        AppHost.idle(Duration.ofMillis(500));
        // recreate builds a new activity instance; it is taken from the shadow's controller field,
        // read by reflection.
        MyPngsActivity rotated = (MyPngsActivity) ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(pngs), "controller")).get();
        assertEquals(0, ShadowToast.shownToastCount());

        // Back brings the rebuilt folder list of before the rotation, whose rows still open
        rotated.onBackPressed();
        AppHost.idle(Duration.ofMillis(100));
        FoldersViewFragment rebuilt = (FoldersViewFragment) rotated.getSupportFragmentManager()
                .findFragmentByTag(FoldersViewFragment.class.getName());
        await(() -> rebuilt.folderRecycler != null && rebuilt.folderRecycler.getItemCount() == 2);
        assertEquals(2, rebuilt.folderRecycler.getItemCount());
        assertEquals(0, ShadowToast.shownToastCount());
        rowNamed(rebuilt.folderRecycler, "alpha").performClick();
        AppHost.idle(Duration.ofMillis(100));
        await(() -> filesShown(rotated) != null && filesShown(rotated).filesGrid != null
                && filesShown(rotated).filesGrid.getItemCount() == 1);
        assertNotNull(filesShown(rotated));
        assertEquals(1, filesShown(rotated).filesGrid.getItemCount());
    }

    @Test
    public void pngPreviewShowsPictureAndShares() throws Exception {
        png(new File(pngFolder("gamma"), "gamma_1.png"), Color.BLUE);
        installShareTarget();
        MyPngsActivity pngs = (MyPngsActivity) drawer(R.id.action_my_pngs);
        FoldersViewFragment folders = (FoldersViewFragment) pngs.getSupportFragmentManager()
                .findFragmentByTag(FoldersViewFragment.class.getName());
        await(() -> folders.folderRecycler != null && folders.folderRecycler.getItemCount() == 1);
        row(folders.folderRecycler, 0).performClick();
        AppHost.idle(Duration.ofMillis(100));
        await(() -> filesShown(pngs) != null && filesShown(pngs).filesGrid.getItemCount() == 1);
        row(filesShown(pngs).filesGrid, 0).performClick();
        MyPngPreviewActivity preview = (MyPngPreviewActivity) AppHost.follow();
        await(() -> preview.imageView.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) preview.imageView.getDrawable()).getBitmap();
        // The centre pixel of the 40 by 60 image must keep the exact colour it was written with.
        assertEquals(Color.BLUE, shown.getPixel(20, 30));
        // The preview's image view allows zooming up to five times.
        assertEquals(5f, preview.imageView.maxZoom, 0f);
        assertEquals(View.GONE, preview.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, preview.shareText.getVisibility());

        preview.shareText.performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // A single PNG is shared as one stream with ACTION_SEND, not the multiple-file form.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
