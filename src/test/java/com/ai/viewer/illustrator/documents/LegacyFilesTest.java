/*
 * Robolectric tests for the file flows on Android 10, where the app holds storage permissions and
 * scans external storage itself. They cover scanning, searching and reloading the AI files grid,
 * the recent list, favourites, the file info sheet, the storage browser and files sent by
 * ACTION_VIEW. setUp forces SDK_INT to 29, grants both storage permissions and seeds external
 * storage with two .ai files, one of them in a subfolder, plus a text file. Tests wait for a scan
 * through AllDocsFragment.isComplete, which they reset by hand before each reload.
 */
package com.ai.viewer.illustrator.documents;

import static com.ai.viewer.illustrator.documents.AiFilesTabTest.nextStarted;
import static com.ai.viewer.illustrator.documents.AiFilesTabTest.pdf;
import static com.ai.viewer.illustrator.robolectric.AppHost.await;
import static com.ai.viewer.illustrator.robolectric.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.cache.CacheManager;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.utils.ViewerUtils;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.activity.AnswerActivity;
import com.ai.viewer.illustrator.framework.view.activity.FavouriteFilesActivity;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;
import com.ai.viewer.illustrator.framework.view.fragments.AllDocsFragment;
import com.ai.viewer.illustrator.framework.view.fragments.RecentFragment;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.internalstorage.FileChooserActivity;
import com.ai.viewer.illustrator.robolectric.AppHost;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J8-J12 and J13 on Android 10 (SDK_INT 29): the AI files scan, recents, favourites, file info, storage browser. */
@RunWith(RobolectricTestRunner.class)
public class LegacyFilesTest {

    @After
    public void closeActivities() throws Exception {
        AppHost.closeAll();
    }
    /**
     * External storage root, seeded in setUp.
     */
    File ext;

    @Before
    public void android10() throws Exception {
        AppHost.forgetFileProviderRoots();
        // ReflectionHelpers overwrites the final static field, so the app takes its Android 10
        // code paths.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        // Both storage permissions are granted up front, so no permission prompt is involved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ext = Environment.getExternalStorageDirectory();
        // Alpha.ai sits in a subfolder and Beta.ai at the root, so the grid shows 2 files;
        // notes.txt checks that non-.ai files stay out of it.
        pdf(new File(ext, "Docs"), "Alpha.ai");
        pdf(ext, "Beta.ai");
        new File(ext, "notes.txt").createNewFile();
    }

