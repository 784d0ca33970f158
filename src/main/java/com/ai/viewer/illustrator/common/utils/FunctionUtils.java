/*
 * Gathers app-wide helpers for file discovery, per-file caches, dialogs, purchases, ads and
 * sharing. File discovery walks device storage inside an RxJava Flowable, then expands and filters
 * the files by format before delivering them on the main thread. Page-image maps, bitmap
 * properties and the recents list are stored in CacheManager as JSON strings written and read
 * through the injected Gson. Every alert goes through showDialog, which can pause the banner ad
 * over EventBus and resume it on dismissal. The constructor pulls its injected fields from the
 * application component, so the application must be set up before any instance is created.
 */
package com.ai.viewer.illustrator.common.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.changelist.models.ChangeList;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.app.ViewerLifeCycleHandler;
import com.ai.viewer.illustrator.common.cache.CacheManager;
import com.ai.viewer.illustrator.common.constants.AnalyticsConstants;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.datamodel.AdDetailsModel;
import com.ai.viewer.illustrator.framework.datamodel.AdUnitModel;
import com.ai.viewer.illustrator.framework.datamodel.AppVersionModel;
import com.ai.viewer.illustrator.framework.datamodel.FacebookAdModel;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.datamodel.Recent;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.PermissionActivity;
import com.ai.viewer.illustrator.framework.view.activity.ViewerSplashActivity;
import com.ai.viewer.illustrator.framework.view.datamodel.BitmapProperties;
import com.ai.viewer.illustrator.framework.view.fragments.BottomSheetInAppItems;
import com.ai.viewer.illustrator.helper.tasks.InAppPurchaseHelper;
import com.ai.viewer.illustrator.helper.tasks.PermissionsHelper;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances keep the injected collaborators plus two lazily filled ad models; the only shared
 * static state is FILE_IGNORE and the class-level lock taken by saveRecentFile.
 */
public class FunctionUtils {

    /**
     * Sentinel path under the external storage root: toFileObservable substitutes it for null or
     * empty input, and matchesFileFilter rejects it before any other check, so it never reaches a
     * scan subscriber.
     */
    public static final String FILE_IGNORE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ignore";

    public final String TAG = FunctionUtils.class.getName();
    public Resources resources;
    /**
     * Hot stream of (position, bitmap) pairs fed by publishBitmap; as a PublishSubject it keeps
     * nothing, so pairs published before a consumer subscribes through getBitmapSubject are not
     * replayed.
     */
    public PublishSubject<Pair<Integer, Bitmap>> bitmapSubject;
    /**
     * The injected fields stay null until the constructor's inject call runs; everything below
     * relies on that call having happened.
     */
    @Inject
    public Prefs prefs;
    @Inject
    public DebugSettingUtils debugSettings;
    @Inject
    public Gson gson;
    @Inject
    public AdRequest adRequest;
    @Inject
    public RemoteConfig remoteConfig;
    /**
     * Lazily built by loadAdUnit and getAdDetails, and set back to null by clearAdUnits or by a
     * pending refresh flag in prefs, which forces a reload on the next request.
     */
    public AdUnitModel adUnitModel;
    public AdDetailsModel adDetailsModel;

    /**
     * True on API 26 and above.
     */
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public FunctionUtils() {
        super();
        // The subject is created before injection so it exists even if a later constructor step
        // throws.
        bitmapSubject = PublishSubject.create();
        ViewerApplication.getAppComponent().injectFunctionUtils(this);
        // Application resources rather than an activity's, so strings read through this field
        // follow the application's configuration, not a particular screen's.
        resources = ViewerApplication.getInstance().getResources();
    }

    /**
     * Runs inside Flowable.create on the thread the scan subscribes on, and must call onComplete
     * in every mode. Recent mode turns the cached recents into files, skipping blank paths, and
     * emits them. Full mode walks every child of the external storage root depth-first, then the
     * children of each extra storage root. Any exception thrown here leaves through
     * Flowable.create and reaches the subscriber as an error.
     */
    private void emitFiles(boolean isForRecentOnly, FlowableEmitter<File> flowableEmitter)
            throws Exception {
        if (isForRecentOnly) {
            List<Recent> recents = getRecentFiles();
            List<File> files = new ArrayList<>();
            for (Recent recent : recents) {
                if (recent.getFilePath() != null && recent.getFilePath().length() > 0) {
                    files.add(new File(recent.getFilePath()));
                }
            }
            for (File file : files) {
                flowableEmitter.onNext(file);
            }
            flowableEmitter.onComplete();
        } else {
            // listFiles returns null when the directory cannot be read, so a missing or locked
            // root gives no files instead of a crash.
            File[] listFile = Environment.getExternalStorageDirectory().listFiles();
            if (listFile != null) {
                for (File file : listFile) {
                    emitFilesRecursive(file, flowableEmitter);
                }
            }

            // Empty unless remote config turns on the extra-volume lookup; the roots themselves
            // are not emitted, only what the recursive walk finds beneath them.
            ArrayList<File> listFile2 = getExtraStorageFiles();
            if (listFile2 != null && listFile2.size() > 0) {
                for (File file : listFile2) {
                    if (file != null) {
                        File[] listFile3 = file.listFiles();
                        if (listFile3 != null) {
                            for (int i = 0; i < listFile3.length; i++) {
                                emitFilesRecursive(listFile3[i], flowableEmitter);
                            }
                        }
                    }
                }
            }
            flowableEmitter.onComplete();
        }
    }

    /**
     * The branch order matters: the EPS-only mode is checked first, then the home mode, then plain
     * suffix matching. Visibility requires a readable, non-hidden regular file that is not the
     * .nomedia marker. Example: a visible "x.eps" with isforHome true passes when postscript is
     * supported, but is rejected when it is not and the format suffix differs. A file that fails
     * visibility in the first two modes drops into the last branch, which also demands visibility
     * and so returns false.
     */
    private boolean matchesFileFilter(boolean allEpsExceptSupported, boolean isforHome, FileFilter.SupportedFileFormat supportedFormat, final File file) {
        if (file.getAbsolutePath().equals(FILE_IGNORE)) {
            return false;
        }

        final boolean isVisible = !file.isHidden() && file.canRead() && file.isFile() && !file.getName().equals(".nomedia");

        // A null extension rejects the file outright. The comparisons below use equals, so they
        // match only the exact suffix strings.
        final String suffix = ViewerUtils.getFileExtension(file);
        if (suffix == null) {
            return false;
        } else if (allEpsExceptSupported && isVisible) {
            return (suffix.equals("eps"));
        } else if (isforHome && isVisible) {
            // With postscript support on, the home list admits both the requested suffix and
            // "eps"; any other suffix falls through to the final false.
            if (remoteConfig.isPostscriptSupported()) {
                if (suffix.equals(supportedFormat.getFilesuffix()) || suffix.equals("eps")) {
                    return true;
                }
            } else {
                return suffix.equals(supportedFormat.getFilesuffix());
            }
        } else {
            return suffix.equals(supportedFormat.getFilesuffix()) && isVisible;
        }
        return false;
    }

    /**
     * Used as the flatMap step of scanFiles. A directory expands into its direct children only,
     * one level deep, and anything else passes through unchanged. Null input or an empty path
     * becomes the FILE_IGNORE sentinel, so the stream always gets an item that the next filter
     * then removes.
     */
    public static ObservableSource<File> toFileObservable(File file) throws Exception {
        if (file == null) {
            return Observable.just(new File(FILE_IGNORE));
        }

        if (TextUtils.isEmpty(file.getAbsolutePath())) {
            return Observable.just(new File(FILE_IGNORE));
        }
        if (file.isDirectory()) return Observable.fromArray(file.listFiles());
        return Observable.just(file);
    }

    /**
     * Mirrors the pause done in showDialog. It only acts when the flag captured at show time was
     * set, so a remote config change while the dialog is open cannot leave the pause and resume
     * unbalanced.
     */
    private void onAlertDismissed(boolean isPauseBannerRequired, DialogInterface dialogInterface) {
        if (isPauseBannerRequired) {
            prefs.putBoolean("isAlertDialogVisible", false);
            EventBus.getDefault().post(new MessageEvent("resumeBannerAd"));
        }
    }

