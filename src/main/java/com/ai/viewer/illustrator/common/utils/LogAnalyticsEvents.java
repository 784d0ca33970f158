/*
 * Turns app events into logcat lines of the form "category: event" under one tag. Every public
 * method goes through the private log, and each one fixes its own category string. Only
 * logEvent(String) reads the shared, changeable category, which setCategory and getCategory guard
 * with the class lock. The methods that take an enum unwrap getValue() and reuse the string
 * versions.
 */
package com.ai.viewer.illustrator.common.utils;

import android.util.Log;
import android.view.View;

import com.ai.viewer.illustrator.common.constants.AnalyticsConstants;

import java.io.File;

/**
 * Analytics events, written to logcat under the tag "Analytics" as "category: event". Each
 * method names the kind of event; setCategory sets the category that plain logEvent calls use
 * until it is set again.
 */
public final class LogAnalyticsEvents {

    public static final String TAG = "Analytics";
    public static final String DEFAULT_CATEGORY = "Event";

    /**
     * Shared by all threads. Reads and writes go through the synchronized getter and setter, so a
     * logEvent always sees one whole value.
     */
    private static String category = DEFAULT_CATEGORY;

    private LogAnalyticsEvents() {
    }

    /**
     * There are no null checks: string concatenation prints a null event as "null".
     */
    private static void log(String eventCategory, String event) {
        Log.i(TAG, eventCategory + ": " + event);
    }

    public static synchronized void setCategory(String newCategory) {
        // A null resets the category to DEFAULT_CATEGORY, so later lines never start with "null:
        // ".
        category = newCategory == null ? DEFAULT_CATEGORY : newCategory;
    }

    public static synchronized String getCategory() {
        return category;
    }

    public static void logEvent(String event) {
        // The category is read when the call is made, so a later setCategory affects only later
        // events.
        log(getCategory(), event);
    }

    /**
     * isPrimary false logs it as a secondary event (see logSecondaryEvent).
     */
    public static void logEvent(String event, boolean isPrimary) {
        // Example: logEvent("Open", false) writes "Secondary: Open" whatever the current category
        // is.
        if (isPrimary) {
            logEvent(event);
        } else {
            logSecondaryEvent(event);
        }
    }

    public static void logSecondaryEvent(String event) {
        log("Secondary", event);
    }

    public static void logScreen(String screenName) {
        log("Screen", screenName);
    }

    public static void logNavigationItem(String item) {
        log("NavigationItem", item);
    }

    public static void logMenuItemClick(String item) {
        log("MenuItem", item);
    }

    public static void logButtonClick(String button) {
        log("ButtonClick", button);
    }

    public static void logButtonClicked(AnalyticsConstants.ButtonClicked button) {
        // Unwraps the enum's string, so the line is the same as logButtonClick called with that
        // text.
        logButtonClick(button.getValue());
    }

    public static void logDialogShown(String dialog) {
        log("DialogShown", dialog);
    }

    public static void logDialogAction(String action) {
        log("DialogAction", action);
    }

    public static void logPsAgreementDialog(AnalyticsConstants.PsAgreementDialog action) {
        // Logged under the DialogAction category rather than a category of its own.
        logDialogAction(action.getValue());
    }

    public static void logPurchaseClick(String event) {
        log("PurchaseClick", event);
    }

    public static void logPurchaseSuccess(String event) {
        log("PurchaseSuccess", event);
    }

    public static void logInAppEvent(String event) {
        log("InApp", event);
    }

    public static void logUsageEvent(String event) {
        log("Usage", event);
    }

    public static void logFileEvent(String event) {
        log("File", event);
    }

    public static void logFileOpened(File file) {
        // Only the extension is logged, never the file name. A null file skips FileUtils and, like
        // a null or empty extension, logs "noExtension".
        String name = file == null ? "null" : file.getName();
        String extension = file == null ? null : FileUtils.getExtension(name);
        log("FileOpened", extension == null || extension.isEmpty() ? "noExtension" : extension);
    }

    public static void logFileNotSupportedEvent(String event) {
        log("FileNotSupported", event);
    }

    public static void logConfigurationChanged(String event) {
        log("ConfigurationChanged", event);
    }

    public static void logConversionEvent(String event) {
        log("Conversion", event);
    }

    public static void logBitmapSaveEvent(String event) {
        log("BitmapSave", event);
    }

    public static void logSaveEvent(String event) {
        log("Save", event);
    }

    public static void logPngEvent(String event) {
        log("Png", event);
    }

    public static void logPngConverted(AnalyticsConstants.PngConverted from) {
        // The enum value is appended to "Converted", so a value "Ai" logs "Png: ConvertedAi".
        logPngEvent("Converted" + from.getValue());
    }

    public static void logPageCountEvent(String event) {
        log("PageCount", event);
    }

    public static void logCopyEvent(String event) {
        log("Copy", event);
    }

    public static void logSaveToExtStorage(String event) {
        log("SaveToExtStorage", event);
    }

    public static void logShare(String event, boolean isLocalFile) {
        // Local files get a suffix: logShare("Pdf", true) writes "Share: PdfLocalFile", and with
        // false it writes "Share: Pdf".
        log("Share", event + (isLocalFile ? "LocalFile" : ""));
    }

    public static void logSearch(String event) {
        log("Search", event);
    }

    public static void logLanguageSelected(int position) {
        // The list position is logged as a number, for example "LanguageSelected: 3", and is not
        // mapped to a language here.
        log("LanguageSelected", Integer.toString(position));
    }

    public static void logPlayStoreEvent(String event) {
        log("PlayStore", event);
    }

    public static void logNotificationEvent(String event) {
        log("Notification", event);
    }

    public static void logRemoteConfigEvent(String event) {
        log("RemoteConfig", event);
    }

    public static void logAdsEvent(String event) {
        log("Ads", event);
    }

    public static void logAdShown(String event) {
        log("AdShown", event);
    }

    public static void logBannerEvent(String event, View bannerView) {
        // The view's tag, if it has one, is put before the event with no separator: tag "Home" and
        // event "Loaded" give "Banner: HomeLoaded". A null view or tag logs the event alone.
        Object tag = bannerView == null ? null : bannerView.getTag();
        log("Banner", tag == null ? event : tag + event);
    }

    public static void logNativeAdEvent(String event) {
        log("NativeAd", event);
    }

    public static void logRewardVideoEvent(String event) {
        log("RewardVideo", event);
    }

    public static void logStartAppEvent(String event) {
        log("StartApp", event);
    }
}
