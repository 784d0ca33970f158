/*
 * Shows the name, size, modification time and path of one file inside a bottom sheet, with share
 * and delete actions. Each constructor runs init, which injects the dependencies and inflates the
 * layout, so the findViewById calls in showFileInfo find their views. showFileInfo fills in the
 * text, binds the two icons and logs an analytics event. Delete goes through a confirmation dialog
 * to deleteFile, which removes the file, reports it through the sheet's onResult and posts an
 * event when the list is left empty. Share hands the file to ShareUtil.
 */
package com.ai.viewer.illustrator.helper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.DateTimeUtils;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FileUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.ShareUtil;
import com.ai.viewer.illustrator.common.utils.ViewerUtils;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.MyPngsActivity;
import com.ai.viewer.illustrator.helper.widget.GridRecyclerWrapper;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;
import com.google.android.gms.ads.AdRequest;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FileInfoView extends FrameLayout {

    @Inject
    public ShareUtil shareUtil;

    @Inject
    public RemoteConfig remoteConfig;

    @Inject
    public FunctionUtils functionUtils;

    @Inject
    public AdRequest adRequest;

    @Inject
    public Prefs prefs;

    @Inject
    public StorageChangesUtil storageChangesUtil;

    /**
     * Set by showFileInfo on every call, even when that call returns early for a null file.
     */
    public ViewerBottomSheet.IBottomSheet<File> bottomSheet;
    /**
     * Decides, together with scoped storage, whether the delete icon is hidden in showFileInfo.
     */
    public boolean inMainActivity;

    public FileInfoView(Context context) {
        super(context);
        init();
    }

    public FileInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FileInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Injection runs before inflation, so the injected fields are already set by the time any
        // caller reaches showFileInfo.
        ViewerApplication.getAppComponent().injectFileInfoView(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_file_info, this, true);
    }

    public ViewerBottomSheet.IBottomSheet<File> getBottomSheet() {
        return bottomSheet;
    }

    private void confirmDelete(BaseActivity activity, File file, GridRecyclerWrapper recycler, ViewerBottomSheet.IBottomSheet iBottomSheet, View view) {
        // The dialog is shown without waiting for an answer. Only the yes button leads to
        // deleteFile; the no button has no action.
        functionUtils.showDialogWithButtons(activity,
                null, getContext().getString(R.string.delete_file_prompt),
                getContext().getString(R.string.yes), () -> {
                    deleteFile(file, recycler, iBottomSheet);
                },
                getContext().getString(R.string.no), null, null, null);

        // The sheet is dismissed as soon as the dialog is shown, before the user answers.
        if (iBottomSheet != null) {
            iBottomSheet.onDismiss();
        }
    }

    private void deleteFile(File file, GridRecyclerWrapper recycler, ViewerBottomSheet.IBottomSheet iBottomSheet) {
        // The event is logged before the delete is tried, so it also counts attempts where delete
        // returns false.
        logDeleteEvent(file);
        // When the delete fails, no toast is shown and the sheet gets no result.
        if (file.delete()) {
            ViewerUtils.showToast(getContext(), getContext().getString(R.string.file_delete_successfully));
            iBottomSheet.onResult(file);
            // The item count is read after onResult has removed the file from the list.
            if (recycler != null && recycler.getItemCount() == 0) {
                EventBus.getDefault().post(new MessageEvent("CountZeroAfterDel"));
            }
        }
    }

    private void share(File file, String fileName, String location, BaseActivity activity, ViewerBottomSheet.IBottomSheet iBottomSheet, View view) {
        logShareEvent(file);
        shareUtil.shareFile(fileName, file, location, activity, iBottomSheet);
    }

    public final void logDeleteEvent(File file) {
        // Analytics errors are caught and reported, so a logging error does not stop the delete
        // that follows.
        try {
            String extension = FileUtils.getExtension(file.getName());
            LogAnalyticsEvents.setCategory("DeleteInfoWin");
            LogAnalyticsEvents.logEvent("DeleteBtnUsed");
            LogAnalyticsEvents.logEvent("DeleteBtnUsedFor" + extension);
        } catch (Exception ex) {
            FabricUtil.logException(ex);
        }
    }

    public final void logShareEvent(File file) {
        // Unlike the other two log methods, this one sets no category and drops any error without
        // reporting it.
        try {
            String extension = FileUtils.getExtension(file.getName());
            LogAnalyticsEvents.logEvent("ShareBtnUsed");
            LogAnalyticsEvents.logEvent("ShareBtnUsedFor" + extension);
        } catch (Exception ex) {
        }
    }

    public final void logShownEvent(File file) {
        try {
            String extension = FileUtils.getExtension(file.getName());
            LogAnalyticsEvents.setCategory("InfoWindow");
            LogAnalyticsEvents.logEvent("Shown");
            LogAnalyticsEvents.logEvent("ShownFor" + extension);
        } catch (Exception ex) {
            FabricUtil.logException(ex);
        }
    }

    /**
     * The sheet is stored before the null check, so getBottomSheet returns it even when file is
     * null. inMainActivity is only ever set, never cleared, so it stays true for later calls on
     * the same view.
     */
    public void showFileInfo(BaseActivity activity, File file, boolean shareVisible, ViewerBottomSheet.IBottomSheet iBottomSheet, GridRecyclerWrapper<File> recycler) {
        this.bottomSheet = iBottomSheet;
        if (file == null) {
            LogUtil.error("tag", "return");
            return;
        }
        if (activity != null) {
            if (activity instanceof MainActivity) {
                inMainActivity = true;
            } else if (activity instanceof MyPngsActivity) {

            }
        }
        // Posted before the views are filled in, once for every call that has a file.
        EventBus.getDefault().post(new MessageEvent("pauseBannerAd"));
        TextView txtName = findViewById(R.id.txt_file_name);
        TextView txtSize = findViewById(R.id.txt_size);
        TextView txtModified = findViewById(R.id.txt_last_modified);
        TextView txtLocation = findViewById(R.id.txt_location);
        ImageView imgShare = findViewById(R.id.img_share);
        ImageView imgDelete = findViewById(R.id.img_delete);

        // The delete icon is only hidden here and never made visible. Since inMainActivity stays
        // true, the icon stays hidden for later files shown in the same view.
        if (storageChangesUtil.isScopedStorageAvailable() && inMainActivity) {
            imgDelete.setVisibility(View.GONE);
        }
        // shareVisible is applied on every call, so the share icon follows the latest caller.
        imgShare.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
        long modified = file.lastModified();
        String name = file.getName();
        long size = file.length();
        String location = file.getAbsolutePath();

        txtName.setText(name);
        txtSize.setText(ViewerUtils.formatFileSize(size));
        // The pattern gives the short weekday name, the date and a 24-hour time to the second.
        txtModified.setText(DateTimeUtils.formatDate("EEE, yyyy-MM-dd HH:mm:ss", modified));
        txtLocation.setText(location);

        // The listeners are replaced on each call and capture that call's file, activity, recycler
        // and sheet.
        imgDelete.setOnClickListener(v -> {
            confirmDelete(activity, file, recycler, iBottomSheet, v);
        });
        imgShare.setOnClickListener(v -> {
            share(file, name, location, activity, iBottomSheet, v);
        });
        // Logged last, so a call that returns early for a null file is never counted as shown.
        logShownEvent(file);
    }
}
