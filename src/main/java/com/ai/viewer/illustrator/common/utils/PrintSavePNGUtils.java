/*
 * Wraps PrintHelper for the pages of one document. The activity and file are fixed at
 * construction. Each printBitmap call sends one page as a job named from the file's base name and
 * the page number, then logs the "PrintPage" event under the current category.
 */
package com.ai.viewer.illustrator.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.print.PrintHelper;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;

import java.io.File;

import javax.inject.Inject;

/**
 * Prints pages of one document through the system print service (androidx PrintHelper).
 */
public class PrintSavePNGUtils {

    public static final String TAG = "PrintSavePNGUtils";

    @Inject
    public Prefs prefs;

    private final Activity activity;
    private final File file;

    public PrintSavePNGUtils(Activity activity, File file) {
        this.activity = activity;
        this.file = file;
        ViewerApplication.getAppComponent().injectPrintSavePNGUtils(this);
    }

    /**
     * Prints bitmap, page pageNo of the document, as the job "&lt;document&gt;_page_&lt;pageNo&gt;", fitted
     * to the paper.
     */
    public void printBitmap(Bitmap bitmap, int pageNo) {
        // A missing bitmap or a finishing activity logs an error and prints nothing, so no print
        // dialog opens on a closing screen.
        if (bitmap == null || activity == null || activity.isFinishing()) {
            LogUtil.error(TAG, "Nothing to print");
            return;
        }
        PrintHelper printHelper = new PrintHelper(activity);
        // SCALE_MODE_FIT shows the whole bitmap on the page and leaves margins instead of
        // cropping.
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        printHelper.printBitmap(getJobName(pageNo), bitmap);
        LogAnalyticsEvents.logEvent("PrintPage");
    }

    public String getJobName(int pageNo) {
        // Without a file the job for page 2 is "page_page_2"; otherwise the base name from
        // FileUtils takes the place of "page".
        String name = file == null ? "page" : FileUtils.getBaseName(file.getName());
        return name + "_page_" + pageNo;
    }
}
