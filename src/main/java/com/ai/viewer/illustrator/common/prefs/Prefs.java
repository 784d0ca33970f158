/*
 * Keeps every app setting as a typed value under a fixed key in one private SharedPreferences
 * file, and returns a default when the key is absent. The generic get/put methods do all the
 * reading and writing. The named getters and setters add a key and a default on top of them, and
 * the purchase setters go through setPurchaseFlag so the first purchase time is stamped with the
 * flag. Writes use apply(), so a read that follows in the same process sees the new value at once
 * while the disk write finishes in the background. No call order is needed: every getter reads the
 * stored value on each call.
 */
package com.ai.viewer.illustrator.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The app's settings, kept in one SharedPreferences file. Besides the generic get/put members,
 * every named setting reads or writes its own key.
 *
 * Paid state: purchases write the module flags (setAllModulePurchased, setEpsPurchased,
 * setAiPurchased), setPurchased, setSubscribed and the debug screen's setPaid. Every "paid" and
 * "ads" question (isPurchased, isPaid, isPaidUser, isPremium, isUnlocked, isFreeUser, isAdsRemoved,
 * isAdFree, isAdsEnabled, isShowAds, shouldShowAds) is derived from those flags, so they always
 * agree with each other.
 */
public class Prefs {

    /**
     * Changing this name points every instance at a different, empty file, so every setting would
     * read back its default.
     */
    public static final String PREFS_NAME = "ViewerPrefs";

    /**
     * These strings are the stored key names. If one is renamed, existing users' values stay under
     * the old key and the getter returns its default.
     */
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_PURCHASED = "isPurchased";
    public static final String KEY_ALL_MODULE_PURCHASED = "isAllModulePurchased";
    public static final String KEY_EPS_PURCHASED = "isEpsPurchased";
    public static final String KEY_AI_PURCHASED = "isAiPurchased";
    public static final String KEY_PAID = "isPaid";
    public static final String KEY_SUBSCRIBED = "isSubscribed";
    public static final String KEY_SUBSCRIPTION_ORDER_ID = "subscriptionOrderId";
    public static final String KEY_PURCHASE_DATE = "purchaseDate";
    public static final String KEY_OLD_PAID_USER = "isOldPaidUser";
    public static final String KEY_FREE_PS_MODULE_ENABLED = "isFreePsModuleEnabled";
    public static final String KEY_AD_FREE_UNTIL = "adFreeUntilMillis";
    public static final String KEY_MAIN_BANNER_DISABLED = "isMainBannerDisabled";
    public static final String KEY_EPS_BANNER_DISABLED = "isEpsBannerDisabled";
    public static final String KEY_PAGES_BANNER_DISABLED = "isPagesBannerDisabled";
    public static final String KEY_PROMO_ENABLED = "isPromoEnabled";
    public static final String KEY_SAVE_COUNT_ENABLED = "isSaveCountEnabled";
    public static final String KEY_AD_UNIT_REFRESH_REQUIRED = "isAdUnitRefreshRequired";
    public static final String KEY_REFRESH_REQUIRED = "isRefreshRequired";
    public static final String KEY_LAST_AD_TIME = "lastAdTime";
    public static final String KEY_LAUNCH_COUNT = "launchCount";
    public static final String KEY_APP_LAUNCHED_TIMES = "appLaunchedTimes";
    public static final String KEY_APP_OPEN_COUNT = "appOpenCount";
    public static final String KEY_SHOW_DRAWER_ON_START = "isShowDrawerOnStart";
    public static final String KEY_MY_PNG_COUNT = "myPngCount";
    public static final String KEY_PNG_PREVIEW_COUNT = "pngPreviewCount";
    public static final String KEY_NO_OF_PNG_PDF = "noOfPngPdf";
    public static final String KEY_SAVE_COUNT = "saveCount";
    public static final String KEY_REWARDED_SAVE_COUNT = "rewardedSaveCount";
    public static final String KEY_REWARD_VIDEO_TIME = "rewardVideoTime";
    public static final String KEY_USED_PNG_COUNT = "usedPngCount";
    public static final String KEY_UPDATE_TIME = "updateTime";
    public static final String KEY_SHOW_EPS_OPEN_COUNT = "showEpsOpenCount";
    public static final String KEY_ROTATION_HINT_COUNT = "rotationHintCount";
    public static final String KEY_OVERLAY_SHOWN_COUNT = "overlayShownCount";
    public static final String KEY_PS_AGREED = "isPsAgreed";
    public static final String KEY_PS_DISABLED = "isPsDisabled";
    public static final String KEY_APP_RATED = "isAppRated";
    public static final String KEY_RATE_DIALOG_COUNT = "rateDialogCount";
    public static final String KEY_REMIND_LATER_TIME = "remindLaterTime";
    public static final String KEY_LOCAL_FILE = "isLocalFile";
    public static final String KEY_PROXY_URL_PREFIX = "proxyUrlPrefix";
    public static final String KEY_PROXY_URL_SUFFIX = "proxyUrlSuffix";

