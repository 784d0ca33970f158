/*
 * Hosts a FilesViewFragment for the internal PDF folder and manages two options-menu items,
 * select-all and copy-to-external, which start hidden. EventBus MessageEvents with type
 * "showCopyMenu" show them, and "hideCopyMenu" or "CountZeroAfterDel" hide them again. Copy asks
 * the fragment to confirm a copy to the phone. Select-all toggles the selection for premium users
 * and shows an in-app purchase message to everyone else, and both items log analytics events.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.utils.FATracker;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.fragments.FilesViewFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPdfsActivity extends BaseActivity {
    public FilesViewFragment filesFragment;
    public MenuItem selectAllItem, copyToExtItem;
    public Menu optionsMenu;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_docs;
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored the menu, so an event that comes in
     * earlier is dropped, not applied later.
     */
    public void hideCopyMenuItems() {
        if (null != optionsMenu) {
            selectAllItem = optionsMenu.findItem(R.id.action_select_all);
            selectAllItem.setVisible(false);
            copyToExtItem = optionsMenu.findItem(R.id.action_copy_to_ext);
            copyToExtItem.setVisible(false);
        }
    }

    public void showCopyMenuItems() {
        if (null != optionsMenu) {
            selectAllItem = optionsMenu.findItem(R.id.action_select_all);
            selectAllItem.setVisible(true);
            copyToExtItem = optionsMenu.findItem(R.id.action_copy_to_ext);
            copyToExtItem.setVisible(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the event handler can change the items later; the items hidden just after
        // inflating stay hidden until a "showCopyMenu" event arrives.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_select_all, menu);
        hideCopyMenuItems();
        return true;
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so the menu is only touched on the
     * UI thread. Types are compared ignoring case, and a null event or a null, empty or unknown
     * type does nothing.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(MessageEvent event) {
        if (null != event) {
            final String type = event.getType();
            LogUtil.e(TAG, "event type:" + type);
            if (!TextUtils.isEmpty(type)) {
                if ("hideCopyMenu".equalsIgnoreCase(type)
                        || "CountZeroAfterDel".equalsIgnoreCase(type)) {
                    hideCopyMenuItems();
                } else if ("showCopyMenu".equalsIgnoreCase(type)) {
                    showCopyMenuItems();
                }
            }
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        String event = "";
        // For the default case event stays empty, so only the two handled items log a menu click.
        switch (item.getItemId()) {
            case R.id.action_copy_to_ext:
                event = "CopyToExt";
                //copying files to ext storage
                LogAnalyticsEvents.logEvent("CopyPdf");
                if (null != filesFragment)
                    filesFragment.confirmCopyToPhone();
                LogUtil.e(TAG, "search");

                break;
            case R.id.action_select_all:
                event = "SelectAll";
                // Select-all is gated on isPremium, while the interstitial and free-user checks in
                // initViews use isPaid; these are separate Prefs checks.
                if (prefs.isPremium()) {
                    //select all files in the list
                    if (null != filesFragment)
                        filesFragment.toggleSelectAll();
                    LogAnalyticsEvents.logEvent("SelectAllPdf");
                    LogUtil.e(TAG, "search");
                } else {
                    // free user: point to the paid version
                    LogAnalyticsEvents.logEvent("SelectAllFreeUserPdf");
                    dialogUtils.showMessageDialog(this, R.string.inApp, R.string.selAllFilePaidVer);
                }

                break;
            default:
                // The base class result is ignored, and this method still returns true.
                super.onOptionsItemSelected(item);
                break;
        }

        if (!TextUtils.isEmpty(event))
            LogAnalyticsEvents.logMenuItemClick(event);

        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Paid users get no interstitial on this screen; this check reads Prefs through the
        // application instance rather than the prefs field used below.
        if (ViewerApplication.getInstance().getPrefs().isPaid())
            interstitialEnabled = false;
        setupToolbar(getString(R.string.my_pdf));
        prefs.putBoolean("isShareDialogVisible", false);
        filesFragment = FilesViewFragment.newInstance(Constants.PDF_STORE_FOLDER_PATH_INT_STORAGE,
                0, false);
        // replace swaps out whatever fragment is in R.id.frame_fragment, so each run of initViews
        // installs a new FilesViewFragment tagged with its simple class name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_fragment, filesFragment, FilesViewFragment.class.getSimpleName())
                .commit();


        if (!prefs.isPaid()) {
            FATracker.trackEvent("PdfActivityLaunchedByFreeUser");
        }

    }


}
