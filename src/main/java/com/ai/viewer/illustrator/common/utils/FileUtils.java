/*
 * Static helpers for the app's file handling. Name parsing starts from getExtension, which
 * getBaseName, getFileType and saveBitmap all build on, so its rules about dots and separators
 * shape every derived name. The create methods make their folder through createFolder and return
 * null when it can't be made, so callers must check for null. createPngFile and createPdfFile only
 * choose a path; they don't create the file itself. getRealPath turns a Uri into a path only when
 * that path exists on disk.
 */
package com.ai.viewer.illustrator.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ai.viewer.illustrator.common.cache.CacheStore;
import com.ai.viewer.illustrator.common.constants.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

/**
 * File helpers: names and extensions, the PNG/PDF store destinations, copying, saving bitmaps and
 * resolving a Uri to a path.
 */
public final class FileUtils {

    public static final String TAG = "FileUtils";
    /**
     * Subfolder of the app's cache dir that holds captured images.
     */
    public static final String CAPTURED_FOLDER_NAME = "captured";

    private FileUtils() {
    }

    /**
     * The text after the last dot ("a.b.ai" gives "ai"), as written; "" when there is none.
     */
    public static String getExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int separator = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        // Three cases give "": no dot, a dot only in a folder name ("dir.v2/readme"), and a dot at
        // the very end ("file."). A leading dot counts, so ".hidden" gives "hidden".
        if (dot < 0 || dot < separator || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1);
    }

    /**
     * The name without its extension ("page.ai" gives "page").
     */
    public static String getBaseName(String fileName) {
        if (fileName == null) {
            return "";
        }
        String extension = getExtension(fileName);
        // Cuts the extension and its dot off the end, so "a.b.ai" gives "a.b". "file." has an
        // empty extension, so it comes back unchanged as "file.".
        return extension.isEmpty() ? fileName : fileName.substring(0, fileName.length() - extension.length() - 1);
    }

    /**
     * The file's extension in upper case ("PNG", "PDF"); "" when it has none.
     */
    public static String getFileType(File file) {
        if (file == null) {
            return "";
        }
        // Locale.US keeps the upper-casing the same on every device; under a Turkish locale, "i"
        // would otherwise become a dotted capital.
        return getExtension(file.getName()).toUpperCase(Locale.US);
    }

    /**
     * Where page pageIndex of src is saved as PNG: PNG store / base name / base_(pageIndex+1).png.
     * The folder is created; null when src is null or the folder cannot be made.
     */
    public static File createPngFile(int pageIndex, File src) {
        if (src == null) {
            return null;
        }
        String baseName = getBaseName(src.getName());
        // Each source gets its own folder named after its base name, and page numbers in file
        // names start at 1. For example, pageIndex 0 of "plan.ai" goes to PNG
        // store/plan/plan_1.png.
        File folder = createFolder(Constants.PNG_STORE_FOLDER_PATH_INT_STORAGE + File.separator + baseName);
        if (folder == null) {
            return null;
        }
        return new File(folder, baseName + "_" + (pageIndex + 1) + ".png");
    }

    /**
     * Where src is saved as PDF: PDF store / base name.pdf. The folder is created; null when src
     * is null or the folder cannot be made.
     */
    public static File createPdfFile(File src) {
        if (src == null) {
            return null;
        }
        // All PDFs go into one shared folder; for example, "plan.ai" gives PDF store/plan.pdf.
        File folder = createFolder(Constants.PDF_STORE_FOLDER_PATH_INT_STORAGE);
        if (folder == null) {
            return null;
        }
        return new File(folder, getBaseName(src.getName()) + ".pdf");
    }

    /**
     * A new, uniquely named empty file with the given extension in the app's cache dir; null when
     * it cannot be made.
     */
    public static File createCapturedFile(Context context, String extension) {
        try {
            File folder = createFolder(new File(context.getCacheDir(), CAPTURED_FOLDER_NAME).getAbsolutePath());
            if (folder == null) {
                return null;
            }
            // createTempFile adds random characters between the prefix and the suffix and creates
            // the empty file, so two calls in the same millisecond still get different names.
            return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", "." + extension, folder);
        } catch (IOException e) {
            FabricUtil.logException(e);
            return null;
        }
    }

    /**
     * The folder at path, made if missing; null when it cannot be made.
     */
    public static File createFolder(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File folder = new File(path);
        // isDirectory is tested first because mkdirs returns false when the folder already exists.
        // A plain file at path makes both tests fail, which gives null.
        if (folder.isDirectory() || folder.mkdirs()) {
            return folder;
        }
        LogUtil.error(TAG, "Folder not created: " + path);
        return null;
    }

    /**
     * Copies source over dest, making dest's folder if needed.
     */
    public static void copyFile(File source, File dest) throws IOException {
        // dest is overwritten, not appended to. If its folder cannot be made, the failure shows up
        // as the FileNotFoundException thrown when dest is opened.
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes both streams even when the copy throws; the IOException is
        // passed on to the caller.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest, false)) {
            IOUtils.copy(in, out);
        }
    }

    /**
     * Writes bitmap to dirPath/fileName (JPEG for .jpg/.jpeg, WEBP for .webp, else PNG) and gives
     * the file's path, or "" when it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName, String dirPath) {
        // createFolder both checks dirPath and creates it here, so the file can be written below.
        if (bitmap == null || TextUtils.isEmpty(fileName) || createFolder(dirPath) == null) {
            return "";
        }
        File file = new File(dirPath, fileName);
        // The extension is lower-cased before comparing, so "Photo.JPG" is saved as JPEG; any
        // other extension, or none, gives PNG.
        String extension = getExtension(fileName).toLowerCase(Locale.US);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        if (extension.equals("jpg") || extension.equals("jpeg")) {
            format = Bitmap.CompressFormat.JPEG;
        } else if (extension.equals("webp")) {
            format = Bitmap.CompressFormat.WEBP;
        }
        try (OutputStream out = new FileOutputStream(file, false)) {
            // Quality 100, which PNG ignores because it is lossless. A false result from compress
            // is reported as "", like the other failures.
            if (!bitmap.compress(format, 100, out)) {
                return "";
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            FabricUtil.logException(e);
            return "";
        }
    }

    /**
     * The file-system path behind uri when it has one that exists (file:// Uris, MediaStore and
     * external-storage documents); null otherwise.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        try {
            if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
                if (DocumentsContract.isDocumentUri(context, uri)
                        && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    // Document ids from the external storage provider look like
                    // "primary:Download/a.ai". Only the primary volume is mapped, here to external
                    // storage + "/Download/a.ai"; any other volume leaves the path null.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
                    if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                        path = Environment.getExternalStorageDirectory() + File.separator + split[1];
                    }
                } else {
                    // All other content Uris, including document Uris from other providers, are
                    // looked up through the MediaStore data column.
                    path = queryDataColumn(context, uri);
                }
            }
        } catch (Exception e) {
            // Any exception from the branches above is logged and leads to a null result.
            LogUtil.error(TAG, "getRealPath failed for " + uri, e);
            path = null;
        }
        // This final check means a path from any branch is returned only if the file exists at
        // that moment.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // Only the first row is read. A result without the data column gives index -1, which
            // leads to null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "No data column for " + uri, e);
        }
        return null;
    }

    /**
     * True when file is at most limitInMb megabytes.
     */
    public static boolean isWithinFreeLimit(File file, long limitInMb) {
        // Compares in bytes: a limit of 10 MB is 10 × 1024 × 1024 = 10485760 bytes, and the L
        // suffixes keep the product in long. A missing file has length 0, so it counts as within
        // the limit.
        return file != null && file.length() <= limitInMb * 1024L * 1024L;
    }

    /**
     * True when cache holds file's absolute path.
     */
    public static boolean isFileCached(File file, CacheStore cache) {
        // Looks the file up by its absolute path, so a match needs the cache to hold absolute
        // paths.
        return file != null && cache != null && cache.contains(file.getAbsolutePath());
    }

    /**
     * Stops the background file tasks still running; FileUtils starts none, so there is nothing to stop.
     */
    public static void disposeTask() {
    }
}
