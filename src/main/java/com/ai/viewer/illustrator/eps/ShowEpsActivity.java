/*
 * Opens an EPS or other PS-type file as swipeable pages. If a cached render of an EPS file exists
 * on disk, the pages open from it. Otherwise the file is checked on or uploaded to Firebase
 * Storage, and its download URI becomes a proxy URL from which Volley fetches JSON describing the
 * file. Calls run in this order: initViews, checkCacheAndUpload, startUpload, then either the
 * FirebaseFileCheckListener callbacks or the upload listeners, then loadJsonFromUrl, onResponse or
 * onErrorResponse, openPagesWithDelay and finally showEpsPages. The delay overlay and the
 * upload-progress overlay show progress along the way, and epsFile, cloudUrl, uploadTask and
 * jsonRetryCount are shared across the steps.
 */
package com.ai.viewer.illustrator.eps;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.cache.CacheManager;
import com.ai.viewer.illustrator.common.constants.AnalyticsConstants;
import com.ai.viewer.illustrator.common.listeners.IRewardVideoComplete;
import com.ai.viewer.illustrator.common.listeners.InAppListener;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.NetworkUtil;
import com.ai.viewer.illustrator.common.utils.Toast.ToastUtility;
import com.ai.viewer.illustrator.common.utils.Utility;
import com.ai.viewer.illustrator.common.utils.ViewerUtils;
import com.ai.viewer.illustrator.common.utils.ads.RewardAdsUtil;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.ai.viewer.illustrator.framework.view.adapters.FragmentAdapter;
import com.ai.viewer.illustrator.framework.view.fragments.AdPagerFragment;
import com.ai.viewer.illustrator.helper.tasks.InAppPurchaseHelper;
import com.ai.viewer.illustrator.helper.tasks.PermissionsHelper;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * The activity is its own Firebase-check listener and its own Volley success and error listener,
 * so every asynchronous step reports back to methods of this class.
 */
public class ShowEpsActivity extends BaseActivity implements FirebaseFileCheckListener, Response.Listener<JSONObject>, Response.ErrorListener {

    public LinearLayout pageHintOverlay;
    public TextView saveAsPngText;
    public ProgressBar progressBar;
    /**
     * Holds the proxy URL of the last found or uploaded file; onErrorResponse retries only while
     * this is non-empty.
     */
    public String cloudUrl;
    public LinearLayout delayLayout;
    public TextView delayMessageText;
    public LinearLayout uploadLayout;
    public TextView uploadPercentageText;
    public TextView timeRemainingText;
    public static final String TAG = "ShowEpsActivity";
    public ViewPager viewPager;
    public EpsSavePNGUtils epsSavePngUtils;
    public PermissionsHelper permissionsHelper;
    public UploadTask uploadTask;
    public ShowEpsViewPagerFragment viewPagerFragment;

    @Inject
    public RemoteConfig epsRemoteConfig;

    @Inject
    public PsUtils psUtils;

    @Inject
    public RewardAdsUtil rewardAdsUtil;

    @Inject
    public AdRequest adRequest;


    /**
     * initViews replaces this with a remote-config value, and openPagesWithDelay multiplies it by
     * 1024 * 1024 before comparing it with the file length in bytes.
     */
    public long maxSizeMb = 1 * 1024 * 1024L;
    public InAppPurchaseHelper inAppPurchaseHelper2;

    /**
     * Pager positions that createFragment turns into ad pages when ads apply; countAdPagesBefore
     * subtracts them to map a pager position back to a document page.
     */
    public List<Integer> adPageIndices = new ArrayList<>();


    public File epsFile;
    /**
     * When isDeepLink is true and isFileInMobile is false, the back press is ignored, the cache is
     * keyed by the deep-link URI string, and onDestroy deletes the local file.
     */
    public boolean isDeepLink = false;
    public boolean isFileInMobile = true;
    /**
     * Counts JSON retries for the current URL; reset to zero on every successful response.
     */
    public int jsonRetryCount = 0;
    public Uri deepLinkUri = null;
    /**
     * The rotation snackbar in showEpsPages appears only while this is false and the stored hint
     * count is below 2.
     */
    public boolean rotationHintShown = false;

