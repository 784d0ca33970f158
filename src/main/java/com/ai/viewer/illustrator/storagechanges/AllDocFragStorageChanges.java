/*
 * Lists documents and opens picked files for the all-documents screen when storage access changes
 * how files are reached. init must run first: it injects the dependencies, takes the fragment's
 * views and sets up the add control. loadDocuments streams AppDocument items from
 * StorageChangesUtil on an IO thread into a shared list, which showDocuments then puts in a grid
 * or swaps for an empty view. openDocument checks a picked URI by extension and MIME type, copies
 * it into app storage in the background, opens ShowPagesActivity on the copy and reloads the list.
 */
package com.ai.viewer.illustrator.storagechanges;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.changelist.ChangeListVideoActivity;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.errors.FileException;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.SearchUtil;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;
import com.ai.viewer.illustrator.framework.view.fragments.AllDocsFragment;
import com.ai.viewer.illustrator.framework.view.fragments.BaseFragment;
import com.ai.viewer.illustrator.framework.view.recyclerviews.AllFilesAppDocGridRecycler;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.storagechanges.models.AppDocument;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AllDocFragStorageChanges {
    public static final String TAG = AllDocFragStorageChanges.class.getName();

    @Inject public Prefs prefs;
    @Inject public DialogUtils dialogUtils;
    @Inject public Resources resources;
    @Inject public StorageChangesUtil storageChangesUtil;

    /**
     * The host and view fields below are set only by init, so methods that touch them need init to
     * have run.
     */
    public MainActivity activity;
    public LinearLayout emptyLayout;
    public AllDocsFragment fragment;
    public TextView addFilesText;
    /**
     * Created by the first loadDocuments and reused after that, so it stays null until then;
     * showDocuments treats null the same as empty.
     */
    public List<AppDocument> documents;
    public AllFilesAppDocGridRecycler docGridRecycler;
    public List<String> mimeTypes;
    /**
     * Kept so the next loadDocuments can dispose a load still in flight; the copy subscription in
     * openDocument is not kept here.
     */
    public Disposable loadSubscription;
    public View rootView;

    public FloatingActionButton addButton;

    /**
     * Injection runs first because setupAddButton, reached at the end, reads storageChangesUtil.
     * emptyLayout comes from the fragment, so the fragment's views must already exist. The grid is
     * created once here and reused by every showDocuments.
     */
    public void init(View rootView, AllDocsFragment fragment, MainActivity activity, FloatingActionButton addButton) {
        ViewerApplication.getAppComponent().injectAllDocFragStorageChanges(this);
        this.rootView = rootView;
        this.fragment = fragment;
        this.activity = activity;
        this.emptyLayout = fragment.emptyFilesLayout;
        this.addButton = addButton;
        this.addFilesText = rootView.findViewById(R.id.txt_add_files);
        this.docGridRecycler = new AllFilesAppDocGridRecycler(activity);
        initMimeTypes();
        setupAddButton();
    }

    /**
     * openDocument matches these entries exactly, with List.contains, against the value from
     * getMimeTypeExtension.
     */
    public final void initMimeTypes() {
        // A new list on each call, so a second call discards anything added to the old one.
        mimeTypes = new ArrayList<>();
        mimeTypes.add("ai");
        mimeTypes.add("application/illustrator");
        mimeTypes.add("application/vnd.adobe.illustrator");
    }

    /**
     * False when init has not run and fragment is null, as well as when the fragment is no longer
     * added.
     */
    public final boolean isFragmentAdded() {
        BaseFragment f = this.fragment;
        return f != null && f.isFragmentAdded();
    }

    /**
     * The same list instance is cleared and refilled. Documents arrive one at a time through
     * addDocument, and the grid is built only in onComplete. A load still running is cancelled
     * first, so it cannot add its documents to the refilled list as well.
     */
    public void loadDocuments() {
        if (documents == null) {
            documents = new ArrayList<>();
        }
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        documents.clear();
        // subscribeOn moves the scan to the IO scheduler, and observeOn delivers items, the error
        // and completion on the main thread, where the shared list and the views are touched
        // without locking.
        loadSubscription = storageChangesUtil.observeAppDocuments(ViewerApplication.getAppContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addDocument, this::handleError, this::onComplete);
    }

    /**
     * Items arriving after the fragment is no longer added are dropped, while the stream itself
     * keeps running.
     */
    private void addDocument(AppDocument document) throws Exception {
        if (!isFragmentAdded()) {
            LogUtil.verbose(TAG, "Fragment not added");
            return;
        }
        documents.add(document);
    }

    /**
     * Restores the content views and hides the loading animation, but does not call showDocuments,
     * so the grid is not rebuilt from items received before the error.
     */
    private void handleError(Throwable throwable) throws Exception {
        LogUtil.debug(TAG, "onException");
        showContentViews();
        LogUtil.error(TAG, "onError", throwable);
        FabricUtil.logException(throwable);
    }

    private void onComplete() throws Exception {
        LogUtil.debug(TAG, "onComplete");
        showDocuments();
    }

    /**
     * A null or empty list both lead to showNoFilesView. Otherwise the search is cleared, the
     * content layout is emptied and the single grid is re-added at full size with the current list
     * in grid mode. For example, a load yielding three documents hides the empty layout and shows
     * a three-item grid.
     */
    public final void showDocuments() {
        showContentViews();
        fragment.clearSearch();
        if (this.documents != null) {
            if (this.documents.size() != 0) {
                this.fragment.showSearchResults(docGridRecycler, documents, SearchUtil.SearchType.APP_DOCUMENT);
                this.fragment.contentLayout.removeAllViews();
                this.emptyLayout.setVisibility(View.GONE);
                this.fragment.contentLayout.addView(docGridRecycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.docGridRecycler.setItems(documents);
                this.docGridRecycler.setAdapter(AppRecycler.DisplayMode.GRID);
                this.addFilesText.setVisibility(storageChangesUtil.isScopedStorageAvailable() ? View.VISIBLE : View.GONE);
                this.fragment.contentLayout.setVisibility(View.VISIBLE);
            } else {
                //no documents found
                showNoFilesView();
            }
        } else {
            //no documents found
            showNoFilesView();
        }
    }

    /**
     * Request code 1299 marks the picker result the activity receives. The pref flag is set only
     * once the picker starts, so an ActivityNotFoundException leaves it unset and is only logged.
     */
    public final void openFileChooser() {
        Uri pickerInitialUri = storageChangesUtil.getDocumentsUri();
        Intent openDoc = StorageChangesUtil.createOpenDocumentIntent(pickerInitialUri);

        try {
            activity.startActivityForResult(openDoc, 1299);
            prefs.putBoolean("openFileChooserUsed", true);
        } catch (ActivityNotFoundException e) {
            FabricUtil.logException(e);
        }
    }


    /**
     * With the empty layout showing there is no grid on screen, so a full reload runs; otherwise
     * the existing grid is only refreshed in place.
     */
    public void onBackPressed() {
        if (emptyLayout.getVisibility() == View.VISIBLE) {///if no files found layout is visible then reload files
            //reload files
            loadDocuments();
        } else if (docGridRecycler != null) {
            docGridRecycler.refreshList();
        }
    }

    public void refresh() {
        //reload files
        loadDocuments();
    }

    /**
     * setOnClickListener replaces any earlier listener, so repeated calls do not stack handlers.
     * The button opens ChangeListVideoActivity with a fixed videoId extra.
     */
    public final void showNoFilesView() {
        this.fragment.contentLayout.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);
        //set text
        TextView noFiles = this.emptyLayout.findViewById(R.id.txtNoFileFound);
        noFiles.setText(R.string.cantAutoListFiles);

        Button addButton = emptyLayout.findViewById(R.id.btn_add_files);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*log event*/
                LogAnalyticsEvents.logEvent("BtnPHowAddFiles");

                Intent intent = new Intent(activity, ChangeListVideoActivity.class);
                intent.putExtra("videoId", "576McZ8ZPb4");
                activity.startActivity(intent);
            }
        });

    }

    /**
     * showContentViews undoes this. The add-files text shows again only where setupAddButton gave
     * it its listener, under scoped storage.
     */
    public final void showMessage(int stringId) {
        addFilesText.setVisibility(View.GONE);
        fragment.contentLayout.setVisibility(View.GONE);
        fragment.showLoadingGif(resources.getString(stringId));
    }

    /**
     * Shared exit path after success, error and rejected files; it hides the loading animation
     * that showMessage started.
     */
    public final void showContentViews() {
        this.fragment.contentLayout.setVisibility(View.VISIBLE);
        addFilesText.setVisibility(storageChangesUtil.isScopedStorageAvailable() ? View.VISIBLE : View.GONE);
        fragment.hideLoadingGif();
    }

    /**
     * The file is accepted when any one test passes: the extension from the URI string equals ai
     * exactly, the resolved MIME value is in mimeTypes, or the extension from the file name is ai
     * in any case. For example, if getExtensionFromUri returns AI, the last test passes even
     * though the first is case sensitive.
     */
    @SuppressLint("CheckResult")
    public void openDocument(final Uri docUri) {
        // Content is hidden behind the wait message before any work, so each branch below ends by
        // calling showContentViews, directly or through the copy callbacks.
        showMessage(R.string.plsWait);
        final String fileExtFromUrl = storageChangesUtil.getFileExtension(docUri.toString());
        final String mimeExtension = storageChangesUtil.getMimeTypeExtension(docUri);
        final boolean isTypeInList = mimeTypes.contains(mimeExtension);
        final String fileExtFromUriUsingFileName = storageChangesUtil.getExtensionFromUri(docUri);
        final boolean isExtUsingFileNameEqAppExt = "ai".equalsIgnoreCase(fileExtFromUriUsingFileName);
        LogUtil.info(TAG, "isMimeTypeInList:" + isTypeInList + " :fileExtFromUriUsingFileName" + fileExtFromUriUsingFileName + " :isExtUsingFileNameEqAppExt" + isExtUsingFileNameEqAppExt + " :fileMimeExtension from uri:" + mimeExtension);
        if (mimeTypes == null) {
            initMimeTypes();
        }
        if (fileExtFromUrl.equals("ai") || isTypeInList || isExtUsingFileNameEqAppExt) {
            //copy the file into app memory, then open it
            storageChangesUtil.copyToAppMemoryAsync(docUri)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> openSavedFile(docUri, file), this::onSaveFailed);
        } else {
            //file not valid
            showContentViews();
            dialogUtils.showMessageDialog(activity, resources.getString(R.string.invalidExt),
                    String.format(resources.getString(R.string.invalidExtMsg), resources.getString(R.string.dotExt)));
            LogAnalyticsEvents.logEvent("InvalidExt");
            LogUtil.warning("AllDocsFragment", "Not Ai file");
        }
    }

    /**
     * ShowPagesActivity receives the saved copy as a file URI plus its name and path, while the
     * picked URI is stored in prefs under currentSelectedFileUri. The list is reloaded once the
     * activity has been started.
     */
    private void openSavedFile(Uri docUri, File file) throws Exception {
        LogAnalyticsEvents.logEvent("ExtFileSavedIntMemSuc");
        prefs.putString("currentSelectedFileUri", docUri.toString());
        //open intent activity
        Intent showPages = new Intent(activity, ShowPagesActivity.class);
        showPages.setData(Uri.fromFile(file));
        showPages.putExtra("docName", file.getName());
        showPages.putExtra("filePath", file.getPath());
        activity.startActivity(showPages);
        showContentViews();
        LogUtil.debug("AllDocsFragment", "Intent file saved at : " + file.getAbsolutePath());
        loadDocuments();
    }

    /**
     * A FileException switches the dialog text from the general unable-to-process message to the
     * file-no-longer-exists one; any other error keeps the general text. The list is reloaded in
     * either case.
     */
    private void onSaveFailed(Throwable throwable) throws Exception {
        LogAnalyticsEvents.logEvent("ExtFileSavedIntMemFail");
        showContentViews();
        FabricUtil.logException(throwable);
        int stringId = R.string.unableToProcessFile;
        if (throwable instanceof FileException) {   ///seems file no longer exist in memory
            Log.i("FileException", "FileException : throwable :saveExtAiFilesInAppMemory");
            LogAnalyticsEvents.logEvent("FileNoLongerExist");
            LogUtil.warning("AllDocsFragment", "Couldn't get path of intent file");
            stringId = R.string.fileNoLongerExist;
        }
        dialogUtils.showMessageDialog(activity, R.string.error, stringId);
        loadDocuments();
        throwable.printStackTrace();
    }

    /**
     * Under scoped storage the floating button is hidden and the add-files text becomes the way to
     * reach openFileChooser; otherwise the button is shown and the text hidden. No listener is
     * attached to the floating button here.
     */
    public final void setupAddButton() {
        boolean isScopedStorageAvailable = storageChangesUtil.isScopedStorageAvailable();
        if (isScopedStorageAvailable) {
            addButton.hide();
            addFilesText.setVisibility(View.VISIBLE);
            addFilesText.setOnClickListener(this::onAddFilesClick);
        } else {
            addButton.show();
            addFilesText.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the tap as an analytics event before starting the picker.
     */
    private void onAddFilesClick(View v) {
        LogAnalyticsEvents.logEvent("BtnPAddFiles");
        openFileChooser();
    }
}