    /**
     * Depth-first walk. Inside a directory, only non-directory entries are emitted and
     * subdirectories are descended into. A non-directory passed in directly is emitted as is. Null
     * or nonexistent input is silently skipped. Emission ignores downstream demand, which is why
     * getFilesFlowable buffers.
     */
    public void emitFilesRecursive(File file, FlowableEmitter<File> fileFlowableEmitter) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] listFile = file.listFiles();
                if (listFile != null) {
                    for (int i = 0; i < listFile.length; i++) {
                        if (listFile[i].isDirectory()) {
                            emitFilesRecursive(listFile[i], fileFlowableEmitter);
                        } else {
                            fileFlowableEmitter.onNext(listFile[i]);
                        }
                    }
                }
            } else {
                fileFlowableEmitter.onNext(file);
            }
        }
    }

    /**
     * Gets the storage root directories, derived from the app-specific external file directories.
     *
     * @return the storage root directories.
     */
    public static String[] getStorageDirectories(Context context) {
        // Each app-specific external dir is cut just before its last "/Android/data" segment to
        // get the volume root. For example, "/storage/emulated/0/Android/data/pkg/files/external"
        // becomes "/storage/emulated/0". The root is then canonicalised to resolve links. The list
        // is never empty: a fixed fallback path is added when nothing usable was found.
        final List<String> results = new ArrayList<String>();

        File[] externalDirs = context.getExternalFilesDirs("external");
        for (File file : externalDirs) {
            // The platform returns null entries for storage volumes that are not currently
            // available, so those entries are skipped rather than dereferenced.
            if (file == null)
                continue;
            String absolutePath = file.getAbsolutePath();
            // If the marker is missing, the dir cannot be mapped to a root, so it is only logged
            // and left out.
            int index = absolutePath.lastIndexOf("/Android/data");
            if (index < 0) {
                Log.w("TAG", "Unexpected external file dir: " + file.getAbsolutePath());
            } else {
                String path = absolutePath.substring(0, index);
                try {
                    path = new File(path).getCanonicalPath();
                } catch (IOException e) {
                    // Keep non-canonical path.
                }
                results.add(path);
            }
        }

        if (results.isEmpty()) {
            results.add("/storage/sdcard1");
        }

        return results.toArray(new String[0]);
    }

    /**
     * Returns the first volume path that is not one of the excluded primary or root paths listed
     * below, or "" when no such path exists. For example, volumes ["/storage/emulated/0",
     * "/storage/sdcard1"] give "/storage/sdcard1". The empty string, not null, is the "none"
     * result callers must check for.
     */
    public String getPrimaryStoragePath() {
        ArrayList<String> listPaths = getStorageVolumes();

        ArrayList<File> fileList = new ArrayList<>();

        if (listPaths != null && listPaths.size() > 0) {
            for (String path : listPaths) {
                if (!TextUtils.isEmpty(path)) {
                    File file = null;
                    if (!"/storage/emulated/legacy".equals(path) &&
                            !"/storage/emulated/0".equals(path) &&
                            !"/mnt/sdcard".equals(path) &&
                            !"/".equals(path)) {
                        if ("/storage/sdcard1".equals(path)) {
                            file = new File(path);
                        } else {
                            file = new File(path);
                        }
                    }
                    if (file != null) {
                        fileList.add(file);
                    }
                }
            }
            if (fileList.size() > 0) {
                try {
                    return fileList.get(0).getAbsolutePath();
                } catch (Exception e) {
                    FabricUtil.logException(e);
                }
            }
        }
        return "";
    }

    /**
     * Applies the same exclusion list as getPrimaryStoragePath but keeps every remaining volume.
     * It yields an empty list, never null, when remote config disables the lookup or when any step
     * throws, and the error is logged.
     */
    public final ArrayList<File> getExtraStorageFiles() {
        ArrayList<File> storageFiles = new ArrayList<>();
        try {
            if (remoteConfig.isGetFilesFromSdCard()) {
                LogUtil.error("TAG", " break point for files lenght :: ");
                ArrayList<String> listPaths = getStorageVolumes();
                if (listPaths != null && listPaths.size() > 0) {
                    for (String path : listPaths) {
                        if (!TextUtils.isEmpty(path)) {
                            File file = null;
                            if (!"/storage/emulated/legacy".equals(path) &&
                                    !"/storage/emulated/0".equals(path) &&
                                    !"/mnt/sdcard".equals(path) &&
                                    !"/".equals(path)) {
                                if ("/storage/sdcard1".equals(path)) {
                                    file = new File(path);
                                } else {
                                    file = new File(path);
                                }
                            }
                            if (file != null) {
                                storageFiles.add(file);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            FabricUtil.logException(e);
        }
        return storageFiles;
    }

    /**
     * Reads the single "recent" cache entry, splits it into per-item JSON strings and parses each
     * one. A malformed item is logged and skipped instead of failing the whole list. Entries whose
     * file no longer exists are dropped from the result, but the stored data is only rewritten by
     * saveRecentFile. The result is never null.
     */
    public List<Recent> getRecentFiles() {
        List<Recent> recents = new ArrayList<>();
        String dataFetched = CacheManager.getInstance().getRecentCache().get("recent");
        LogUtil.debug(TAG, "Cached data fetched : " + dataFetched);
        if (dataFetched != null && dataFetched.length() > 0) {
            List<String> dataList = UiUtil.splitStringToList(dataFetched);
            for (String string : dataList) {
                try {
                    Recent recent = gson.fromJson(string, Recent.class);

                    if (recent != null) {
                        if (recent.getFilePath() != null && (new File(recent.getFilePath())).exists()) {
                            recents.add(recent);
                        }
                    }
                } catch (Exception e) {
                    FabricUtil.logException(e);
                    e.printStackTrace();
                }
            }
        }

        if (recents.size() != 0) {
            Collections.sort(recents, new Comparator<Recent>() {
                public int compare(Recent s1, Recent s2) {
                    String timestamp2 = Long.toString(s2.getLastUsedTimestamp());
                    String timestamp1 = Long.toString(s1.getLastUsedTimestamp());
                    return timestamp2.compareTo(timestamp1);
                }
            });
        }

        return recents;
    }

    /**
     * Synchronized on the instance. Candidates come first from the storage environment variables.
     * The emulated target gets the numeric user id appended when the last segment of the external
     * storage path is a number, and the secondary volumes come from a colon-separated list. Roots
     * found through getStorageDirectories are then appended when they are readable and not already
     * present. Duplicates are only avoided in that last step.
     */
    public synchronized ArrayList<String> getStorageVolumes() {
        Pattern DIR_SEPORATOR = Pattern.compile("/");
        ArrayList<String> rv = new ArrayList<String>();

        // Primary physical SD-CARD (not emulated)
        final String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
        // All Secondary SD-CARDs (all exclude primary) separated by ":"
        final String rawSecondaryStorage = System.getenv("SECONDARY_STORAGE");
        // Primary emulated SD-CARD
        final String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");

        if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
            // Device has physical external storage; use plain paths.
            if (TextUtils.isEmpty(rawExternalStorage)) {
                // EXTERNAL_STORAGE undefined; falling back to default.
                // Check for actual existence of the directory before adding to list
                if (new File("/storage/sdcard0").exists()) {
                    rv.add("/storage/sdcard0");
                } else {
                    // We know nothing else, use Environment's fallback
                    rv.add(Environment.getExternalStorageDirectory().getAbsolutePath());
                }
            } else {
                rv.add(rawExternalStorage);
            }
        } else {
            // Device has emulated storage; external storage paths should have
            // userId burned into them.
            final String rawUserId;
            // Below API 17 no user id is derived, so the emulated target is used as it is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                rawUserId = "";
            } else {
                final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                // Splitting "/storage/emulated/0" on "/" gives ["", "storage", "emulated", "0"].
                // The last part parses as an integer, so the user id becomes "0". A last segment
                // such as "sdcard" fails to parse and leaves the id empty.
                final String[] folders = DIR_SEPORATOR.split(path);
                final String lastFolder = folders[folders.length - 1];
                boolean isDigit = false;
                try {
                    Integer.valueOf(lastFolder);
                    isDigit = true;
                } catch (NumberFormatException ignored) {
                }
                rawUserId = isDigit ? lastFolder : "";
            }
            // /storage/emulated/0[1,2,...]
            if (TextUtils.isEmpty(rawUserId)) {
                // Example: EMULATED_STORAGE_TARGET "/storage/emulated" with user id "0" yields
                // "/storage/emulated/0"; with no id the target alone is added.
                rv.add(rawEmulatedStorageTarget);
            } else {
                rv.add(rawEmulatedStorageTarget + File.separator + rawUserId);
            }
        }
        // Add all secondary storages
        if (!TextUtils.isEmpty(rawSecondaryStorage)) {
            // All Secondary SD-CARDs separated by ":"
            Collections.addAll(rv, rawSecondaryStorage.split(File.pathSeparator));
        }
        // On API 23 and above with the write permission granted, everything derived from the
        // environment variables is discarded, so only the roots added in the next block remain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasStoragePermission()) {
            rv.clear();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String strings[] = getStorageDirectories(ViewerApplication.getInstance());
            for (String s : strings) {
                File f = new File(s);
                // The contains check compares raw strings, so two spellings of the same directory
                // would both be added.
                if (!rv.contains(s) && isReadableDirectory(f))
                    rv.add(s);
            }
        }
        return rv;
    }

    /**
     * Looks up the page-image map stored for the source file and deletes each cached image. It
     * then removes both the map and the bitmap-properties entry keyed by the source's absolute
     * path. When no map JSON is cached it returns early and leaves the bitmap-properties entry in
     * place.
     */
    public void purgeCache(final File file) {
        if (file == null) {
            return;
        }

        LogUtil.info(TAG, "Purging cache for - " + file.getAbsolutePath());

        String cachedJson = getCachedJson(file);

        if (TextUtils.isEmpty(cachedJson)) return;
        Map<Integer, String> fileMap = parseIntegerStringMap(cachedJson);

        // Only keys 0 through size-1 are visited, so the map is expected to be keyed by
        // consecutive page positions starting at zero; missing or vanished entries come back null
        // from getFileFromMap and are skipped.
        for (int i = 0; i < fileMap.size(); i++) {
            File currentFile = getFileFromMap(fileMap, i);

            if (currentFile != null) {
                // deleteQuietly reports failure through its return value instead of throwing, so
                // one undeletable image does not stop the loop.
                boolean isCachedImgDeleted = org.apache.commons.io.FileUtils.deleteQuietly(currentFile);
                LogUtil.error(TAG, "isCachedImgDeleted: " + isCachedImgDeleted + " :Path:" + currentFile.getAbsolutePath());
            }
        }
        CacheManager.getInstance().getFileMapCache().remove(file.getAbsolutePath());
        CacheManager.getInstance().getBitmapPropertiesCache().remove(file.getAbsolutePath());
    }

    /**
     * Checks the legacy write-storage permission against the application context, so the answer
     * does not depend on any particular activity.
     */
    public boolean hasStoragePermission() {
        if (ContextCompat.checkSelfPermission(ViewerApplication.getInstance(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Returns the file-map JSON cached under the file's absolute path. It returns null for a null
     * file, an empty path, or a missing or empty entry, and callers treat null as "not cached".
     */
    public String getCachedJson(File fileToBeLoaded) {
        if (fileToBeLoaded == null) {
            LogUtil.error(TAG, "return");
            return null;
        }

        String fileName = fileToBeLoaded.getAbsolutePath();
        if (TextUtils.isEmpty(fileName)) {
            LogUtil.error(TAG, "return");
            return null;
        }

        String loadedData = CacheManager.getInstance().getFileMapCache().get(fileName);

        if (!TextUtils.isEmpty(loadedData)) {
            LogUtil.error(TAG, "return");
            return loadedData;
        }

        return null;
    }

    /**
     * Gson writes the Integer keys as JSON strings, so {0 -> "/c/p0.png"} is stored as
     * {"0":"/c/p0.png"}. parseIntegerStringMap turns them back into Integers. A later call for the
     * same path replaces the earlier map.
     */
    public void cacheFileMap(File cachedFile, Map<Integer, String> fileMap) {
        if (cachedFile == null || fileMap == null) return;

        String bitmapJson = gson.toJson(fileMap);

        if (!TextUtils.isEmpty(bitmapJson)) {
            LogUtil.debug(FunctionUtils.class.getSimpleName(), "Json Stored -> " + bitmapJson + " Path stored against -> " + cachedFile.getAbsolutePath());
            String fileName = cachedFile.getAbsolutePath();
            CacheManager.getInstance().getFileMapCache().put(fileName, bitmapJson);
        }
    }

    /**
     * Reports a change when nothing is cached, when the new value is null, or when
     * BitmapProperties.equals says the two differ; a corrupt cached entry also counts as a change,
     * because getCachedBitmapProperties returns null for it.
     */
    public boolean isBitmapPropertiesChanged(BitmapProperties bitmapProperties, File filePath) {
        BitmapProperties cachedProperties = getCachedBitmapProperties(filePath);
        if (cachedProperties == null) {
            return true;
        }
        if (bitmapProperties == null) return true;
        return !cachedProperties.equals(bitmapProperties);
    }

    /**
     * Zero width or height is refused so that a bitmap that has not been measured never overwrites
     * real dimensions. Writing is also skipped when the value equals what is already cached, which
     * avoids needless cache writes.
     */
    public void cacheBitmapProperties(File cachedFile, BitmapProperties bitmapProperties) {
        if (cachedFile == null || bitmapProperties == null || bitmapProperties.getWidth() == 0 || bitmapProperties.getHeight() == 0) {
            return;
        }

        if (!isBitmapPropertiesChanged(bitmapProperties, cachedFile)) return;

        String bitmapJson = gson.toJson(bitmapProperties);
        LogUtil.debug(FunctionUtils.class.getSimpleName(), "Bitmap size -> " + bitmapJson + " Path stored against -> " + cachedFile.getAbsolutePath());
        CacheManager.getInstance().getBitmapPropertiesCache().put(cachedFile.getAbsolutePath(), bitmapJson);
    }

    /**
     * A non-empty "tutorials.json" string in prefs takes priority over the bundled asset of the
     * same name. A missing asset is turned into a FileNotFoundException so that it is logged like
     * any parse failure. In every failure case the method returns null.
     */
    public ChangeList getTutorials(final Context context) {
        String tutorialJson;
        try {
            tutorialJson = prefs.getString("tutorials.json");
            if (TextUtils.isEmpty(tutorialJson)) {
                tutorialJson = readAssetJson(context, "tutorials.json");
                if (tutorialJson != null) {
                    return fromJson(tutorialJson, ChangeList.class);
                } else {
                    throw new FileNotFoundException();
                }
            } else {
                return fromJson(tutorialJson, ChangeList.class);
            }
        } catch (FileNotFoundException ex) {
            FabricUtil.logException(ex);
        } catch (Exception e) {
            FabricUtil.logException(e);
        }
        return null;
    }

    /**
     * The TypeToken keeps the generic key and value types that erasure would otherwise lose, which
     * lets Gson turn the string keys back into Integers. Null input yields null from Gson.
     */
    public HashMap<Integer, String> parseIntegerStringMap(String json) {
        Type mapType = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        return gson.fromJson(json, mapType);
    }

    public boolean isReadableDirectory(File directory) {
        return (directory.canRead() && directory.isDirectory());
    }

    /**
     * Builds a fresh default Gson on every call instead of using the injected instance.
     */
    public <T> T fromJson(String jsonString, Class<T> classToDeserialize) {
        return new GsonBuilder().create().fromJson(jsonString, classToDeserialize);
    }

    /**
     * Positions 0 to 5 map to language codes. Any other position leaves the preference as it was
     * and so ends in the same-language toast. The new code is saved before the dialog appears, so
     * answering "no" keeps the saved value without restarting. "Yes" restarts the app after 100
     * ms.
     */
    public void changeLanguage(final Activity context, int position) {
        final String language = prefs.getLanguage();
        LogAnalyticsEvents.logLanguageSelected(position);
        switch (position) {
            case 0:
                prefs.setLanguage("en");
                break;
            case 1:
                prefs.setLanguage("fr");
                break;
            case 2:
                prefs.setLanguage("es");
                break;
            case 3:
                prefs.setLanguage("ko");
                break;
            case 4:
                prefs.setLanguage("th");
                break;
            case 5:
                prefs.setLanguage("ru");
                break;
        }

        // The comparison is against the value read before the switch, so only a real change offers
        // the restart.
        if (prefs.getLanguage().equals(language)) {
            Toast.makeText(context, R.string.appSameLanguage, Toast.LENGTH_LONG).show();
            LogUtil.error("tag", "same");
        } else {
            showDialogWithButtons(context, context.getString(R.string.change_language), context.getString(R.string.app_restart_confirmation), context.getString(R.string.yes), new Runnable() {
                @Override
                public void run() {
                    restartApp(context, 100);
                }
            }, context.getString(R.string.no), null, null, null);
        }
    }

    /**
     * A null subject is ignored; otherwise an empty string is pushed to its current subscribers.
     */
    public void emptyFile(PublishSubject<String> surface) {
        if (surface != null) surface.onNext("");
    }

    /**
     * The asset is parsed as a JSON object and serialised again, so the returned text is compact.
     * Only IOException is caught: a missing asset returns null, while content whose top level is
     * not an object throws out of this method.
     */
    public String readAssetJson(Context context, String jsonFileName) {
        try (InputStream is = context.getAssets().open(jsonFileName)) {
            return (new JsonParser()).parse(new InputStreamReader(is)).getAsJsonObject().toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void showToast(String msg) {
        Toast.makeText(ViewerApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Pipeline: the storage walk, flattened through toFileObservable, filtered by
     * matchesFileFilter, with the walk and the filter on the computation scheduler and results on
     * the main thread. Disposing the subscription is up to the subscriber. Filter arguments are
     * captured per call, so concurrent scans with different formats do not interfere.
     */
    public void scanFiles(FileFilter.SupportedFileFormat supportedFormat, boolean isRecentOnly, Observer<File> subscriber, boolean allEpsExceptPs, boolean isforHome) {
        getFilesFlowable(isRecentOnly)
                .toObservable()
                .flatMap(file -> FunctionUtils.toFileObservable(file))
                .filter(file -> matchesFileFilter(allEpsExceptPs, isforHome, supportedFormat, file))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public final Flowable<File> getFilesFlowable(boolean isRecentOnly) {

        // BUFFER holds every emitted file without limit, because the recursive walk ignores
        // downstream demand.
        return Flowable.create(flowableEmitter -> emitFiles(isRecentOnly, flowableEmitter), BackpressureStrategy.BUFFER);
    }

    /**
     * A button is added only when its label is non-empty. A null listener still adds the button,
     * which then only closes the dialog. Cancelability is set on the built dialog, so
     * isDismissable controls both the back key and outside touches.
     */
    public void showAlert(final Activity context, String titleText, String alertMessage, boolean isDismissable,
                          String positiveButtonText, DialogInterface.OnClickListener positiveButtonClick,
                          String negativeButtonText, DialogInterface.OnClickListener negativeButtonClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleText);
        builder.setMessage(alertMessage);

        if (!TextUtils.isEmpty(positiveButtonText)) {
            builder.setPositiveButton(positiveButtonText, positiveButtonClick);
        }
        if (!TextUtils.isEmpty(negativeButtonText)) {
            builder.setNegativeButton(negativeButtonText, negativeButtonClick);
        }

        AlertDialog alert = builder.create();
        alert.setCancelable(isDismissable);
        showDialog(context, alert);
    }

    /**
     * Shows a dialog for no internet connection
     *
     * @param context
     */
    public void showNoInternetDialog(final Activity context) {
        // The dialog cannot be cancelled. The negative button opens system settings for a result
        // with request code 1234, which the calling activity must handle. The positive button
        // finishes the calling activity.
        Resources resource = context.getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(resource.getString(R.string.noInternetConnection));
        builder.setMessage(resource.getString(R.string.noIntMessage));
        builder.setCancelable(false);
        builder.setNegativeButton(resource.getString(R.string.goto_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                context.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1234);
            }
        });
        builder.setPositiveButton(resource.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                context.finish();
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        showDialog(context, alert);
    }

    /**
     * Returns null when no activity reference is tracked or its referent has already been cleared.
     */
    public Activity getCurrentActivity() {
        if (ViewerLifeCycleHandler.getCurrentActivityReference() != null) {
            return ViewerLifeCycleHandler.getCurrentActivityReference().get();
        }
        return null;
    }

    /**
     * Resolves the string array from the activity's resources and shows it as a single-choice item
     * list.
     */
    public void showListDialog(final Activity context, String title, int stringArrayId, IDialogItemClicked dialogClicked) {
        Resources resources = context.getResources();
        showItemsDialog(context, title, resources.getStringArray(stringArrayId), dialogClicked);
    }

    /**
     * Title and view only, with no icon or buttons; it returns null under the same conditions as
     * showCustomDialog.
     */
    public AlertDialog showCustomViewDialog(final Activity context, String title, View customView) {
        return showCustomDialog(context, title, 0, customView, null, null, null, null, null, null);
    }

    /**
     * Receives the tapped index, which is the position in the item array.
     */
    public interface IDialogItemClicked {
        void onItemClicked(DialogInterface dialog, int which);
    }


    /**
     * Shows the dialog on the given activity, pausing the banner ad while it is visible when configured.
     *
     * @param dialog Dialog object that is to be shown.
     * @param context
     */

    public final void showDialog(final Activity context, final AlertDialog dialog) {
        // Don't show the dialog if there is no active activity
        if (dialog == null || context == null || context.isFinishing()) {
            // A finishing activity cannot host a window, so the dialog is dropped silently;
            // callers that kept a reference to it get a dialog that was never shown.
            return;
        }

        // Read once, so the pause here, the rollback below and the resume on dismissal all use the
        // same value.
        boolean isPauseBannerRequired = remoteConfig.isPauseAdsAlertShow();

        // The dismiss listener is attached before showing so every dismissal, by button, back key
        // or code, posts the matching resume.
        dialog.setOnDismissListener((dialogInterface) -> onAlertDismissed(isPauseBannerRequired, dialogInterface));
        try {
            if (isPauseBannerRequired) {
                // The flag and the pause event come before show so the banner is already paused
                // when the dialog appears.
                prefs.putBoolean("isAlertDialogVisible", true);
                EventBus.getDefault().post(new MessageEvent("pauseBannerAd"));
            }
            dialog.show();
        } catch (Exception e) {
            // If show throws, for example because the activity's window is gone, the pause is
            // undone here, since the dismiss listener will never fire.
            if (isPauseBannerRequired) {
                prefs.putBoolean("isAlertDialogVisible", false);
                EventBus.getDefault().post(new MessageEvent("resumeBannerAd"));
            }
            FabricUtil.logException(e);
        }
    }

    /**
     * Each tap is forwarded with its index; a null callback makes the taps do nothing beyond the
     * list's own behaviour.
     */
    public void showItemsDialog(final Activity context, String title, String[] items, IDialogItemClicked dialogClicked) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppAlertDialog);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (dialogClicked != null) {
                    dialogClicked.onItemClicked(dialog, item);
                }
            }
        });
        final AlertDialog alert = builder.create();
        showDialog(context, alert);
    }

    /**
     * Returns null for a negative position, a null map, a missing or empty entry, or a path that
     * no longer exists on disk. Only existing files are returned.
     */
    public File getFileFromMap(Map<Integer, String> fileMap, int position) {
        if (position < 0) {
            return null;
        }
        if (fileMap == null) return null;

        String data = fileMap.get(position);
        if (!TextUtils.isEmpty(data)) {
            File cachedFile = new File(data);
            if (cachedFile.exists()) return cachedFile;
        }

        return null;
    }

    /**
     * Cached bitmap properties act as a gate: without them no cached page file is returned, even
     * if a file map exists. Example: properties cached and a map {"2":"/c/p2.png"} with that file
     * present give that file for position 2, and null for position 3.
     */
    public File getCachedBitmapFile(File file, int position) {
        if (file == null) return null;
        if (position < 0) return null;

        // Getting bitmap properties.
        BitmapProperties cachedBitmapProp = getCachedBitmapProperties(file);

        if (cachedBitmapProp == null) {
            LogUtil.info(TAG, "Function utils :: getCachedBitmapProp returns null");
            return null;
        }

        String loadedData = getCachedJson(file);

        if (!TextUtils.isEmpty(loadedData)) {
            return getFileFromJson(loadedData, position);
        }

        return null;
    }

    /**
     * Parses the whole JSON on every call. The result has the same null rules as getFileFromMap,
     * with null JSON or an unparsable map also giving null.
     */
    public File getFileFromJson(String json, int position) {
        if (json == null) {
            return null;
        }
        if (position < 0) {
            return null;
        }

        HashMap<Integer, String> fileMap = parseIntegerStringMap(json);
        if (fileMap == null) return null;

        String data = fileMap.get(position);
        if (data != null) {
            if (!TextUtils.isEmpty(data)) {
                File temp = new File(data);
                if (temp.exists()) return temp;
            }
        }

        return null;
    }

    /**
     * The layout is inflated with no parent. The first button leads on to showPurchaseOptions. The
     * neutral button logs a click and opens an external support page. Titles come from the
     * application resources field.
     */
    public void showPurchaseDialog(AppCompatActivity context, InAppPurchaseHelper helper) {
        View purchaseDialogView = View.inflate(context, R.layout.view_purchase, null);
        showCustomDialog(context, resources.getString(R.string.buy_in_app_benefits),
                0, purchaseDialogView, resources.getString(R.string.cool), new Runnable() {
                    @Override
                    public void run() {
                        showPurchaseOptions(context, helper);
                    }
                }, null, null, resources.getString(R.string.policy), new Runnable() {
                    @Override
                    public void run() {
                        LogAnalyticsEvents.logButtonClick("BtnClickedDialogPolicySubCancel");
                        OpenActivityUtil.openUrl(context, "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid");
                    }
                });
    }

    /**
     * Decision order: nothing happens once EPS is bought. If not everything is bought and
     * postscript is supported, it either starts the postscript module purchase directly or shows
     * the bottom sheet of items. In every other case it starts the AI module purchase. Example:
     * ads enabled and AI not bought give fromUpdateDialog 0, so the bottom sheet is shown.
     */
    public void showPurchaseOptions(AppCompatActivity context, InAppPurchaseHelper helper) {
        boolean psAppPackageExists = remoteConfig.isPostscriptSupported();
        boolean isAllPurchased = prefs.isAllModulePurchased();
        boolean isEpsPurchased = prefs.isEpsPurchased();
        boolean isAiPurchased = prefs.isAiPurchased();
        int fromUpdateDialog = prefs.isAdsEnabled() && !isAiPurchased ? 0 : 1;

        if (isEpsPurchased) {
            LogUtil.error(TAG, "return");
            return;
        } else if (!isAllPurchased && psAppPackageExists) {
            if (fromUpdateDialog != 0) {
                helper.purchase("postscriptmodule");
            } else {
                BottomSheetInAppItems bottomSheetInAppItems = new BottomSheetInAppItems();
                bottomSheetInAppItems.show(context.getSupportFragmentManager(), bottomSheetInAppItems.getTag());
            }
        } else {
            helper.purchase("aifilesmodule");
        }
    }

    /**
     * data must be non-null, since extras are read from it straight away. Only RESULT_OK with
     * response code 0 continues. A purchase JSON without productId or purchaseToken throws a
     * JSONException, which is logged, so no flag is set and no dialog appears. Request codes
     * select the flag and message: 1012 all modules, 1011 EPS, 1014 AI.
     */
    public void onPurchaseResult(Activity activityContext, Intent data, int resultCode, int requestCode) {
        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);

        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (resultCode == Activity.RESULT_OK && responseCode == 0) {
            try {
                JSONObject jo = new JSONObject(purchaseData);
                jo.getString("productId");
                jo.getString("purchaseToken");
                int messageResource = R.string.inappSuccessAi;
                String frompurchase = "";
                if (requestCode == 1012) {
                    prefs.setAllModulePurchased(true);
                    messageResource = R.string.inappSuccessAllModule;
                    frompurchase = AnalyticsConstants.PurchaseSuccess.ALL;
                } else if (requestCode == 1011) {
                    prefs.setEpsPurchased(true);
                    messageResource = R.string.inappSuccessEps;
                    frompurchase = AnalyticsConstants.PurchaseSuccess.EPS;
                } else if (requestCode == 1014) {
                    prefs.setAiPurchased(true);
                    messageResource = R.string.inappSuccessAi;
                    frompurchase = AnalyticsConstants.PurchaseSuccess.AI;
                } else {
                    FabricUtil.logException(new Exception("InApp(Severe): FunctionUtils : purchaseSuccessful() : last else"));
                    prefs.setPurchased(false);
                    messageResource = R.string.inappSuccessAi;
                    frompurchase = AnalyticsConstants.PurchaseSuccess.AI;
                }

                LogAnalyticsEvents.logPurchaseSuccess(frompurchase);
                showSuccessDialog(activityContext, messageResource);

            } catch (JSONException e) {
                FabricUtil.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * OK only closes. Rate marks the app as rated and opens the store listing. Share opens a text
     * chooser with the store link built from the activity's package name.
     */
    public void showSuccessDialog(final Activity activityContext, int messageResource) {
        Resources resource = activityContext.getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setTitle(resource.getString(R.string.congratulations))
                .setMessage(resource.getString(messageResource))
                .setNegativeButton(resource.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                })
                .setPositiveButton(resource.getString(R.string.rate_app1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        prefs.setAppRated(true);
                        openPlayStore(activityContext);
                    }
                })
                .setNeutralButton(resource.getString(R.string.share), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        ShareCompat.IntentBuilder.from(activityContext)
                                .setType("text/plain")
                                .setChooserTitle(activityContext.getString(R.string.share_app))
                                .setText(activityContext.getString(R.string.share_content) + "http://play.google.com/store/apps/details?id=" + activityContext.getPackageName())
                                .setSubject(activityContext.getString(R.string.tell_a_friend))
                                .startChooser();

                    }
                });
        AlertDialog alert = builder.create();
        showDialog(activityContext, alert);
    }

    /**
     * Same three buttons as showSuccessDialog but with a fixed all-module message and strings from
     * the application resources. Any exception while building is logged and no dialog is shown.
     */
    public void showPurchaseSuccessDialog(final Activity activityContext) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);

            builder.setTitle(resources.getString(R.string.congratulations))
                    .setMessage(resources.getString(R.string.inappSuccessAllModule))
                    .setNegativeButton(resources.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                }
                            })
                    .setPositiveButton(resources.getString(R.string.rate_app1), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            prefs.setAppRated(true);
                            openPlayStore(activityContext);
                        }
                    })
                    .setNeutralButton(resources.getString(R.string.share), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            ShareCompat.IntentBuilder.from(activityContext)
                                    .setType("text/plain")
                                    .setChooserTitle(resources.getString(R.string.share_app))
                                    .setText(resources.getString(R.string.share_content) + "http://play.google.com/store/apps/details?id=" + ViewerApplication.getInstance().getPackageName())
                                    .setSubject(resources.getString(R.string.tell_a_friend))
                                    .startChooser();

                        }
                    });
            AlertDialog alert = builder.create();
            showDialog(activityContext, alert);
        } catch (NullPointerException npe) {
            LogUtil.error(TAG, "exception");
            FabricUtil.logException(npe);
        } catch (Exception se) {
            LogUtil.error(TAG, "exception");
            FabricUtil.logException(se);
        }
    }

    /**
     * Starts from the smart banner. When the "adaptiveBanBottomE" preference is set (it defaults
     * to true), it asks for an anchored adaptive size for the screen width in dp. Example: 1080 px
     * at density 2.75 is 392.7 dp, truncated to 392. With no activity passed or tracked, the smart
     * banner is returned unchanged.
     */
    public AdSize getAdSize(Activity activityContext) {
        boolean isAltAdaptiveAdEnabled = prefs.getBoolean("adaptiveBanBottomE", true);

        AdSize adSize = AdSize.SMART_BANNER;
        LogUtil.error(TAG, "Smart banner Ad width :" + adSize.getWidth() + "Smart banner Ad height:" + adSize.getHeight() + " is auto height:" + adSize.isAutoHeight() + " is full width :" + adSize.isFullWidth());
        if (isAltAdaptiveAdEnabled) {
            if (activityContext == null) activityContext = getCurrentActivity();

            if (activityContext == null) {
                // current activity null
            } else {
                Display display = activityContext.getWindowManager().getDefaultDisplay();


                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                float widthPixels = outMetrics.widthPixels;

                float widthDp = widthPixels / density;
                int widthDpInInt = (int) widthDp;

                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ViewerApplication.getInstance(), widthDpInInt);
            }

            if (adSize != null) {
                LogUtil.error(TAG, "Ad width :" + adSize.getWidth() + " Ad height:" + adSize.getHeight() + " is auto height:" + adSize.isAutoHeight() + " is full width :" + adSize.isFullWidth());
            }
        }
        return adSize;
    }

    /**
     * Shows a dialog with a custom view on the given activity.
     *
     * @param customView     A custom UI view to be part of the dialog
     * @param fromresource   Drawable resource used as the dialog icon, or 0 for none
     */
    public AlertDialog showCustomDialog(final Activity context, String fromTitle, int fromresource, View customView,
                                        String strButton1, final Runnable runnable1, String strButton2, final Runnable runnable2, String strButton3, final Runnable runnable3) {
        // The icon is set only for a non-zero drawable id, and each button only when its label is
        // non-null; a null runnable turns its button into a plain close. The dialog is returned
        // even when showDialog chose not to show it, and null only if showing threw
        // IllegalStateException.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppAlertDialog);

        builder.setView(customView);
        if (fromTitle != null) {
            builder.setTitle(fromTitle);
        }
        if (fromresource != 0) {
            Drawable resource = ContextCompat.getDrawable(context, fromresource);
            builder.setIcon(resource);
        }
        if (strButton1 != null) {
            builder.setPositiveButton(strButton1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (runnable1 != null) runnable1.run();
                }

            });
        }
        if (strButton2 != null) {
            builder.setNegativeButton(strButton2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (runnable2 != null) runnable2.run();
                }
            });
        }
        if (strButton3 != null) {
            builder.setNeutralButton(strButton3, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (runnable3 != null) runnable3.run();
                }

            });
        }

        AlertDialog alert = builder.create();
        try {
            showDialog(context, alert);
            return alert;
        } catch (IllegalStateException e) {
        }
        return null;
    }

    /**
     * The dialog is created only for a live, non-finishing activity. An empty message falls back
     * to the "please wait" string. The method returns null when nothing could be shown, and
     * dismissProgressDialog accepts that null.
     */
    public ProgressDialog showProgress(final Activity context, String progressMessage, boolean isCancelable) {
        ProgressDialog progressDialog = null;
        try {
            if (context != null && !context.isFinishing()) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(isCancelable);
                progressDialog.setMessage(TextUtils.isEmpty(progressMessage) ? context.getString(R.string.plsWait) : progressMessage);
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }

        return progressDialog;
    }

    /**
     * Exceptions from dismissing are caught and logged, so calling this after the owning activity
     * has gone does not crash.
     */
    public void dismissProgressDialog(ProgressDialog progress) {
        try {
            if (progress != null) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }
    }

    /**
     * The market scheme is tried first. If no app handles it, the web listing for the same package
     * is opened; that fallback call is not guarded. NO_HISTORY keeps the store screen out of this
     * app's back stack.
     */
    public void openPlayStore(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        goToMarket.addFlags(flags);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            FabricUtil.logException(e);
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Picks MainActivity after two or more launches and the splash screen before that. The chosen
     * intent is scheduled through AlarmManager at now plus delay, and then the activity finishes
     * and the process exits with status 2. The alarm, not this process, brings the app back.
     * Request code 0 with FLAG_UPDATE_CURRENT means a repeated call replaces the pending intent
     * instead of adding another. FLAG_IMMUTABLE is required for PendingIntents on recent API
     * levels.
     */
    public void restartApp(Activity context, long delay) {
        Intent mStartActivity;
        if (prefs.getLaunchCount() >= 2) {
            mStartActivity = new Intent(ViewerApplication.getInstance(), MainActivity.class);
        } else {
            mStartActivity = new Intent(ViewerApplication.getInstance(),
                    ViewerSplashActivity.class);

        }
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(ViewerApplication.getInstance()
                        .getBaseContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) ViewerApplication.getInstance().getBaseContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);

        // Killing the application
        context.finish();
        System.exit(2);
    }

    /**
     * Records the call in prefs and then picks the target. PermissionActivity is chosen only when
     * the permission check is required, the caller is not already that activity, and storage
     * permission is missing; otherwise MainActivity is chosen. Extras from the incoming intent are
     * copied across, and the caller is finished so back does not return to it.
     */
    public void openNextScreen(Activity activity, Intent intent) {
        prefs.putBoolean("isOpenNextAckCalled", true);
        Intent launchMainActivityIntent = new Intent(activity, MainActivity.class);
        if (ViewerApplication.getInstance().isPermissionCheckRequired()) {
            PermissionsHelper permissionsHelper = new PermissionsHelper(activity);
            if (!(activity instanceof PermissionActivity) && !permissionsHelper.hasStoragePermission()) {
                launchMainActivityIntent = new Intent(activity, PermissionActivity.class);
            } else {
                launchMainActivityIntent = new Intent(activity, MainActivity.class);
            }
        } else {
            launchMainActivityIntent = new Intent(activity, MainActivity.class);
        }
        if (intent != null) {
            if (intent.getExtras() != null)
                launchMainActivityIntent.putExtras(intent.getExtras());
        }
        activity.startActivity(launchMainActivityIntent);
        activity.finish();
    }

    public boolean isActivityAlive(Activity activity) {
        // isDestroyed needs API 17 or above.
        return !(activity == null || activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * Returns timeoutInSecs × 1000 only when ads are enabled and removePosition is true; every
     * other case returns 0. Example: 5 seconds with ads on gives 5000.
     */
    public long getTimeoutMillis(String log, long timeoutInSecs, boolean removePosition) {
        LogUtil.error(TAG, log);
        if (prefs.isAdsEnabled()) {
            if (removePosition) {
                return (timeoutInSecs * 1000);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Synchronized so concurrent first calls parse only once. The "adUnit.json" string in prefs
     * takes priority over the bundled asset. If both are missing, fromJson gets null and returns
     * null, so the field stays null and the next call tries again.
     */
    public synchronized AdUnitModel loadAdUnit() {
        if (adUnitModel == null) {
            String adUnitJson = prefs.getString("adUnit.json");

            if (TextUtils.isEmpty(adUnitJson)) {
                // Fall back to the bundled asset.
                adUnitJson = readAssetJson(ViewerApplication.getInstance(), "adUnit.json");
                LogUtil.error(TAG, "adunit json string :" + adUnitJson);
            }
            adUnitModel = fromJson(adUnitJson, AdUnitModel.class);
        }
        return adUnitModel;
    }

    /**
     * A pending refresh flag is consumed exactly once. Both models are cleared, a second pref flag
     * is set, the refresh flag is reset, and an event asks listeners to request ads again. After
     * that, both models are rebuilt lazily from the ad unit JSON.
     */
    public synchronized AdDetailsModel getAdDetails() {
        if (prefs != null) {
            if (prefs.isAdUnitRefreshRequired()) {  // Drop the cached models when a refresh is requested
                LogUtil.error(TAG, "adunit file refresehed");
                adDetailsModel = null;
                adUnitModel = null;
                prefs.putBoolean("refreshAdUnitObjInIntUtil", true);
                prefs.setAdUnitRefreshRequired(false);
                MessageEvent messageEvent = new MessageEvent("reqAdsAgainAdUnitRefresh");
                EventBus.getDefault().post(messageEvent);
            }
        }
        if (adUnitModel == null) {
            adUnitModel = loadAdUnit();
        }

        if (adDetailsModel == null) {
            // The details are taken from the release entry of the ad unit model and kept until the
            // next refresh or clearAdUnits.
            adDetailsModel = adUnitModel.getRelease();
        }

        LogUtil.error(TAG, "retrun");
        return adDetailsModel;
    }

    /**
     * The dialog cannot be cancelled with back, so the user must pick one of the two buttons.
     * Cancel finishes the activity. Restart schedules an immediate relaunch through restartApp
     * with a delay of 0.
     */
    public void showFileNotSupportedDialog(final Activity activityContext) {
        if (activityContext == null || activityContext.isFinishing()) return;

        final Resources resource = activityContext.getResources();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setTitle(resource.getString(R.string.file_not_supported));
        builder.setMessage(resource.getString(R.string.ioExceptionErrorMesssage));
        builder.setNegativeButton(resource.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int whichButton) {
                LogAnalyticsEvents.logFileNotSupportedEvent("CancelClicked");
                activityContext.finish();
            }
        });
        builder.setPositiveButton(resource.getString(R.string.restart), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int whichButton) {
                LogAnalyticsEvents.logFileNotSupportedEvent("RestartClicked");
                restartApp(activityContext, 0);
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        showDialog(activityContext, dialog);

    }

    /**
     * The prompt is skipped when the app is already rated, the device is offline, or the count is
     * above 3. Example: counts 0 to 3 show the prompt and store 1 to 4, and at 4 the guard
     * returns, so the prompt appears at most four times. Both "rate now" and "no thanks" mark the
     * app as rated and end the prompts, while "remind later" only closes.
     */
    public void showRateDialog(final Activity context) {
        int rateCount = prefs.getRateDialogCount();

        if (prefs.isAppRated() || NetworkUtil.isOffline(context) || rateCount > 3) {
            return;
        }

        Resources resources = context.getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(resources.getString(R.string.rate_app));
        builder.setMessage(resources.getString(R.string.rate_app_content));
        builder.setPositiveButton(resources.getString(R.string.rate_now), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                prefs.setAppRated(true);
                openPlayStore(context);
            }
        });
        builder.setNegativeButton(resources.getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                prefs.setAppRated(true);
                dialog.cancel();
            }
        });
        builder.setNeutralButton(resources.getString(R.string.remind_later),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        showDialog(context, alert);
        // The count is raised even when showDialog declined to show the dialog.
        if (rateCount <= 4) {
            prefs.setRateDialogCount((rateCount + 1));
        }
    }

    /**
     * Runs MainActivity's delayed start work (called on a worker thread): posts the rate prompt,
     * which limits itself by its own count, to the main thread while the activity is alive.
     */
    public void runDelayedTasks(final Activity activity) {
        // Dialogs must be built on the main thread, so the work is posted there. The activity is
        // checked again when the post runs, because it may have finished after this method was
        // called.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isActivityAlive(activity)) {
                showRateDialog(activity);
            }
        });
    }

    /**
     * Compares the time since the stored reward-video timestamp with an hours limit from remote
     * config. Example: a 24-hour limit gives 86,400,000 ms. When the limit is reached it also
     * resets the rewarded save count to 0, so calling it is not free of side effects.
     */
    public boolean isIntervalElapsed() {
        boolean isTimeIntervalElapsed = false;
        long lastLogin = prefs.getRewardVideoTime();
        long timeIntervalElapsed = System.currentTimeMillis() - lastLogin;

        long min = TimeUnit.MILLISECONDS
                .toMinutes(timeIntervalElapsed);

        long sec = TimeUnit.MILLISECONDS
                .toSeconds(timeIntervalElapsed);

        long timeIntervalLimit = remoteConfig.getSaveAsPngRewardVHoursLimit()
                * 60L * 60 * 1000;


        if (timeIntervalElapsed >= timeIntervalLimit) {
            prefs.setRewardedSaveCount(0);
            isTimeIntervalElapsed = true;
        } else {
            isTimeIntervalElapsed = false;
        }

        return isTimeIntervalElapsed;
    }

    /**
     * Same button rules as showCustomDialog, except that a null runnable passes a null listener,
     * so the button only closes the dialog. Returns the dialog, or null if showing threw
     * IllegalStateException.
     */
    public AlertDialog showDialogWithButtons(Activity activityContext, String title, String fromMsg, String strButton1, final Runnable runnable1, String strButton2, final Runnable runnable2, String strButton3, final Runnable runnable3) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext, R.style.AppAlertDialog);
        builder.setMessage(fromMsg);
        if (title != null) {
            builder.setTitle(title);
        }
        if (strButton1 != null) {
            builder.setPositiveButton(strButton1, runnable1 == null ? null : new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    runnable1.run();
                }
            });
        }
        if (strButton2 != null) {
            builder.setNegativeButton(strButton2, runnable2 == null ? null : new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    runnable2.run();
                }
            });
        }
        if (strButton3 != null) {
            builder.setNeutralButton(strButton3, runnable3 == null ? null : new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    runnable3.run();
                }
            });
        }

        AlertDialog alert = builder.create();
        try {
            showDialog(activityContext, alert);
            return alert;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The upgrade dialog is shown only when the server's version code is greater than the local
     * constant and either the upgrade is forced or more than two days have passed since the last
     * "remind later". Example: server 95 against local 90, not forced, last reminder one day ago
     * gives no dialog; three days ago gives the dialog. A null model is logged and never shows the
     * dialog.
     */
    public void checkForceUpgrade(Activity activityContext, AppVersionModel model) {
        boolean isForceUpgrade = false;
        if (model != null) {
            isForceUpgrade = model.isForceUpgradeApp();
        } else {
            FabricUtil.logException(new Exception("App version model is null"));
        }

        // version code of this build
        int versionCode = 90;
        boolean show_upgrade_dialog = false;
        boolean versionFromServer = model != null && (versionCode < model.getAppVersionCode());

        boolean versionFromServerGreater = false;
        boolean remindMeLater = (System.currentTimeMillis() - prefs.getRemindLaterTime()) > (2 * TimeUnit.DAYS.toMillis(1));

        if (versionFromServer) {
            versionFromServerGreater = true;
        }
        if (versionFromServerGreater && (isForceUpgrade || remindMeLater)) {
            show_upgrade_dialog = true;
        }

        if (show_upgrade_dialog) {
            Resources resources = activityContext.getResources();
            final AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
            builder.setTitle(resources.getString(R.string.appUpgrade));
            builder.setMessage(resources.getString(R.string.olderVersion));
            builder.setPositiveButton(resources.getString(R.string.upgrade), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ai.viewer.illustrator")));
                }
            });


            // Forced upgrades get no remind button and cannot be cancelled; otherwise "remind
            // later" saves the time that the two-day check reads.
            if (!isForceUpgrade) {
                builder.setNegativeButton(resources.getString(R.string.remind_later), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        prefs.saveRemindLaterTime();
                        dialog.cancel();
                    }
                });
            }
            final AlertDialog alert = builder.create();
            if (isForceUpgrade) {
                alert.setCancelable(false);
            }
            showDialog(activityContext, alert);
        }
    }

    /**
     * The TextView needs ScrollingMovementMethod to scroll long benefit text inside the dialog.
     * The button's runnable does nothing, so the button only closes the dialog.
     */
    public void showBenefitsDialog(AppCompatActivity context) {
        Resources resources = context.getResources();
        TextView benefitsTextView = new TextView(context);
        int padding = resources.getDimensionPixelSize(R.dimen.xx_large_padding);
        benefitsTextView.setPadding(padding, padding, padding, padding);

        benefitsTextView.setText(R.string.paid_version_benefits_new);
        benefitsTextView.setVerticalScrollBarEnabled(true);

        benefitsTextView.setMovementMethod(new ScrollingMovementMethod());

        showCustomDialog(context, resources.getString(R.string.buy_in_app_benefits), 0,
                benefitsTextView, resources.getString(R.string.cool), new Runnable() {
                    @Override
                    public void run() {
                    }
                }, null, null, null, null);
    }

    /**
     * A lookup that throws NameNotFoundException is reported as not installed.
     */
    public boolean isPackageInstalled(String pkg, Activity context) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(pkg,
                    PackageManager.GET_META_DATA);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * SENDTO with a mailto URI limits the chooser to mail-capable apps. Any failure, including no
     * matching app, is logged and shown to the user as a toast.
     */
    public void sendEmail(String emailAddress, String subject, Activity activity) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.email_chooser_title)));
        } catch (Exception e) {
            FabricUtil.logException(e);
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.problem_email), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When the mail package named below is installed, its compose screen is opened directly with
     * recipient and subject. Otherwise, or on any exception, the method falls back to the generic
     * sendEmail chooser.
     */
    public void sendEmailViaGmail(String emailAddress, String subject, Activity activity) {
        try {
            if (isPackageInstalled("com.google.android.gm", activity)) {
                Intent gmailIntent = new Intent(Intent.ACTION_VIEW);
                gmailIntent.setType("plain/text");
                gmailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
                gmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
                gmailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                activity.startActivity(gmailIntent);
            } else {
                sendEmail(emailAddress, subject, activity);
            }
        } catch (SecurityException e) {
            FabricUtil.logException(e);
            sendEmail(emailAddress, subject, activity);
        } catch (Exception e) {
            sendEmail(emailAddress, subject, activity);
        }
    }

    /**
     * Both name and path must be non-empty; otherwise the call is only logged. The read, modify
     * and write of the recents cache runs on a new thread. Afterwards a RefreshRecent event tells
     * listeners to reload.
     */
    public void saveRecentFile(Context context, String fileName, String filePath) {
        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(filePath)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // One save at a time, so two quick opens cannot read the same list and lose
                    // each other's entry.
                    synchronized (FunctionUtils.class) {
                        List<Recent> recents = getRecentFiles();
                        Recent recent = new Recent(filePath, fileName, System.currentTimeMillis());
                        // Whatever Recent.equals treats as the same entry is removed first, so
                        // reopening a file moves it to the front instead of duplicating it.
                        if (recents.contains(recent)) {
                            recents.remove(recent);
                        }
                        // Keep the list below ten entries, dropping the last ones
                        if (recents.size() >= 10) {
                            while (recents.size() >= 10) {
                                recents.remove(recents.size() - 1);
                            }
                        }
                        // Prepending after the trim caps the stored list at ten, newest at index
                        // 0; for example, twelve existing entries are cut to nine and the new one
                        // makes ten.
                        recents.add(0, recent);
                        List<String> recentJsonList = new ArrayList<>();
                        for (Recent item : recents) {
                            try {
                                String json = gson.toJson(item);
                                if (json != null) {
                                    recentJsonList.add(json);
                                }
                            } catch (Exception e) {
                                FabricUtil.logException(e);
                                e.printStackTrace();
                            }
                        }
                        // If no item could be serialised, nothing is written, which keeps the
                        // existing cache intact.
                        if (recentJsonList.size() == 0) {
                            return;
                        }
                        String data = UiUtil.convertListToString(recentJsonList);
                        LogUtil.debug(FunctionUtils.class.getSimpleName(), "Data Cached : " + data);
                        CacheManager.getInstance().getRecentCache().put("recent", data);
                        EventBus.getDefault().post(new MessageEvent("RefreshRecent"));
                    }
                }
            }).start();
            return;
        }
        FabricUtil.log("Filename or path is null while saving in recent file:" + fileName + " : path:" + filePath);
    }

    /**
     * Two analytics events are logged first: the app name without whitespace, then the same text
     * with the origin value appended. Example: "My App" gives "PlaystoreForMyApp" followed by that
     * string plus the origin. A null name throws inside the try and is only logged, and the store
     * link is still opened.
     */
    public void openPlayStoreForApp(Context activityContext, String companyurl, AnalyticsConstants.OtherAppClickedFrom from, String appName) {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("PlaystoreFor");
            sb.append(appName.replaceAll("\\s+", ""));
            LogAnalyticsEvents.logPlayStoreEvent(sb.toString());
            LogAnalyticsEvents.logPlayStoreEvent(sb.append(from.getValue()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }
        LogAnalyticsEvents.logPlayStoreEvent("PlaystoreLaunchedForOtherApps");

        Uri uri = Uri.parse(companyurl);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);


        // NO_HISTORY keeps the store screen out of this app's back stack, as in openPlayStore.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        goToMarket.addFlags(flags);
        try {
            activityContext.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            FabricUtil.logException(e);
            activityContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activityContext.getPackageName())));
        }
    }

    public void showToastRes(int messageRes) {
        Toast.makeText(ViewerApplication.getInstance(), messageRes, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens a text chooser with the share text followed by the store link for the activity's
     * package.
     */
    public void shareAppGeneric(final Activity context) {
        ShareCompat.IntentBuilder.from(context)
                .setType("text/plain")
                .setChooserTitle(context.getString(R.string.share_app))
                .setText(context.getString(R.string.share_content) + "http://play.google.com/store/apps/details?id=" + context.getPackageName())
                .setSubject(context.getString(R.string.tell_a_friend))
                .startChooser();
    }

    /**
     * When no ad details are available, a new default model is returned instead of null and the
     * case is logged.
     */
    public FacebookAdModel getFacebookAd() {
        FacebookAdModel fbAdunit;
        AdDetailsModel adunit = getAdDetails();
        if (adunit != null) {
            fbAdunit = adunit.getFacebookAdModel();
        } else {
            fbAdunit = new FacebookAdModel();
            FabricUtil.log("getFacebookAdModel() : adDetailsModel is null");
        }
        return fbAdunit;
    }

    /**
     * Among the activities that accept a plain-text send, the first whose package starts with the
     * checked prefix is targeted directly and started for result with request code 90. If none
     * matches, a generic chooser with the same text is shown.
     */
    public void shareApp(Activity context) {
        String share = "";
        Intent share_intent = new Intent(android.content.Intent.ACTION_SEND);
        share_intent.setType("text/plain");
        share_intent.putExtra(android.content.Intent.EXTRA_TITLE,
                context.getString(R.string.tell_a_friend));
        share = context.getString(R.string.share_content) + "http://play.google.com/store/apps/details?id="
                + context.getPackageName();
        share_intent.putExtra(android.content.Intent.EXTRA_TEXT, share);
        // Prefer the Facebook app when it is installed
        boolean fb_app_installed = false;
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> appsList = pm.queryIntentActivities(share_intent, 0);
        for (int i = 0; i < appsList.size(); i++) {
            if (appsList.get(i).activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                share_intent.setPackage(appsList.get(i).activityInfo.packageName);
                fb_app_installed = true;
                FATracker.trackEvent("FbPackageFoundInDevice");
                context.startActivityForResult(share_intent, 90);
                break;
            }
        }
        if (!fb_app_installed) {
            FATracker.trackEvent("FbPackageNotFound");
            ShareCompat.IntentBuilder.from(context)
                    .setType("text/plain")
                    .setChooserTitle(context.getString(R.string.share_app))
                    .setText(context.getString(R.string.share_content) + "http://play.google.com/store/apps/details?id="
                            + context.getPackageName())
                    .setSubject(context.getString(R.string.tell_a_friend))
                    .startChooser();
        }
    }

    public void publishBitmap(Pair<Integer, Bitmap> pair) {
        // Delivered on the caller's thread; subscribers that touch views need to observe on the
        // main thread.
        bitmapSubject.onNext(pair);
    }

    public PublishSubject<Pair<Integer, Bitmap>> getBitmapSubject() {
        return bitmapSubject;
    }

    public void showDebugToast(String message) {
        // Shown only when the debug setting is on, so these toasts never reach normal users.
        if (debugSettings.isDebugEnabled()) {
            showToast(message);
        }
    }

    /**
     * Clearing both fields makes the next getAdDetails call rebuild them from prefs or the bundled
     * asset.
     */
    public void clearAdUnits() {
        adUnitModel = null;
        adDetailsModel = null;
    }

    /**
     * file must be non-null. Corrupt JSON returns null just like a missing entry, so callers
     * cannot tell the two apart.
     */
    public BitmapProperties getCachedBitmapProperties(File file) {
        String cachedJson = CacheManager.getInstance().getBitmapPropertiesCache().get(file.getAbsolutePath());
        if (cachedJson == null) {
            return null;
        }

        try {
            return gson.fromJson(cachedJson, BitmapProperties.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null view does nothing. With prefs unavailable, ads count as enabled. Configuration
     * happens only when ad details load, and that call also consumes any pending refresh flag. An
     * empty unit id is replaced by a fixed fallback before being applied. The ad request is sent
     * only when ads are enabled, but size and unit are set either way.
     */
    public void setBannerAttributes(AdView adView, AdSize adSize, String adUnit) {
        boolean alwaysShowAds = true;

        if (adView == null) {
            return;
        }

        if (prefs != null) {
            alwaysShowAds = prefs.isAdsEnabled();
        }

        if (getAdDetails() != null) {
            if (TextUtils.isEmpty(adUnit)) {
                FabricUtil.log("setOnScreenBannerAdsAttributes: banner ad unit is null");
                adUnit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            }

            adView.setAdSize(adSize);
            adView.setAdUnitId(adUnit);
            if (alwaysShowAds) {
                adView.loadAd(adRequest);
            }
        }
    }
}