    /**
     * Set from the file extension in initViews; a non-EPS file always skips the cache and goes to
     * upload.
     */
    public boolean isEpsFile = true;


    /**
     * Undoes keepScreenOn; onDestroy calls it so the flag does not outlive the screen.
     */
    public final void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    public final void resetDelayState() {
        psUtils.canShowPs();
        epsRemoteConfig.isDelayPsFeatureEnabled();
    }

    /**
     * Chooses between a local open and the network. For example, an EPS file whose cache entry
     * points to an existing file opens with null params, which means one page and no file name. A
     * cache entry whose file is gone, or any non-EPS file, leads to an upload. When offline, the
     * no-internet dialog is shown and nothing else happens.
     */
    public final void checkCacheAndUpload() {
        if (epsFile == null) {
            // Without a file there is nothing to open or upload, which is the case when the intent
            // carried no data.
            return;
        }

        String filePath = epsFile.getAbsolutePath();

        if (isDeepLink && !isFileInMobile) {
            if (deepLinkUri != null) {
                LogUtil.logInfo(TAG, "Picking from URI");
                filePath = deepLinkUri.toString();
            }
        }
        // Read before the branch but used only when PsUtils reports the file cached and it is an
        // EPS file.
        String filePathInCache = CacheManager.getInstance().getPathCache().get(filePath);

        // Only EPS files with an existing cached render are opened locally
        if (!PsUtils.isFileCached(filePath) || !isEpsFile) {
            LogUtil.logWarning(TAG, "Bitmap file doesn't exists, uploading file.");
            boolean isOnline = NetworkUtil.isNetworkAvailable(ViewerApplication.getInstance());
            if (isOnline) {
                startUpload(true);
            } else {
                functionUtils.showNoInternetDialog(this);
            }
        } else {
            File filePathInCacheDir = new File(filePathInCache);
            if (filePathInCacheDir.exists()) {
                LogUtil.logInfo(TAG, "Bitmap file already exists, path : - " + filePathInCache);
                openPagesWithDelay(filePathInCacheDir, null);
            } else {
                LogUtil.logWarning(TAG, "Bitmap file doesn't exists, uploading file.");
                startUpload(true);
            }
        }
    }

