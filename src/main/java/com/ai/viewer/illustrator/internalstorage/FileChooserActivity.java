/*
 * Lets the user browse device storage as a list, descend into folders and open an .ai file in
 * ShowPagesActivity. initViews picks the start folder (external storage root or the filePath
 * extra), seeds dirStack with it and, behind a loading overlay, calls populateFileList after a
 * delay taken from remote config. Clicking a folder pushes it onto dirStack and repopulates; back
 * pops it and shows the previous folder, so the top of dirStack is the folder being listed.
 */
package com.ai.viewer.illustrator.internalstorage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.FATracker;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FileUtils;
import com.ai.viewer.illustrator.common.utils.ViewerUtils;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FileChooserActivity extends BaseActivity {

    public ListView fileListView;
    public File currentDir;
    public FileArrayAdapter adapter;
    public DateFormat dateFormat;
    /**
     * Visited folders, root first; it does not shrink below one entry, because back at size one
     * leaves the activity instead of removing it.
     */
    public ArrayList<File> dirStack;

    public interface FileItemClickListener {
        void onItemClick(FileItem item);
    }

    public FileItemClickListener itemClickListener = new FileItemClickListener() {

        @Override
        public void onItemClick(final FileItem item) {

            // Folders are told apart from files by the icon chosen in populateFileList, not by
            // checking the file system again.
            if (item.getIconRes() == R.drawable.img_folder) {
                currentDir = new File(item.getPath());
                dirStack.add(currentDir);
                populateFileList(currentDir);
            }
            else {
                // Only files whose extension matches "ai" in any case are opened; others show a
                // toast and stay in the list.
                if (FileUtils.getExtension(item.getName()).equalsIgnoreCase("ai"))
                    openInViewer(item);
                else
                    Toast.makeText(FileChooserActivity.this, R.string.intStorageInvalidFile, Toast.LENGTH_LONG).show();
            }
        }
    };

    public final void populateFileList(File parentFile) {
        // listFiles returns null for a folder that can't be listed; the for loop then throws, the
        // catch logs it and an empty list is shown. An exception midway keeps only the entries
        // already read.
        File[] files = parentFile.listFiles();

        setTitle("Current Dir: " + parentFile.getName());

        List<FileItem> fileList = new ArrayList<FileItem>();
        List<FileItem> folderList = new ArrayList<FileItem>();

        try {
            for (File file : files) {
                Date lastModDate = new Date(file.lastModified());
                String date_modify = dateFormat.format(lastModDate);

                // Display if Directory else check if file ends with ai
                if (file.isDirectory()) {

                    File[] children = file.listFiles();
                    // A folder whose children can't be listed counts as 0; one child gives "1 "
                    // plus the item string, three give "3 " plus the items string.
                    int childCount = children != null ? children.length : 0;
                    String num_item = String.valueOf(childCount);
                    if (childCount == 1)
                        num_item += " " + getString(R.string.item);
                    else
                        num_item += " " + getString(R.string.items);

                    // adds the directory to the folder list
                    folderList.add(new FileItem(file.getName(), num_item, date_modify, file.getAbsolutePath(), R.drawable.img_folder));
                }
                else {
                    String ext = FileUtils.getExtension(file.getName());

                    int iconRes = R.drawable.file_icon;
                    // Non-.ai files are still listed, with a generic icon; only the click handler
                    // rejects them.
                    if (!TextUtils.isEmpty(ext) && ext.equalsIgnoreCase("ai"))
                        iconRes = R.drawable.ai_file_icon;

                    fileList.add(new FileItem(file.getName(), ViewerUtils.formatFileSize(file.length()), date_modify
                            , file.getAbsolutePath(), iconRes));
                }
            }

        } catch (Exception e) {
            FabricUtil.logException(e);
        }

        // Each group is sorted by case-insensitive name through FileItem.compareTo, then files are
        // appended after folders, so a folder "Zeta" comes before a file "alpha.ai".
        Collections.sort(folderList);
        Collections.sort(fileList);

        folderList.addAll(fileList);

        // A new adapter is built on every listing rather than updating the old one.
        adapter = new FileArrayAdapter(FileChooserActivity.this, R.layout.browse_files, folderList, itemClickListener);

        fileListView.setAdapter(adapter);

        hideLoadingLayout();
    }

    public final void openInViewer(FileItem item) {
        FATracker.trackEvent("ActLShowPageInternalStorage");

        functionUtils.saveRecentFile(FileChooserActivity.this, item.getName(), item.getPath());

        Intent intent = new Intent(FileChooserActivity.this, ShowPagesActivity.class);
        intent.setData(Uri.fromFile(new File(item.getPath())));
        intent.putExtra("docName", item.getName());
        intent.putExtra("filePath", item.getPath());

        startActivity(intent);

        // finish removes the chooser, so going back from the viewer does not return to this folder
        // listing.
        finish();
    }

    @Override
    public void onBackPressed() {
        int countWindow = dirStack.size();

        // With stack [root, A, B], back removes B and lists A; with only [root], the default back
        // behaviour runs.
        if (countWindow == 1)
            super.onBackPressed();
        else {

            // removes the top window
            dirStack.remove(countWindow - 1);

            countWindow = dirStack.size();

            populateFileList(dirStack.get(countWindow - 1));
        }
    }

    public void onClick(View v) {
        int id = v.getId();

        // Both back buttons step up one folder like the system back key; returnHome closes the
        // chooser at any depth.
        if (id == R.id.imgBack || id == R.id.returnParent)
            onBackPressed();
        else if (id == R.id.returnHome)
            finish();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ViewerApplication.getAppComponent().injectFileChooserActivity(this);

        int appLaunchedTimes = prefs.getAppLaunchedTimes();
        // Each opening of the chooser raises the stored launch count by one.
        prefs.setAppLaunchedTimes(++appLaunchedTimes);

        String filePathName = Environment.getExternalStorageDirectory().getPath();

        // The drawer's SD-card item passes the folder to open as the extra filePath.
        if (getIntent().getStringExtra("filePath") != null)
            filePathName = getIntent().getStringExtra("filePath");


        fileListView = findViewById(R.id.listFiles);
        dirStack = new ArrayList<File>();
        currentDir = new File(filePathName);
        dirStack.add(currentDir);

        dateFormat = DateFormat.getDateTimeInstance();

        long timeoutMillis = functionUtils.getTimeoutMillis(TAG, remoteConfig.getDelayTimeInternalStorageSec(), remoteConfig.isDelayEInternalStorage());

        String msg = getString(R.string.plsWaitLoadingFilesFolders) + "\n" + getString(R.string.plsWait);
        showLoadingLayout(msg);

        // The listing is deferred by timeoutMillis while the overlay is shown; populateFileList
        // hides the overlay once the list is set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                populateFileList(currentDir);
            }
        }, timeoutMillis);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_file_chooser;
    }
}
