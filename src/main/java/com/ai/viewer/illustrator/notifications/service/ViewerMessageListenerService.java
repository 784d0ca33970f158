/*
 * Turns incoming push messages into on-screen notifications and keeps the latest messaging token
 * in preferences. The constructor pulls notificationUtils and prefs from the app component, so
 * both are set before any callback runs. onMessageReceived passes a non-empty data map to
 * notificationUtils for parsing and hands the result to sendNotification, which builds and posts
 * the notification. A notification payload on its own is only logged.
 */
package com.ai.viewer.illustrator.notifications.service;

import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.notifications.Notification;
import com.ai.viewer.illustrator.notifications.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

public class ViewerMessageListenerService extends FirebaseMessagingService {

    public static final String TAG = ViewerMessageListenerService.class.getSimpleName();

    @Inject
    public NotificationUtils notificationUtils;

    @Inject
    public Prefs prefs;

    public ViewerMessageListenerService() {
        // Injection runs here rather than in onCreate, so the injected members are ready as soon
        // as the service object exists.
        ViewerApplication.getAppComponent().injectViewerMessageListenerService(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.d(TAG, "From: " + remoteMessage.getFrom());

        // This event is logged for every delivered message, whether or not anything is shown.
        LogAnalyticsEvents.logNotificationEvent("RecAppForeground");
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogUtil.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogUtil.d(TAG, "Message data payload: " + remoteMessage.getData());
            final Notification viewerNotification =
                    notificationUtils.parseNotification(remoteMessage.getData());
            sendNotification(viewerNotification);

        }
        LogUtil.e(TAG, "onMessageReceived : end");
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.d("Token : ", token);

        // When prefs is null the token is only logged and is not stored.
        if (prefs != null) {
            prefs.putString("notificationToken", token);
        }

    }

    public final void sendNotification(Notification viewerNotification) {
        LogUtil.e("sendNotification : ", "start");
        // The resource channel id is the fallback, and a non-empty channel id from the parsed
        // notification replaces it.
        String channelId = getString(R.string.default_notification_channel_id);
        if (!TextUtils.isEmpty(viewerNotification.getChannelId())) {
            channelId = viewerNotification.getChannelId();
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setContentTitle(viewerNotification.getTitle())
                        .setContentText(viewerNotification.getMessage())
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(viewerNotification.getMessage()))
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(NotificationUtils
                                .getPendingIntent(this, viewerNotification));

        // Because the id is fixed, each new notification replaces the previous one from this
        // service if that one is still showing.
        int notifyId = 12345;
        NotificationUtils.getNotificationManager(this, viewerNotification)
                .notify(notifyId, builder.build());
        LogUtil.e("sendNotification : ", "end");
    }
}
