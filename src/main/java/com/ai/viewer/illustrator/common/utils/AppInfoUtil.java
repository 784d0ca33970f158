/*
 * Answers install-date questions from the package manager's first-install timestamp.
 * getFirstInstallTime looks up this app's own package and returns 0 if the lookup fails.
 * isInstalledOnOrAfter parses a date string with a shared formatter and compares it with that
 * timestamp.
 */
package com.ai.viewer.illustrator.common.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.prefs.Prefs;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class AppInfoUtil {
    @Inject
    public Prefs prefs;
    public AppInfoUtil() {
        ViewerApplication.getAppComponent().injectAppInfoUtil(this);
    }
    public long getFirstInstallTime() {
        // 0 is returned when the package lookup throws; this is the epoch start, which sorts
        // before any later target date.
        long firstInstallTime = 0;
        try {
            final PackageManager packageManager = ViewerApplication.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ViewerApplication.getInstance().getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }
        return firstInstallTime;
    }
    /**
     * Any failure, such as an unparsable date string, is logged and yields false; a 0 install time
     * also yields false for any target after the epoch.
     */
    public boolean isInstalledOnOrAfter(String dateDdMmYyyy) {
        boolean result = false;
        try {
            Date targetDate = Constants.DateTime.dateFormatDdMmYyyyy.parse(dateDdMmYyyy);
            Calendar targetCal = Calendar.getInstance();
            targetCal.setTimeInMillis(targetDate.getTime());
            long installTime = getFirstInstallTime();
            Calendar installCal = Calendar.getInstance();
            installCal.setTimeInMillis(installTime);
            result = installCal.compareTo(targetCal) >= 0;
        } catch (Exception e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }
        return result;
    }

}
