/*
 * Event carrier whose final type string tells receivers what happened. data and data2 are private
 * and nothing in this class assigns them, so they stay null on events built here. toString prints
 * all three fields for logging.
 */
package com.ai.viewer.illustrator.framework.datamodel;

/**
 * An EventBus message: its type names what happened ("RefreshRecent", "pauseBannerAd" ...), and
 * data / data2 carry optional values for that type.
 */
public class MessageEvent {

    private final String type;
    private Object data;
    private Object data2;

    public MessageEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Object getData2() {
        return data2;
    }

    @Override
    public String toString() {
        return "MessageEvent{type='" + type + "', data=" + data + ", data2=" + data2 + '}';
    }
}