    /**
     * Keeps the screen awake for the network work. With the remote flag on and checkFirebaseFirst
     * true, the result comes back through onCheckComplete, onFileFound or onFailure. onFailure
     * calls this with false, so the second attempt goes straight to upload instead of checking
     * again.
     */
    public final void startUpload(boolean checkFirebaseFirst) {
        keepScreenOn();
        if (checkFirebaseFirst && epsRemoteConfig.isFeatureCheckFileOnFirebaseEnabled()) {
            psUtils.checkFileInFirebase(epsFile, this, epsRemoteConfig);
        } else {
            // Stored so the Cancel button and onDestroy can cancel it; it is null when epsFile is
            // null or when setting up the upload threw.
            uploadTask = uploadEpsFile();
        }
    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        // Injection must happen before epsRemoteConfig and psUtils are read below.
        ViewerApplication.getAppComponent().injectShowEpsActivity(this);
        interstitialEnabled = false;


        // Rotation stays locked while loading; showEpsPages switches to sensor orientation once
        // pages exist.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        Handler mHandler = new Handler();

        ViewerApplication.getAppComponent().injectShowEpsActivity(this);
        Intent intent = getIntent();

        maxSizeMb = epsRemoteConfig.getSmallPsFileSizeLimitMb();
        permissionsHelper = new PermissionsHelper(this);
        inAppPurchaseHelper2 = getOrCreateInAppPurchaseHelper();

        // Increments the persisted open count on every launch, including recreation.
        int count = prefs.getShowEpsOpenCount();
        prefs.setShowEpsOpenCount(++count);

        if (intent != null) {
            // Restored deep-link state survives recreation, but epsFile is always rebuilt from the
            // intent's data path.
            if (savedInstanceState != null) {
                isDeepLink = savedInstanceState.getBoolean("isThroughDeepLink", false);
                isFileInMobile = savedInstanceState.getBoolean("isFileStoredInMobile", true);
                String deepLinkUriStr = savedInstanceState.getString("deep_linked_content_uri");
                if (deepLinkUriStr != null) {
                    deepLinkUri = Uri.parse(deepLinkUriStr);
                }
            }
            Uri uri = intent.getData();
            if (uri != null) {
                String path = uri.getPath();
                epsFile = new File(path);
            }


            if (epsFile != null) {
                String fileExtension = Utility.getFileExtension(epsFile.getName());
                // An empty extension leaves isEpsFile at its default of true.
                if (!TextUtils.isEmpty(fileExtension)) {
                    if (fileExtension.equalsIgnoreCase("eps")) {
                        isEpsFile = true;
                        LogAnalyticsEvents.logEvent("ActivityLaunchedShowEpsForEps");
                    } else {
                        isEpsFile = false;
                        LogAnalyticsEvents.logEvent("ActivityLaunchedShowEpsForPS");
                    }
                }
            }


        }

        // Views are bound before checkCacheAndUpload because it may show the delay or upload
        // overlay at once; both overlay methods do nothing while their layout is null.
        pageHintOverlay = findViewById(R.id.rel_overlay);
        saveAsPngText = findViewById(R.id.txt_save_as_png);
        TextView printText = findViewById(R.id.txt_print);
        delayLayout = findViewById(R.id.lin_delay_layout);
        LinearLayout fullScreenAd = findViewById(R.id.linDelayLayoutAds);
        viewPager = findViewById(R.id.viewpager);
        uploadLayout = findViewById(R.id.lin_loading_eps);
        delayMessageText = findViewById(R.id.idDelayTextViewMessage);
        // Both buttons route to onClick, which switches on the view id.
        saveAsPngText.setOnClickListener(this::onClick);
        printText.setOnClickListener(this::onClick);

        checkCacheAndUpload();
    }


    public void showDelayMessage(String message) {

        showDelayLayout(true, message);

    }

    public void hideDelayLayout() {

        showDelayLayout(false, getString(R.string.plsWait));

    }

    /**
     * Estimates the time left as elapsed milliseconds per byte times the bytes remaining. For
     * example, 2000 ms for 1,000,000 of 5,000,000 bytes gives 0.002 × 4,000,000 = 8000 ms, and
     * progress 20. Until any byte has moved, the "calculating" text stays, which avoids dividing
     * by zero.
     */
    private void updateUploadProgress(long uploadTimeStamp, UploadTask.TaskSnapshot taskSnapshot) {
        double elapsedMillis = System.currentTimeMillis() - uploadTimeStamp;
        String remainingTimeStr = getString(R.string.calculating_eta);
        if (taskSnapshot.getBytesTransferred() != 0) {
            double timeLeft = (elapsedMillis / taskSnapshot.getBytesTransferred()) * (taskSnapshot.getTotalByteCount() - taskSnapshot.getBytesTransferred());
            remainingTimeStr = Utility.formatRemainingTime(this, (long) timeLeft);
            LogUtil.logInfo(TAG, "Time left : " + timeLeft);
            LogUtil.logInfo(TAG, "Time remaining : " + remainingTimeStr);
        }

        double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
        LogUtil.logInfo(TAG, "Progress : " + progress);

        // The value is floored, so 99.9 shows as 99 until the last bytes arrive.
        setUploadProgress((int) Math.floor(progress), remainingTimeStr);
    }

