/*
 * Browses saved PNGs from internal storage. After a remote-config delay behind a loading layout,
 * it shows either a folder list rooted at the PNG store path or, when opened from locate, one
 * folder's files directly. Picking a folder calls showFolderFiles, which pushes a
 * FilesViewFragment onto the back stack and shows the select-all and copy menu items. Those items
 * drive the files fragment, and EventBus MessageEvents hide or show them. The menu is captured in
 * onCreateOptionsMenu, so menu changes made before it exists do nothing.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.fragments.FilesViewFragment;
import com.ai.viewer.illustrator.framework.view.fragments.FoldersViewFragment;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the saved PNG folders and files from internal storage.
 */
public class MyPngsActivity extends BaseActivity {

    /**
     * Set by showFolderFiles and null until a folder is opened, so the menu actions check it
     * before use.
     */
    public FilesViewFragment filesFragment;
    /**
     * Read from the intent extras. When true, start-up opens the given folder directly and
     * back finishes the activity.
     */
    public boolean isComingFromLocate = false;
    /**
     * Held from onCreateOptionsMenu; while it is null, showCopyMenu and hideCopyMenu do nothing.
     */
    public Menu menu;
    public MenuItem selectAllItem;
    public MenuItem copyToExtItem;
    @Inject
    public DialogUtils dialogUtils;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_docs;
    }

    /**
     * Hides both file actions; it runs when the menu is created and on the hideCopyMenu and
     * CountZeroAfterDel events.
     */
    public void hideCopyMenu() {
        if (menu != null) {
            selectAllItem = menu.findItem(R.id.action_select_all);
            selectAllItem.setVisible(false);
            copyToExtItem = menu.findItem(R.id.action_copy_to_ext);
            copyToExtItem.setVisible(false);
        }
    }

    /**
     * Counts the folder's entries and passes the count to the new fragment. When listFiles returns
     * null, for example for a path that is not a directory, the exception is logged and count
     * stays 0.
     */
    public void showFolderFiles(File currentFolder) {
        showCopyMenu();
        removeFragmentsOrLayout();
        int count = 0;
        try {
            count = currentFolder.listFiles().length;
        } catch (Exception e) {
            FabricUtil.logException(e);
        }
        // Skips the transaction when the activity is finishing or not resumed;
        // commitAllowingStateLoss tolerates a commit after state has been saved.
        if (!isFinishing() && isScreenResumed()) {
            filesFragment = FilesViewFragment.newInstance(currentFolder.getAbsolutePath(), count, true);
            // Putting the file list on the back stack lets back return from a folder's files to
            // the folder list.
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(FilesViewFragment.class.getName())
                    .replace(R.id.frame_fragment, filesFragment, FilesViewFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Clears what still covers the fragment frame, the loading layout, before a file list shows.
     */
    public void removeFragmentsOrLayout() {
        hideLoadingLayout();
    }

    public void showCopyMenu() {
        if (menu != null) {
            selectAllItem = menu.findItem(R.id.action_select_all);
            selectAllItem.setVisible(true);

            copyToExtItem = menu.findItem(R.id.action_copy_to_ext);
            copyToExtItem.setVisible(true);
        }
    }

    /**
     * Clears pending handler work so the delayed start-up task cannot add a fragment after back.
     * When opened from locate there is no folder list to return to, so the activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (isComingFromLocate)
            finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before inflation so hideCopyMenu can find the items, which start hidden.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_select_all, menu);
        hideCopyMenu();
        return true;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        String eventType = event.getType();

        if (TextUtils.isEmpty(eventType)) return;

        if ("hideCopyMenu".equalsIgnoreCase(eventType) || "CountZeroAfterDel".equalsIgnoreCase(eventType)) {
            hideCopyMenu();
        } else if ("showCopyMenu".equalsIgnoreCase(eventType)) {
            showCopyMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        String action = null;
        int id = item.getItemId();

        // Select-all depends on the paid flag. Paid users toggle selection in the files fragment,
        // and others get an upgrade dialog; each path logs its own analytics event.
        if (id == R.id.action_select_all) {
            action = "SelectAll";
            if (prefs.isPaidUser()) {
                if (filesFragment != null)
                    filesFragment.toggleSelectAll();
                LogAnalyticsEvents.logEvent("SelectAllPng");
                LogUtil.e(TAG, "search");

            } else {
                LogAnalyticsEvents.logEvent("SelectAllFreeUserPng");
                dialogUtils.showMessageDialog(MyPngsActivity.this, R.string.inApp, R.string.selAllFilePaidVer);
            }
        } else if (id == R.id.action_copy_to_ext) {
            LogAnalyticsEvents.logEvent("CopyPng");
            action = "CopyToExt";
            if (filesFragment != null)
                filesFragment.confirmCopyToPhone();
            LogUtil.e(TAG, "search");

        } else {

            // The base class result is discarded; true is returned for every item.
            super.onOptionsItemSelected(item);

        }
        // Only the two handled items set action, so other items log no menu click.
        if (!TextUtils.isEmpty(action))
            LogAnalyticsEvents.logMenuItemClick(action);
        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ViewerApplication.getAppComponent().injectMyPngsActivity(this);
        setupToolbar(getString(R.string.my_png));
        prefs.putBoolean("isShareDialogVisible", false);
        interstitialEnabled = false;
        // Open counter, pre-incremented before it is stored: a stored 3 becomes 4.
        int howManyTimes = prefs.getMyPngCount();
        prefs.setMyPngCount(++howManyTimes);
        interstitialAdUtil.loadAd(com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil.AdsTag.ACK_OPEN);


        // With a null Bundle the flag keeps its false default, and the folder list is shown.
        if (savedInstanceState != null) {
            isComingFromLocate = savedInstanceState.getBoolean("isComingFromLocate");
        }

        long delay = functionUtils.getTimeoutMillis(TAG, remoteConfig.getDelayTimeMyPngSec(), remoteConfig.isDelayEMyPng());
        LogUtil.e(TAG, "delay time:" + delay);
        showLoadingLayout(getString(R.string.loadingPlsWait));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loading layout is hidden before the alive check, so it clears even when the
                // rest is skipped.
                hideLoadingLayout();
                if (functionUtils.isActivityAlive(MyPngsActivity.this)) {
                    if (isComingFromLocate) {// opened from locate: show the given folder directly
                        // Only a File stored under "file" is shown; any other value leaves the
                        // frame empty.
                        if (savedInstanceState.get("file") != null && savedInstanceState.get("file") instanceof File) {
                            File currentFolder = (File) savedInstanceState.get("file");
                            showFolderFiles(currentFolder);
                        }

                    } else {
                        // The folder fragment is not put on the back stack, so back from it leaves
                        // the activity. Folder picks come back through the lambda to
                        // showFolderFiles.
                        FoldersViewFragment fragment = FoldersViewFragment
                                .newInstance(Constants.PNG_STORE_FOLDER_PATH_INT_STORAGE, currentFolder -> showFolderFiles(currentFolder));
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_fragment, fragment, FoldersViewFragment.class.getName())
                                .commitAllowingStateLoss();
                    }
                }
            }
        }, delay);
    }
}
