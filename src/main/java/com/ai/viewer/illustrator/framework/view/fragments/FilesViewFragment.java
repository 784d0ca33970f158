/*
 * Shows the regular files of one folder in a two-column grid, and lets the user tick files and
 * then share them or copy them to phone storage. initViews injects dependencies, settles
 * folderPath, builds an empty grid through setupRecycler and then calls loadFiles, which adds each
 * file to the grid on the main thread. Selection is shared state: selectedPaths holds absolute
 * paths and selectedCount tracks how many were ticked, and each FilesViewHolder reads and writes
 * both when its checkbox is clicked. A copy runs through handleButtonClick, confirmCopyToPhone and
 * copySelectedFiles. Show and hide events for the activity's copy menu go out on EventBus after a
 * 500 ms delay.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FileUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.SaveToExtStorageUtils;
import com.ai.viewer.illustrator.common.utils.ShareUtil;
import com.ai.viewer.illustrator.common.utils.Toast.ToastUtility;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.ai.viewer.illustrator.framework.view.activity.MyPngPreviewActivity;
import com.ai.viewer.illustrator.framework.view.activity.MyPngsActivity;
import com.ai.viewer.illustrator.helper.views.FileInfoView;
import com.ai.viewer.illustrator.helper.views.ViewerBottomSheet;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.helper.widget.GridRecyclerWrapper;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfigUtil;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FilesViewFragment extends BaseFragment {
    public static String logTag = FilesViewFragment.class.getName();
    /**
     * Static, so the mode set by the latest newInstance call applies to every instance. Unlike
     * folderPath it is not put into the arguments. bind and openFile read it through isPngMode to
     * choose between image thumbnails and PDF handling.
     */
    public static boolean pngMode = false;
    @Inject
    public ShareUtil shareUtil;
    public LinearLayout recyclerContainer;
    public ViewerBottomSheet infoSheet;
    public GridRecyclerWrapper<File> filesGrid;
    public TextView emptyView;
    public SaveToExtStorageUtils saveUtils;
    public Disposable subscription;
    @Inject
    public DialogUtils dialogUtils;
    @Inject
    public AdmobInterstitialUtil admobInterstitial;
    @Inject
    public StorageChangesUtil storageChanges;
    /**
     * Absolute paths of ticked files. The checkbox listener and toggleSelectAll fill it, and share
     * and copy read it.
     */
    public List<String> selectedPaths;
    public String folderPath;
    public boolean isScopedStorage;
    public LinearLayout shareLayout;
    public Button copyButton;
    public Button shareButton;
    /**
     * Toggle for toggleSelectAll: false means the next call selects every listed file, and true
     * means the next call clears the selection.
     */
    public boolean allSelected = false;
    /**
     * Rises only when a checkbox add succeeds and falls only when a remove succeeds while it is
     * above zero. toggleSelectAll resets it to the list size. It is compared with maxFreeSelection
     * before a new tick is accepted.
     */
    public int selectedCount = 0;
    /**
     * Once an interstitial is reported shown, later ticks stop asking for one. It is reset to
     * false when a copy starts through the yes button or through the don't-ask preference already
     * being set.
     */
    public boolean adShown = false;
    /**
     * Upper bound on selectedCount for a new tick. The value 3 holds only until initViews reads
     * the remote config.
     */
    public long maxFreeSelection = 3;

    public FilesViewFragment() {
    }

    public static FilesViewFragment newInstance(String folderPath,
                                                int currentStorage,
                                                boolean isPngMode) {
        // The mode is stored before the instance exists, so it applies even if the caller never
        // uses the returned fragment.
        FilesViewFragment.pngMode = isPngMode;
        Bundle args = new Bundle();
        FilesViewFragment fragment = new FilesViewFragment();
        // folderPath is also kept in the arguments, so a fragment the system recreates (for
        // example on rotation) still knows its folder.
        fragment.folderPath = folderPath;
        args.putString("folderPath", folderPath);
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean isPngMode() {
        return pngMode;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_recycler_wrapper;
    }

    /**
     * When the host is MyPngsActivity, onStop hides its copy menu and onStart shows it directly.
     * This is separate from the delayed EventBus events that loadFiles sends.
     */
    @Override
    public void onStop() {
        if (activity != null && activity instanceof MyPngsActivity) {
            ((MyPngsActivity) activity).hideCopyMenu();
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        if (activity != null && activity instanceof MyPngsActivity) {
            ((MyPngsActivity) activity).showCopyMenu();
        }
        super.onStart();
    }

    @Override
    public void initViews(View mContentView) {
        // Runs before the empty-view text choice and before loadFiles, both of which read
        // folderPath.
        if (folderPath == null && getArguments() != null) folderPath = getArguments().getString("folderPath");
        // Injection must run before the next line, which reads storageChanges.
        ViewerApplication.getAppComponent().injectFilesViewFragment(this);
        isScopedStorage = storageChanges.isScopedStorageAvailable();
        // Replaces the default limit with the remote value for maxFileSelInFreeVer.
        maxFreeSelection = RemoteConfigUtil.getConfigLong("maxFileSelInFreeVer");
        saveUtils = new SaveToExtStorageUtils();
        this.selectedPaths = new ArrayList<>();
        this.recyclerContainer = mContentView.findViewById(R.id.lin_recycler_wrapper);
        this.emptyView = mContentView.findViewById(R.id.txt_empty);
        this.shareLayout = mContentView.findViewById(R.id.linShare);
        this.copyButton = mContentView.findViewById(R.id.btnCopyPhoneStorage);
        this.shareButton = mContentView.findViewById(R.id.btnShare);
        copyButton.setOnClickListener(this::onCopyClicked);
        shareButton.setOnClickListener(this::onShareClicked);
        // The generic text is set first. It is overridden when folderPath contains the internal
        // PNG folder or, failing that, the internal PDF folder, so PNG wins if both match.
        emptyView.setText(R.string.nothing_to_see);
        if (!TextUtils.isEmpty(this.folderPath)) {
            if (this.folderPath.contains(Constants.PNG_STORE_FOLDER_PATH_INT_STORAGE)) {
                this.emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_default_png, 0, 0);
                emptyView.setText(R.string.no_png_found);
            } else if (this.folderPath.contains(Constants.PDF_STORE_FOLDER_PATH_INT_STORAGE)) {
                this.emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_default_pdf, 0, 0);
                emptyView.setText(R.string.no_pdf_found);
            }
        }
        // The grid must exist and be attached before loadFiles starts adding files to it.
        setupRecycler(new ArrayList<>());
        loadFiles();
    }

    /**
     * With nothing selected it only shows the no-file dialog. Otherwise it copies at once when the
     * don't-ask preference is set, or it asks with a three-button dialog in which both yes and
     * don't-ask-again start the copy.
     */
    public void confirmCopyToPhone() {
        if (this.selectedPaths.size() == 0) {
            showNoFileDialog();
        } else {
            boolean dntAsk = prefs.getBoolean("dntAskAgainConCopyPhone", false);
            if (dntAsk) {
                copySelectedFiles();
                adShown = false;
            } else {
                LogAnalyticsEvents.logDialogShown("ConfirmationCopyToPhnStorage");
                dialogUtils.showThreeButtonDialog(this.getActivity(),
                        R.string.confirmation,
                        R.string.copyFilesConfirmation,
                        R.string.yes, this::onCopyConfirmed,
                        R.string.cancel, FilesViewFragment::onCopyCancelled,
                        R.string.dntAskAgain, this::onCopyDontAskAgain);
            }
        }
    }

    private void onCopyConfirmed() {
        LogAnalyticsEvents.logDialogAction("ConCopyPhnYes");
        adShown = false;
        copySelectedFiles();
    }

    /**
     * Only logs the action; the selection is left as it was.
     */
    public static void onCopyCancelled() {
        LogAnalyticsEvents.logDialogAction("ConCopyPhnCancel");
    }

    private void onCopyDontAskAgain() {
        LogAnalyticsEvents.logDialogAction("ConCopyPhnDontAskAgain");
        copySelectedFiles();
        // The preference is written after the copy has started, so it only changes later calls to
        // confirmCopyToPhone.
        prefs.putBoolean("dntAskAgainConCopyPhone", true);
    }

    /**
     * Every early exit hides the wait layout and schedules hiding the copy menu. Only the
     * empty-path and not-a-directory cases also show an error toast; a missing folder just leaves
     * the grid empty.
     */
    public final void loadFiles() {
        this.showWaitLayout();
        if (TextUtils.isEmpty(folderPath)) {
            hideWaitLayout();
            LogUtil.e(logTag, "folder path is empty");
            FabricUtil.log("FilesViewFragment :  getFilesFromDevice() : Folder path is empty");
            ToastUtility.showToast(this.getString(R.string.error), this.getActivity());
            scheduleCopyMenu(false);
            return;
        }
        File folder = new File(this.folderPath);
        if (!folder.exists()) {
            hideWaitLayout();
            LogUtil.e(logTag, "file does not exist");
            scheduleCopyMenu(false);
            return;
        }
        if (!folder.isDirectory()) {
            hideWaitLayout();
            LogUtil.e(logTag, "file is not directory");
            ToastUtility.showToast(this.getString(R.string.error), this.getActivity());
            scheduleCopyMenu(false);
            return;
        }
        // Directories are filtered out off the main thread, and results are delivered on the main
        // thread, which scheduleCopyMenu's Handler relies on. listFiles returns null for a folder
        // that cannot be read, which is then shown as empty.
        File[] folderFiles = folder.listFiles();
        // listFiles runs on the calling thread before subscribing; only the emission and the
        // directory filter move to the io scheduler.
        Observable.fromArray(folderFiles != null ? folderFiles : new File[0])
                .filter(FilesViewFragment::isRegularFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtil.e(logTag, "onSubscribe()");
                        // Kept so that onDestroy can dispose it. copyFilesToPhone later writes to
                        // the same field.
                        subscription = disposable;
                    }

                    @Override
                    public void onNext(File file) {
                        if (filesGrid != null) {
                            filesGrid.addItem(file);
                            // The wait layout goes away as soon as the first file arrives, so
                            // items appear while the rest are still being delivered.
                            if (filesGrid.getItemCount() == 1) {
                                hideWaitLayout();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the wait layout but schedules no copy-menu event, so the menu
                        // keeps its previous state.
                        hideWaitLayout();
                        FabricUtil.logException(e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e(logTag, "onComplete()");
                        if (filesGrid != null) {
                            if (filesGrid.getItemCount() <= 0) {
                                scheduleCopyMenu(false);
                            } else {
                                dialogUtils.onFilesLoaded(activity);
                                if (shareLayout != null) {
                                    shareLayout.setVisibility(View.VISIBLE);
                                }
                                scheduleCopyMenu(true);
                            }
                        } else if (filesGrid == null) {
                            scheduleCopyMenu(false);
                        }

                        hideWaitLayout();
                    }
                });
    }

    /**
     * On a later call the existing grid's items are replaced in place. The first call builds the
     * grid, wires the empty and present listener, and adds the grid to recyclerContainer, which
     * must already be looked up, as initViews does.
     */
    public final void setupRecycler(List<File> list) {
        if (this.filesGrid != null) {
            this.filesGrid.clearItems();
            this.filesGrid.setItems(list);
            this.filesGrid.notifyDataChanged();
        } else {
            this.filesGrid = new GridRecyclerWrapper<File>(getActivity()) {
                @Override
                public int getSpanCount() {
                    return 2;
                }

                @Override
                public RecyclerView.ViewHolder createGridViewHolder(int spanIndex) {
                    // Inflated without a parent, so the item root gets explicit RecyclerView
                    // layout params next, because a parentless inflate does not apply the root's
                    // XML layout params.
                    @SuppressLint("InflateParams") View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_doc_file_item, null, false);
                    mView.setLayoutParams(new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.WRAP_CONTENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                    ));
                    return new FilesViewHolder(mView);
                }

                @Override
                public void bindGridItem(RecyclerView.ViewHolder viewHolder, int position, File item) {
                    if (viewHolder instanceof FilesViewHolder) {
                        ((FilesViewHolder) viewHolder).bind(item);
                    }
                }
            };
            this.filesGrid.setItems(list);
            this.filesGrid.setIItemsObserverListener(new AppRecycler.IItemsObserverListener() {
                @Override
                public void onItemsEmpty() {
                    emptyView.setVisibility(View.VISIBLE);
                    // Besides showing the empty view, it tells EventBus subscribers that the count
                    // reached zero.
                    EventBus.getDefault().post(new MessageEvent("CountZeroAfterDel"));
                }

                @Override
                public void onItemsPresent(int itemCount) {
                    emptyView.setVisibility(View.GONE);
                }
            });
            // Padding goes on the container, not the grid, so it surrounds the whole two-column
            // area.
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.medium_padding);
            recyclerContainer.setPadding(padding, padding, padding, padding);
            recyclerContainer.addView(this.filesGrid,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            this.filesGrid.notifyDataChanged();
        }
    }

    /**
     * Copy and share both route here and are told apart by view id. With an empty selection
     * neither action runs. Share turns each selected path into a File and passes the whole list in
     * one call.
     */
    public void handleButtonClick(View view) {
        LogUtil.e(logTag, "start");
        if (this.selectedPaths.size() == 0) {
            showNoFileDialog();
            return;
        } else {
            int clickId = view.getId();
            if (clickId == R.id.btnShare) {
                List<File> listFiles = new ArrayList<>();
                for (String p : this.selectedPaths) {
                    listFiles.add(new File(p));
                }
                shareUtil.shareMultipleFiles(listFiles, this.activity, null);
            } else if (clickId == R.id.btnCopyPhoneStorage) {
                confirmCopyToPhone();
            }
        }
        LogUtil.e(logTag, "end");
    }

    /**
     * Reached from confirmCopyToPhone only after its empty-selection check, which fileList.get(0)
     * depends on. The type taken from that first file is passed to saveFiles for the whole batch.
     */
    public final void copyFilesToPhone() {
        final ProgressDialog progressDialog = functionUtils.showProgress(activity,
                getString(R.string.plsWait),
                false);
        List<File> fileList = new ArrayList<>();
        for (String path : selectedPaths) {
            fileList.add(new File(path));
        }
        if (fileList.size() == 1) {
            LogAnalyticsEvents.logCopyEvent("OneFileCopied");
        } else {
            LogAnalyticsEvents.logCopyEvent("MoreThanOneFileCopied");
        }
        String type = FileUtils.getFileType(fileList.get(0));
        saveUtils.saveFiles(fileList, new Observer<String>() {
            // Only the last emitted path is kept, and onComplete reports that one. If nothing was
            // emitted, the message shows an empty path.
            public String copiedPath = "";

            @Override
            public void onSubscribe(Disposable disposable) {
                // Replaces any earlier subscription in the shared field, so onDestroy disposes
                // this copy rather than the file load.
                FilesViewFragment.this.subscription = disposable;
            }

            @Override
            public void onNext(String path) {
                copiedPath = path;
            }

            @Override
            public void onError(Throwable e) {
                // The progress dialog is dismissed on failure too, before the error dialog is
                // shown.
                LogAnalyticsEvents.logCopyEvent("failed");
                functionUtils.dismissProgressDialog(progressDialog);
                dialogUtils.showMessageDialog(activity,
                        getString(R.string.error),
                        getString(R.string.failedToCopyFile));
                FabricUtil.logException(e);
            }

            @Override
            public void onComplete() {
                LogAnalyticsEvents.logCopyEvent("Suc");
                functionUtils.dismissProgressDialog(progressDialog);
                // Turn the relative public folder name into an absolute path for display
                if (!TextUtils.isEmpty(copiedPath)) {
                    // Example: for PUBLIC_PHOTOS_DIR followed by a file name, the folder part is
                    // replaced with the absolute path that Environment returns for that public
                    // directory. The downloads check runs afterwards and applies the same rewrite.
                    if (copiedPath.contains(SaveToExtStorageUtils.PUBLIC_PHOTOS_DIR)) {
                        LogAnalyticsEvents.logCopyEvent("BitmapCopiedSuc");
                        String publicPath = SaveToExtStorageUtils.PUBLIC_PHOTOS_DIR;
                        File publicDir = Environment.getExternalStoragePublicDirectory(publicPath);
                        if (publicDir != null)
                            copiedPath = copiedPath.replace(publicPath, publicDir.getAbsolutePath());
                    }
                    if (copiedPath.contains(SaveToExtStorageUtils.PUBLIC_DOWNLOADS_DIR)) {
                        LogAnalyticsEvents.logCopyEvent("PdfCopiedSuc");
                        String publicPath = SaveToExtStorageUtils.PUBLIC_DOWNLOADS_DIR;
                        File publicDir = Environment.getExternalStoragePublicDirectory(publicPath);
                        if (publicDir != null)
                            copiedPath = copiedPath.replace(publicPath, publicDir.getAbsolutePath());
                    }

                }
                String message = String.format(getString(R.string.fileSucCopied), copiedPath);
                dialogUtils.showMessageDialog(activity,
                        getString(R.string.congratulations),
                        message);
            }
        }, type);
    }

    /**
     * Select-all adds every listed path not yet in selectedPaths, and deselect-all clears it. The grid
     * is refreshed so bind() re-reads each checkbox state.
     */
    public void toggleSelectAll() {
        if (this.filesGrid != null) {
            List<File> list = this.filesGrid.getItems();
            if (list != null) {
                if (!this.allSelected) {
                    for (File file : list) {
                        String path = file.getAbsolutePath();
                        LogUtil.e(logTag, "path added :" + path);
                        // The contains check stops paths that were ticked one by one from being
                        // added a second time.
                        if (!this.selectedPaths.contains(path)) this.selectedPaths.add(path);
                    }
                    this.allSelected = true;
                } else {
                    this.allSelected = false;
                    this.selectedPaths.clear();
                }
                // The count is reset from the list size so that the checkbox limit check sees the
                // new total.
                selectedCount = selectedPaths.size();
                filesGrid.notifyDataChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Disposes only the subscription stored last, whether it came from loadFiles or from
        // copyFilesToPhone.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    public final void showNoFileDialog() {
        LogAnalyticsEvents.logDialogShown("NoFileSelected");
        dialogUtils.showMessageDialog(this.getActivity(),
                R.string.noFileSelected,
                R.string.noFileSelectedMsg);
        LogAnalyticsEvents.logEvent("DialogNoFileSelected");
    }

    /**
     * The Handler is tied to the calling thread's looper. The event fires 500 ms later whether or
     * not the fragment is still started.
     */
    public final void scheduleCopyMenu(boolean show) {
        new Handler()
                .postDelayed(() -> postCopyMenuEvent(show), 500);
    }

    public static void postCopyMenuEvent(boolean show) {
        if (show) {
            EventBus.getDefault().post(new MessageEvent("showCopyMenu"));
        } else {
            EventBus.getDefault().post(new MessageEvent("hideCopyMenu"));
        }
    }

    /**
     * Both branches log whether one file or several are being copied; on the scoped branch
     * copyFilesToPhone does that logging itself.
     */
    public final void copySelectedFiles() {
        // Scoped storage needs the copy to go through the public media folders
        if (isScopedStorage) {
            copyFilesToPhone();
        } else {
            if (this.selectedPaths.size() == 1) {
                LogAnalyticsEvents.logEvent("OneFileCopied");
            } else {
                LogAnalyticsEvents.logEvent("MoreThanOneFileCopied");
            }
            // Outside scoped storage, the live selectedPaths list is passed as is to
            // saveUtils.requestCopy together with the activity.
            saveUtils.requestCopy(
                    this.getActivity(),
                    this.selectedPaths);
        }
    }

    /**
     * Serves as the Rx filter predicate, which is why it declares Exception. Anything that is not
     * a directory passes.
     */
    public static boolean isRegularFile(File file) throws Exception {
        return !file.isDirectory();
    }

    /**
     * Static accessors let the holder and its listeners read and write these fields through the
     * fragment instance passed in. The setters return the value they store.
     */
    public static GridRecyclerWrapper<File> getFilesGrid(FilesViewFragment fragment) {
        return fragment.filesGrid;
    }

    public static TextView getEmptyView(FilesViewFragment fragment) {
        return fragment.emptyView;
    }

    public static ViewerBottomSheet getInfoSheet(FilesViewFragment fragment) {
        return fragment.infoSheet;
    }

    public static ViewerBottomSheet setInfoSheet(FilesViewFragment fragment, ViewerBottomSheet infoSheet) {
        fragment.infoSheet = infoSheet;
        return infoSheet;
    }

    private void onCopyClicked(View view) {
        LogAnalyticsEvents.logButtonClick("Copy");
        handleButtonClick(view);
    }

    private void onShareClicked(View view) {
        LogAnalyticsEvents.logButtonClick("Share");
        handleButtonClick(view);
    }

    public static Disposable setSubscription(FilesViewFragment fragment, Disposable subscription) {
        fragment.subscription = subscription;
        return subscription;
    }

    /**
     * An inner class, so each holder reads and changes the enclosing fragment's selection, limit
     * and ad state directly.
     */
    public class FilesViewHolder extends RecyclerView.ViewHolder {
        public ImageView docThumb;
        public TextView docName;
        public View rowView;
        public ImageView infoButton;
        public CheckBox checkBox;

        public FilesViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            this.infoButton = rowView.findViewById(R.id.img_info);
            this.docThumb = rowView.findViewById(R.id.img_doc);
            this.docName = rowView.findViewById(R.id.txt_doc_name);
            this.checkBox = rowView.findViewById(R.id.idChk);
        }

        /**
         * Each bind sets a new checkbox listener that captures this file's path, so a recycled
         * holder never acts on the file it showed before.
         */
        public void bind(File file) {
            if (file == null) {
                LogUtil.e("tag", "file is null");
                return;
            }
            this.docName.setText(file.getName());
            String filePath = file.getAbsolutePath();
            if (selectedPaths.contains(filePath)) {
                this.checkBox.setChecked(true);
            } else {
                this.checkBox.setChecked(false);
            }
            this.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox has already toggled when onClick runs, so isChecked gives the
                    // new state.
                    if (getCheckBox().isChecked()) {
                        // The free version limits how many files can be selected
                        if (selectedCount >= maxFreeSelection) {
                            // Example: with maxFreeSelection 3 and three files ticked, a fourth
                            // tick finds selectedCount 3 >= 3, shows the limit dialog and unticks
                            // the box, leaving selectedPaths unchanged.
                            String message = String.format(activity.getString(R.string.canSelectMaxInFreeVer), maxFreeSelection);
                            dialogUtils.showMessageDialog(activity, activity.getString(R.string.maxLimit), message);
                            getCheckBox().setChecked(false);
                            LogAnalyticsEvents.logEvent("DialogMaxFileSelected");
                            return;
                        }
                        // The ad is shown before the path is added. Its result alone decides
                        // whether later ticks ask again.
                        if (!adShown) {
                            adShown = admobInterstitial.showInterstitial(activity, AdmobInterstitialUtil.AdsTag.CHECKBOX_CLICK, false, false);
                            if (adShown) {
                                LogAnalyticsEvents.logAdShown("CheckBoxClick");
                            }
                        }
                        boolean isAdded = selectedPaths.add(filePath);
                        if (isAdded) {
                            selectedCount++;
                            functionUtils.showToast(String.format(getString(R.string.fileSelected), selectedCount));
                        }
                        LogUtil.e(logTag, "file added in list:" + filePath + " :isAdded:" + isAdded);
                    } else {
                        boolean isRemoved = selectedPaths.remove(filePath);
                        if (isRemoved) {
                            // The guard keeps the count from going below zero.
                            if (selectedCount > 0) {
                                selectedCount--;
                            }
                            functionUtils.showToastRes(R.string.fileUnSelected);
                        }
                        LogUtil.e(logTag, "file removed from list:" + filePath + " :isRemoved:" + isRemoved);
                    }
                }
            });
            // PNG mode loads the file itself as the thumbnail; every other folder shows a fixed
            // PDF drawable.
            if (isPngMode()) {
                Glide.with(FilesViewFragment.this.getActivity())
                        .load(file)
                        .into(this.docThumb);
            } else {
                this.docThumb.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_pdf_default));
            }
            infoButton.setOnClickListener((v) -> showFileInfo(file, v));
            this.rowView.setOnClickListener((v) -> openFile(file, v));
        }

        /**
         * The delete-style callback removes the returned file from the grid and refreshes it. The
         * sheet is built only after showFileInfo has filled the view.
         */
        private void showFileInfo(File file, View v) {
            FileInfoView infoView = new FileInfoView(getActivity());
            ViewerBottomSheet.IBottomSheet<File> listener = new ViewerBottomSheet.IBottomSheet<File>() {
                @Override
                public void onResult(File file) {
                    getFilesGrid(FilesViewFragment.this).removeItem(file);
                    getFilesGrid(FilesViewFragment.this).notifyDataChanged();
                }

                @Override
                public void onDismiss() {
                    if (getInfoSheet(FilesViewFragment.this) != null) {
                        getInfoSheet(FilesViewFragment.this).dismiss();
                    }
                }
            };
            infoView.showFileInfo((BaseActivity) getActivity(), file, true, listener, filesGrid);
            // Stored on the fragment so that onDismiss can reach the same sheet later.
            setInfoSheet(FilesViewFragment.this, ViewerBottomSheet.newInstance(infoView));
            FilesViewFragment.getInfoSheet(FilesViewFragment.this).show(getActivity().getSupportFragmentManager(), "FileInfo");
        }

        /**
         * PNG mode opens the in-app preview with a file URI and the name as docName. Otherwise it
         * sends an ACTION_VIEW intent. From Android N on, file URIs cannot be passed to other
         * apps, so a FileProvider content URI is used, with the package name as authority and a
         * read grant. If no app handles it, the error is only logged.
         */
        private void openFile(File file, View v) {
            Uri fileUri = Uri.fromFile(file);
            if (FilesViewFragment.isPngMode()) {
                Intent previewIntent = new Intent(getContext(), MyPngPreviewActivity.class);
                previewIntent.putExtra("docName", file.getName());
                previewIntent.setData(fileUri);
                startActivity(previewIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(ViewerApplication.getAppContext(),
                            getActivity().getPackageName(), file);
                    intent.setData(contentUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.setData(fileUri);
                }
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FabricUtil.logException(e);
                }
            }
        }

        public CheckBox getCheckBox() {
            return this.checkBox;
        }

    }
}
