/*
 * Copies app documents to shared storage in two ways and reports the outcome. The first way starts
 * at requestCopy, which hands startCopy to the permission helper. startCopy shows a progress
 * dialog and subscribes to copyFilesAsync, which runs copyFilesToExternalStorage on an io thread,
 * sends each png or pdf through copyFileToExternal and copyFile, and turns the boolean result into
 * success or error on the main thread. The second way starts at saveFiles, which emits each file
 * as a Uri and maps it through saveUriToStorage into the MediaStore Pictures or Downloads
 * collection, passing the relative folder to the observer. destinationFolder and progressDialog
 * are instance state shared between the copy steps and the result callbacks, so a second copy
 * started on the same instance replaces both before the first one finishes.
 */
package com.ai.viewer.illustrator.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.inject.Inject;

/*
This class will be handling logic of entire app document additions to external storage
 */
public class SaveToExtStorageUtils {
    public static final String TAG = SaveToExtStorageUtils.class.getSimpleName();
    /**
     * Set by copyFileToExternal for every file with an extension and read by onCopySucceeded, so
     * the success message names the folder chosen for the last such file. It is null, which gives
     * an empty path, when that file was neither png nor pdf.
     */
    public File destinationFolder;
    /**
     * Created in startCopy and dismissed by whichever of onCopySucceeded or onCopyFailed runs.
     */
    public ProgressDialog progressDialog;

    @Inject
    public DialogUtils dialogUtils;
    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public StorageChangesUtil storageChangesUtil;
    @Inject
    public PermissionsUtil permissionsUtil;
    /**
     * Folder names used as the first segment of the MediaStore RELATIVE_PATH values, Pictures and
     * Download.
     */
    public static final String PUBLIC_PHOTOS_DIR = Environment.DIRECTORY_PICTURES;
    public static final String PUBLIC_DOWNLOADS_DIR = Environment.DIRECTORY_DOWNLOADS;

    /**
     * Calls the application component's inject method for this instance, so callers can create it
     * with new.
     */
    public SaveToExtStorageUtils() {
        ViewerApplication.getAppComponent().injectSaveToExtStorageUtils(this);
    }

    /**
     * Matches upper-case names only. "PNG" gives PNG and "WEBP" gives WEBP, while "JPG", "png" and
     * any other string give JPEG through the JPG case or the default.
     */
    public static Bitmap.CompressFormat getCompressFormat(@NonNull String fileExtension) {
        Bitmap.CompressFormat compressFormat;
        switch (fileExtension) {
            case "PNG":
                compressFormat = Bitmap.CompressFormat.PNG;
                break;

            case "JPG":
                compressFormat = Bitmap.CompressFormat.JPEG;
                break;

            case "WEBP":
                compressFormat = Bitmap.CompressFormat.WEBP;
                break;

            default:
                compressFormat = Bitmap.CompressFormat.JPEG;
                break;
        }
        return compressFormat;
    }

    /**
     * Adapts the copy result for flatMapCompletable. True completes; false becomes an error
     * carrying an Exception with no message, which onCopyFailed then logs as null.
     */
    public static CompletableSource toCompletable(@NonNull Boolean isCopySuccess) throws Exception {
        if (isCopySuccess) {
            return Completable.complete();
        } else {
            return Completable.error(new Exception());
        }
    }

    /**
     * Runs on the main thread as the success callback of startCopy. It closes the dialog before
     * showing a message dialog that puts the destination path into the fileSucCopied format
     * string.
     */
    private void onCopySucceeded(Activity activity) throws Exception {
        functionUtils.dismissProgressDialog(progressDialog);
        LogUtil.log(TAG, "Successfully  copied files  to external storage");
        String path = "";
        if (destinationFolder != null) {
            path = destinationFolder.getAbsolutePath();
        }
        String sucMsgText = String.format(activity.getString(R.string.fileSucCopied), path);
        dialogUtils.showMessageDialog(activity, activity.getString(R.string.congratulations), sucMsgText);
        LogAnalyticsEvents.logSaveToExtStorage("Suc");
    }


