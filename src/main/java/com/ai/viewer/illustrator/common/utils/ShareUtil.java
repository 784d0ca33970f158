/*
 * Shares one or several app files with other apps through Android share intents. shareFile works
 * out a MIME type, builds a file or content Uri depending on the platform version, launches the
 * intent if some app can handle it, and then logs the outcome. shareMultipleFiles does the same
 * for a list using content Uris. Before either one launches, it sets the isShareDialogVisible
 * preference and posts a pauseBannerAd event. prefs is injected in the constructor.
 */
package com.ai.viewer.illustrator.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.ai.viewer.illustrator.helper.views.ViewerBottomSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ShareUtil {
    @Inject
    public Prefs prefs;

    public ShareUtil() {
        ViewerApplication.getAppComponent().injectShareUtil(this);
    }

    /**
     * The authority string must match a FileProvider declared by the app, or getUriForFile throws.
     * shareFile repeats the same string inline.
     */
    public final Uri createShareUri(File file) {
        Context context = ViewerApplication.getAppContext();
        return FileProvider.getUriForFile(context, "com.ai.viewer.illustrator", file);
    }

    public void shareFile(
            String fileNameToShow,
            File file,
            String filePath,
            BaseActivity activity,
            ViewerBottomSheet.IBottomSheet dismissableSheet) {
        boolean isSucessShare = false;
        boolean isInfoWindow = dismissableSheet != null;
        String mimeType = UiUtil.getMimeType(filePath);

        // When the path gives no MIME type, the extension decides: ai and pdf are sent as
        // application/pdf, png as image/png, and anything else fails at the check below.
        if (TextUtils.isEmpty(mimeType) && file != null) {
            String fileName = file.getName();
            String ext = FileUtils.getExtension(fileName);
            if ("ai".equalsIgnoreCase(ext) || "pdf".equalsIgnoreCase(ext)) {
                mimeType = "application/pdf";
            } else if ("png".equalsIgnoreCase(ext)) {
                mimeType = "image/png";
            }
        }

        // With a null file the fallback above is skipped, so this check catches a null file only
        // when the path also gave no type; otherwise the next check does.
        if (TextUtils.isEmpty(mimeType)) {
            LogUtil.e("tag", "return");
            Toast.makeText(
                    activity,
                    activity.getString(R.string.failedToShareFile),
                    Toast.LENGTH_LONG)
                    .show();
            FabricUtil.logMessage(
                    "ShareUtil.java class  : shareFileThroughIntent() : MimeType is null empty");
            return;
        }

        if (file == null) {
            Toast.makeText(
                    activity,
                    activity.getString(R.string.failedToShareFile),
                    Toast.LENGTH_LONG)
                    .show();
            FabricUtil.logMessage(
                    "ShareUtil.java class  : shareFileThroughIntent() : File object is  null while sharing file");
            return;
        }

        Intent shareIntent =
                ShareCompat.IntentBuilder.from(activity)
                        .setChooserTitle(activity.getString(R.string.share) + " " + fileNameToShow)
                        .setSubject(fileNameToShow)
                        .getIntent();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            shareIntent.setType(mimeType);
            Uri shareUri = Uri.fromFile(file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        } else {
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Context context = ViewerApplication.getAppContext();
            Uri shareUri =
                    FileProvider.getUriForFile(context, "com.ai.viewer.illustrator", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.setType(mimeType);
        }

        // A null result from resolveActivity means no app accepts the intent, which counts as a
        // failed share. The result of this share comes back with request code 444.
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            isSucessShare = true;
            prefs.putBoolean("isShareDialogVisible", true);
            EventBus.getDefault().post(new MessageEvent("pauseBannerAd"));
            activity.startActivityForResult(shareIntent, 444);
        } else {
            isSucessShare = false;
            Toast.makeText(
                    activity,
                    activity.getString(R.string.failedToShareFile),
                    Toast.LENGTH_LONG)
                    .show();
        }

        // Both outcomes are logged and the sheet is dismissed either way; the early returns above
        // skip both steps.
        logShareResult(isSucessShare, file, isInfoWindow);

        if (dismissableSheet != null)
            dismissableSheet.onDismiss();
    }

    /**
     * Builds the event name from the extension; a file whose extension is png gives
     * "pngSuccessful" or "pngFailedToShare". It then logs whether the share came from the info
     * window. Any exception, such as one from a null file, is reported to FabricUtil instead of
     * propagating.
     */
    public final void logShareResult(boolean isSucessShare, File shareFile, boolean isInfoWindow) {
        try {
            boolean isLocalFile = prefs.isLocalFile();

            String shareFileExt = FileUtils.getExtension(shareFile.getName());

            LogAnalyticsEvents.logShare(((isSucessShare) ? (shareFileExt + "Successful") : (shareFileExt + "FailedToShare")), isLocalFile);

            if (isInfoWindow) {
                LogAnalyticsEvents.logEvent("ShareInfoWin");
                LogAnalyticsEvents.logShare("FromInfoWin", isLocalFile);
            } else {
                LogAnalyticsEvents.logEvent("SharePngPrevAck");
                LogAnalyticsEvents.logShare("FromPngPrevAck", isLocalFile);
            }
        } catch (Exception e) {
            FabricUtil.logException(e);
        }
    }

    public void shareMultipleFiles(List<File> listFile, Activity activity, ViewerBottomSheet.IBottomSheet dismissableSheet) {
        if (listFile == null || listFile.size() == 0) {
            Toast.makeText(
                    activity,
                    activity.getString(R.string.failedToShareFile),
                    Toast.LENGTH_LONG)
                    .show();
            FabricUtil.logMessage(
                    "ShareUtil.java class  : shareFileThroughIntent() : File object is  null while sharing file");
            return;
        }
        // The MIME type comes from the first file only and is applied to the whole list, so files
        // of mixed types are all announced as that one type.
        File file = listFile.get(0);
        String filePath = file.getAbsolutePath();
        String mimeType = UiUtil.getMimeType(filePath);

        if (TextUtils.isEmpty(mimeType)) {
            String fileName = file.getName();
            String ext = FileUtils.getExtension(fileName);
            if ("ai".equalsIgnoreCase(ext) || "pdf".equalsIgnoreCase(ext)) {
                mimeType = "application/pdf";
            } else if ("png".equalsIgnoreCase(ext)) {
                mimeType = "image/png";
            }
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType(mimeType);
        ArrayList<Uri> listUri = new ArrayList<>();
        // createShareUri always returns a content Uri, so the read grant is needed on every version.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Null or missing files are skipped without notice. If none exist, an empty list is still
        // sent to the chooser.
        for (File selFile : listFile) {
            if (selFile != null && selFile.exists()) {
                listUri.add(createShareUri(selFile));
            }
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listUri);


        // Request code 89 tells this multi-file share apart from the single-file share's 444.
        Intent shareChooser = Intent.createChooser(shareIntent, activity.getString(R.string.share));

        if (shareChooser.resolveActivity(activity.getPackageManager()) != null) {
            prefs.putBoolean("isShareDialogVisible", true);
            EventBus.getDefault().post(new MessageEvent("pauseBannerAd"));
            activity.startActivityForResult(shareChooser, 89);
        } else {
            Toast.makeText(
                    activity,
                    activity.getString(R.string.failedToShareFile),
                    Toast.LENGTH_LONG)
                    .show();
        }
        if (dismissableSheet != null)
            dismissableSheet.onDismiss();
    }

}
