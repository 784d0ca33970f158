/*
 * Finds files of the AI format on the device and shows them in a searchable grid, with a reload
 * button and ads. When scoped storage is available, the loading is handed to an
 * AllDocFragStorageChanges helper, which also opens documents that come from deep links and picker
 * results. Otherwise the fragment checks storage permission, waits a remote-configured delay on
 * the base handler, then scans through an Rx observer that fills the shared files list and the
 * grid as results arrive. EventBus messages trigger rescans, grid refreshes or ad reloads.
 * onDetach disposes of a running scan and clears posted callbacks.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.errors.BaseException;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FileFilter;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.PermissionsUtil;
import com.ai.viewer.illustrator.common.utils.SearchUtil;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.activity.AnswerActivity;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.recyclerviews.AllFilesGridRecycler;
import com.ai.viewer.illustrator.helper.views.PromoView;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.helper.widget.GridRecyclerWrapper;
import com.ai.viewer.illustrator.storagechanges.AllDocFragStorageChanges;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.FirebaseDatabase;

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

/**
 * The host must be a MainActivity: onAttach casts the context to it, and the grid, toasts and
 * permission checks all use that activity.
 */
public class AllDocsFragment extends BaseFragment {
    @Inject
    public AdmobInterstitialUtil adInterstitialUtil;
    @Inject
    public FunctionUtils docFunctionUtils;
    @Inject
    public PermissionsUtil permissionsUtil;
    @Inject
    public StorageChangesUtil storageChangesUtil;
    public static final String TAG = AllDocsFragment.class.getName();
    /**
     * Scan results. The same list object is handed to fileGrid at construction and through
     * setItems, so adding to it and then refreshing an index updates the grid. It is cleared at
     * the start of each scan.
     */
    public ArrayList<File> files;
    public AllFilesGridRecycler fileGrid;
    public LinearLayout emptyFilesLayout, noSearchLayout;
    public SearchUtil searchUtil;
    public LinearLayout searchLayout;
    public LinearLayout contentLayout, searchingLayout;
    public TextView searchingText;
    @Inject
    public AppOpenAdManager appOpenAdManager;
    public FloatingActionButton reloadButton;
    public AllDocFragStorageChanges storageChanges;
    public MainActivity mainActivity;
    /**
     * isComplete turns true when a scan finishes. isDelayed is set per scan by
     * requestPermissionsAndLoadDocs. When it is true, onNext only collects files, and the grid is
     * attached in onComplete. When it is false, the grid is attached on the first file and
     * refreshed once per file.
     */
    public boolean isComplete, isDelayed = false;
    public SearchView searchView;
    @Inject
    public Prefs docPrefs;
    @Inject
    public FirebaseDatabase firebaseDatabase;
    /**
     * Count the retries of handleDeepLink and onActivityResult while storageChanges is null. Each
     * count is reset only when a later attempt finds the helper, so once a count has reached two,
     * later calls made while the helper is still null are not retried.
     */
    public int deepLinkRetryCount = 0;
    public int activityResultRetryCount = 0;

    /**
     * Set when a picker result arrives before storageChanges exists, so that a later attempt that
     * finds the helper can log that it recovered.
     */
    public boolean fscoRetryPending = false;

