/*
 * Immutable holder for a push message's data payload. NotificationUtils.parseNotification fills it
 * from the payload map, and getPendingIntent copies the title and campaign fields into intent
 * extras. Any field is null when its key was missing from the payload.
 */
package com.ai.viewer.illustrator.notifications;

/**
 * A push notification as the data payload of a message describes it: the channel to post on, its
 * title and text, and the campaign it carries (what tapping it does once the app is open; see
 * CampaignUtils).
 */
public class Notification {

    /**
     * Payload keys. The campaign keys also serve as intent extra names in getPendingIntent and
     * handleIntent, so the sending side and the reading side must agree on them.
     */
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_CAMPAIGN_TYPE = "campaignType";
    public static final String KEY_CAMPAIGN_URL = "campaignUrl";
    public static final String KEY_APP_NAME = "appName";

    /**
     * channelId never goes into the intent; only getNotificationManager reads it.
     */
    private final String channelId;
    private final String title;
    private final String message;
    private final String campaignType;
    private final String campaignUrl;
    private final String appName;

    public Notification(String channelId, String title, String message, String campaignType,
                        String campaignUrl, String appName) {
        this.channelId = channelId;
        this.title = title;
        this.message = message;
        this.campaignType = campaignType;
        this.campaignUrl = campaignUrl;
        this.appName = appName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCampaignType() {
        return campaignType;
    }

    public String getCampaignUrl() {
        return campaignUrl;
    }

    public String getAppName() {
        return appName;
    }
}