    /**
     * Binds the progress views each time it is called, resets the bar to 0 of 100, and wires
     * Cancel to the current uploadTask.
     */
    public final void showUploadProgress(final String uploadText, String fileSize) {

        if (uploadLayout == null) {
            LogUtil.logError(TAG, "return");
            return;
        }

        uploadLayout.setVisibility(View.VISIBLE);
        uploadPercentageText = uploadLayout.findViewById(R.id.txt_upload_percentage);
        progressBar = uploadLayout.findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        timeRemainingText = uploadLayout.findViewById(R.id.txt_time_remaining);

        Button cancelBtn = uploadLayout.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadTask != null) {
                    // cancel() returns true only if the task could still be cancelled; then the
                    // screen closes, and onUploadFailed stays silent because the activity is
                    // finishing.
                    if (uploadTask.cancel()) {
                        Toast.makeText(ShowEpsActivity.this, R.string.processing_cancelled, Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
        });

        TextView fileSizeTextView = uploadLayout.findViewById(R.id.txt_file_size);
        fileSizeTextView.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.fileSize), fileSize));

        LinearLayout adHolder = uploadLayout.findViewById(R.id.linAD);
        LinearLayout adMoreHolder = uploadLayout.findViewById(R.id.lin_ad_more);


        uploadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The bar and percentage change only while the upload layout is visible; the time text is
     * always set.
     */
    public final void setUploadProgress(int progress, String remainingTime) {
        if (uploadLayout != null && uploadLayout.getVisibility() == View.VISIBLE) {
            if (progressBar != null) {
                progressBar.setProgress(progress);
                if (uploadPercentageText != null) {
                    uploadPercentageText.setText(progress + "%");
                }
            }
        }
        timeRemainingText.setText(remainingTime);
    }

    public final void hideUploadProgress() {
        if (uploadLayout != null) {
            uploadLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Paired with clearKeepScreenOn in onDestroy.
     */
    public final void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public final void onPauseCleanup() {

    }

    public final void onResumeSetup() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        // With request code 1234 the flow restarts with the Firebase check if the device is
        // online; otherwise the screen closes.
        if (requestCode == 1234) {
            LogUtil.logError(TAG, "ggg");
            boolean isOnline = NetworkUtil.isNetworkAvailable(ViewerApplication.getInstance());
            if (isOnline) {
                startUpload(true);
            } else {
                finish();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back is ignored for a deep-linked file that is not stored on the device.
        if (isDeepLink && !isFileInMobile) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onResume() {
        onResumeSetup();
        super.onResume();
    }


    @Override
    public void onPause() {
        onPauseCleanup();
        super.onPause();

    }


    @Override
    public void onDestroy() {
        // Deletes the local copy only for a deep-linked, non-device file whose path contains
        // "eps".
        if (epsFile != null && isDeepLink && !isFileInMobile) {
            String epsFilePath = epsFile.getPath();
            if (!TextUtils.isEmpty(epsFilePath) && epsFilePath.contains("eps")) {
                epsFile.delete();
            }
        }

        clearKeepScreenOn();
        ToastUtility.cancelToast();
        // Cancelling here fails the upload chain; onUploadFailed then sees the activity destroyed
        // and shows no message.
        if (uploadTask != null) {
            uploadTask.cancel();
        }


        super.onDestroy();

    }

    /**
     * Created lazily with the current epsFile and purchase helper; later changes to those fields
     * do not reach an existing instance.
     */
    public final EpsSavePNGUtils getOrCreateEpsSavePngUtils() {
        if (epsSavePngUtils == null) {
            epsSavePngUtils = new EpsSavePNGUtils(this, epsFile, inAppPurchaseHelper2);
        }

        return epsSavePngUtils;
    }

    public final void showSaveAsPngButton() {
        saveAsPngText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckComplete() {
        // The Firebase check is done, so the overlay switches to the parsing message while the
        // result is awaited.
        showDelayMessage(getString(R.string.parsing_content_file));

    }

    @Override
    public void onFileFound(Uri downloadUri) {
        // A found file follows the same path as a finished upload: proxy URL, then JSON request.
        hideDelayLayout();
        if (downloadUri != null) {
            String url = psUtils.buildProxyUrl(downloadUri, prefs);
            cloudUrl = url;
            LogUtil.logDebug(TAG, "Url received from cloud : " + url);
            loadJsonFromUrl(url);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Any check failure falls back to a direct upload without a second check.
        hideDelayLayout();
        startUpload(false);
    }

    /**
     * Uploads to parent folder / EPS or PS child folder / release / file name, the child folder
     * being chosen by extension. For example, /sdcard/a/logo.eps goes under the EPS child folder
     * as logo.eps. If the extension is null, fileReference stays null, putFile throws, and the
     * catch hides the progress and returns null.
     */
    public final UploadTask uploadEpsFile() {

        if (epsFile == null)
            return null;
        UploadTask fileUploadTask = null;
        Uri file = Uri.fromFile(epsFile);
        String fileId = file.getLastPathSegment();
        final StorageReference storageReference = FirebaseStorage.getInstance().getReference();
        StorageReference fileReferenceLocal = null;
        String fileExtension = Utility.getFileExtension(epsFile.getName());
        if (fileExtension != null) {
            if (fileExtension.equalsIgnoreCase("eps")) {
                fileReferenceLocal = storageReference.child(epsRemoteConfig.getFirebasePsFileUploadParentFolderName()).child(epsRemoteConfig.getFirebaseEpsFileUploadChildFolderName()).child("release").child(fileId);
            } else {
                fileReferenceLocal = storageReference.child(epsRemoteConfig.getFirebasePsFileUploadParentFolderName()).child(epsRemoteConfig.getFirebasePsFileUploadChildFolderName()).child("release").child(fileId);
            }
        }
        StorageReference fileReference = fileReferenceLocal;
        try {
            String fileSize = Utility.formatFileSize(epsFile.length());
            final long startingTimeStamp = System.currentTimeMillis();

            showUploadProgress(getString(R.string.parsing_content_file), fileSize);
            fileUploadTask = fileReference.putFile(file);

            // The progress and pause listeners attach to the upload task, while the complete and
            // failure listeners attach to the download-URL continuation. The method returns the
            // upload task itself, so cancel acts on the upload.
            fileUploadTask
                    .addOnProgressListener(snapshot -> {
                        updateUploadProgress(startingTimeStamp, snapshot);
                    })
                    .addOnPausedListener(snapshot -> onUploadPaused(snapshot))
                    .continueWithTask(task -> getDownloadUrlTask(fileReference, task))
                    .addOnCompleteListener(task -> onUploadSuccess(task))
                    .addOnFailureListener(e -> onUploadFailed(e));

        } catch (Exception e) {
            hideUploadProgress();
            FabricUtil.logException(e);
            e.printStackTrace();
            return null;
        }
        return fileUploadTask;
    }

    private void onUploadPaused(UploadTask.TaskSnapshot taskSnapshot) {
        // A paused upload only hides its progress; nothing here resumes it.
        hideUploadProgress();

    }

    private void onUploadSuccess(Task<Uri> task) {

        hideUploadProgress();
        // The complete listener also runs on failure; a failed task yields no URI and nothing
        // loads, leaving onUploadFailed to react.
        Uri downloadUri = task.isSuccessful() ? task.getResult() : null;
        if (downloadUri != null) {
            String url = psUtils.buildProxyUrl(downloadUri, prefs);
            cloudUrl = url;
            LogUtil.logDebug(TAG, "Url received from cloud : " + url);
            loadJsonFromUrl(url);
        }
    }

    private void onUploadFailed(Exception exception) {
        hideUploadProgress();

        FabricUtil.logException(exception);
        // An upload cancelled by Cancel or by the screen closing needs no message.
        if (!isFinishing() && !isDestroyed()) {
            showCouldntOpenFile();
        }

    }

    /**
     * Rethrows the upload's exception so the continuation fails and the failure listener receives
     * it; otherwise it asks for the file's download URL.
     */
    public static Task<Uri> getDownloadUrlTask(StorageReference fileReference, Task<UploadTask.TaskSnapshot> task) throws Exception {
        // Continue with the task to get the download URL
        if (task.getException() != null && !task.isSuccessful()) {
            throw task.getException();
        }
        return fileReference.getDownloadUrl();
    }

    /**
     * Returns its argument unchanged; the page count goes to the adapter as is.
     */
    public final int toPageCount(int value) {
        return value;
    }

    // Number of ad pages at or before the given pager position
    public final int countAdPagesBefore(int currentPosition) {
        if (adPageIndices == null || adPageIndices.size() == 0) {
            return 0;
        }

        if (currentPosition == 0) return 0;

        int adPageCount = 0;
        // Inclusive count: with indices {2, 5} and position 6, it counts 2 and 5 and returns 2, so
        // document page 4 is shown there.
        for (int i = 0; i <= currentPosition; i++) {
            if (adPageIndices.contains(i)) {
                adPageCount++;
            }
        }
        return adPageCount;
    }

    /**
     * Reads the bitmap of the pager's current item. An ad page or a page without a bitmap gives
     * null, which leads to a toast and a logged message. Saving goes through EpsSavePNGUtils with
     * the permission and purchase helpers; printing goes to the application's print helper.
     */
    public void saveOrPrint(boolean isSaving) {
        if (epsSavePngUtils == null) {
            getOrCreateEpsSavePngUtils();
        }
        Fragment shownPage = ((FragmentAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
        Bitmap viewBitMap = shownPage instanceof ShowEpsViewPagerFragment ? ((ShowEpsViewPagerFragment) shownPage).getPageBitmap() : null;
        if (viewBitMap != null) {
            if (isSaving) {
                epsSavePngUtils.savePng(viewBitMap, permissionsHelper, inAppPurchaseHelper2);

            } else {
                ViewerApplication.getInstance().getPrintHelper().startPrint();
            }
        } else {
            ToastUtility.showToast(getString(R.string.something_went_wrong));
            FabricUtil.logMessage("saveBitmapAsPNGOrPrint () :Bitmap is null while saving or printing file");
        }

    }

    /**
     * Unlocks rotation, shows one-time hints, hides the delay overlay and installs an adapter
     * whose pages are either ad pages or document pages.
     */
    public final void showEpsPages(final File fileToOpen, int pageCount, final String fileName) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        int rotationCount = prefs.getRotationHintCount();

        // The count rises on every call, so the hint shows on the first two page openings only: 0
        // becomes 1, then 1 becomes 2, and then never again.
        if (rotationCount < 2) {
            if (!rotationHintShown) {

                final String rotationMessage = getString(R.string.screenRotationSupported);

                ViewerUtils.makeSnackbarWithText(this, rotationMessage, null, null, 4000);

            }
        }
        prefs.setRotationHintCount(++rotationCount);
        showDelayLayout(false, getString(R.string.plsWait));

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }


        };

        viewPager.addOnPageChangeListener(onPageChangeListener);

        // Ad pages occupy positions inside pageCount rather than being added to it.
        final FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), toPageCount(pageCount)) {
            @Override
            public Fragment createFragment(int position) {
                // An ad page is returned only when checkTrialExpired is true and the position is
                // listed; otherwise the position is shifted back past earlier ad pages.
                boolean canApplyAds = checkTrialExpired();
                if (canApplyAds && adPageIndices.contains(position)) {

                    return AdPagerFragment.newInstance(position);
                }

                position = position - countAdPagesBefore(position);


                // This field always holds the most recently created fragment, which need not be
                // the visible page; saveOrPrint reads the current item instead.
                viewPagerFragment = ShowEpsViewPagerFragment.newInstance(fileToOpen, fileName, position, new ShowEpsViewPagerFragment.IFragmentInteraction() {
                    @Override
                    public void onPrimaryViewAction(View v) {

                    }

                    @Override
                    public void onSecondaryViewAction(View v) {

                    }

                    @Override
                    public void onPageRendered() {
                        // A rendered page hides any delay overlay still showing.
                        hideDelayLayout();
                    }

                    @Override
                    public void onShowMessage(String msg) {
                        showDelayMessage(msg);
                    }
                });
                viewPagerFragment.setDeepLinkState(isDeepLink, isFileInMobile);
                showSaveAsPngButton();
                return viewPagerFragment;
            }
        };
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(0, true);
        onPageChangeListener.onPageSelected(0);


        // The overlay counter rises only when the overlay is tapped, so the hint reappears on each
        // opening until it has been dismissed twice.
        int overlayShownCount = prefs.getOverlayShownCount();
        if (overlayShownCount < 2) {
            pageHintOverlay.setVisibility(View.VISIBLE);
        } else {
            pageHintOverlay.setVisibility(View.GONE);
        }
        pageHintOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageHintOverlay.setVisibility(View.GONE);
                int overlayShownCount = prefs.getOverlayShownCount();
                prefs.setOverlayShownCount(++overlayShownCount);
            }
        });

    }

    /**
     * Returns true only when psUtils allows it and the stored ad-free timestamp is not in the
     * future. For example, a timestamp one hour ahead returns false.
     */
    public final boolean checkTrialExpired() {
        long productPurchaseInfoCount = prefs.getAdFreeUntilMillis();
        long currentTimeStamp = System.currentTimeMillis();

        boolean canApplyAds = psUtils.canShowPs();
        if (!canApplyAds) {
            return false;
        }
        if (productPurchaseInfoCount <= currentTimeStamp) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Without params, or with an empty fileId, one page and no file name are used.
     */
    public final void openPagesWithDelay(final File fileToOpen, FileParamJSONObject params) {


        long fileSize = fileToOpen.length();

        final long delayTimeMillis = epsRemoteConfig.getDelayTimePsMillis();

        String fileName = null;
        int pageCount = 1;


        if (params != null) {
            if (!TextUtils.isEmpty(params.getFileId())) {
                fileName = params.getFileId();
                pageCount = params.getPageCount();

            }
        }

        final String finalFileName = fileName;
        final int finalPageCount = pageCount;

        long delayMillis = delayTimeMillis;

        boolean isOnline = NetworkUtil.isNetworkAvailable(this);

        // Delay choice: 2000 ms offline; the smaller-file delay when online and the file is within
        // the limit; the remote default otherwise; 0 when psUtils disallows. For example, online
        // with 500 KB and a limit of 1 gives 1,048,576 bytes, so the smaller-file delay applies.
        if (!isOnline) {
            delayMillis = 2 * 1000;
        } else if (fileSize <= maxSizeMb * 1024 * 1024) {
            delayMillis = epsRemoteConfig.getDelayTimePsMillisForSmallerFileSize();
        }

        if (!psUtils.canShowPs()) {
            delayMillis = 0;
        }

        boolean isEnabled = epsRemoteConfig.isDelayPsFeatureEnabled();

        // The computed delay is used only when the delay feature is on; otherwise pages open
        // immediately.
        if (isEnabled) {

            LogUtil.logDebug(ShowEpsActivity.class.getSimpleName(), "Delaying... size less than 1 MB");
            showDelayLayout(true, getString(R.string.plsWait));


            final long finalDelayMillis = delayMillis;
            // Posted on a Handler created on the main thread, so showEpsPages runs on the UI
            // thread after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowEpsActivity.this.showDelayLayout(false, getString(R.string.plsWait));
                    showEpsPages(fileToOpen, finalPageCount, finalFileName);


                }
            }, finalDelayMillis);
        } else {
            this.showEpsPages(fileToOpen, pageCount, fileName);
        }

    }


    /**
     * Queues a Volley request tagged "getJson" with this activity as both its success and its
     * error listener.
     */
    public final void loadJsonFromUrl(String url) {

        showDelayMessage(getString(R.string.wait_a_moment));
        JsonRequest jsObjRequest = new JsonRequest(url,
                this,
                this);

        ViewerApplication.getInstance().addToRequestQueue(jsObjRequest, "getJson");

    }

    /**
     * Every unrecoverable path ends here, with a short toast and the screen closed.
     */
    public final void showCouldntOpenFile() {
        Toast.makeText(this, R.string.couldnt_open_file, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Resetting here gives a later URL the full retry budget.
        jsonRetryCount = 0;
        hideDelayLayout();
        if (jsonObject == null) {
            showCouldntOpenFile();
            return;
        }

        LogUtil.logError("tag", jsonObject.toString());


        // Pages open only when parsing yields params with a non-empty fileId; they open from
        // epsFile, not from a cached render.
        FileParamJSONObject fileParamJSONObject = psUtils.parseFileParams(jsonObject);
        if (fileParamJSONObject != null) {
            if (!TextUtils.isEmpty(fileParamJSONObject.getFileId())) {
                openPagesWithDelay(this.epsFile, fileParamJSONObject);
            } else {
                showCouldntOpenFile();
            }
        } else {
            showCouldntOpenFile();
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {


        // Retries right away with the same URL. For example, a limit of 3 allows four requests in
        // all before the network-error toast closes the screen.
        if (jsonRetryCount < epsRemoteConfig.getRetryCountForJsonResponse() && !TextUtils.isEmpty(this.cloudUrl)) {
            jsonRetryCount++;

            LogUtil.logInfo(ShowEpsActivity.class.getSimpleName(), "Failed, Retrying..." + jsonRetryCount);
            FabricUtil.logException(new Exception("onErrorResponse (): volley : retry count :" + jsonRetryCount));
            loadJsonFromUrl(this.cloudUrl);
            if (volleyError != null) {
                FabricUtil.logException(volleyError);
                volleyError.printStackTrace();
            }
        } else {
            hideDelayLayout();
            Toast.makeText(this, R.string.network_error_couldnt_open_file, Toast.LENGTH_SHORT).show();
            finish();
            LogUtil.logError("tag", "err");
            if (volleyError != null) {
                FabricUtil.logException(volleyError);
                volleyError.printStackTrace();
            }
        }
    }

    public InAppPurchaseHelper getOrCreateInAppPurchaseHelper() {
        if (inAppPurchaseHelper2 == null) {
            // The listener overrides no methods.
            inAppPurchaseHelper2 = new InAppPurchaseHelper(this, new InAppListener() {
            });
        }
        return inAppPurchaseHelper2;
    }

    /**
     * Showing the delay overlay also hides the upload overlay, so only one is visible; hiding it
     * reveals the pager. Nothing happens while delayLayout is null.
     */
    public final void showDelayLayout(boolean isDelay, String message) {

        if (delayLayout != null) {
            if (isDelay) {
                resetDelayState();
                hideUploadProgress();
                delayLayout.setVisibility(View.VISIBLE);

                delayMessageText.setText(message);

            } else {

                delayLayout.setVisibility(View.GONE);

                viewPager.setVisibility(View.VISIBLE);

                psUtils.canShowPs();
            }
        }
    }


    public void onClick(View view) {

        int viewId = view.getId();

        switch (viewId) {

            case R.id.txt_save_as_png:
                LogAnalyticsEvents.logButtonClicked(AnalyticsConstants.ButtonClicked.SAVE_AS_PNG_EPS);
                // Save asks first; once the reward video completes, saveOrPrint saves the current
                // page.
                functionUtils.showAlert(this, getString(R.string.epsSaveFileAsPNGTitle), getString(R.string.saveEpsAsPngRewarVideo), false, getString(R.string.showRewardVideo), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rewardAdsUtil.showRewardAd(ShowEpsActivity.this, new IRewardVideoComplete() {
                            @Override
                            public void onComplete() {
                                saveOrPrint(true);

                            }
                        });


                    }
                }, getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.txt_print:
                // Print only opens the purchase offer, and only when psUtils allows it; printing
                // is not started here.
                if (psUtils.canShowPs()) {
                    functionUtils.showAlert(this, getString(R.string.inApp), getString(R.string.paidAppFeature), false, getString(R.string.cool), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            functionUtils.showPurchaseDialog(ShowEpsActivity.this, inAppPurchaseHelper2);
                        }
                    }, getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }

                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_show_eps_pages;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 888 with the first permission granted retries the save.
        if (requestCode == 888) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveOrPrint(true);
            }
        }
    }

}
