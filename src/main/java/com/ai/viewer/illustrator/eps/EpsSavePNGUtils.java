/*
 * Saves the bitmap of the page being shown as a PNG file, after deciding whether the user may save
 * at all. savePng stores the bitmap, then checks the purchase flag, a remote-config switch,
 * psUtils.shouldRefreshCache and the saved-PNG counter in prefs. Depending on these it shows a
 * dialog, asks for storage permission, or calls writePng. writePng compresses the bitmap in an
 * Invoker background task, then in onPostExecute raises the counter for unpaid users and shows a
 * snackbar whose action opens MyPngsActivity through showLocatedPng. The bitmap field is shared
 * between these steps, so savePng must run before writePng.
 */
package com.ai.viewer.illustrator.eps;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.AnalyticsConstants;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FATracker;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FileUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.Toast.ToastUtility;
import com.ai.viewer.illustrator.common.utils.ViewerUtils;
import com.ai.viewer.illustrator.framework.view.activity.MyPngsActivity;
import com.ai.viewer.illustrator.helper.tasks.AppTask;
import com.ai.viewer.illustrator.helper.tasks.InAppPurchaseHelper;
import com.ai.viewer.illustrator.helper.tasks.Invoker;
import com.ai.viewer.illustrator.helper.tasks.PermissionsHelper;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

import org.apache.commons.io.FilenameUtils;

public class EpsSavePNGUtils {

    public static String DATE_PATTERN = "dd-MM-yyyy HH:mm";

    @Inject
    public PsUtils psUtils;

    /**
     * One formatter is shared by every call of formatTimestamp; it is built from DATE_PATTERN when
     * the class loads, so a later assignment to DATE_PATTERN does not reach it.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);

    @Inject
    public Prefs prefs;

    @Inject
    public AdRequest adRequest;

    @Inject
    public RemoteConfig remoteConfig;

    @Inject
    public FunctionUtils functionUtils;

    public Resources resources;

    /**
     * The source file passed in. FileUtils.createPngFile derives the PNG target from it, and the
     * snackbar's locate action passes this field, not the PNG file, to showLocatedPng.
     */
    public File file;
    /**
     * Set by savePng and read by writePng and its background task; if it is null, writePng reports
     * failure and stops.
     */
    public Bitmap bitmap;

    public ShowEpsActivity activity;

    public EpsSavePNGUtils(ShowEpsActivity activity, File file, InAppPurchaseHelper inAppPurchaseHelper) {
        // Injection runs first because savePng and writePng read the injected prefs, remoteConfig,
        // psUtils and functionUtils.
        ViewerApplication.getAppComponent().injectEpsSavePNGUtils(this);
        this.activity = activity;
        this.file = file;
        resources = activity.getResources();
    }