    /**
     * The arguments bundle is set but left empty.
     */
    public static AllDocsFragment newInstance() {
        Bundle args = new Bundle();
        AllDocsFragment fragment = new AllDocsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Subscription of the running file scan, stored by onSubscribe. Disposing of it stops further
     * files from reaching the observer.
     */
    public Disposable disposable;

    @Override
    public void onDetach() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews(View view) {
        // Injection and EventBus registration come first, because docPrefs and storageChangesUtil
        // are used just below. onDestroy undoes the registration.
        ViewerApplication.getAppComponent().injectAllDocsFragment(this);
        EventBus.getDefault().register(this);
        // Both dialog flags are reset to false each time the view is created.
        docPrefs.putBoolean("isShareDialogVisible", false);
        docPrefs.putBoolean("isAlertDialogVisible", false);
        searchLayout = view.findViewById(R.id.linSearchLayout);
        searchView = view.findViewById(R.id.idSearchView);
        contentLayout = view.findViewById(R.id.content_detail);
        emptyFilesLayout = view.findViewById(R.id.lin_empty_files);
        noSearchLayout = view.findViewById(R.id.linNoSearch);
        emptyFilesLayout.setVisibility(View.GONE);
        searchingLayout = view.findViewById(R.id.linSearchingForFiles);
        searchingText = view.findViewById(R.id.txtSearchingFile);
        reloadButton = view.findViewById(R.id.reloadFiles);
        reloadButton.hide();
        reloadButton.setOnClickListener(this::onReloadClick);
        // With scoped storage, the helper loads and opens documents itself, and the file scan of
        // this fragment is not started here. Otherwise the scan is requested only while files is
        // still null, that is, before any scan of this instance has run.
        if (storageChangesUtil.isScopedStorageAvailable()) {
            storageChanges = new AllDocFragStorageChanges();
            storageChanges.init(view, this, (MainActivity) activity, reloadButton);
            storageChanges.loadDocuments();
        } else {
            if (files == null) {
                requestPermissionsAndLoadDocs();
            }
        }
        loadAds();
    }

    /**
     * Opens a deep-linked document through storageChanges. If the helper is not created yet, the
     * call is repeated after 2 seconds through retryDeepLink. The first call and two retries
     * (counts 0, 1, 2) make three attempts, after which the link is dropped. The retry is posted
     * on a new Handler rather than the base one, so BaseFragment.onDetach does not cancel it.
     */
    public void handleDeepLink(Uri data) {
        LogAnalyticsEvents.logEvent("ThroughDeepLink");
        if (storageChanges == null) {
            // Storage handler is not ready yet, retry a limited number of times
            if (deepLinkRetryCount < 2) {
                new Handler().postDelayed(() -> retryDeepLink(data), 2000);
            }
        } else {
            deepLinkRetryCount = 0;
            storageChanges.openDocument(data);
        }
    }

    /**
     * Increments the count before calling again; this increment is what ends the retries after
     * two.
     */
    private void retryDeepLink(Uri data) {
        deepLinkRetryCount++;
        handleDeepLink(data);
    }

    /**
     * Returns null until the first scan has created fileGrid.
     */
    public PromoView getPromoView() {
        if (fileGrid != null) {
            return fileGrid.getPromoView();
        }
        return null;
    }

    public AllFilesGridRecycler getFileGridView() {
        return fileGrid;
    }

    public void clearSearch() {
        if (searchUtil != null) {
            searchUtil.clear();
        }
    }

    public void hideSearchLayout() {
        if (searchLayout != null) {
            searchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only on request code 1299 with RESULT_OK and passes the returned URI to storageChanges.
     * A null URI shows an error toast instead. If the helper is not created yet, the same result
     * is replayed after 1.5 seconds through retryActivityResult, at most twice, and this call
     * returns without opening anything.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1299 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            LogUtil.info("AllDocsFragment", "Intent file URI  is : " + uri);
            if (uri == null) {
                LogAnalyticsEvents.logEvent("OnAckResUriNull");
                Toast.makeText(mainActivity, R.string.error, Toast.LENGTH_LONG).show();
            } else {
                if (storageChanges == null) {
                    fscoRetryPending = true;
                    LogAnalyticsEvents.logEvent("OnAckResFSCONull");
                    if (storageChanges == null) {
                        // Storage handler is not ready yet, retry a limited number of times
                        if (activityResultRetryCount < 2) {
                            // handler is created in BaseFragment.onCreateView; this covers a result that
                            // arrives before that.
                            if (handler == null) {
                                handler = new Handler();
                            }
                            handler.postDelayed(() -> retryActivityResult(requestCode, resultCode, data), 1500);
                        }
                        return;
                    }
                }
                // Logs once that a result which earlier found no helper now has one.
                if (fscoRetryPending && storageChanges != null) {
                    fscoRetryPending = false;
                    LogAnalyticsEvents.logEvent("OnAckResFSCONotNullRetry");
                }
                if (null != storageChanges) {
                    LogAnalyticsEvents.logEvent("OnAckResFSCONotNull");
                } else {
                    LogAnalyticsEvents.logEvent("OnAckResFSCOStillNull");
                }
                // Reset so that a later result gets its own two retries.
                activityResultRetryCount = 0;
                storageChanges.openDocument(uri);
            }
        }
    }

    private void retryActivityResult(int requestCode, int resultCode, Intent data) {
        activityResultRetryCount++;
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host is not a MainActivity.
        mainActivity = (MainActivity) context;
    }

    /**
     * Delivered on the main thread and queued behind work already there, so it can touch views
     * directly. The two reload names both re-run the scoped storage helper and do nothing when
     * that helper is absent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(MessageEvent messageEvent) {
        LogUtil.verbose(TAG, "start");
        if (messageEvent != null) {
            String name = messageEvent.getType();
            if ("RefreshAllFiles".equals(name)) {
                // data must be a Boolean and data2 an Integer, or the casts throw. A true data
                // value triggers a full rescan; a null data2 becomes -1, which means refresh every
                // item. For example, data false with data2 4 refreshes only grid item 4.
                boolean isDeleted = messageEvent.getData() != null && (boolean) (messageEvent.getData());
                int pos = (messageEvent.getData2() == null) ? -1 : (int) (messageEvent.getData2());
                if (isDeleted) {
                    if (getActivity() != null) {
                        requestPermissionsAndLoadDocs();
                    }
                } else {
                    if (fileGrid != null) {
                        if (pos != -1) {
                            fileGrid.refreshItem(pos);
                        } else {
                            fileGrid.refreshAllItems();
                        }
                    }
                }
            } else if ("reloadMatchingFiles".equalsIgnoreCase(name)) {
                if (storageChanges != null) {
                    storageChanges.refresh();
                }
            } else if ("refresh_match_file_rec_and_11_above".equals(name)) {
                if (storageChanges != null) {
                    storageChanges.refresh();
                }
            } else if ("reqAdsAgainAdUnitRefresh".equalsIgnoreCase(name)) {
                loadAds();
            }
        }
        LogUtil.verbose(TAG, "end");
    }

    /**
     * Hides search and the reload button before rescanning; onComplete shows the button again.
     */
    private void onReloadClick(View view) {
        hideSearchLayout();
        reloadButton.hide();
        LogAnalyticsEvents.logButtonClick("ReloadAllFiles");
        requestPermissionsAndLoadDocs();
    }

    /**
     * Runs one scan for AI-format files and shows results as they arrive. It must run after the
     * views exist, because the observer uses searchingLayout, contentLayout and emptyFilesLayout.
     * The list and the grid are created once and reused by later scans, so the grid stays attached
     * to contentLayout between scans.
     */
    public final void loadMatchingFiles() {
        if (files != null) {
            files.clear();
        }
        // Injects the fields of this fragment if that has not happened yet, because docPrefs and
        // docFunctionUtils are needed below.
        if (docPrefs == null) {
            ViewerApplication.getAppComponent().injectAllDocsFragment(this);
        }
        if (files == null) {
            files = new ArrayList<>();
        }
        if (fileGrid == null) {
            fileGrid = new AllFilesGridRecycler(mainActivity, files);
            fileGrid.setSnackBarContainerView(contentLayout);
        }
        final FileFilter.SupportedFileFormat formats = FileFilter.SupportedFileFormat.AI;
        final AtomicInteger counter = new AtomicInteger();
        docFunctionUtils.scanFiles(formats, false, new Observer<File>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Keep the subscription so onDetach can dispose of it.
                AllDocsFragment.this.disposable = disposable;
            }

            @Override
            public void onNext(File file) {
                // Null files and empty paths go to onError, which only logs them; later files are still
                // processed.
                if (file == null) {
                    onError(new BaseException(TAG + " : File object is null while adding it to list"));
                } else if (TextUtils.isEmpty(file.getAbsolutePath())) {
                    onError(new BaseException(TAG + " : File path is null while adding it to list"));
                } else {
                    LogUtil.debug(TAG, "File : " + file.getAbsolutePath());
                    // Files that arrive after the fragment has left its activity are dropped.
                    if (isFragmentAdded()) {
                        files.add(file);
                        if (!isDelayed) {
                            searchingLayout.setVisibility(View.VISIBLE);
                            hideLoadingGif();
                            // Only the first file of the first scan finds the grid detached, so
                            // only then is the grid attached and the status text changed.
                            if (fileGrid.getParent() == null) {
                                emptyFilesLayout.setVisibility(View.GONE);
                                contentLayout.addView(fileGrid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                searchingText.setText(getString(R.string.searching_for_more_file));
                                fileGrid.setItems(files);
                            }
                            // counter counts the files added in non-delayed mode. Because files
                            // was cleared first and both grow together, counter - 1 is the index
                            // of the file just added. For example, the third file makes the size 3
                            // and the counter 3, so item 2 is refreshed.
                            if (counter.incrementAndGet() <= files.size()) {
                                fileGrid.refreshItem(counter.get() - 1);
                            }
                        } else {
                            LogUtil.verbose(TAG, "do nothing in else case");
                        }
                    } else {
                        LogUtil.verbose(TAG, "Fragment not added");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "onError", e);
                FabricUtil.logException(e);
            }

            // Runs whether or not any files were found. In delayed mode the grid is attached here.
            // A non-empty list turns on search over it, and an empty list shows the add-files
            // prompt. The grid is then reset to grid mode, the reload button returns, write
            // permission is asked for, and storage copying is started; any exception from the copy
            // is only logged.
            @Override
            public void onComplete() {
                LogUtil.debug(TAG, "onComplete");
                isComplete = true;
                searchingLayout.setVisibility(View.GONE);
                hideLoadingGif();
                if (fileGrid.getParent() == null) {
                    if (isDelayed) {
                        emptyFilesLayout.setVisibility(View.GONE);
                        searchingLayout.setVisibility(View.GONE);
                        contentLayout.addView(fileGrid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    }
                }
                if (files != null && files.size() != 0) {
                    showSearchResults(fileGrid, files, SearchUtil.SearchType.MATCHING_FILES);
                    emptyFilesLayout.setVisibility(View.GONE);
                } else {
                    emptyFilesLayout.setVisibility(View.VISIBLE);
                    Button btnAddFile = emptyFilesLayout.findViewById(R.id.btn_add_files);
                    btnAddFile.setOnClickListener(v -> {
                        Intent intent = new Intent(getActivity(), AnswerActivity.class);
                        intent.putExtra("clickedItemPosition", 2);
                        startActivity(intent);
                    });


                }
                fileGrid.setItems(files);
                fileGrid.setAdapter(AppRecycler.DisplayMode.GRID);
                fileGrid.setFavStatus();
                reloadButton.show();
                requestWriteStoragePermission();

                try {
                    storageChangesUtil.startCopyIfNeeded();
                } catch (Exception e) {
                    FabricUtil.logException(e);
                    e.printStackTrace();
                }
            }
        }, false, false);
    }

    /**
     * EasyPermissions can call this method again once permission for REQUEST_CODE_STORAGE is
     * granted. retryLoadDocs, passed below, is the other way back in after a request.
     */
    @AfterPermissionGranted(PermissionsUtil.REQUEST_CODE_STORAGE)
    public void requestPermissionsAndLoadDocs() {
        Log.i("reload", "requestPermissionsAndLoadDocs");
        // Fall back to getActivity() when onAttach has not stored the activity yet; only a MainActivity is
        // accepted.
        if (mainActivity == null && getActivity() != null && getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
            LogUtil.verbose(TAG, "Main activity is null");
        }
        if (permissionsUtil.hasStoragePermissions(mainActivity)) {
            // A positive delay from remote config shows the loading gif and defers grid
            // attachment. Zero or less shows the searching bar at once. Either way the scan is
            // posted on the base handler, so BaseFragment.onDetach cancels a scan that has not started.
            long delayTime = docFunctionUtils.getTimeoutMillis(TAG, remoteConfig.getDelayTimeAllDocFragmentSec(), remoteConfig.isDelayEAllDocFragment());
            LogUtil.verbose(TAG, "delayTime:" + delayTime);
            if (delayTime > 0) {
                isDelayed = true;
                showLoadingGif(getString(R.string.searchingAifiles) + "\n" + getString(R.string.plsWait));
            } else {
                isDelayed = false;
                searchingLayout.setVisibility(View.VISIBLE);
                hideLoadingGif();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMatchingFiles();
                }
            }, delayTime);
        } else {
            // Without permission nothing is scanned; the flow resumes only when the request
            // returns through retryLoadDocs or through the annotation above.
            permissionsUtil.requestStoragePermissions(this::retryLoadDocs, mainActivity);
        }
    }

