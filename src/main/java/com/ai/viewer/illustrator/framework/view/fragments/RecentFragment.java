/*
 * Scans storage for files of the AI format once storage permission is held and shows them in a
 * grid, with searching and empty layouts around it. initViews injects, registers with EventBus and
 * calls requestPermissionsAndLoadDocs, which runs loadFiles or asks for permission; the
 * AfterPermissionGranted annotation runs it again after a grant. loadFiles reuses one recentFiles
 * list and one grid across runs, cancels a scan still running and streams results into the list;
 * onComplete switches the layouts and sets the grid adapter. A "RefreshRecent" MessageEvent
 * repeats the whole path.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.errors.BaseException;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FileFilter;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.recyclerviews.AllFilesGridRecycler;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RecentFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Log tag, also the prefix of the BaseException messages raised in onNext.
     */
    public static final String TAG = RecentFragment.class.getName();

    //region objects
    @Inject
    public Prefs recentPrefs;
    @Inject
    public FunctionUtils recentFunctionUtils;
    @Inject
    public PermissionsUtil permissionsUtil;
    /**
     * Shared with the grid and cleared in place rather than replaced, so the grid keeps the same
     * list object between runs.
     */
    public ArrayList<File> recentFiles;
    /**
     * Subscription of the current scan, stored from onSubscribe; loadFiles and onDestroy dispose
     * it.
     */
    public Disposable disposable;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public TextView searchingText;
    public LinearLayout searchingLayout;
    /**
     * Built once and kept after the view is destroyed; onDestroyView only detaches it from its
     * parent.
     */
    public AllFilesGridRecycler filesRecycler;
    public MainActivity mainActivity;
    /**
     * Shown only when a finished scan found no files.
     */
    public LinearLayout adTopLayout;
    //endregion

    //region factory
    public static RecentFragment newInstance() {

        Bundle args = new Bundle();
        RecentFragment fragment = new RecentFragment();
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region override methods, on destory

    @Override
    public void onDestroy() {
        // Cancels a scan still running when the fragment itself goes away.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
    //endregion

    //region override methods

    @Override
    public void initViews(View view) {
        // Injection must precede requestPermissionsAndLoadDocs, which uses permissionsUtil and
        // recentFunctionUtils.
        ViewerApplication.getAppComponent().injectRecentFragment(this);
        // Each registration here is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        adTopLayout = view.findViewById(R.id.linAdTop);
        contentLayout = view.findViewById(R.id.content_detail);
        emptyLayout = view.findViewById(R.id.lin_empty_files);
        // Kept hidden until a scan completes with no results.
        emptyLayout.setVisibility(View.GONE);
        searchingLayout = view.findViewById(R.id.linSearchingForFiles);
        searchingText = view.findViewById(R.id.txtSearchingFile);

        requestPermissionsAndLoadDocs();
    }

    //region methods
    public final boolean isActive() {
        // Requires both the inherited activity reference and an attached fragment; every scan step
        // checks it before touching views.
        return (activity != null && isAdded());
    }

    /**
     * Returns early while the fragment is not active. Otherwise it empties the shared list,
     * refreshes the grid, cancels any earlier scan and starts a new one whose files fill the list
     * as they arrive.
     */
    public void loadFiles() {
        if (!isActive()) {
            LogUtil.e(TAG, "return");
            return;
        }
        if (recentFiles != null)
            recentFiles.clear();
        // The grid holds this list: tell it the list is empty before files arrive again, or its
        // next layout meets positions that no longer exist.
        if (filesRecycler != null)
            filesRecycler.refreshList();
        if (recentFiles == null) {
            recentFiles = new ArrayList<>();
        }

        // A refresh replaces a scan that is still running, so its files are not added twice.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (filesRecycler == null) {
            filesRecycler = new AllFilesGridRecycler(mainActivity, recentFiles);
            filesRecycler.setIsFromRecentFragment(true);
        }

        FileFilter.SupportedFileFormat fileFormat = FileFilter.SupportedFileFormat.AI;

        // Counts the files delivered in this run. For the first file, the list size is 1 and count
        // becomes 1; since 1 <= 1, position 0 is announced to the grid.
        AtomicInteger count = new AtomicInteger();
        recentFunctionUtils.scanFiles(fileFormat, true, new Observer<File>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");

                        // The scan may finish after the fragment has left its activity, so views
                        // are not touched then.
                        if (!isActive()) {
                            LogUtil.e(TAG, "return");
                            return;
                        }

                        searchingLayout.setVisibility(View.GONE);
                        // Empty results show the empty and ad layouts; any result hides both.
                        if (recentFiles == null || recentFiles.size() == 0) {
                            adTopLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            adTopLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.GONE);
                        }

                        // The full list and the grid display mode are applied once, after the last
                        // file.
                        filesRecycler.setItems(recentFiles);
                        filesRecycler.setAdapter(AppRecycler.DisplayMode.GRID);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the layouts are left as they are.
                        LogUtil.e(TAG, "onError", e);
                        FabricUtil.logException(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(File file) {
                        // Calls this observer's own onError, which only logs, and skips the item
                        // without ending the scan.
                        if (file == null) {
                            onError(new BaseException(TAG + " : File object is null while adding it to list"));
                            return;
                        }
                        if (TextUtils.isEmpty(file.getAbsolutePath())) {
                            onError(new BaseException(TAG + " : File path is null while adding it to list"));
                            return;
                        }
                        LogUtil.d(TAG, "File : " + file.getAbsolutePath());
                        // A file arriving after detach is dropped.
                        if (!isAdded()) return;
                        recentFiles.add(file);
                        // The first file of a run attaches the grid to contentLayout and switches
                        // the text to the searching-for-more message; later files only append.
                        if (filesRecycler.getParent() == null) {
                            emptyLayout.setVisibility(View.GONE);
                            searchingLayout.setVisibility(View.VISIBLE);
                            contentLayout.addView(filesRecycler, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            searchingText.setText(getString(R.string.searching_for_more_file));
                            filesRecycler.setItems(recentFiles);
                        }
                        if (count.incrementAndGet() <= recentFiles.size())
                            filesRecycler.notifyItemAdded(count.get() - 1);
                    }
                }
                , false, true);
    }
    //endregion

    //region EasyPermissions callbacks

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * A permanent denial opens the app settings dialog with request code 128; any other denial
     * finishes MainActivity.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setRationale(getString(R.string.rationale_ask_again))
                    .setPositiveButton(getString(R.string.action_settings))
                    .setNegativeButton(getString(R.string.cancel))
                    .setRequestCode(128)
                    .build()
                    .show();
        } else {
            if (mainActivity != null)
                mainActivity.finish();
        }
    }
    //endregion

    //region override methods, on attach

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other context throws
        // ClassCastException.
        mainActivity = (MainActivity) context;
    }
    //endregion

    //region Subscribe events

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(MessageEvent event) {
        // Only the "RefreshRecent" type triggers a reload; other MessageEvents are ignored.
        if (event != null && event.getType().equals("RefreshRecent")) {
            requestPermissionsAndLoadDocs();
        }
    }
    //endregion

    @AfterPermissionGranted(PermissionsUtil.REQUEST_CODE_STORAGE)
    public void requestPermissionsAndLoadDocs() {
        // Permission is requested only while the fragment is added, visible and marked visible to
        // the user, so a hidden page does not prompt.
        if (!isActive()) {
            LogUtil.e(TAG, "return");
            return;
        }
        if (permissionsUtil.hasStoragePermissions(mainActivity)) {
            // Have permission, do the thing!
            loadFiles();
        } else if (isAdded() && isVisible() && getUserVisibleHint()) {
            // Do not have permissions, request them now
            permissionsUtil.requestStoragePermissions(RecentFragment::doNothing, activity);
        }
    }

    /**
     * No-op callback for requestStoragePermissions; loading after a grant runs through the
     * annotation instead.
     */
    public static void doNothing() {

    }

    //endregion

    //region override methods, on destroy view
    @Override
    public void onDestroyView() {
        // Unregisters first so that no refresh event reaches a fragment whose view is being torn
        // down.
        EventBus.getDefault().unregister(this);
        // The reused grid leaves the old layout, so the next view's scan adds it to the new one.
        if (filesRecycler != null && filesRecycler.getParent() != null) {
            ((ViewGroup) filesRecycler.getParent()).removeView(filesRecycler);
        }
        super.onDestroyView();
    }
    //endregion

    //region propertis override methods
    @Override
    public int getLayoutResId() {
        // Layout that must contain linAdTop, content_detail, lin_empty_files, linSearchingForFiles
        // and txtSearchingFile, which initViews looks up.
        return R.layout.fragment_recent;
    }

    //endregion
}