    private final SharedPreferences sharedPreferences;

    public Prefs(Context context) {
        // The application context is used so that a Prefs built from an activity does not keep
        // that activity reachable; MODE_PRIVATE keeps the file to this app.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    //region generic
    public boolean getBoolean(String key, boolean defValue) {
        // As with SharedPreferences, this throws ClassCastException if the key already holds a
        // value of another type; getInt, getLong and getString behave the same way.
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so no
        // write failure is ever reported to the caller.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * An absent key gives "".
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    //endregion

    //region language
    /**
     * The language code ("en", "fr", "es", "ko", "th" or "ru"); "en" until one is chosen.
     */
    public String getLanguage() {
        String language = getString(KEY_LANGUAGE, "en");
        // A stored empty string also falls back to "en", so callers never receive an empty code.
        return language == null || language.isEmpty() ? "en" : language;
    }

    public void setLanguage(String language) {
        putString(KEY_LANGUAGE, language);
    }

    /**
     * The chosen language's name, written in that language (e.g. "English", "Français").
     */
    public String getSelectedLanguage() {
        // The Locale is built from the stored code and named in that same locale. For "fr" this
        // gives "français", which the last line turns into "Français".
        Locale locale = new Locale(getLanguage());
        String name = locale.getDisplayLanguage(locale);
        // An empty display name falls back to the raw code, so something is still shown.
        if (name == null || name.isEmpty()) {
            return getLanguage();
        }
        // Only the first character is upper-cased, using the language's own casing rules; the rest
        // is kept as the Locale returned it.
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
    //endregion

    //region purchases
    private void setPurchaseFlag(String key, boolean value) {
        // The flag and the date go into one editor, so a single apply() writes them together.
        SharedPreferences.Editor editor = sharedPreferences.edit().putBoolean(key, value);
        // The date is stamped only for a true value and only when none is stored yet.
        // setEpsPurchased(true) at time T1 followed by setAiPurchased(true) at T2 keeps T1, and
        // clearing a flag leaves the date in place.
        if (value && getPurchaseDate() == 0L) {
            editor.putLong(KEY_PURCHASE_DATE, System.currentTimeMillis());
        }
        editor.apply();
    }

    public boolean isAllModulePurchased() {
        return getBoolean(KEY_ALL_MODULE_PURCHASED, false);
    }

    public void setAllModulePurchased(boolean value) {
        setPurchaseFlag(KEY_ALL_MODULE_PURCHASED, value);
    }

    public boolean isEpsPurchased() {
        return getBoolean(KEY_EPS_PURCHASED, false);
    }

    public void setEpsPurchased(boolean value) {
        setPurchaseFlag(KEY_EPS_PURCHASED, value);
    }

    public boolean isAiPurchased() {
        return getBoolean(KEY_AI_PURCHASED, false);
    }

    public void setAiPurchased(boolean value) {
        setPurchaseFlag(KEY_AI_PURCHASED, value);
    }

    public void setPurchased(boolean value) {
        setPurchaseFlag(KEY_PURCHASED, value);
    }

    /**
     * The paid flag (the debug screen's Paid checkbox).
     */
    public void setPaid(boolean value) {
        setPurchaseFlag(KEY_PAID, value);
    }

    public boolean isSubscribed() {
        return getBoolean(KEY_SUBSCRIBED, false);
    }

    public void setSubscribed(boolean value) {
        setPurchaseFlag(KEY_SUBSCRIBED, value);
    }

    public void setSubscriptionOrderId(String orderId) {
        putString(KEY_SUBSCRIPTION_ORDER_ID, orderId);
    }

    /**
     * When the first purchase flag was set (0 if never).
     */
    public long getPurchaseDate() {
        return getLong(KEY_PURCHASE_DATE, 0L);
    }

    /**
     * True when any purchase, subscription or the paid flag is stored. Every other paid/free and
     * ads question below derives from this.
     */
    public boolean isPurchased() {
        // Any one of the six flags being true is enough. For example, setPaid(true) on its own
        // makes isFreeUser() and isShowAds() return false.
        return getBoolean(KEY_PURCHASED, false)
                || isAllModulePurchased()
                || isEpsPurchased()
                || isAiPurchased()
                || isSubscribed()
                || getBoolean(KEY_PAID, false);
    }

    /**
     * This gives the same answer as isPurchased() and does not read KEY_PAID on its own, so it can
     * be true even when setPaid was never called.
     */
    public boolean isPaid() {
        return isPurchased();
    }

    public boolean isPaidUser() {
        return isPurchased();
    }

    public boolean isPremium() {
        return isPurchased();
    }

    public boolean isUnlocked() {
        return isPurchased();
    }

    public boolean isFreeUser() {
        return !isPurchased();
    }

    /**
     * The PostScript module is bought by the EPS module, the all-module purchase, or (for testing)
     * the paid flag.
     */
    public boolean isPostscriptPurchased() {
        // This is narrower than isPurchased(). A user with only the AI module, the plain purchased
        // flag or a subscription gets false here.
        return isEpsPurchased() || isAllModulePurchased() || getBoolean(KEY_PAID, false);
    }

    public boolean isPostscriptSubscribed() {
        return isSubscribed();
    }

    public boolean isOldPaidUser() {
        return getBoolean(KEY_OLD_PAID_USER, false);
    }

    public boolean isPsModuleEnabled() {
        // Reads the key that setFreePsModuleEnabled writes; an absent key means disabled.
        return getBoolean(KEY_FREE_PS_MODULE_ENABLED, false);
    }

    public void setFreePsModuleEnabled(boolean value) {
        putBoolean(KEY_FREE_PS_MODULE_ENABLED, value);
    }

    public long getAdFreeUntilMillis() {
        // Returns 0 when nothing is stored under this key.
        return getLong(KEY_AD_FREE_UNTIL, 0L);
    }
    //endregion

    //region ads
    public boolean isAdsRemoved() {
        return isPurchased();
    }

    public boolean isAdFree() {
        return isAdsRemoved();
    }

    public boolean isAdsEnabled() {
        return !isAdsRemoved();
    }

    public boolean isShowAds() {
        return isAdsEnabled();
    }

    public boolean shouldShowAds() {
        return isAdsEnabled();
    }

    public boolean isBannerAdEnabled() {
        // This does not check the per-screen banner flags below, so a caller that cares about one
        // screen must check that flag as well.
        return isAdsEnabled();
    }

    public boolean isMainBannerDisabled() {
        return getBoolean(KEY_MAIN_BANNER_DISABLED, false);
    }

    public boolean isEpsBannerDisabled() {
        return getBoolean(KEY_EPS_BANNER_DISABLED, false);
    }

    public boolean isPagesBannerDisabled() {
        return getBoolean(KEY_PAGES_BANNER_DISABLED, false);
    }

    public boolean isPromoEnabled() {
        // Unlike the banner flags, this defaults to true, so promotion stays on until the key is
        // written false.
        return getBoolean(KEY_PROMO_ENABLED, true);
    }

    public boolean isAdUnitRefreshRequired() {
        return getBoolean(KEY_AD_UNIT_REFRESH_REQUIRED, false);
    }

    public void setAdUnitRefreshRequired(boolean value) {
        putBoolean(KEY_AD_UNIT_REFRESH_REQUIRED, value);
    }

    public long getLastAdTime() {
        // A value of 0 means no ad time has been recorded yet.
        return getLong(KEY_LAST_AD_TIME, 0L);
    }

    public void setLastAdTime(long time) {
        putLong(KEY_LAST_AD_TIME, time);
    }

    public long getRewardVideoTime() {
        return getLong(KEY_REWARD_VIDEO_TIME, 0L);
    }

    public void setRewardVideoTime(long time) {
        putLong(KEY_REWARD_VIDEO_TIME, time);
    }
    //endregion

    //region state
    /**
     * Reads nothing back; the derived getters already read the stored flags on each call.
     */
    public void refreshState() {
    }

    public void setRefreshRequired(boolean value) {
        putBoolean(KEY_REFRESH_REQUIRED, value);
    }

    /**
     * True until the main screen has counted its first launch.
     */
    public boolean isFirstTime() {
        // This stays true until some caller stores a nonzero launch count through setLaunchCount.
        return getLaunchCount() == 0;
    }

    public int getLaunchCount() {
        return getInt(KEY_LAUNCH_COUNT, 0);
    }

    public void setLaunchCount(int count) {
        putInt(KEY_LAUNCH_COUNT, count);
    }

    public int getAppLaunchedTimes() {
        return getInt(KEY_APP_LAUNCHED_TIMES, 0);
    }

    public void setAppLaunchedTimes(int count) {
        putInt(KEY_APP_LAUNCHED_TIMES, count);
    }

    public int getAppOpenCount() {
        return getInt(KEY_APP_OPEN_COUNT, 0);
    }

    public void setAppOpenCount(int count) {
        putInt(KEY_APP_OPEN_COUNT, count);
    }

    public boolean isShowDrawerOnStart() {
        return getBoolean(KEY_SHOW_DRAWER_ON_START, false);
    }

    public void setShowDrawerOnStart(boolean value) {
        putBoolean(KEY_SHOW_DRAWER_ON_START, value);
    }

    public boolean isLocalFile() {
        return getBoolean(KEY_LOCAL_FILE, false);
    }
    //endregion

    //region counters
    public int getMyPngCount() {
        return getInt(KEY_MY_PNG_COUNT, 0);
    }

    public void setMyPngCount(int count) {
        putInt(KEY_MY_PNG_COUNT, count);
    }

    public int getPngPreviewCount() {
        return getInt(KEY_PNG_PREVIEW_COUNT, 0);
    }

    public void setPngPreviewCount(int count) {
        putInt(KEY_PNG_PREVIEW_COUNT, count);
    }

    public int getNoOfPngPdf() {
        return getInt(KEY_NO_OF_PNG_PDF, 0);
    }

    public void setNoOfPngPdf(int count) {
        putInt(KEY_NO_OF_PNG_PDF, count);
    }

    public boolean isSaveCountEnabled() {
        // Defaults to true when the key is absent.
        return getBoolean(KEY_SAVE_COUNT_ENABLED, true);
    }

    public int getSaveCount() {
        return getInt(KEY_SAVE_COUNT, 0);
    }

    public void setSaveCount(int count) {
        putInt(KEY_SAVE_COUNT, count);
    }

    public int getRewardedSaveCount() {
        return getInt(KEY_REWARDED_SAVE_COUNT, 0);
    }

    public void setRewardedSaveCount(int count) {
        putInt(KEY_REWARDED_SAVE_COUNT, count);
    }
    //endregion

    //region eps
    public int getUsedPngCount() {
        return getInt(KEY_USED_PNG_COUNT, 0);
    }

    public void setUsedPngCount(int count) {
        putInt(KEY_USED_PNG_COUNT, count);
    }

    public long getUpdateTime() {
        return getLong(KEY_UPDATE_TIME, 0L);
    }

    public void setUpdateTime(long time) {
        putLong(KEY_UPDATE_TIME, time);
    }

    public int getShowEpsOpenCount() {
        return getInt(KEY_SHOW_EPS_OPEN_COUNT, 0);
    }

    public void setShowEpsOpenCount(int count) {
        putInt(KEY_SHOW_EPS_OPEN_COUNT, count);
    }

    public int getRotationHintCount() {
        return getInt(KEY_ROTATION_HINT_COUNT, 0);
    }

    public void setRotationHintCount(int count) {
        putInt(KEY_ROTATION_HINT_COUNT, count);
    }

    public int getOverlayShownCount() {
        return getInt(KEY_OVERLAY_SHOWN_COUNT, 0);
    }

    public void setOverlayShownCount(int count) {
        putInt(KEY_OVERLAY_SHOWN_COUNT, count);
    }

    public boolean isPsAgreed() {
        return getBoolean(KEY_PS_AGREED, false);
    }

    public void setPsAgreed(boolean value) {
        putBoolean(KEY_PS_AGREED, value);
    }

    public boolean isPsDisabled() {
        return getBoolean(KEY_PS_DISABLED, false);
    }

    /**
     * Conversion-server proxy: the request URL is prefix + encoded download URL + suffix. Both are
     * settings (default ""); nothing in the code holds an address.
     */
    public String getProxyUrlPrefix() {
        return getString(KEY_PROXY_URL_PREFIX, "");
    }

    public String getProxyUrlSuffix() {
        return getString(KEY_PROXY_URL_SUFFIX, "");
    }
    //endregion

    //region rating
    public boolean isAppRated() {
        return getBoolean(KEY_APP_RATED, false);
    }

    public void setAppRated(boolean value) {
        putBoolean(KEY_APP_RATED, value);
    }

    public int getRateDialogCount() {
        return getInt(KEY_RATE_DIALOG_COUNT, 0);
    }

    public void setRateDialogCount(int count) {
        putInt(KEY_RATE_DIALOG_COUNT, count);
    }

    public long getRemindLaterTime() {
        return getLong(KEY_REMIND_LATER_TIME, 0L);
    }

    public void saveRemindLaterTime() {
        // Stores the current wall-clock time in milliseconds, so any comparison with
        // getRemindLaterTime must also use System.currentTimeMillis().
        putLong(KEY_REMIND_LATER_TIME, System.currentTimeMillis());
    }
    //endregion
}
