/*
 * Shows documents in a grid, with an optional promo cell at adapter position 1. While
 * canShowPromo() is true, the count, view type, binding and click handling all shift later
 * positions by one to skip that cell. Tapping a document shows a progress dialog and resolves it
 * to a local File on an IO thread through storageChangesUtil. On success it opens
 * ShowPagesActivity; on failure it offers a retry that clears caches and posts a reload event.
 * Each file cell loads a cached or default thumbnail with Glide and wires delete and info buttons,
 * and the injected dependencies are set in the constructor before the adapter is attached.
 */
package com.ai.viewer.illustrator.framework.view.recyclerviews;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.cache.CacheManager;
import com.ai.viewer.illustrator.common.errors.FileException;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.Utility;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;
import com.ai.viewer.illustrator.helper.views.FileInfoView;
import com.ai.viewer.illustrator.helper.views.PromoView;
import com.ai.viewer.illustrator.helper.views.ViewerBottomSheet;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.helper.widget.GridRecyclerWrapper;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;
import com.ai.viewer.illustrator.storagechanges.models.AppDocument;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AllFilesAppDocGridRecycler extends GridRecyclerWrapper<AppDocument> {
    /**
     * Set up for ARGB_8888 bitmap decoding in the constructor.
     */
    public BitmapFactory.Options decodeOptions;
    public View snackBarContainerView;
    public ViewerBottomSheet bottomSheet;
    public BaseActivity activity;
    /**
     * Created on first use by showProgressDialog and then reused; both the success and the error
     * path of openDocumentAsync dismiss it.
     */
    public ProgressDialog progressDialog;
    public String logTag = AllFilesAppDocGridRecycler.class.getSimpleName();
    /**
     * When true, canShowPromo() is false, so there is no promo slot and adapter positions map
     * straight to item indices.
     */
    public boolean isPromoHidden = false;
    /**
     * Holds the view of the most recently created PromoViewHolder and stays null until one is
     * created.
     */
    public PromoView promoView;
    /**
     * Handed out by getListFileObjExistInFavCache.
     */
    public ArrayList<File> favCacheFiles = new ArrayList<>();
    /**
     * When true, the promo slot is turned off, like isPromoHidden.
     */
    public boolean isFromFavAck;

    /**
     * This and the other injected fields below are null until the constructor calls
     * injectAllFilesAppDocGridRecycler.
     */
    @Inject
    public DialogUtils dialogUtils;
    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public Promo promo;
    @Inject
    public Prefs prefs;
    @Inject
    public RemoteConfig remoteConfig;
    @Inject
    public StorageChangesUtil storageChangesUtil;
    @Inject
    public Resources resources;

    /**
     * No-op used as the "no" action of the retry dialog.
     */
    public static void doNothing() {

    }

    public AllFilesAppDocGridRecycler(BaseActivity activity) {
        super(activity);
        // Injection runs before setAdapter so that prefs and promo are already set by the time the
        // adapter is attached, because getItemCount and getItemViewType read them through
        // canShowPromo.
        ViewerApplication.getAppComponent().injectAllFilesAppDocGridRecycler(this);
        setAdapter(AppRecycler.DisplayMode.GRID);
        this.activity = activity;
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // The position is an adapter position, so it must be mapped back to an item index when the
        // promo slot is present.
        setIRecyclerItemClicked(new AppRecycler.IRecyclerItemClicked<AppDocument>() {
            @Override
            public void onItemClicked(int position, AppDocument item, View v) {
                // Taps on the promo cell are ignored.
                if (canShowPromo() && position == 1) {
                    return;
                }
                // the promo occupies position 1, so later items are shifted by one
                if (position != 0) {
                    // For example, a tap at position 3 with the promo showing loads
                    // getItems().get(2), replacing the item the wrapper passed in; position 0
                    // keeps the passed item.
                    if (canShowPromo()) {
                        position = position - 1;
                        item = getItems().get(position);

                    }
                }
                // The item can be null if the wrapper passes none, so the tap is logged and
                // dropped.
                if (item == null) {
                    FabricUtil.log("AllFilesGridRecycler : onItemClicked : File is null");
                    return;
                }
                openDocumentAsync(item);
            }
        });

    }

    /**
     * The try block only catches errors raised while building the subscription. Errors from the
     * asynchronous file lookup reach onCopyError instead.
     */
    public final void openDocumentAsync(AppDocument document) {
        try {

            showProgressDialog(activity.getString(R.string.plsWait));

            // The document's URI string serves as the key: it is stored in prefs on success and
            // used to clear caches on retry.
            final String cacheKey = document.getUriString();

            // subscribeOn moves the lookup onto the IO scheduler even though it is written after
            // observeOn. observeOn delivers both callbacks on the main thread, which they need
            // because they touch the dialog and start an activity.
            storageChangesUtil.getFileAsync(document).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(
                    file -> openShowPagesActivity(cacheKey, file),
                    throwable ->
                            onCopyError(cacheKey, document, throwable));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the selected URI under "currentSelectedFileUri", then starts ShowPagesActivity with
     * the file URI as data and "docName" and "filePath" extras.
     */
    private void openShowPagesActivity(String cacheKey, File file) throws Exception {
        prefs.putString("currentSelectedFileUri", cacheKey);
        dismissProgressDialog();
        Intent viewerIntent = new Intent(activity, ShowPagesActivity.class);
        viewerIntent.setData(Uri.fromFile(file));
        viewerIntent.putExtra("docName", file.getName());
        viewerIntent.putExtra("filePath", file.getPath());
        activity.startActivity(viewerIntent);
    }

    /**
     * A FileException leads to the fileNoLongerExist message and any other error to
     * unableToProcessFile. In both cases "yes" runs retryCopy and "no" does nothing.
     */
    private void onCopyError(String cacheKey, AppDocument document, Throwable throwable)
            throws Exception {
        dismissProgressDialog();
        FabricUtil.logException(throwable);
        LogAnalyticsEvents.logEvent("ExtFileSavedIntMemFail");
        LogUtil.logException(logTag, "onError", throwable);
        int resId;

        if (throwable instanceof FileException) {
            Log.i("FileException", "FileException : throwable :setIRecyclerItemClicked");
            LogAnalyticsEvents.logEvent("FileNoLongerExist");
            LogUtil.logError("AllDocsFragment", "Couldn't get path of intent file");
            resId = R.string.fileNoLongerExist;
        } else {
            resId = R.string.unableToProcessFile;
        }

        dialogUtils.showConfirmDialog(
                activity,
                R.string.error,
                resId,
                R.string.no,
                () -> doNothing(),
                R.string.yes,
                () -> retryCopy(cacheKey, document));
        throwable.printStackTrace();

    }


    /**
     * Removes the document's file and thumbnail cache entries under its URI key and purges any
     * cache held for its file path. It then posts "reloadMatchingFiles" for subscribers, without
     * reopening the document itself.
     */
    private void retryCopy(String cacheKey, AppDocument document) {

        String copiedPath;
        CacheManager.getInstance().getFileCache().remove(cacheKey);
        CacheManager.getInstance().getThumbnailCache().remove(cacheKey);
        copiedPath = document.getFilePath();

        LogUtil.logDebug(logTag, "copied file path:" + copiedPath);

        if (!TextUtils.isEmpty(copiedPath)) {
            purgeFileCache(new File(copiedPath));
        }
        EventBus.getDefault().post(new MessageEvent("reloadMatchingFiles"));

    }

    /**
     * Can be called even when no dialog was ever created or it is already hidden.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setIsFromFavAck(boolean isFromFavAck) {
        this.isFromFavAck = isFromFavAck;
    }


    public void setSnackBarContainerView(View snackBarContainerView) {
        this.snackBarContainerView = snackBarContainerView;
    }


    /**
     * Checked on every count, view-type, bind and click call, so changing any of these flags
     * changes how positions map to items.
     */
    public final boolean canShowPromo() {
        return promo != null && prefs.isPromoEnabled() && !this.isPromoHidden && !isFromFavAck;
    }

    /**
     * Holds one document cell; favView is made visible here and turned into a delete button in
     * bind.
     */
    public class AllFilesHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView thumbnailView, infoView, favView;

        public AllFilesHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.docName);
            thumbnailView = itemView.findViewById(R.id.imgDoc);
            infoView = itemView.findViewById(R.id.img_info);
            favView = itemView.findViewById(R.id.img_fav);
            favView.setVisibility(View.VISIBLE);
        }

        /**
         * A null file does nothing. A failed delete only logs an event, while a successful one
         * clears the file cache entry, purges derived cache, posts a reload and shows a toast.
         */
        private void deleteFile(File file, AppDocument appDocument) {
            LogAnalyticsEvents.logEvent("dialogDelMatchFileYesPress");
            if (file != null) {
                if (file.delete()) {
                    String cacheKey = appDocument.getUriString();
                    CacheManager.getInstance().getFileCache().remove(cacheKey);
                    purgeFileCache(file);

                    EventBus.getDefault().post(new MessageEvent("reloadMatchingFiles"));
                    LogAnalyticsEvents.logEvent("matchFileDeleted");
                    functionUtils.showToastRes(R.string.file_delete_successfully);
                } else {
                    LogAnalyticsEvents.logEvent("matchFileFailToDelete");
                }
            }
        }

        public void logDeleteCancelled() {
            LogAnalyticsEvents.logEvent("dialogDelMatchFileNoPress");
        }

        /**
         * "Yes" runs deleteFile and "no" only logs the cancellation.
         */
        private void confirmDelete(final File file, final AppDocument appDocument, View view) {
            dialogUtils.showConfirmDialog(activity,
                    resources.getString(R.string.confirmation),
                    resources.getString(R.string.fileDelConAnd10Above),
                    resources.getString(R.string.yes),
                    () -> deleteFile(file, appDocument),
                    resources.getString(R.string.no),
                    () -> logDeleteCancelled());
        }

        /**
         * Shows file details in a bottom sheet. Its onDismiss resumes the banner ad and dismisses
         * whichever sheet is held in the shared bottomSheet field.
         */
        private void showFileInfo(File fileObject, View v) {

            FileInfoView fileInfoView = new FileInfoView(activity);
            ViewerBottomSheet.IBottomSheet<File> iBottomSheet = new ViewerBottomSheet.IBottomSheet<File>() {
                @Override
                public void onDismiss() {
                    activity.resumeBannerAd();
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                    }
                }

                @Override
                public void onResult(File fileObject) {

                }
            };

            fileInfoView.showFileInfo(activity, fileObject, true, iBottomSheet, null);

            // The field is assigned after the listener is built; onDismiss reads it only when
            // called, so it finds this sheet unless another sheet has been shown since.
            bottomSheet = ViewerBottomSheet.newInstance(fileInfoView);
            bottomSheet.show(activity.getSupportFragmentManager(), "FileInfo");
        }

        /**
         * ".ai" files get their thumbnail from getCachedBitmapFile(file, 0), and other files from
         * the thumbnail cache keyed by absolute path. If neither is found, a default image is
         * chosen by extension. A null file path makes new File throw NullPointerException, which
         * is caught below. OutOfMemoryError needs its own catch because it is an Error, not an
         * Exception.
         */
        public void bind(AppDocument appDocument) {
            LogUtil.logDebug(logTag, "fav file: setData");
            try {
                LogUtil.logDebug(logTag, "appDocument:" + appDocument.toString());
                File file = new File(appDocument.getFilePath());
                LogUtil.logDebug(logTag, " file not null : file name :" + file.getName() + " file path:" + file.getAbsolutePath());
                favView.setImageResource(R.drawable.ic_delete_red_24dp);
                favView.setOnClickListener(v -> confirmDelete(file, appDocument, v));
                nameView.setText(file.getName());
                File imgFile = null;
                String fileExt = Utility.getFileExtension(file.getName());
                if ("ai".equalsIgnoreCase(fileExt)) {
                    imgFile = functionUtils.getCachedBitmapFile(file, 0);
                } else {
                    String cachePath = CacheManager.getInstance().getThumbnailCache().get(file.getAbsolutePath());
                    if (!TextUtils.isEmpty(cachePath)) {
                        imgFile = new File(cachePath);
                    }
                }

                if (imgFile != null) {

                    Glide.with(activity).load(imgFile).into(thumbnailView);
                } else {
                    int defResId;

                    // For example, "art.eps" with no cached thumbnail gets ic_eps_default, "x.ps"
                    // gets ic_ps_default, and a name with no extension gets ic_default.
                    if (TextUtils.isEmpty(fileExt) || fileExt.equalsIgnoreCase("ai"))
                        defResId = R.drawable.ic_default;
                    else if (fileExt.equalsIgnoreCase("eps"))
                        defResId = R.drawable.ic_eps_default;
                    else if (fileExt.equalsIgnoreCase("ps"))
                        defResId = R.drawable.ic_ps_default;
                    else
                        defResId = R.drawable.ic_default;
                    Glide.with(activity).load(defResId).into(thumbnailView);
                }

                infoView.setOnClickListener(v -> showFileInfo(file, v));

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                FabricUtil.log(e.getMessage());

            } catch (Exception e) {
                e.printStackTrace();
                FabricUtil.logException(e);
            }
        }
    }

    /**
     * The constructor stores its view in the outer promoView field, so getPromoView returns the
     * promo view of the latest holder created.
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder {

        public PromoViewHolder(View itemView) {
            super(itemView);
            promoView = (PromoView) itemView;
        }

        /**
         * Rotation starts only when a Promo was injected.
         */
        public void bindPromo() {
            if (promo != null) {
                promoView.startRotation(activity);
            }
        }
    }

    public final void purgeFileCache(File file) {
        if (file != null) {
            functionUtils.purgeCache(file);
        }
    }

    /**
     * View type 1 inflates a file cell and any other value builds a PromoView. Inflating with a
     * null parent leaves no layout params, so full-width, wrap-content params are set explicitly.
     */
    @Override
    public RecyclerView.ViewHolder createGridViewHolder(int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_grid_files, null, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new AllFilesHolder(view);
        } else {
            PromoView mPromoView = new PromoView(activity);
            mPromoView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new PromoViewHolder(mPromoView);
        }
    }

    /**
     * Must agree with createGridViewHolder and bindGridItem: 2 for the promo slot, 1 for files.
     */
    @Override
    public int getItemViewType(int position) {
        // With the promo showing, positions 0, 1, 2 give types 1, 2, 1; without it, every position
        // gives 1.
        if (canShowPromo() && position == 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void bindGridItem(RecyclerView.ViewHolder holder, int position, AppDocument item) {
        if (position == 0) {
            ((AllFilesHolder) holder).bind(item);
        } else {
            if (canShowPromo()) {
                if (position == 1) {
                    ((PromoViewHolder) holder).bindPromo();
                } else {
                    ((AllFilesHolder) holder).bind(getItems().get(position - 1));
                }
            } else {
                ((AllFilesHolder) holder).bind(item);
            }
        }

    }

    @Override
    public int getSpanCount() {
        // The column count comes from an integer resource, so it can vary with resource qualifiers
        // such as screen width.
        return getContext().getResources().getInteger(R.integer.all_file_columns);
    }

    @Override
    public int getItemCount() {
        // With 4 documents and the promo showing, the count is 5. An empty list gets no promo cell
        // and falls through to the wrapper's count.
        if (getItems().size() > 0 && canShowPromo()) {
            return getItems().size() + 1;
        }
        LogUtil.logDebug("tag", "count");
        return super.getItemCount();
    }


    public ArrayList<File> getListFileObjExistInFavCache() {
        return favCacheFiles;
    }

    /**
     * Updates the message of the single shared dialog. Any exception from creating or showing it
     * is logged and swallowed, so the caller carries on with no dialog.
     */
    public final void showProgressDialog(String message) {

        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
            }
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        } catch (Exception e) {
            FabricUtil.logException(e);
            e.printStackTrace();
        }
    }

    public PromoView getPromoView() {
        return promoView;
    }
}