    /**
     * Error callback of startCopy. It only logs and closes the dialog, so no message dialog is
     * shown to the user on failure.
     */
    private void onCopyFailed(Throwable throwable) throws Exception {
        functionUtils.dismissProgressDialog(progressDialog);
        LogAnalyticsEvents.logSaveToExtStorage("failed");
        if (throwable != null) {
            LogUtil.log(TAG, "copyFilesToInternalFolder throwable:" + throwable.getMessage());
            throwable.printStackTrace();
        }
        LogUtil.log(TAG, "failed to copy files  to external storage");

    }


    /**
     * Returns false for a null or empty list, or when any file copy fails (copyFileToExternal
     * catches its own exceptions and reports false). Missing files are skipped. Directories are
     * expanded one level only, and their children go through the same png/pdf filter.
     */
    private Boolean copyFilesToExternalStorage(List<String> listSrcFilePathToCopy) throws Exception {
        LogUtil.e(TAG, "copyFilesToExternalStorage() fromCallable() start");
        if (listSrcFilePathToCopy != null && listSrcFilePathToCopy.size() != 0) {
            // The app root folder is created first. A failed mkdirs is only logged, and success is
            // decided by each file's own folder creation and copy.
            File folder = new File(Constants.APP_ROOT_FOLDER_EXT_STORAGE);
            boolean isRootAppFolderExists = folder.exists();
            if (!isRootAppFolderExists) {
                isRootAppFolderExists = folder.mkdirs();
            }
            LogUtil.e(TAG, "isRootAppFolderExist:" + isRootAppFolderExists);
            boolean isCopySuccess = true;
            for (String srcFilePath : listSrcFilePathToCopy) {
                File file = new File(srcFilePath);
                boolean isFileExist = file.exists();
                LogUtil.e(TAG, "isFileExist:" + isFileExist);
                if (isFileExist) {
                    LogUtil.e(TAG, "file abs path:" + file.getAbsolutePath());
                    if (file.isDirectory()) {
                        File[] listFiles = file.listFiles();
                        if (listFiles != null) {
                            LogUtil.e(TAG, "listFiles not null");
                            int listFilesSize = listFiles.length;
                            LogUtil.e(TAG, "listFiles size:" + listFilesSize);
                            if (listFilesSize > 0) {
                                for (File listFile : listFiles) {
                                    // &= does not short-circuit, so after one failure the
                                    // remaining files are still copied and the result stays false.
                                    // For example, true & false & true gives false.
                                    isCopySuccess &= copyFileToExternal(listFile);
                                }
                            }
                        }
                    } else {
                        isCopySuccess &= copyFileToExternal(file);
                    }
                } else {
                    LogUtil.e(TAG, "file not exist");
                }
            }
            return isCopySuccess;
        } else {
            LogUtil.e(TAG, "listSrcFilePathToCopy is null or size is zero");
            return false;
        }
    }


    /**
     * Wraps startCopy in a Runnable and passes it, together with the activity, to
     * permissionsUtil.checkPermissionAndRun, which decides when it runs.
     */
    public void requestCopy(final Activity activity, final List<String> listSrcFilePathToCopy) {
        permissionsUtil.checkPermissionAndRun(new Runnable() {
            @Override
            public void run() {
                startCopy(activity, listSrcFilePathToCopy);
            }
        }, activity);
    }