    /**
     * Formats a time given in epoch milliseconds with the shared pattern; any exception is printed
     * and yields an empty string.
     */
    public static String formatTimestamp(long timestamp) {
        try {

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);

            return dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void savePng(final Bitmap bitmap, PermissionsHelper permissionsHelper, InAppPurchaseHelper inAppPurchaseHelper) {
        this.bitmap = bitmap;

        // Purchase state is read from the application's own Prefs, not from the injected prefs
        // field.
        boolean isPurchaseDone = ViewerApplication.getInstance().getPrefs().isPurchased();
        if (isPurchaseDone) {

            // Paid users save with no limit. Without storage permission, this call only requests
            // it (code 888) and saves nothing; below API level M it does nothing at all.
            if (permissionsHelper.hasStoragePermission()) {
                writePng(FileUtils.createPngFile(0, file));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);
                }
            }
        }else{

            // When the remote switch is on, unpaid users save with no counter check, exactly as
            // paid users do.
            boolean userAllowedToSaveEpsAsPng = remoteConfig.isFeatureShowRewardVideoForSavingEpsAsPngE();
            if(userAllowedToSaveEpsAsPng){
                if (permissionsHelper.hasStoragePermission()) {
                    writePng(FileUtils.createPngFile(0, file));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);
                    }
                }
            } else{

                // When psUtils asks for a refresh, a dialog explains the limit and offers to buy
                // the module; no file is written in this case.
                if(psUtils.shouldRefreshCache()){
                    TextView tvInfo = new TextView(activity);
                    int padding = resources.getDimensionPixelSize(R.dimen.xx_large_padding);
                    tvInfo.setPadding(padding, padding, padding, padding);

                    tvInfo.setText(resources.getString(R.string.epsSaveFileAsPNG, remoteConfig.getEpsSaveFileAsPngCountLimit(),remoteConfig.getEpsSaveFileAsPngExpireHours()));
                    tvInfo.setVerticalScrollBarEnabled(true);
                    tvInfo.setMovementMethod(new ScrollingMovementMethod());

                    functionUtils.showCustomDialog(activity, resources.getString(R.string.epsSaveFileAsPNGTitle),
                            0, tvInfo, resources.getString(R.string.inApp), new Runnable() {
                                @Override
                                public void run() {
                                    inAppPurchaseHelper.purchase("postscriptmodule");
                                }
                            }, resources.getString(R.string.showAd), new Runnable() {
                                @Override
                                public void run() {


                                }
                            }, null, null);
                } else {
                    // The counter is checked against the remote limit before any permission check.
                    // For example, with a limit of 3, a count of 3 shows the limit dialog, while a
                    // count of 2 goes on to save, and a successful save raises it to 3.
                    int usedPngCounter = prefs.getUsedPngCount();
                    if ( usedPngCounter >= remoteConfig.getEpsSaveFileAsPngCountLimit()) {
                        TextView tvInfo = new TextView(activity);
                        int padding = resources.getDimensionPixelSize(R.dimen.xx_large_padding);
                        tvInfo.setPadding(padding, padding, padding, padding);

                        tvInfo.setText(resources.getString(R.string.epsAlreadySavedMaxPagesAsPNG, remoteConfig.getEpsSaveFileAsPngCountLimit(), remoteConfig.getEpsSaveFileAsPngExpireHours()));
                        tvInfo.setVerticalScrollBarEnabled(true);
                        tvInfo.setMovementMethod(new ScrollingMovementMethod());

                        functionUtils.showCustomDialog(activity, resources.getString(R.string.limitExceeded),
                                0, tvInfo, resources.getString(R.string.inApp), new Runnable() {
                                    @Override
                                    public void run() {
                                        inAppPurchaseHelper.purchase("postscriptmodule");
                                    }
                                }, resources.getString(R.string.ok), new Runnable() {
                                    @Override
                                    public void run() {


                                    }
                                }, null, null);
                    } else if (permissionsHelper.hasStoragePermission()) {
                        writePng(FileUtils.createPngFile(0, file));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);
                        }
                    }
                }
            }
        }
    }

    /**
     * The file parameter is the PNG target and shadows the field of the same name. An existing
     * target is never overwritten: the user gets a snackbar with a locate action instead, and the
     * counter stays as it is.
     */
    public final void writePng(final File file) {
        if (bitmap == null) {
            ToastUtility.showToast(resources.getString(R.string.couldnt_save_png));
            FabricUtil.logException(new Exception("bitmap is null while converting it to png"));
            return;
        }
        if (file.exists()) {
            ViewerUtils.makeSnackbar(activity, R.string.fileAlreadExist, R.string.locate, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLocatedPng(EpsSavePNGUtils.this.file, activity);
                }
            }, 8000);
        } else {
            Invoker.execute(new AppTask<Void, Void>() {
                @Override
                public String getLoadingMessage() {
                    return resources.getString(R.string.loader_while_saving_as_png);
                }

                @Override
                public Void doInBackground(Void[] params) throws Exception {

                    FileOutputStream out = null;

                    out = new FileOutputStream(file);

                    boolean written = false;
                    try {
                        // compress returns false when encoding fails; if compress throws, the flag
                        // stays false, so the finally block deletes the file in that case too.
                        written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        // Errors while closing the stream are ignored so they cannot skip the
                        // delete below.
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } catch (Exception e) {
                        }
                        // A failed write leaves no empty file that would count as saved.
                        if (!written) {
                            file.delete();
                        }
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    // Success is judged by whether the file exists, which works because a failed
                    // write deletes it.
                    if (file.exists()) {

                        // analytics event
                        {
                            // update total number of pages used as png
                            {
                                // Only saves by unpaid users count against the limit that savePng
                                // checks.
                                if (!prefs.isPurchased()) {
                                    int usedPngCounter = prefs.getUsedPngCount();
                                    prefs.setUsedPngCount(usedPngCounter+1);
                                }
                            }
                            LogAnalyticsEvents.logPngConverted(AnalyticsConstants.PngConverted.EPS);
                        }

                        ViewerUtils.makeSnackbar(activity, R.string.page_saved_as_png, R.string.locate, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLocatedPng(EpsSavePNGUtils.this.file, activity);
                            }
                        }, 8000);
                    } else {
                        FabricUtil.logException(new Exception("Invoker: updateUI : problem saving png"));
                        Toast.makeText(activity, R.string.problem_on_saving_png, Toast.LENGTH_LONG).show();
                    }
                }
            }, activity, new Void[0]);
        }
    }

    /**
     * Logs the locate event before the null check, so a call with a null file is still counted.
     * The target is the file's base name without its extension, placed under the internal PNG
     * folder (for example, drawing.eps becomes drawing there). It is sent to MyPngsActivity with
     * the isComingFromLocate flag and request code 124.
     */
    public final void showLocatedPng(File file, Activity activity) {
        FATracker.trackEvent("locateButtonUsedForEpsPng");
        if (file == null) return;

        String newFileName = FilenameUtils.getBaseName(file.getName());

        File fileToOpen = new File(Constants.PNG_STORE_FOLDER_PATH_INT_STORAGE + File.separator + newFileName);

        Intent intent = new Intent(activity, MyPngsActivity.class);

        intent.putExtra("isComingFromLocate", true);
        intent.putExtra("file", fileToOpen);

        activity.startActivityForResult(intent, 124);
    }
}
