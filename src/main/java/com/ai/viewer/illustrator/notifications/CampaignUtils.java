/*
 * Dispatches on the campaign type string read back from a notification intent. Each type is logged
 * to analytics before any action. The type comparison ignores case, so "INAPP" also matches.
 * Purchase options need an AppCompatActivity and a purchase helper, and the app and url types need
 * a non-empty url. Dependencies are injected in the constructor, so the application component must
 * already exist when an instance is created.
 */
package com.ai.viewer.illustrator.notifications;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.AnalyticsConstants;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.OpenActivityUtil;
import com.ai.viewer.illustrator.helper.tasks.InAppPurchaseHelper;

import javax.inject.Inject;

/**
 * Runs the campaign a tapped notification carries: "inapp" offers the purchase options, "app" opens
 * the store page of the promoted app (campaign url), "url" opens a web page. Any other type only
 * opens the app.
 */
public class CampaignUtils {

    public static final String TAG = "CampaignUtils";

    public static final String TYPE_IN_APP = "inapp";
    public static final String TYPE_APP = "app";
    public static final String TYPE_URL = "url";

    @Inject
    public FunctionUtils functionUtils;

    @Inject
    public Resources resources;

    public CampaignUtils() {
        // Fills functionUtils and resources; runCampaign relies on functionUtils being set here.
        ViewerApplication.getAppComponent().injectCampaignUtils(this);
    }

    public void runCampaign(Activity activity, String type, String url, String appName,
                            InAppPurchaseHelper inAppPurchaseHelper) {
        // A null or finishing activity, or a missing type, stops everything, including the
        // analytics event.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(type)) {
            return;
        }
        LogUtil.e(TAG, "campaign: " + type);
        // The event name carries the raw type, so "url" logs as Campaign_url, and an unknown type
        // is still logged even though nothing else happens.
        LogAnalyticsEvents.logNotificationEvent("Campaign_" + type);
        if (TYPE_IN_APP.equalsIgnoreCase(type)) {
            // Purchase options are skipped without notice when the activity is not an
            // AppCompatActivity or no helper was passed.
            if (activity instanceof AppCompatActivity && inAppPurchaseHelper != null) {
                functionUtils.showPurchaseOptions((AppCompatActivity) activity, inAppPurchaseHelper);
            }
        } else if (TYPE_APP.equalsIgnoreCase(type)) {
            if (!TextUtils.isEmpty(url)) {
                // A null app name is passed on as an empty string.
                functionUtils.openPlayStoreForApp(activity, url, AnalyticsConstants.OtherAppClickedFrom.NOTIFICATION,
                        appName == null ? "" : appName);
            }
        } else if (TYPE_URL.equalsIgnoreCase(type)) {
            if (!TextUtils.isEmpty(url)) {
                OpenActivityUtil.openUrl(activity, url);
            }
        }
    }
}