    /**
     * Copies the bytes in 1 KB chunks. FileOutputStream truncates an existing destination, so a
     * file of the same name is overwritten. Both streams close through try-with-resources even
     * when a read or write throws, and the IOException reaches the caller.
     */
    public void copyFile(File sourceFile, File destinationFile) throws IOException {
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = new FileOutputStream(destinationFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * Must run on the main thread because it shows the progress dialog. The copy itself runs later
     * on an io thread through copyFilesAsync, and the returned Disposable is not kept.
     */
    public void startCopy(Activity activity, List<String> listSrcFilePathToCopy) {
        progressDialog = functionUtils.showProgress(activity, activity.getString(R.string.plsWait), false);

        copyFilesAsync(listSrcFilePathToCopy)
                .subscribe(() -> onCopySucceeded(activity), this::onCopyFailed);
    }


    /**
     * Pngs go to the PNG folder plus their parent folder's name, e.g. .../Drawing/p1.png becomes
     * PNG_STORE/Drawing/p1.png. A parent named "PNGs" (any case) maps straight to PNG_STORE. Pdfs
     * all land in one flat folder, so same-named pdfs overwrite each other. Other extensions are
     * skipped. A copy error is logged, false is returned and the batch continues.
     */
    public final boolean copyFileToExternal(File file) {
        LogUtil.e(TAG, "fucCopyFileToExternal() start");
        if (file != null) {
            LogUtil.e(TAG, "file to copy abs path:" + file.getAbsolutePath());
            String fileName = file.getName();
            LogUtil.e(TAG, "filename:" + fileName);
            String ext = FileUtils.getExtension(fileName);
            LogUtil.e(TAG, "file ext:" + ext);
            if (!TextUtils.isEmpty(ext)) {
                // Reset for every file that has an extension, so any extension other than png or
                // pdf leaves it null and the copy below is skipped.
                destinationFolder = null;
                if ("png".equalsIgnoreCase(ext)) {
                    // Only the name of the immediate parent folder is kept, not the full source
                    // path.
                    String parentFolName = file.getParentFile().getName();

                    LogUtil.e(TAG, "parentFolName: " + parentFolName);

                    destinationFolder = new File(Constants.PNG_STORE_FOLDER_PATH_EXT_STORAGE + File.separator + parentFolName);

                    if ("PNGs".equalsIgnoreCase(parentFolName)) {
                        destinationFolder = new File(Constants.PNG_STORE_FOLDER_PATH_EXT_STORAGE);
                    }

                    LogUtil.e(TAG, "parentFol path:" + destinationFolder.getAbsolutePath());

                } else if ("pdf".equalsIgnoreCase(ext)) {
                    destinationFolder = new File(Constants.PDF_STORE_FOLDER_PATH_EXT_STORAGE);
                }

                if (destinationFolder != null) {
                    boolean isParentFolExist = destinationFolder.exists();
                    // The mkdirs result is only logged. If the folder is still missing, copyFile
                    // throws and the catch below reports the failure.
                    if (!isParentFolExist) {
                        isParentFolExist = destinationFolder.mkdirs();
                    }
                    LogUtil.e(TAG, "isParentFolExist:" + isParentFolExist);

                    File destinationFile = new File(destinationFolder, fileName);

                    try {
                        copyFile(file, destinationFile);
                        LogUtil.e(TAG, "file suc copied:" + file.getAbsolutePath());

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(TAG, "Exception while copying files");
                        LogUtil.e(TAG, "Copy exception:" + e.getMessage());
                        LogUtil.e(TAG, "file not copied:" + file.getAbsolutePath());
                        return false;
                    }
                }
            }
        }
        LogUtil.e(TAG, "fucCopyFileToExternal() end");
        // Reached for a null file, a name with no extension, an unsupported extension and a
        // successful copy, so all of these count as success.
        return true;
    }

    /**
     * The Completable completes when every file is copied and errors otherwise. The work runs on
     * Schedulers.io() and the callbacks arrive on the Android main thread, which the dialog
     * updates in startCopy's handlers rely on.
     */
    public Completable copyFilesAsync(List<String> listSrcFilePathToCopy) {
        LogUtil.e(TAG, "copyFilesToExternalStorage() start");
        return Single.fromCallable(() -> copyFilesToExternalStorage(listSrcFilePathToCopy))
                .flatMapCompletable(SaveToExtStorageUtils::toCompletable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each file becomes a file Uri and is saved through saveUriToStorage. The observer receives
     * the returned relative folder, or "" when fileExtension is empty. No scheduler is set, so
     * decoding and writing run on the thread that calls saveFiles, and an exception from any save
     * ends the stream with onError.
     */
    public void saveFiles(List<File> listFiles, Observer<String> observer, String fileExtension) {
        Context context = ViewerApplication.getAppContext();
        Bitmap.CompressFormat compressFormat = getCompressFormat(fileExtension);
        Observable.<Uri>create(e -> emitFiles(listFiles, e))
                .map(uri -> saveUriToStorage(context, fileExtension, compressFormat, uri))
                .subscribe(observer);
    }


    /**
     * Emits one file Uri per list entry, in order, and then completes. Any exception, including
     * the one raised by a null list, goes to onError instead of being thrown.
     */
    public static void emitFiles(List<File> files, ObservableEmitter<Uri> emitter) throws Exception {
        try {
            for (File file : files) {
                emitter.onNext(Uri.fromFile(file));
            }
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }


    /**
     * A pdf extension, in any case, streams the bytes unchanged to Downloads, and
     * savePdfToDownloads closes the stream. Any other extension decodes the stream to a Bitmap and
     * re-encodes it with compressFormat, so a WEBP request stores WEBP data even when the source
     * was a png.
     */
    private String saveUriToStorage(Context context, String fileExtension, Bitmap.CompressFormat compressFormat, @NonNull Uri uri) throws Exception {
        String filename = StorageChangesUtil.getFileNameFromUri(context, uri);
        String mimeType = context.getContentResolver().getType(uri);

        // Checked after the name and type lookups but before the stream is opened, so an empty
        // extension opens nothing and yields an empty path.
        if (TextUtils.isEmpty(fileExtension)) {
            return "";
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (fileExtension.equalsIgnoreCase("pdf")) {
            return savePdfToDownloads(context, filename, mimeType, in);
        } else {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return saveImageToPictures(context, filename, mimeType, bitmap, compressFormat, fileExtension);
        }

    }

    /**
     * Inserts a pending MediaStore image under Pictures/AiViewer/<fileExtension>, writes the
     * bitmap compressed at quality 100, then clears IS_PENDING. The return value is that relative
     * folder, for example "Pictures/AiViewer/PNG", not the Uri of the new item.
     */
    public final String saveImageToPictures(Context context, String filename, String mimeType, Bitmap bitmap, Bitmap.CompressFormat compressFormat, String fileExtension) throws Exception {
        String path = PUBLIC_PHOTOS_DIR + File.separator + "AiViewer" + File.separator + fileExtension;
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, path);
        // IS_PENDING 1 keeps the row hidden from other apps while its bytes are written.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

        Uri fileUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        Uri imageUri = context.getContentResolver().insert(fileUri, contentValues);
        try (OutputStream os = context.getContentResolver().openOutputStream(imageUri)) {
            bitmap.compress(compressFormat, 100, os);
        }
        // clear() drops the insert values so the update below changes only IS_PENDING.
        contentValues.clear();
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
        context.getContentResolver().update(imageUri, contentValues, null, null);
        return path;
    }


    // Copies the stream into Downloads/AiViewer/Pdf; the entry is removed again if no output stream can be opened
    public final String savePdfToDownloads(Context context, String filename, String mimeType, InputStream in) throws Exception {
        // The relative folder Download/AiViewer/Pdf is also what the method returns.
        String path = PUBLIC_DOWNLOADS_DIR + File.separator + "AiViewer" + File.separator + "Pdf";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, path);
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();

        Uri uri = null;
        OutputStream outputStream = null;
        try {
            uri = resolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);

            // Errors while copying bytes are printed and rethrown, so the entry is not marked
            // complete with partial content; an IOException also removes it below.
            try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w");
                 FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor())) {

                // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = in.read(buffer)) > 0) {
                    fos.write(buffer, 0, bytesRead);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }

            contentValues.clear();
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, contentValues, null, null);

            // "wa" appends, so this check does not truncate the bytes written above.
            outputStream = resolver.openOutputStream(uri, "wa");
            if (outputStream == null) {
                throw new IOException("Failed to get output stream.");
            }
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            throw e;
        } finally {
            // The input stream is closed here in every outcome, which is why saveUriToStorage does
            // not close it on the pdf branch.
            in.close();
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return path;
    }
}
