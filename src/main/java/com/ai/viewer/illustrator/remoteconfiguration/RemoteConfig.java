/*
 * Exposes named switches, limits and strings read from Firebase Remote Config through
 * RemoteConfigUtil, and combines some of them with install, update and purchase times to decide
 * eligibility. Most methods map one config key to one return value, so a key string here must stay
 * in step with the keys the remote config holds. isAdsReduceEligible, isPostscriptSupported and
 * isEligibleByInstallDate mix config flags with preference values and PackageManager times, and
 * share the dateFormat field, which expects day/month/year strings. isPostscriptSupported calls
 * isEligibleByInstallDate, and both read preferences from the application instead of the injected
 * field.
 */
package com.ai.viewer.illustrator.remoteconfiguration;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class RemoteConfig {

    /**
     * Set by the constructor's injection; isAdsReduceEligible reads its stored cutoff date and its
     * ads-reduce flag from it.
     */
    @Inject
    public Prefs prefs;

    public static final String TAG = "RemoteConfig";

    /**
     * Turns a day/month/year string into midnight of that day in the device's default time zone.
     * isAppInstalledAfterDate, isPostscriptSupported and isEligibleByInstallDate all parse through
     * it and catch the exception a bad string throws.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    public RemoteConfig() {
        // Injection in the constructor fills prefs, so an instance built with new is ready to use.
        ViewerApplication.getAppComponent().injectRemoteConfig(this);
    }

    public boolean isFeatureReduceBitmapSizeE() {

        // Like the other boolean getters, a key with neither an active nor a default value reads
        // as false, the library's static default.
        return RemoteConfigUtil.getConfigBoolean("isFeatureReduceBitmapSizeE");

    }

    public long getBitmapResizeLimitInMb() {
        // Like the other long getters, a key with no value reads as 0, so a caller using this as a
        // limit gets 0 rather than an error.
        return RemoteConfigUtil.getConfigLong("bitmapResizeLimitInMb");
    }

    public long getBitmapResizeForLoopLimit() {
        return RemoteConfigUtil.getConfigLong("bitmapResizeForLoopLimit");
    }

    public double getBitmapResizeDivFactor() {
        // Reads as 0.0 when no value is set, which a caller using it as a divisor must handle.
        return RemoteConfigUtil.getConfigDouble("bitmapResizeDivFactor");
    }

    public double getBitmapResizeAvlMemDivFactor() {
        return RemoteConfigUtil.getConfigDouble("bitmapResizeAvlMemDivFactor");
    }

    public boolean isBitmapResizeUseDivideWhileLogic() {
        return
                RemoteConfigUtil.getConfigBoolean("isBitmapResizeUseDivideWhileLogic");
    }

    public boolean isShowPostScriptDisclaimer() {
        return RemoteConfigUtil.getConfigBoolean("isShowPostScriptDisclaimer");
    }

    public boolean isShowPerBOs() {
        return RemoteConfigUtil.getConfigBoolean("isShowPerBOs");
    }

    public boolean isPageBMediumRectE() {
        return RemoteConfigUtil.getConfigBoolean("isPageBMediumRectE");
    }

    public boolean isDelayEMyPng() {
        return RemoteConfigUtil.getConfigBoolean("isDelayEMyPng");
    }

    public boolean isAdsEPageFragmentEnabled() {

        // The key has no "Enabled" suffix, unlike the method name.
        return RemoteConfigUtil.getConfigBoolean("isAdsEPageFragment");

    }

    public boolean isNativeAdsEPageFragment() {

        return RemoteConfigUtil.getConfigBoolean("isNativeAdsEPageFragment");

    }

    public boolean isFavSectionE() {

        return RemoteConfigUtil.getConfigBoolean("isFavSectionE");

    }

    public long getSplashScreenTimeOutMillis() {
        // The value is in milliseconds, unlike the neighbouring delay getters, which return
        // seconds.
        return RemoteConfigUtil.getConfigLong("splashScreenTimeOutInMillis");
    }

    public long getShowPagesAckDelayTimeSec() {
        // The key carries "InSec", so callers get seconds.
        return RemoteConfigUtil.getConfigLong("showPagesAckDelayTimeInSec");
    }

    public long getShowPagesAckAdsDelayTimeSec() {
        return RemoteConfigUtil.getConfigLong("showPagesAckAdsDelayTimeInSec");
    }

    public boolean isPauseAdsAlertShow() {
        return RemoteConfigUtil.getConfigBoolean("isPauseAdsAlertShow");
    }

    public boolean isIntAdsDelayE() {
        return RemoteConfigUtil.getConfigBoolean("isIntAdsDelayE");
    }

    public String getDateIntroduceIntAdsDelay() {
        // Returned as raw text and not parsed here.
        return RemoteConfigUtil.getConfigString("dateIntroduceIntAdsDelay");
    }

    public long getIntAdShowDelayIntervalSec() {
        return RemoteConfigUtil.getConfigLong("intAdShowDelayIntervalInSec");
    }

    public boolean isShowAdsOnDelayLayout() {
        return RemoteConfigUtil.getConfigBoolean("isShowAdsOnDelayLayout");
    }

    public boolean isShowIntAfterFixedPosInPagerFrag() {
        return RemoteConfigUtil
                .getConfigBoolean("isShowIntAfterFixedPosInPagerFrag");
    }

    public long getPosShowIntAfterFixedPosInPagerFrag() {
        return RemoteConfigUtil
                .getConfigLong("posShowIntAfterFixedPosInPagerFrag");
    }

    public boolean isAdsReduceEligible() {
        // This initial false is always overwritten by the next assignment.
        boolean value = false;

        // Fallback cutoff used when the preference holds no date; any stored value must follow the
        // day/month/year layout of dateFormat.
        String dateNewUser = "01/01/2021";


        // True when the app was first installed at or after the cutoff, and false when it was
        // installed before it or the date fails to parse.
        value = isAppInstalledAfterDate(prefs.getString("adsReduceDateNewUser", dateNewUser));

        // After the negation, value is true for an install before the cutoff, which the branch
        // below treats as an old user. Example: an install a month before the cutoff gives false
        // from isAppInstalledAfterDate, so value becomes true and the old-user event is logged. A
        // parse failure also gives false there, so it counts as an old user as well.
        value = !value;
        if (value) {

            //old user
            LogAnalyticsEvents.logAdsEvent("AdShownInstallBeforeDate");
        } else {

            //new user
            LogAnalyticsEvents.logAdsEvent("InstallAfterDate");
        }

        // Always eligible while the ads reduce flag is off
        return
                !prefs.getBoolean("isAdsReduceE", false) || value;

    }


    /**
     * Returns true when the first install time is at or after midnight of strDate. A null or
     * unparsable string, or any other exception, is logged and gives false.
     */
    public boolean isAppInstalledAfterDate(String strDate) {
        boolean isAppInstalledAfterDate = false;

        try {
            Date date = dateFormat.parse(strDate);
            final Calendar calDate = Calendar.getInstance();
            calDate.setTimeInMillis(date.getTime());
            int day = calDate.get(Calendar.DAY_OF_MONTH);
            int month = calDate.get(Calendar.MONTH);
            int year = calDate.get(Calendar.YEAR);

            // getFirstInstallTime returns 0 when the package can't be found, which places the
            // install at the epoch and so before any real cutoff.
            long firstInstallTime = this.getFirstInstallTime();

            final Calendar calDateInstalledDate = Calendar.getInstance();
            calDateInstalledDate.setTimeInMillis(firstInstallTime);
            day = calDateInstalledDate.get(Calendar.DAY_OF_MONTH);
            month = calDateInstalledDate.get(Calendar.MONTH);
            year = calDateInstalledDate.get(Calendar.YEAR);

            // compareTo compares full millisecond times, so an install at any moment on the cutoff
            // day counts as after it. Example: the cutoff parses to midnight, so an install at
            // 09:00 that day compares greater and the result is true.
            if (calDateInstalledDate.compareTo(calDate) >= 0) {
                isAppInstalledAfterDate = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }
        LogUtil.e(TAG, "isAppInstalledAfterDate:" + isAppInstalledAfterDate);
        return isAppInstalledAfterDate;
    }

    /**
     * Reads the package's first install time from PackageManager in epoch milliseconds; when the
     * package name is not found, the error is logged and 0 is returned.
     */
    public long getFirstInstallTime() {
        long firstInstallTime = 0;
        try {
            PackageInfo packageInfo =
                    ViewerApplication
                            .getInstance()
                            .getPackageManager()
                            .getPackageInfo(ViewerApplication.getInstance().getPackageName(),
                                    0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }
        return firstInstallTime;
    }

    public long getDelayTimeInternalStorageSec() {
        // Returns seconds, as the key's "InSec" part shows.
        return RemoteConfigUtil.getConfigLong("delayTimeInSecInternalStorage");
    }

    public long getDelayTimeMyPngSec() {
        // Returns seconds.
        return RemoteConfigUtil.getConfigLong("delayTimeInSecMyPng");
    }

    public boolean isDelayEInternalStorage() {
        return RemoteConfigUtil.getConfigBoolean("isDelayEInternalStorage");
    }

    public boolean isDelayFeatureE() {
        return RemoteConfigUtil.getConfigBoolean("isDelayFeatureE");
    }

    public long getDelayTimePsMillis() {
        // Returns milliseconds, not seconds.
        return RemoteConfigUtil.getConfigLong("delayTimePsInMillis");
    }

    public long getDelayTimePsMillisForSmallerFileSize() {
        // Returns milliseconds; it is a separate value from getDelayTimePsMillis, and choosing
        // between the two is left to callers.
        return RemoteConfigUtil
                .getConfigLong("delayTimePsInMillisForSmallerFileSize");
    }

    /**
     * Returns a count of files, not a time.
     */
    public long getReduceDelayTimeFileCountLimit() {
        return RemoteConfigUtil.getConfigLong("reduceDelayTimeFileCountLimit");
    }

    public long getReducedDelayTimeTillFixedFocSec() {
        // Returns seconds, as the key's "InSec" part shows.
        return RemoteConfigUtil.getConfigLong("reducedDelayTimeTillFixedFOCInSec");
    }

    public boolean isReduceTimeTillFixedFOCE() {
        return RemoteConfigUtil.getConfigBoolean("isReduceTimeTillFixedFOCE");
    }

    public boolean isAllowFreePsModuleForOldPaidUser() {

        return
                RemoteConfigUtil.getConfigBoolean("isAllowFreePsModuleForOldPaidUser");
    }

    public boolean isDelayEMyPngPreviewAct() {
        return RemoteConfigUtil.getConfigBoolean("isDelayEMyPngPreviewAct");
    }

    public boolean isDelayEAllDocFragment() {
        return RemoteConfigUtil.getConfigBoolean("isDelayEAllDocFragment");
    }

    public long getDelayTimeAllDocFragmentSec() {
        // Returns seconds.
        return RemoteConfigUtil.getConfigLong("delayTimeInSecAllDocFragment");
    }

    public long getDelaySecMyPngPreviewAct() {
        return RemoteConfigUtil.getConfigLong("delaySecMyPngPreviewAct");
    }


    public boolean isNativeAdvAdsE() {
        return RemoteConfigUtil.getConfigBoolean("isNativeAdvAdsE");
    }


    public boolean isFeaturePaidVersionBeforeEpsReleaseDateE() {
        // isPostscriptSupported reads this switch; only when it and isEligibleByInstallDate are
        // both true does the module-enabled preference decide the answer.
        return RemoteConfigUtil
                .getConfigBoolean("isFeaturePaidVersionBeforeEPSReleaseDateE");
    }

    public boolean isSaveAsPngPaidF() {
        return
                RemoteConfigUtil.getConfigBoolean("isSaveAsPngPaidF");
    }

    /**
     * Logs the day, month and year of the given time.
     *
     * @param millis time in milliseconds
     */
    public void logDate(long millis) {
        final Calendar calDateDate = Calendar.getInstance();
        calDateDate.setTimeInMillis(millis);

        int day = calDateDate.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so the logged month runs from 0 to 11, with January logged
        // as 0.
        int month = calDateDate.get(Calendar.MONTH);
        int year = calDateDate.get(Calendar.YEAR);
        LogUtil.e(TAG, "day:" + day + " : month :" + month + ": year:" + year);
    }

    public boolean isPostscriptSupported() {
        // Reads preferences from the application instance, not from the injected prefs field.
        final Prefs prefs = ViewerApplication.getInstance().getPrefs();

        boolean isPostscriptEligible = true;
        boolean prefsPostscriptEnabledFlag = prefs.isPostscriptPurchased() || prefs.isPostscriptSubscribed();
        // A purchase or a subscription settles the answer at once, before any config flag or date
        // is checked, including isPostscriptFileSupported.
        if (prefsPostscriptEnabledFlag) {
            LogUtil.e(TAG, "return");
            return true;

        }

        // When this condition holds, a false module-enabled preference ends the call with false.
        // In every other case the flow falls through to the date check.
        if (isFeaturePaidVersionBeforeEpsReleaseDateE() && isEligibleByInstallDate()) {
            boolean isPurchaseDatePsModuleFlag = prefs.isPsModuleEnabled();

            {
                if (!isPurchaseDatePsModuleFlag) {
                    LogUtil.e(TAG, "return");
                    return false;
                }
                LogUtil.e(TAG, "end");
            }
        }

        // Starts true, so any exception below leaves the install-date check passed;
        // isPostscriptEligible also stays true in that case.
        boolean isAppInstalledDateLessThanSpecificDate = true;
        try {
            final PackageInfo packageInfo = ViewerApplication.getInstance().getPackageManager()
                    .getPackageInfo(ViewerApplication.getInstance().getPackageName(), 0);

            long firstInstallTime = packageInfo.firstInstallTime;
            final Calendar calFirstInstallTime = Calendar.getInstance();
            calFirstInstallTime.setTimeInMillis(firstInstallTime);

            logDate(firstInstallTime);
            String maxPsSupportedDate = getPostScriptSupportedTillDate();
            // An empty, null or unparsable supported-till string throws here, and the catch leaves
            // eligibility true.
            final Date dateMaxPsSupported = dateFormat.parse(maxPsSupportedDate);
            final Calendar calDateMaxPSSupported = Calendar.getInstance();
            calDateMaxPSSupported.setTimeInMillis(dateMaxPsSupported.getTime());

            logDate(dateMaxPsSupported.getTime());

            // An install at or before midnight of the supported-till date passes, and an install
            // any time later fails. Example: the date parses to midnight of a day, so an install
            // at 10:00 that same day compares greater and isPostscriptEligible becomes false.
            isAppInstalledDateLessThanSpecificDate =
                    calFirstInstallTime.compareTo(calDateMaxPSSupported) <= 0;
            if (!isAppInstalledDateLessThanSpecificDate) {
                LogUtil.e(TAG, "return");
                isPostscriptEligible = false;
            }
        } catch (Exception e) {
            FabricUtil.logException(e);
        }
        // The remote switch is checked last and must also be true. Turning it off therefore
        // disables support for everyone who has no purchase or subscription.
        boolean psFeatureEnabledFlag =
                RemoteConfigUtil.getConfigBoolean("isPostscriptFileSupported");

        LogUtil.e(TAG, "value:" + psFeatureEnabledFlag);
        boolean value = isPostscriptEligible && psFeatureEnabledFlag;

        LogUtil.e(TAG, "return value");
        return value;
    }

    public boolean isGetFilesFromSdCard() {

        return
                RemoteConfigUtil.getConfigBoolean("isGetFilesFromSdCard");
    }

    /**
     * Returns megabytes.
     */
    public long getEpsFileSizeLimitMb() {
        return RemoteConfigUtil.getConfigLong("epsFileSizeLimitInMB");
    }

    /**
     * Returns a count, not a size or a time.
     */
    public long getEpsSaveFileAsPngCountLimit() {
        return RemoteConfigUtil.getConfigLong("epsSaveFileAsPNGCountLimit");
    }

    /**
     * Returns hours.
     */
    public long getEpsSaveFileAsPngExpireHours() {
        return RemoteConfigUtil.getConfigLong("epsSaveFileAsPNGExpireTimeInHours");
    }

    public String getFirebasePsFileUploadParentFolderName() {
        // Folder names come back as raw strings, and nothing here checks them for empty values.
        return RemoteConfigUtil
                .getConfigString("firebasePsFileUploadParentFolderName");
    }

    public String getFirebasePsFileUploadChildFolderName() {
        return RemoteConfigUtil.getConfigString("firebasePsFileUploadChildFolderName");
    }

    public String getFirebaseEpsFileUploadChildFolderName() {
        return RemoteConfigUtil
                .getConfigString("firebaseEpsFileUploadChildFolderName");
    }

    public String getFrAppSetupFolderNameRelease() {
        return RemoteConfigUtil.getConfigString("frAppSetupFolderNameRelease");
    }

    public boolean isFeatureCheckFileOnFirebaseEnabled() {
        return RemoteConfigUtil
                .getConfigBoolean("isFeatureCheckFileOnFirebaseEnabled");
    }

    public boolean isDelayPsFeatureEnabled() {
        return RemoteConfigUtil.getConfigBoolean("isDelayPsFeatureEnabled");
    }

    public boolean isScreenshotAllowed() {
        return RemoteConfigUtil.getConfigBoolean("isScreenshotAllowed");
    }

    /**
     * isEligibleByInstallDate parses this value with dateFormat, so it must use the day/month/year
     * layout; an empty value there makes that method return false.
     */
    public String getPsModuleReleaseDate() {
        return RemoteConfigUtil.getConfigString("psModuleReleaseDate");
    }

    public boolean isFeatureShowRewardVideoForSavingEpsAsPngE() {
        return RemoteConfigUtil
                .getConfigBoolean("isFeatureShowRewardVideoForSavingEpsAsPngE");
    }

    /**
     * Returns hours.
     */
    public long getSaveAsPngRewardVHoursLimit() {
        return RemoteConfigUtil.getConfigLong("saveAsPngRewardVHoursLimit");
    }

    /**
     * Returns a page count.
     */
    public long getSaveAsPngRewardVPageLimit() {
        return RemoteConfigUtil.getConfigLong("saveAsPngRewardVPageLimit");
    }

    /**
     * Decides eligibility from config switches, the stored purchase time and the package's install
     * and last-update times. Any exception is logged and leaves value as it stood, false unless
     * the purchase or update check had already set it.
     */
    public boolean isEligibleByInstallDate() {
        final Prefs prefs = ViewerApplication.getInstance().getPrefs();
        // An old paid user skips the whole block and always gets false.
        boolean isOldPaidUser = prefs.isOldPaidUser();
        boolean psModuleEnabledFlag = prefs.isPsModuleEnabled();
        boolean value = false;
        if (!isOldPaidUser) {
            // result starts true, so any path that does not reassign it makes the method return
            // true.
            boolean result = true;

            try {
                // With purchase-date checking off, the answer is true only when the module-enabled
                // preference is false, and false otherwise.
                if (isConsiderPurchaseDateForEps()) {
                    final PackageInfo packageInfo = ViewerApplication.getInstance().getPackageManager()
                            .getPackageInfo(ViewerApplication.getInstance().getPackageName(), 0);

                    long firstInstallTime = packageInfo.firstInstallTime;
                    long lastUpdateTime = packageInfo.lastUpdateTime;

                    final Calendar calDateInstall = Calendar.getInstance();
                    calDateInstall.setTimeInMillis(firstInstallTime);

                    int day = calDateInstall.get(Calendar.DAY_OF_MONTH);
                    int month = calDateInstall.get(Calendar.MONTH);
                    int year = calDateInstall.get(Calendar.YEAR);

                    // A purchase time of 0 reads as the epoch, so it falls before any real release
                    // date and makes value true below.
                    long purchaseDate = prefs.getPurchaseDate();

                    final Calendar calDatePurchaseDate = Calendar.getInstance();
                    calDatePurchaseDate.setTimeInMillis(purchaseDate);

                    day = calDatePurchaseDate.get(Calendar.DAY_OF_MONTH);
                    month = calDatePurchaseDate.get(Calendar.MONTH);
                    year = calDatePurchaseDate.get(Calendar.YEAR);

                    final Calendar calDateLastUpdate = Calendar.getInstance();
                    calDateLastUpdate.setTimeInMillis(lastUpdateTime);
                    day = calDateLastUpdate.get(Calendar.DAY_OF_MONTH);
                    month = calDateLastUpdate.get(Calendar.MONTH);
                    year = calDateLastUpdate.get(Calendar.YEAR);

                    String psModuleReleaseDate = getPsModuleReleaseDate();

                    // A release date string that is empty makes the result false without any date
                    // comparison.
                    boolean isStartDateNotEmpty = !TextUtils.isEmpty(psModuleReleaseDate);
                    if (isStartDateNotEmpty) {
                        Date startDate = dateFormat.parse(psModuleReleaseDate);
                        final Calendar calSubscriptionStartDate = Calendar.getInstance();
                        calSubscriptionStartDate.setTimeInMillis(startDate.getTime());
                        day = calSubscriptionStartDate.get(Calendar.DAY_OF_MONTH);
                        month = calSubscriptionStartDate.get(Calendar.MONTH);
                        year = calSubscriptionStartDate.get(Calendar.YEAR);

                        // Example: a purchase after release, with last-modified checking on and an
                        // update after release, gives true. The same purchase with that checking
                        // off leaves value false.
                        LogUtil.e(TAG, "value");

                        //if purchase date < feature release date
                        if (calDatePurchaseDate.compareTo(calSubscriptionStartDate) < 0) {
                            LogUtil.e(TAG, "return");
                            value = true;
                        } else if (isConsiderLastModifiedDate()) {
                            //if last updated date > feature release date
                            // or last updated date = feature release date
                            if (calDateLastUpdate.compareTo(calSubscriptionStartDate) > 0
                                    || calDateLastUpdate.compareTo(calSubscriptionStartDate) == 0) {
                                value = true;
                            }

                        }
                        // With install-date checking on and an install before release, result
                        // keeps its initial true whatever value holds; otherwise result takes
                        // value. Example: an install before release and a purchase after it, with
                        // no update after release, leave value false but result true.
                        if (isConsiderAppInstalledDateForEps()
                                && calDateInstall.compareTo(calSubscriptionStartDate) < 0) {
                            LogUtil.e(TAG, "return");
                        } else {
                            result = value;
                        }
                    } else {
                        result = false;
                    }

                } else if (!psModuleEnabledFlag) {
                    LogUtil.e(TAG, "return");
                } else {
                    result = false;
                }
                // An exception thrown earlier in the block skips this assignment.
                value = result;
            } catch (Exception e) {
                FabricUtil.logException(e);
            }
        }

        LogUtil.e(TAG, "value:" + value);
        return value;
    }

    /**
     * isPostscriptSupported parses this value with dateFormat; an empty or malformed value leaves
     * its date check passing.
     */
    public String getPostScriptSupportedTillDate() {
        return RemoteConfigUtil.getConfigString("postScriptSupportedTillDate");
    }

    public boolean isConsiderLastModifiedDate() {
        // isEligibleByInstallDate reads this switch, and only for a purchase made on or after the
        // release date.
        return
                RemoteConfigUtil.getConfigBoolean("isConsiderLastModifiedDate");
    }

    public boolean isConsiderAppInstalledDateForEps() {
        // When true in isEligibleByInstallDate, an install before the release date makes the
        // result true whatever the purchase and update checks gave.
        return
                RemoteConfigUtil
                        .getConfigBoolean("isConsiderAppInstalledDateForEps");
    }

    public boolean isConsiderPurchaseDateForEps() {
        // When false, isEligibleByInstallDate skips all date checks and uses only the
        // module-enabled preference.
        return
                RemoteConfigUtil.getConfigBoolean("isConsiderPurchaseDateForEps");
    }

    public boolean isShowPromoFromOtherAppList() {
        return
                RemoteConfigUtil.getConfigBoolean("isShowPromoFromOtherAppList");
    }

    public boolean isInAppSubscriptionE() {
        return
                RemoteConfigUtil.getConfigBoolean("isInAppSubscriptionE");
    }

    public boolean isInAppSixMonthSubscriptionE() {
        return
                RemoteConfigUtil.getConfigBoolean("isInAppSixMonthSubscriptionE");
    }

    public long getSmallPsFileSizeLimitMb() {
        // Returns megabytes.
        return RemoteConfigUtil.getConfigLong("smallPsFileSizeLimitInMB");
    }

    public boolean isShowIntDeviceRotateMyPngPreview() {
        return
                RemoteConfigUtil.getConfigBoolean("isShowIntDeviceRotateMyPngPreview");
    }

    public long getRetryCountForJsonResponse() {
        // Returns a retry count.
        return RemoteConfigUtil.getConfigLong("retryCountForGettingJSONResponse");
    }


    public boolean isShowIntMyPngPrevAfterFoc() {
        return
                RemoteConfigUtil
                        .getConfigBoolean("isShowIntMyPngPrevAfterFOC");
    }


    public long getShowIntMyPngPrevAfterFocLimit() {
        // Returns a count limit.
        return
                RemoteConfigUtil
                        .getConfigLong("showIntMyPngPrevAfterFOCLimit");
    }

    public boolean isShowIntMyPngPrevOpen() {
        return
                RemoteConfigUtil.getConfigBoolean("isShowIntMyPngPrevOpen");
    }

    public boolean isSaveAsPngShowRewardV() {
        return
                RemoteConfigUtil.getConfigBoolean("isSaveAsPngShowRewardV");
    }
}