    static MainActivity launchScanned() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch();
        AllDocsFragment frag = main.allDocsFragment;
        // Returns only once the scan has finished, so callers get a filled grid.
        await(() -> frag.isComplete);
        return main;
    }

    /** The adapter position of a file cell: the promo takes position 1 of the AI files grid. */
    static View cell(AppRecycler<?> grid, int index) {
        // Index 0 maps to row 0 and index 1 to row 2, because row 1 holds the promo.
        return row(grid.recyclerView, index == 0 ? 0 : index + 1);
    }

    static List<String> names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }
        return names;
    }

    @Test
    public void scanFillsGridSearchesReloadsAndShowsEmptyState() throws Exception {
        // Old PNG folders exist on external storage before launch, so the one-time copy has
        // something to move.
        File oldPngs = new File(Constants.PNG_STORE_FOLDER_PATH_EXT_STORAGE, "Old");
        oldPngs.mkdirs();
        new File(oldPngs, "Old_1.png").createNewFile();
        MainActivity main = launchScanned();
        AllDocsFragment frag = main.allDocsFragment;
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(frag.contentLayout, frag.fileGrid.getParent());
        // Two .ai files are found; notes.txt is left out.
        assertEquals(2, frag.fileGrid.getItems().size());
        assertTrue(names(frag.files).contains("Alpha.ai"));
        // the one-time copy of the old external folders ran after the scan
        await(() -> new File(Constants.PNG_STORE_FOLDER_PATH_INT_STORAGE, "Old/Old_1.png").exists());
        assertTrue(new File(Constants.PNG_STORE_FOLDER_PATH_INT_STORAGE, "Old/Old_1.png").exists());

        // Search ignores case: "alp" keeps only Alpha.ai.
        frag.searchView.setQuery("alp", false);
        assertEquals(List.of("Alpha.ai"), names(frag.fileGrid.getItems()));
        frag.searchView.setQuery("   ", false); // an empty search shows every file again
        assertEquals(2, frag.fileGrid.getItems().size());

        pdf(ext, "Gamma.ai");
        // isComplete is reset by hand so the wait below only passes once the new scan has
        // finished.
        frag.isComplete = false;
        frag.reloadButton.performClick();
        await(() -> frag.isComplete);
        // Gamma.ai was written after launch and only shows up after the reload, giving 3 items.
        assertEquals(3, frag.fileGrid.getItems().size());

        // Iterates over a copy so the loop is not affected if the fragment changes its list
        // meanwhile.
        for (File f : new ArrayList<>(frag.files)) {
            f.delete();
        }
        frag.isComplete = false;
        frag.reloadButton.performClick();
        await(() -> frag.isComplete);
        // With no files left, the empty layout shows.
        assertEquals(View.VISIBLE, frag.emptyFilesLayout.getVisibility());
        frag.emptyFilesLayout.findViewById(R.id.btn_add_files).performClick();
        Intent help = nextStarted();
        assertEquals(AnswerActivity.class.getName(), help.getComponent().getClassName());
        // On Android 10 the same button opens AnswerActivity at item 2 instead of a video.
        assertEquals(2, help.getIntExtra("clickedItemPosition", -1));
    }

    @Test
    public void openedFilesGoToRecentsNewestFirstAtMostTenExistingOnly() throws Exception {
        MainActivity main = launchScanned();
        AllDocsFragment frag = main.allDocsFragment;
        RecentFragment recent = main.recentFragment;
        // Recents start empty.
        assertEquals(View.VISIBLE, recent.emptyLayout.getVisibility());
        File first = frag.fileGrid.getItems().get(0);
        File second = frag.fileGrid.getItems().get(1);
        // Each click opens a file and saves it to recents, which reload asynchronously.
        cell(frag.fileGrid, 0).performClick();
        await(() -> recent.recentFiles.size() == 1);
        cell(frag.fileGrid, 1).performClick();
        await(() -> recent.recentFiles.size() == 2);
        // Newest first: the second click sits at index 0.
        assertEquals(List.of(second.getName(), first.getName()), names(recent.recentFiles));
        assertEquals(View.GONE, recent.emptyLayout.getVisibility());

        second.delete(); // a file that no longer exists drops out on the next refresh
        // RefreshRecent makes the recent list reload and drop files that no longer exist.
        EventBus.getDefault().post(new MessageEvent("RefreshRecent"));
        await(() -> recent.recentFiles.size() == 1);
        assertEquals(List.of(first.getName()), names(recent.recentFiles));

        // Eleven saves, R0 to R10, on top of the one file already in recents.
        for (int i = 0; i < 11; i++) {
            File f = pdf(ext, "R" + i + ".ai");
            // Spaces the saves apart so each one is strictly newer than the last.
            Thread.sleep(5);
            main.functionUtils.saveRecentFile(main, f.getName(), f.getPath());
            // Each save must reach the top before the next starts, so the final order is certain.
            await(() -> !recent.recentFiles.isEmpty() && recent.recentFiles.get(0).equals(f));
        }
        await(() -> recent.recentFiles.size() == 10); // the reload hands its files on one by one
        assertEquals(10, recent.recentFiles.size());
        // With the cap at ten, R10 is newest and R1 the oldest kept; R0 and the earlier opened
        // file fall off, 12 minus 10.
        assertEquals("R10.ai", recent.recentFiles.get(0).getName());
        assertEquals("R1.ai", recent.recentFiles.get(9).getName());
    }

    @Test
    public void heartMarksFavouritesShownByFavouriteScreen() throws Exception {
        MainActivity main = launchScanned();
        AllDocsFragment frag = main.allDocsFragment;
        File file = frag.fileGrid.getItems().get(0);
        View heart = cell(frag.fileGrid, 0).findViewById(R.id.img_fav);
        // AI files cells show the heart.
        assertEquals(View.VISIBLE, heart.getVisibility());
        heart.performClick();
        // The favourite is stored by absolute path as soon as the heart is tapped.
        assertTrue(CacheManager.getInstance().getFavouriteCache().contains(file.getAbsolutePath()));
        // The idle lets the snackbar appear; its action opens the favourites screen.
        AppHost.idle(java.time.Duration.ofMillis(300));
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // follow returns the activity that was just started.
        FavouriteFilesActivity fav = (FavouriteFilesActivity) AppHost.follow();
        assertEquals(List.of(file.getName()), names(fav.favFilesRecycler.getItems()));

        // after a rescan the drawer item lists the same favourites
        frag.isComplete = false;
        frag.reloadButton.performClick();
        await(() -> frag.isComplete);
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.action_fav_files));
        fav = (FavouriteFilesActivity) AppHost.follow();
        assertEquals(List.of(file.getName()), names(fav.favFilesRecycler.getItems()));

        cell(frag.fileGrid, 0).findViewById(R.id.img_fav).performClick(); // unmark
        assertFalse(CacheManager.getInstance().getFavouriteCache().contains(file.getAbsolutePath()));
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.action_fav_files));
        fav = (FavouriteFilesActivity) AppHost.follow();
        // With no favourites left, the screen shows its empty layout.
        assertEquals(View.VISIBLE, fav.emptyFilesLayout.getVisibility());
    }

    @Test
    public void infoSheetShowsDetailsSharesAndDeletes() throws Exception {
        MainActivity main = launchScanned();
        AllDocsFragment frag = main.allDocsFragment;
        File file = frag.fileGrid.getItems().get(0);
        // img_info opens a bottom sheet; the idle lets it show.
        cell(frag.fileGrid, 0).findViewById(R.id.img_info).performClick();
        AppHost.idle(java.time.Duration.ofMillis(300));
        View info = frag.fileGrid.bottomSheet.contentView;
        assertEquals(file.getName(), ((TextView) info.findViewById(R.id.txt_file_name)).getText().toString());
        assertEquals(file.getAbsolutePath(), ((TextView) info.findViewById(R.id.txt_location)).getText().toString());
        assertFalse(((TextView) info.findViewById(R.id.txt_size)).getText().toString().isEmpty());
        // Last modified reads as a word, a comma, then the date and the time to the second.
        assertTrue(((TextView) info.findViewById(R.id.txt_last_modified)).getText().toString()
                .matches("\\w+, \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // a device has apps that take ACTION_SEND
        android.content.ComponentName target = new android.content.ComponentName("com.example.mail", "Send");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(target);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(target, filter);
        // A matching registered activity lets the share intent start.
        info.findViewById(R.id.img_share).performClick();
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content Uri from the app's FileProvider, whose authority is the
        // package name.
        assertEquals("content", stream.getScheme());
        assertEquals(main.getPackageName(), stream.getAuthority());

        cell(frag.fileGrid, 0).findViewById(R.id.img_info).performClick();
        AppHost.idle(java.time.Duration.ofMillis(300));
        frag.fileGrid.bottomSheet.contentView.findViewById(R.id.img_delete).performClick();
        // The positive button confirms, deleting the file and its grid entry.
        AppHost.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(java.time.Duration.ofMillis(300));
        assertFalse(file.exists());
        // One of the two files remains.
        assertEquals(1, frag.fileGrid.getItems().size());
        assertFalse(frag.fileGrid.getItems().contains(file));

        // the screen is rebuilt (rotation) while the sheet shows: the rebuilt screen comes up without it
        cell(frag.fileGrid, 0).findViewById(R.id.img_info).performClick();
        AppHost.idle(java.time.Duration.ofMillis(300));
        main.recreate();
        AppHost.idle(java.time.Duration.ofMillis(300));
        // After recreate, no bottom sheet is showing among all the dialogs.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof BottomSheetDialog && d.isShowing()));
    }

    @Test
    public void storageBrowserListsFoldersThenFilesAndOpensAiFiles() throws Exception {
        MainActivity main = launchScanned();
        // The drawer item opens FileChooserActivity at the storage root.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.action_internalStorage));
        FileChooserActivity chooser = (FileChooserActivity) AppHost.follow();
        ListView list = chooser.fileListView;
        // The adapter is set once the listing completes.
        await(() -> list.getAdapter() != null);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((com.ai.viewer.illustrator.internalstorage.FileItem) list.getAdapter().getItem(i)).name);
        }
        int docs = shown.indexOf("Docs");
        // Files come after folders, so the list ends with the two root files.
        assertEquals(List.of("Beta.ai", "notes.txt"), shown.subList(shown.size() - 2, shown.size()));
        // A folder shows its item count: Docs holds one file, so the text is "1 " followed by the
        // item string.
        assertEquals("1 " + chooser.getString(R.string.item),
                ((com.ai.viewer.illustrator.internalstorage.FileItem) list.getAdapter().getItem(docs)).getSizeOrCount());

        // Tapping a folder lists its contents, which here is only Alpha.ai.
        list.getAdapter().getView(docs, null, list).performClick();
        assertEquals(1, list.getAdapter().getCount());
        // returnParent goes back up and restores the full root list.
        chooser.findViewById(R.id.returnParent).performClick();
        assertEquals(shown.size(), list.getAdapter().getCount());
        // A non-.ai file only shows a toast.
        list.getAdapter().getView(shown.size() - 1, null, list).performClick();
        assertEquals(chooser.getString(R.string.intStorageInvalidFile), ShadowToast.getTextOfLatestToast());
        // An .ai file opens the viewer on its real path, with no copy, and closes the browser.
        list.getAdapter().getView(shown.size() - 2, null, list).performClick();
        Intent open = nextStarted();
        assertEquals(ShowPagesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(ext, "Beta.ai").getPath(), open.getStringExtra("filePath"));
        assertTrue(chooser.isFinishing());
        // Opening a file from the browser also records it in recents.
        await(() -> !main.recentFragment.recentFiles.isEmpty());
        assertEquals("Beta.ai", main.recentFragment.recentFiles.get(0).getName());

        // the SD-card item's intent opens the folder in its filePath extra
        File spaced = pdf(new File(ext, "Docs"), "Zeta Plan.ai");
        FileChooserActivity sd = (FileChooserActivity) AppHost.start(new Intent(main, FileChooserActivity.class)
                .putExtra("filePath", new File(ext, "Docs").getPath()));
        await(() -> sd.fileListView.getAdapter() != null);
        // Alpha.ai comes before Zeta Plan.ai in the subfolder.
        assertEquals("Alpha.ai", ((com.ai.viewer.illustrator.internalstorage.FileItem) sd.fileListView.getAdapter().getItem(0)).name);
        // a file under 1 MB shows its size, and a name with spaces opens like any .ai file
        assertEquals(ViewerUtils.formatFileSize(spaced.length()),
                ((com.ai.viewer.illustrator.internalstorage.FileItem) sd.fileListView.getAdapter().getItem(1)).getSizeOrCount());
        sd.fileListView.getAdapter().getView(1, null, sd.fileListView).performClick();
        assertEquals(spaced.getPath(), nextStarted().getStringExtra("filePath"));
    }

    @Test
    public void viewIntentOpensFileUriCopiesContentUriAndReportsUnreadable() throws Exception {
        File beta = new File(ext, "Beta.ai");
        // On Android 10 a file Uri opens directly on its own path, with no copy.
        MainActivity main = (MainActivity) AppHost.start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(beta))
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName()));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = nextStarted();
        assertEquals(ShowPagesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(beta.getPath(), open.getStringExtra("filePath"));

        File shared = pdf(main.getCacheDir(), "Shared.ai");
        // A content Uri is copied to the app root folder with an AiViewer_ prefix, so Shared.ai
        // becomes AiViewer_Shared.ai.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(main, main.getPackageName(), shared)));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        File copy = new File(nextStarted().getStringExtra("filePath"));
        assertEquals(new File(Constants.APP_ROOT_FOLDER_EXT_STORAGE, "AiViewer_Shared.ai"), copy);
        assertEquals(shared.length(), copy.length());

        // A content Uri to a file that does not exist shows the error toast and starts nothing.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW,
                FileProvider.getUriForFile(main, main.getPackageName(), new File(main.getCacheDir(), "gone.ai"))));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }
}
