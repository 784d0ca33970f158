/*
 * Helpers for EPS files: checking whether a converted PNG is in the path cache, reading file
 * parameters from a server JSON reply, building proxy URLs, looking a file up in Firebase Storage
 * and writing a rendered bitmap to the cache. saveBitmapToCache maps the EPS path to the saved PNG
 * path, which isFileCached later reads, and then posts the refresh event that PsFragment.onEvent
 * handles. The constructor injects Prefs and RemoteConfig, which shouldRefreshCache uses to roll
 * the PNG usage window over once it expires.
 */
package com.ai.viewer.illustrator.eps;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.cache.CacheManager;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FileUtils;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.Utility;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.helper.tasks.AppTask;
import com.ai.viewer.illustrator.helper.tasks.Invoker;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PsUtils {

    public static final String TAG = PsUtils.class.getSimpleName();

    @Inject
    public Prefs prefs;
    @Inject
    public RemoteConfig remoteConfig;

    public PsUtils() {

        // Fills prefs and remoteConfig at construction, so shouldRefreshCache can use them right
        // away.
        ViewerApplication.getAppComponent().injectPsUtils(this);
    }

    /**
     * True only when the path maps to a cached PNG path that still exists on disk; an empty or
     * null input, a missing mapping or a deleted PNG all give false.
     */
    public static boolean isFileCached(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            String cachedFilePath = CacheManager.getInstance().getPathCache().get(filePath);

            if (!TextUtils.isEmpty(cachedFilePath) && new File(cachedFilePath).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads keys in a fixed order where later ones win: a biUrl starting with img or gpaper
     * replaces the id taken from img, an http gpUrl replaces an http pdf link, and numPages
     * replaces pages. On a JSONException the values read so far stay set and the exception is
     * stored on the result rather than thrown.
     */
    public FileParamJSONObject parseFileParams(JSONObject responseObj) {
        FileParamJSONObject param = new FileParamJSONObject();

        try {
            if (responseObj.has("img")) {
                String previewUrl = responseObj.getString("img");
                Uri previewUri = Uri.parse(previewUrl);
                // The id query parameter of the preview URL, so img?id=42 gives 42.
                String fileId = previewUri.getQueryParameter("id");
                param.setFileId(fileId);
            }

            if (responseObj.has("biUrl")) {
                String biUrl = responseObj.getString("biUrl");
                if (biUrl.startsWith("img") || biUrl.startsWith("gpaper")) {
                    Uri biUri = Uri.parse(biUrl);
                    String fileId = biUri.getQueryParameter("id");
                    param.setFileId(fileId);
                }
            }

            if (responseObj.has("pdf")) {
                String downloadUrl = responseObj.getString("pdf");
                if (downloadUrl.startsWith("http")) {
                    Uri downloadUri = Uri.parse(downloadUrl);
                    param.setFileUri(downloadUri);
                }
            }

            if (responseObj.has("gpUrl")) {
                String fileScanUrl = responseObj.getString("gpUrl");
                if (fileScanUrl.startsWith("http")) {
                    // Strips the &print=true flag before the URL is kept as the file URI.
                    fileScanUrl = fileScanUrl.replace("&print=true", "");
                    Uri gsUri = Uri.parse(fileScanUrl);
                    param.setFileUri(gsUri);
                }
            }

            // Pages
            if (responseObj.has("pages"))
                param.setPageCount(responseObj.getInt("pages"));
            if (responseObj.has("numPages"))
                param.setPageCount(responseObj.getInt("numPages"));

            // Max page width
            if (responseObj.has("maxPageWidth"))
                param.setMaxPageWidth(responseObj.getInt("maxPageWidth"));

        } catch (JSONException e) {
            e.printStackTrace();
            FabricUtil.logException(e);
            param.setException(e);
        }
        return param;
    }

    public String buildProxyUrl(Uri fileUrl, Prefs prefs) {
        return prefs.getProxyUrlPrefix() +
                Uri.encode(fileUrl.toString()) +
                prefs.getProxyUrlSuffix();
    }

    public void checkFileInFirebase(File file, final FirebaseFileCheckListener listener,
                                      RemoteConfig remoteConfig2) {

        if (file == null) {
            listener.onFailure(new Exception("File object is null"));
            return;
        }
        // The storage key is the file name, under the parent folder, then the EPS or PS child
        // folder chosen by extension, then release.
        String lastpath = Uri.fromFile(file).getLastPathSegment();
        final StorageReference refStorage = FirebaseStorage.getInstance().getReference();

        StorageReference storagereference = null;
        String fileExtension = Utility.getFileExtension(file.getName());

        // When getFileExtension returns null the reference stays null, which ends in
        // onFailure(null) below.
        if (fileExtension != null) {
            if (fileExtension.equalsIgnoreCase("eps")) {
                storagereference = refStorage.child(remoteConfig2.getFirebasePsFileUploadParentFolderName()).
                        child(remoteConfig2.getFirebaseEpsFileUploadChildFolderName()).
                        child("release").child(lastpath);
            } else {
                storagereference = refStorage.child(remoteConfig2.getFirebasePsFileUploadParentFolderName()).
                        child(remoteConfig2.getFirebasePsFileUploadChildFolderName()).
                        child("release").child(lastpath);
            }
        }
        if (listener != null) {
            // Runs before the download-URL request is sent, so it signals that the setup is done,
            // not the lookup; the outcome comes later through onFileFound or onFailure.
            listener.onCheckComplete();
        }
        if (storagereference != null) {
            storagereference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    LogUtil.info("tag", uri.getAuthority());
                    if (listener != null) {
                        listener.onFileFound(uri);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    LogUtil.info("tag", "not present");
                    listener.onFailure(e);
                }
            });
        } else {
            FabricUtil.log("PsUtils.class : isFilePresentInFirebase() : storage reference is null ");
            listener.onFailure(null);
        }
    }

    /**
     * True only when the user has not agreed to the disclaimer and PostScript is not disabled;
     * once agreed, this always returns false.
     */
    public boolean canShowPs() {
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        boolean val = prefs.isPsDisabled();
        boolean canRefreshPsFiles = prefs.isPsAgreed();
        boolean canShowPsFragment = (!canRefreshPsFiles && !val);
        if (!canShowPsFragment) {
            LogUtil.info(TAG, "set false");
        }
        LogUtil.info(TAG, "return value:" + canShowPsFragment);
        return canShowPsFragment;
    }

    /**
     * Example: an expiry of 24 hours gives 86,400,000 ms. Once that much time has passed since the
     * saved time, this returns true, saves now as the new time and resets the used PNG count, so
     * later calls return false until the next expiry.
     */
    public boolean shouldRefreshCache() {
        boolean shouldRefreshCache = false;
        long lastSavedTime = prefs.getUpdateTime();
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastSavedTime;

        String lastConvertedTime = EpsSavePNGUtils.formatTimestamp(lastSavedTime);
        String currentTimeString = EpsSavePNGUtils.formatTimestamp(currentTime);

        TimeUnit.MILLISECONDS.toHours(diff);
        // 3600000 ms per hour, so the limit is in the same unit as diff.
        long hours = remoteConfig.getEpsSaveFileAsPngExpireHours() * 3600000L;
        if (diff >= hours) {
            shouldRefreshCache = true;
            prefs.setUpdateTime(currentTime);
            prefs.setUsedPngCount(0);
        }
        return shouldRefreshCache;
    }

    /**
     * A null file is logged and ignored; otherwise its absolute path becomes the cache key.
     */
    public void saveBitmap(Bitmap bitmap, File epsFile) {
        if (epsFile == null) {
            FabricUtil.log("FunctionUtils: saveBitmapInCacheDirectory : file is null");
            return;
        }
        saveBitmapToCache(bitmap, epsFile.getAbsolutePath());
    }

    /**
     * Saving runs as a background task, so this returns before the PNG is written; a null bitmap
     * is logged and nothing is scheduled.
     */
    public void saveBitmapToCache(Bitmap bitmap, String epsFileAbsolutePath) {
        if (bitmap == null) {
            FabricUtil.log("FunctionUtils: saveBitmapInCacheDirectory : bitmap is null");
            return;
        }
        Invoker.execute(new AppTask<Void, String>() {

            @Override
            public boolean onError(Exception e) {
                FabricUtil.logException(e);
                return super.onError(e);
            }

            @Override
            public String doInBackground(Void[] voids) throws Exception {
                // A new PNG file whose name and parent folder are then handed to
                // FileUtils.saveBitmap.
                File destinationFile = FileUtils.createCapturedFile(ViewerApplication.getInstance(),
                        "png");
                Objects.requireNonNull(destinationFile, "Destination file is null");


                LogUtil.debug(ShowEpsViewPagerFragment.class.getSimpleName(), "Destination file  " + destinationFile);
                final String fileName = destinationFile.getName();
                final String directoryName = destinationFile.getParentFile().getAbsolutePath();

                String savedFilePath = FileUtils.saveBitmap(bitmap, fileName, directoryName);
                if (!TextUtils.isEmpty(savedFilePath)) {
                    LogUtil.debug(ShowEpsViewPagerFragment.class.getSimpleName(), "Path stored : " + savedFilePath);
                    // isFileCached reads this same EPS-to-PNG mapping.
                    CacheManager.getInstance().getPathCache().put(epsFileAbsolutePath, savedFilePath);
                    return savedFilePath;
                }

                // A null result makes onPostExecute skip the refresh event.
                return null;
            }

            @Override
            public void onPostExecute(String s) {
                if (s != null) {
                    // PsFragment.onEvent reacts to this event type by refreshing its grid.
                    EventBus.getDefault().post(new MessageEvent("RefreshPsFilesRecycler"));
                }
            }
        }, null);
    }
}
