/*
 * Copies documents the user picks through the system picker into a hidden folder under the app's
 * external files directory, and records each copy as a JSON AppDocument in the file cache. The
 * same cache is later read back to list documents and to resolve each one to a local File. If the
 * local copy is gone, that path copies the original Uri again. On devices below scoped storage, a
 * one-time migration copies PNG and PDF folders from the old external root into the internal store
 * folders. A preference flag ensures the migration is retried only until one attempt reports
 * success.
 */
package com.ai.viewer.illustrator.storagechanges;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.cache.CacheManager;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.errors.FileException;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FileUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.storagechanges.models.AppDocument;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class StorageChangesUtil {

    /**
     * Name of the folder that receives copied documents. The leading dot makes it hidden by
     * convention, and getRawFilesFolderPath appends it to the app's storage directory.
     */
    public String rawFilesFolder = ".rawFiles";

    public static final String TAG = "StorageChangesUtil";

    @Inject
    public Prefs prefs;

    @Inject
    public Gson gson;

    @Inject
    public FunctionUtils functionUtils;

    public StorageChangesUtil() {
        // Fills prefs, gson and functionUtils before any method runs. Building this class through
        // plain new is therefore enough to use them.
        ViewerApplication.getAppComponent().injectStorageChangesUtil(this);
    }

    public Uri getDocumentsUri() {
        Uri uri = Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS));
        LogUtil.logDebug(TAG, "uri:" + uri);
        return uri;
    }


    public Single<File> copyToAppMemoryAsync(Uri sourceUri) {
        // Runs the copy lazily, on subscription. It uses whatever scheduler the caller applies, so
        // the blocking I/O only leaves the calling thread if the subscriber adds subscribeOn.
        return Single.fromCallable(() -> saveExternalFileInAppMemory(sourceUri));
    }

    /**
     * Copies first and writes the cache entry only after the copy succeeds, so a failed copy
     * leaves no stale entry. IOException is wrapped in FileException; other exceptions propagate
     * unchanged.
     */
    private File saveExternalFileInAppMemory(Uri uri) throws Exception {
        try {
            LogUtil.logDebug(TAG, "saveExtAiFilesInAppMemory() start");
            Context context = ViewerApplication.getInstance();
            LogUtil.logInfo(TAG, "File received with URI - >" + uri.toString());
            String fileName = getFileNameFromUri(context, uri);
            File destinationFile = getDestinationFile(context, fileName);
            copyUriToFile(context, uri, destinationFile);
            LogUtil.logInfo(TAG, "File copied to new destination file : " + destinationFile.getAbsolutePath());
            AppDocument appDocument = new AppDocument(destinationFile.getAbsolutePath(), uri, fileName);
            String jsonRepresentation = gson.toJson(appDocument);
            LogUtil.logDebug(TAG, "jsonRepresentation" + jsonRepresentation);
            String pathKey = appDocument.getPathKey();
            LogUtil.logDebug(TAG, "pathKey:" + pathKey);
            // Stores the entry under the document's path key. Copying a document with the same key
            // replaces the earlier entry, and observeAppDocuments lists each key once.
            CacheManager.getInstance().getFileCache().put(pathKey, jsonRepresentation);
            LogUtil.logDebug(TAG, "destinationFile file path:" + destinationFile.getAbsolutePath());
            LogUtil.logDebug(TAG, "saveExtAiFilesInAppMemory() end");
            return destinationFile;
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("FileException", "FileException : saveExtAiFilesInAppMemory");
            Log.i("FileException", "saveExtAiFilesInAppMemory : msg" + e.getMessage());
            throw new FileException(e);
        }
    }

    public static Intent createOpenDocumentIntent(Uri pickerInitialUri) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Optionally, specify a URI for the file that should appear in the
        // system file picker when it loads.
        if (pickerInitialUri != null) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri);
        }
        return intent;
    }

    /**
     * Prefers the provider's DISPLAY_NAME. Any query failure is swallowed and falls through to the
     * path-based name below.
     */
    public static String getFileNameFromUri(Context context, Uri uri) {
        String filename = null;
        try {
            Cursor cr = context.getContentResolver().query(uri, null, null, null, null);
            if (cr != null) {
                int nameIndex = -1;
                try {
                    nameIndex = cr.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    cr.moveToFirst();
                    filename = cr.getString(nameIndex);
                } finally {
                    cr.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(filename)) {
            // Example: a path of /storage/emulated/0/Download/art.ai gives art.ai. A path with no
            // slash is returned whole.
            filename = uri.getPath();

            // Fall back to the last segment of the uri path
            int cut = filename.lastIndexOf('/');
            if (cut != -1) {
                filename = filename.substring(cut + 1);
            }
        }
        LogUtil.logDebug(TAG, "filename:" + filename);
        return filename;
    }

    public File getDestinationFile(Context context, String fileName) {
        String rawFilesFolderPath = getRawFilesFolderPath(context);
        {
            File directory = new File(rawFilesFolderPath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
        }
        // Only the last name segment is used so the file stays inside the raw files folder
        return new File(rawFilesFolderPath, new File(fileName).getName());
    }

    public void copyUriToFile(Context context, Uri uri, File destinationFile) throws IOException {

        final String mode = "r";
        ContentResolver resolver = context.getContentResolver();
        // The descriptor opened in read mode is owned by the try-with-resources below, which
        // closes it together with both streams. If the resolver returns null, nothing is written
        // and the destination file is left as it was.
        ParcelFileDescriptor fileDesc = resolver.openFileDescriptor(uri, mode);
        if (fileDesc == null) {
            return;
        }
        try (ParcelFileDescriptor descriptor = fileDesc;
             InputStream inputStream = new FileInputStream(fileDesc.getFileDescriptor());
             OutputStream outputStream = new FileOutputStream(destinationFile)) {
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1 at end of stream. Opening the output
            // stream truncates any existing destination first.
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }

        }
    }

    /**
     * Plain file-to-file copy with the same 1 KB loop. It throws if the source cannot be opened,
     * for example when the source is a directory.
     */
    public void copyFile(File source, File dest) throws IOException {
        try (InputStream inputStream = new FileInputStream(source);
             OutputStream outputStream = new FileOutputStream(dest)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }

        }
    }

    private void onCopySucceeded() throws Exception {
        LogAnalyticsEvents.logEvent("FileSucCopIntSto");
        // Setting the flag stops startCopyIfNeeded from running the migration again.
        prefs.putBoolean("isFilesCopiedFromExtStorage", true);
        LogUtil.logWarning(TAG, "Successfully  copied files  to internal storage");

    }

    private void onCopyFailed(Throwable t) throws Exception {
        if (t != null) {
            LogUtil.logWarning(TAG, "copyFilesToInternalFolder throwable:" + t.getMessage());
            t.printStackTrace();
        }
        LogAnalyticsEvents.logEvent("FileFailCopIntSto");
        LogUtil.logWarning(TAG, "failed to copy files  to internal storage");
        // Clearing the flag lets the next startCopyIfNeeded call attempt the migration again.
        prefs.putBoolean("isFilesCopiedFromExtStorage", false);
    }

    /**
     * The context argument is not read. All blocking work runs on the io scheduler, and a false
     * result from copyOldExternalFiles becomes an error.
     */
    public final Completable copyFilesToInternalStorage(Context context) {
        return Single.fromCallable(() -> {
            return copyOldExternalFiles();
        })
                .flatMapCompletable(copied ->
                        completeIfCopied(copied))
                .subscribeOn(Schedulers.io());
    }

    public static CompletableSource completeIfCopied(Boolean isCopied) throws Exception {
        // The error carries no message. Subscribers only learn that nothing was found to copy.
        return isCopied ? Completable.complete() :
                Completable.error(new Exception());
    }

    /**
     * Returns false only when the old root folder is missing. Otherwise it returns true even if
     * some files fail to copy, which marks the migration as done.
     */
    private Boolean copyOldExternalFiles() throws Exception {

        File oldRootFolder = new File(Constants.APP_ROOT_FOLDER_EXT_STORAGE);

        if (!oldRootFolder.exists()) {
            return false;
        }
        File pngOldFolder = new File(Constants.PNG_STORE_FOLDER_PATH_EXT_STORAGE);
        if (pngOldFolder.exists()) {
            LogUtil.logDebug("aStorage", "pngOldFolder  exist");
            // Creates the internal PNG folder if needed before files are placed into it.
            File pngNewFolder = getPngStoreFolder();
            if (pngOldFolder.isDirectory()) {
                LogUtil.logDebug("aStorage", "pngOldFolder  is directory");
                File listFile[] = pngOldFolder.listFiles();
                if (listFile != null && listFile.length != 0) {
                    for (File file : listFile) {
                        if (file != null) {
                            boolean isDir = file.isDirectory();
                            File newFile = new File(pngNewFolder, file.getName());
                            LogUtil.logDebug("aStorage", "isDir:" + isDir);
                            // Subfolders are copied one level deep. A failure on one inner file is
                            // logged and the loop goes on, so one bad file does not stop the rest.
                            if (isDir) {
                                File[] files = file.listFiles();
                                LogUtil.logDebug("aStorage", " listFilesWithinFol list files");
                                if (files != null) {
                                    boolean isFolderExist = newFile.exists();
                                    if (!isFolderExist) {
                                        isFolderExist = newFile.mkdirs();
                                    }
                                    if (isFolderExist && files.length > 0) {
                                        for (File innerFile : files) {

                                            File destFile = new File(newFile, innerFile.getName());
                                            LogUtil.logDebug("aStorage", "Trying to copy Png file:" + innerFile.getAbsolutePath());
                                            LogUtil.logDebug("aStorage", "Trying to copy to dest path:" + destFile.getAbsolutePath());
                                            try {
                                                copyFile(innerFile, destFile);
                                                LogUtil.logDebug("aStorage", "Png file suc copied:" + innerFile.getAbsolutePath());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                LogUtil.logDebug(TAG, "Exception while copying files");
                                                LogUtil.logDebug("aStorage", "Copy exception:" + e.getMessage());
                                                LogUtil.logDebug("aStorage", "Png file not copied:" + innerFile.getAbsolutePath());
                                            }
                                            LogUtil.logDebug("aStorage", "png files copied");
                                        }
                                    }
                                }
                            } else {
                                LogUtil.logDebug("aStorage", "Png file copied:" + file.getAbsolutePath());
                                LogUtil.logDebug("aStorage", "new copied path:" + newFile.getAbsolutePath());
                                // A failure here is not caught, so it ends the whole migration
                                // with an error and the flag stays false.
                                copyFile(file, newFile);
                            }
                        }
                    }
                }
            } else {
                LogUtil.logDebug("aStorage", "pngOldFolder  is not directory");
            }
        }
        File pdfOldFolder = new File(Constants.PDF_STORE_FOLDER_PATH_EXT_STORAGE);
        if (pdfOldFolder.exists()) {
            File pdfNewFolder = getPdfStoreFolder();
            if (pdfOldFolder.isDirectory()) {
                File listFile[] = pdfOldFolder.listFiles();
                if (listFile != null && listFile.length != 0) {
                    for (File file : listFile) {
                        // Each top-level PDF entry is copied by name into the internal PDF folder.
                        FileUtils.copyFile(file, new File(pdfNewFolder, file.getName()));
                    }
                }
            }
        }
        return true;
    }

    @SuppressLint("CheckResult")
    public void startCopyIfNeeded() {
        // Runs only when SDK_INT is at most Q. For example, API 29 migrates and API 30 skips. It
        // also runs only while the success flag is unset.
        if (!isScopedStorageAvailable()) {
            boolean isCopied = prefs.getBoolean("isFilesCopiedFromExtStorage",
                    false);
            if (!isCopied) {
                // The subscription is not kept. The copy runs to completion on the io scheduler
                // and reports through the two callbacks.
                copyFilesToInternalStorage(ViewerApplication.getInstance()).subscribe(
                        () -> onCopySucceeded(),
                        t -> onCopyFailed(t));
            }


        }
    }

    /**
     * Returns the text after the last dot of the display name, for example drawing.v2.ai gives ai.
     * It returns an empty string when there is no dot, no name, or any exception occurs.
     */
    public String getExtensionFromUri(Uri uri) {
        String ext = "";
        try {

            Cursor cursor = ViewerApplication.getInstance().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            String filename = "";
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        filename = cursor.getString(0);
                        LogUtil.logDebug(TAG, "filename from cr:" + filename);
                    } else {
                        LogUtil.logDebug(TAG, "cursor not moved");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FabricUtil.logException(e);
                } finally {
                    cursor.close();
                }

            }
            if (TextUtils.isEmpty(filename)) {
                // Second attempt at the name through DocumentFile when the cursor gave none or an
                // empty value.
                DocumentFile document_file = DocumentFile.fromSingleUri(ViewerApplication.getInstance(), uri);
                filename = document_file.getName();
                LogUtil.logDebug(TAG, "filename from document:" + filename);
            }
            if (!TextUtils.isEmpty(filename)) {
                int index = filename.lastIndexOf(".");
                if (index >= 0) {
                    ext = filename.substring(index + 1);
                }
            }
            LogUtil.logDebug(TAG, "filename :" + filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext;
    }

    /**
     * Returns null for a null path and an empty string when there is no dot. For example, a.b.pdf
     * gives pdf.
     */
    public String getFileExtension(String filePath) {
        if (filePath == null) {
            return null;
        }
        int index = filePath.lastIndexOf(".");
        if (index >= 0) {
            return filePath.substring(index + 1);
        }
        return "";
    }

    /**
     * Emits one AppDocument per cached entry in the map's iteration order. The context argument is
     * not read.
     */
    public Observable<AppDocument> observeAppDocuments(Context context) {
        return Observable
                .fromCallable(() -> getCachedEntries())
                .flatMap(entrySet -> Observable.fromIterable(
                        entrySet
                ))
                .map(entry -> parseAppDocument(entry));
    }

    public static Set<Map.Entry<String, String>> getCachedEntries() throws Exception {
        Map<String, String> map = CacheManager.getInstance().getFileCache().getAll();
        // A null map from the cache is treated as empty, so the stream just completes.
        if (map == null) {
            map = new HashMap<>();

        }
        return map.entrySet();
    }

    private AppDocument parseAppDocument(Map.Entry entry) throws Exception {

        String val = (String) entry.getValue();
        AppDocument appDocument = gson.fromJson(val, AppDocument.class);
        if (appDocument != null) {
            LogUtil.logDebug(TAG, "appDoc not null");
        } else {
            LogUtil.logDebug(TAG, "appDoc is null");
        }

        return appDocument;
    }

    public Single<File> getFileAsync(AppDocument appDocument) {
        return Single.just(appDocument)
                .flatMap(appDoc -> getFileFromAppDoc(appDoc));
    }

    /**
     * Uses the cached local path while that file still exists. Otherwise it copies the original
     * Uri again, which also rewrites the cache entry. With neither available it errors with
     * FileException.
     */
    private SingleSource getFileFromAppDoc(AppDocument appDocument) throws Exception {
        boolean isExist = false;
        File file = null;
        if (TextUtils.isEmpty(appDocument.getFilePath()) == false) {
            file = new File(appDocument.getFilePath());
            isExist = file.exists();
        }
        if (isExist) {
            return Single.just(file);
        }
        if (appDocument.getUriString() != null && appDocument.getUriString().isEmpty() == false) {

            return copyToAppMemoryAsync(appDocument.getUri());
        }
        Log.i("FileException", "FileException : getFileFromAppDocObj");
        return Single.error(FileException::new);
    }

    public boolean isScopedStorageAvailable() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }


    /**
     * Ensures the internal PDF folder exists and returns it. isCreated stays false when the folder
     * was already there.
     */
    public File getPdfStoreFolder() {
        File file = new File(Constants.PDF_STORE_FOLDER_PATH_INT_STORAGE);
        boolean isCreated = false;
        if (!file.exists()) {
            isCreated = file.mkdirs();
        }
        LogUtil.logDebug(TAG, "isCreated:" + isCreated);

        return file;

    }

    /**
     * Same as getPdfStoreFolder, for the internal PNG folder.
     */
    public File getPngStoreFolder() {
        File file = new File(Constants.PNG_STORE_FOLDER_PATH_INT_STORAGE);
        boolean isCreated = false;
        if (!file.exists()) {
            isCreated = file.mkdirs();
        }
        LogUtil.logDebug(TAG, "isCreated:" + isCreated);

        return file;

    }


    public String getMimeTypeExtension(Uri uri) {
        try {

            ContentResolver cr = ViewerApplication.getInstance().getContentResolver();
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String mimeType = "";
            LogUtil.logDebug(TAG, "getMimeTypeExtension() : mimeType:" + mimeType);
            // Content Uris take the extension from the resolver's MIME type. Other schemes take it
            // from the path's file name. Any exception, such as a Uri with no scheme, yields null.
            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                return mimeTypeMap.getExtensionFromMimeType(cr.getType(uri));
            } else {
                return MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
            }
        } catch (Exception e) {

        }
        return null;
    }

    public void hideStorageMenuItems(NavigationView navigationView) {
        // Failures such as a missing menu item are logged, and the remaining items may stay
        // visible.
        try {
            Menu navMenu = navigationView.getMenu();
            if (navMenu != null) {
                navMenu.findItem(R.id.action_internalStorage).setVisible(false);
                navMenu.findItem(R.id.action_sdcard).setVisible(false);
                navMenu.findItem(R.id.action_fav_files).setVisible(false);
            }

        } catch (Exception e) {
            FabricUtil.logException(e);
            e.printStackTrace();
        }
    }

    public String getRawFilesFolderPath(Context context) {
        // Falls back to the internal cache directory when shared external storage is unavailable
        // and this returns null.
        File newPath = context.getExternalFilesDir(null);
        if (newPath == null) {
            newPath = context.getCacheDir();
        }
        String rawBackupFilePath = newPath + File.separator + rawFilesFolder;
        File directory = new File(rawBackupFilePath);
        if (!directory.exists()) {
            // A single mkdir is enough because the parent is the app's own directory.
            directory.mkdir();
        }
        return directory.getAbsolutePath();
    }
}
