/*
 * Handles push notifications from payload to tap. parseNotification turns the payload map into a
 * Notification. getNotificationManager makes sure its channel exists, and getPendingIntent builds
 * the tap target that reopens MainActivity with the campaign in extras. handleIntent later reads
 * those extras back and hands them to CampaignUtils. The static helpers need only a Context, while
 * the instance methods rely on fields injected in the constructor. The extra names written by
 * getPendingIntent and read by handleIntent must stay in step, or a tap opens the app without
 * running its campaign.
 */
package com.ai.viewer.illustrator.notifications;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.helper.tasks.InAppPurchaseHelper;

import java.util.Map;

import javax.inject.Inject;

/**
 * Push notifications: parses a message's data payload, makes the channel and the intent that opens
 * the app, and, once the app is open from such a notification, runs the campaign it carries.
 */
public class NotificationUtils {

    public static final String TAG = "NotificationUtils";

    /** Extras of the intent a notification opens MainActivity with. */
    public static final String EXTRA_FROM_NOTIFICATION = "fromNotification";
    /**
     * Read back only for the log line in handleIntent.
     */
    public static final String EXTRA_TITLE = "notificationTitle";

    @Inject
    public CampaignUtils campaignUtils;

    @Inject
    public Prefs prefs;

    @Inject
    public Resources resources;

    public NotificationUtils() {
        // Injects campaignUtils, prefs and resources; handleIntent and createChannel fail without
        // them.
        ViewerApplication.getAppComponent().injectNotificationUtils(this);
    }

    public Notification parseNotification(Map<String, String> data) {
        // Missing keys become null fields; a null map throws NullPointerException.
        return new Notification(data.get(Notification.KEY_CHANNEL_ID), data.get(Notification.KEY_TITLE),
                data.get(Notification.KEY_MESSAGE), data.get(Notification.KEY_CAMPAIGN_TYPE),
                data.get(Notification.KEY_CAMPAIGN_URL), data.get(Notification.KEY_APP_NAME));
    }

    /** Opens MainActivity (the running one, through onNewIntent) with the notification's campaign. */
    public static PendingIntent getPendingIntent(Context context, Notification notification) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes any activities stacked above MainActivity, so the campaign runs on
        // the main screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_FROM_NOTIFICATION, true);
        intent.putExtra(EXTRA_TITLE, notification.getTitle());
        intent.putExtra(Notification.KEY_CAMPAIGN_TYPE, notification.getCampaignType());
        intent.putExtra(Notification.KEY_CAMPAIGN_URL, notification.getCampaignUrl());
        intent.putExtra(Notification.KEY_APP_NAME, notification.getAppName());
        // Extras do not count when PendingIntents are matched, so request code 0 with
        // FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and overwrite its extras
        // with the latest notification's.
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The system NotificationManager, with the notification's channel (or the default one) created. */
    public static NotificationManager getNotificationManager(Context context, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String defaultChannelId = context.getString(R.string.default_notification_channel_id);
        // A null notification or an empty channel id falls back to the default channel id from
        // resources.
        String channelId = notification == null || TextUtils.isEmpty(notification.getChannelId())
                ? defaultChannelId : notification.getChannelId();
        // Channels exist only from Android O; on earlier versions the manager is returned
        // untouched, and a channel that already exists is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            // The default channel is shown under the app name, while any other channel is shown
            // under its raw id; for example, id "promo" appears as "promo" in the system settings.
            String name = channelId.equals(defaultChannelId) ? context.getString(R.string.app_name) : channelId;
            manager.createNotificationChannel(
                    new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }

    /** Creates the app's default channel under the given name. */
    public void createChannel(String channelName) {
        // Does nothing below Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = ViewerApplication.getAppContext();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the same id as the default in getNotificationManager, so both refer to one
            // channel; creating an existing channel again updates its name.
            NotificationChannel channel = new NotificationChannel(
                    resources.getString(R.string.default_notification_channel_id), channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Acts on an intent that came from a notification; other intents are left alone. The marker extra
     * is removed, so the same intent is not handled twice (e.g. when the activity is recreated).
     */
    public void handleIntent(Activity activity, Intent intent, InAppPurchaseHelper inAppPurchaseHelper) {
        // Intents without the marker, including ones handled earlier, stop here.
        if (intent == null || !intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
            return;
        }
        intent.removeExtra(EXTRA_FROM_NOTIFICATION);
        LogUtil.e(TAG, "opened from notification: " + intent.getStringExtra(EXTRA_TITLE));
        LogAnalyticsEvents.logNotificationEvent("NotificationOpened");
        // The campaign extras may be null; runCampaign returns early when the type is empty.
        campaignUtils.runCampaign(activity, intent.getStringExtra(Notification.KEY_CAMPAIGN_TYPE),
                intent.getStringExtra(Notification.KEY_CAMPAIGN_URL), intent.getStringExtra(Notification.KEY_APP_NAME),
                inAppPurchaseHelper);
    }
}
