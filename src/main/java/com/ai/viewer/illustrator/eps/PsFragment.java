/*
 * Lists EPS files found on the device in a grid, behind a PostScript disclaimer. When the tab
 * becomes visible, setUserVisibleHint either shows the disclaimer or, on the first view, starts
 * loadFiles; agreeing saves the choice and starts the same scan. loadFiles feeds each found file
 * into the shared files list and the grid, and switches between the searching, empty and grid
 * views as results and completion arrive. onDetach releases the scan's Disposable, and EventBus
 * events registered in initViews refresh one row or the whole grid until onDestroy unregisters.
 */
package com.ai.viewer.illustrator.eps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.AnalyticsConstants;
import com.ai.viewer.illustrator.common.errors.BaseException;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FileFilter;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.fragments.BaseFragment;
import com.ai.viewer.illustrator.framework.view.recyclerviews.AllFilesGridRecycler;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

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

import pub.devrel.easypermissions.EasyPermissions;

public class PsFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    public static final String TAG = PsFragment.class.getName();

    @Inject
    public FunctionUtils psFunctionUtils;
    @Inject
    public RemoteConfig remoteConfig2;

    /**
     * Null until the first load; setUserVisibleHint takes null to mean no scan has run. Later
     * loads clear and refill this same list, which the grid holds as its items.
     */
    public ArrayList<File> files;
    public Disposable disposable;
    public AllFilesGridRecycler gridRecycler;
    /**
     * Set in onAttach and handed to the grid when it is first built.
     */
    public MainActivity mainActivity;
    public LinearLayout emptyFilesLayout;
    public LinearLayout searchingLayout;
    public TextView searchingText;
    public LinearLayout contentDetailLayout;


    public static PsFragment newInstance() {

        Bundle args = new Bundle();

        PsFragment fragment = new PsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        // Cancels a scan still in progress when the fragment leaves its activity.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();

        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            boolean isUnlocked = prefs.isUnlocked();
            // The disclaimer shows only when the app is not unlocked, remote config asks for it
            // and the user has not agreed yet; in that case no scan starts here and the searching
            // view is hidden.
            if (!isUnlocked && remoteConfig2.isShowPostScriptDisclaimer() && !prefs.isPsAgreed()) {
                searchingLayout.setVisibility(View.GONE);
                Resources resources = getResources();
                psFunctionUtils.showAlert(this.activity, resources.getString(R.string.titleDisclaimer),
                        resources.getString(R.string.psDisclaimer), false,
                        resources.getString(R.string.agree), (dialog, which) -> onAgreePressed(dialog, which),
                        resources.getString(R.string.disAgree), (dialog, which) -> onDisagreePressed(dialog, which));
            } else {
                // A non-null list means a scan already ran, so coming back to this tab does not
                // scan again.
                if(files == null) {
                    searchingLayout.setVisibility(View.VISIBLE);
                    loadFiles();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initViews(View root) {
        // Fills psFunctionUtils and remoteConfig2, which setUserVisibleHint and loadFiles depend on.
        ViewerApplication.getAppComponent().injectPsFragment(this);
        EventBus.getDefault().register(this);

        contentDetailLayout = root.findViewById(R.id.content_detail);
        emptyFilesLayout = root.findViewById(R.id.lin_empty_files);
        emptyFilesLayout.setVisibility(View.GONE);

        searchingLayout = root.findViewById(R.id.linSearchingForFiles);
        searchingText = root.findViewById(R.id.txtSearchingFile);
    }

    /**
     * Records agreement so later visits skip the dialog, then starts the scan at once.
     */
    private void onAgreePressed(DialogInterface dialog, int which) {
        prefs.setPsAgreed(true);
        loadFiles();
        LogAnalyticsEvents.logPsAgreementDialog(AnalyticsConstants.PsAgreementDialog.AGREE_PRESSED);
        dialog.dismiss();
    }

    /**
     * Only dismisses and logs, so no files load and the dialog appears again on the next visit
     * while isPsAgreed stays false.
     */
    private static void onDisagreePressed(DialogInterface dialog, int which) {
        dialog.dismiss();
        LogAnalyticsEvents.logPsAgreementDialog(AnalyticsConstants.PsAgreementDialog.DISAGREE_PRESSED);
    }

    public void loadFiles() {
        // A fresh counter for each call stays in step with the list cleared just below.
        AtomicInteger counter = new AtomicInteger();
        if (this.files != null) {
            this.files.clear();
        }

        if (files == null)
            files = new ArrayList<>();

        // Built once and reused; later loads only refill the shared list.
        if (gridRecycler == null) {
            gridRecycler = new AllFilesGridRecycler(mainActivity, files);
            gridRecycler.setIsFromRecentFragment(true);
        }

        FileFilter.SupportedFileFormat filter = FileFilter.SupportedFileFormat.EPS;
        psFunctionUtils.scanFiles(filter, false, new Observer<File>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDetach can stop this search.
                disposable = d;
            }

            @Override
            public void onNext(File file) {
                // Bad entries go to this observer's own onError, which logs and updates views but
                // does not unsubscribe.
                if (file == null) {
                    onError(new BaseException(TAG + " : File object is null while adding it to list"));
                    return;
                }
                if (TextUtils.isEmpty(file.getAbsolutePath())) {
                    onError(new BaseException(TAG + " : File path is null while adding it to list"));
                    return;
                }
                LogUtil.debug(TAG, "File : " + file.getAbsolutePath());

                // When isAdded() is false the file is dropped and no view is touched.
                if (!isAdded())
                    return;

                files.add(file);

                // Only the first added file attaches the grid; after that getParent() is non-null
                // and this block is skipped. The searching view stays up, its text saying that
                // more files are being looked for.
                if (gridRecycler.getParent() == null) {
                    emptyFilesLayout.setVisibility(View.GONE);
                    searchingLayout.setVisibility(View.VISIBLE);
                    contentDetailLayout.addView(gridRecycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    searchingText.setText(getString(R.string.searching_for_more_file));
                    gridRecycler.setItems(files);
                }

                // Refresh view after every new item added.

                if (counter.incrementAndGet() <= files.size()) {
                    // The counter equals the number of files added in this scan, so counter - 1 is
                    // the index of the file just appended: the third file refreshes row 2.
                    gridRecycler.refreshItem(counter.get() - 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logs the error and ends the search as onComplete does: the searching layout goes
                // and, with no files found, the empty layout shows.
                LogUtil.error(TAG, "onError", e);
                FabricUtil.logException(e);
                searchingLayout.setVisibility(View.GONE);
                if (files.size() == 0) {
                    emptyFilesLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
                LogUtil.debug(TAG, "onComplete");
                searchingLayout.setVisibility(View.GONE);


                // Files or not, the grid then gets the list and a grid-mode adapter.
                if (files == null || files.size() == 0) {
                    emptyFilesLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyFilesLayout.setVisibility(View.GONE);
                }

                gridRecycler.setItems(files);
                gridRecycler.setAdapter(AppRecycler.DisplayMode.GRID);
            }
        }, true, false);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ps;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other context makes this cast throw
        // ClassCastException.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    /**
     * Handles the RefreshPsFilesRecycler event that PsUtils.saveBitmapToCache posts after caching
     * a PNG; MAIN_ORDERED queues delivery on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(MessageEvent event) {
        if (event != null) {
            String eventType = event.getType();
            if (eventType.equals("RefreshPsFilesRecycler")) {
                if (gridRecycler != null) {
                    // When data2 is set, it is the row to redraw; when it is null, id becomes -1
                    // and every row is redrawn.
                    int id = event.getData2() == null ? -1 : (Integer) event.getData2();
                    if (id != -1) {
                        gridRecycler.refreshItem(id);
                    } else
                        gridRecycler.refreshAll();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