    private void retryLoadDocs() {
        requestPermissionsAndLoadDocs();
    }

    /**
     * Does nothing when preferences say ads are off. Otherwise it loads two interstitial tags, the
     * page ads and a banner, marks the app-open ad as not loaded and fetches it. Runs on every
     * initViews and on the reqAdsAgainAdUnitRefresh event.
     */
    public final void loadAds() {
        if (docPrefs.shouldShowAds()) {
            adInterstitialUtil.loadAd(AdmobInterstitialUtil.AdsTag.ACK_OPEN);
            adInterstitialUtil.loadAd(AdmobInterstitialUtil.AdsTag.CHECKBOX_CLICK);
            adUtils.loadAds(activity);
            admobAdsUtil.loadPageBottomSecLevelBanner(activity);
            if (appOpenAdManager != null) {
                appOpenAdManager.setAdLoaded(false);
                appOpenAdManager.fetchAd(AppOpenAdManager.showAfterPrefetch);
            }
        }
    }

    /**
     * Called after each completed scan and does nothing when the permission is already granted. It
     * uses the same request code as the storage permission request.
     */
    public final void requestWriteStoragePermission() {
        if (ContextCompat.checkSelfPermission(mainActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PermissionsUtil.REQUEST_CODE_STORAGE);
        }
    }

    /**
     * Each call replaces searchUtil with a new one bound to the given list, so clearSearch acts on
     * the latest one. The list passed in is the files list itself, so the search covers what the
     * scan found.
     */
    public void showSearchResults(GridRecyclerWrapper recyclerWrapper, List<? extends Object> list, SearchUtil.SearchType searchType) {
        searchLayout.setVisibility(View.VISIBLE);
        searchUtil = new SearchUtil(contentLayout);
        searchUtil.setup(searchView, getString(R.string.typeFileName),
                list, recyclerWrapper,
                searchType, noSearchLayout);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_all_doc;
    }
}
