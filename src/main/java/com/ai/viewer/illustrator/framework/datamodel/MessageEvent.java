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

    public MessageEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public MessageEvent(String type, Object data, Object data2) {
        this.type = type;
        this.data = data;
        this.data2 = data2;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData2() {
        return data2;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }

    @Override
    public String toString() {
        return "MessageEvent{type='" + type + "', data=" + data + ", data2=" + data2 + '}';
    }
}
