/*
 * Data holder for one promoted app, read from otherapp.json through OtherAppList. The no-argument
 * constructor leaves every field null and lets Gson fill them; the four-argument one builds an
 * entry in code.
 */
package com.ai.viewer.illustrator.framework.datamodel;

/**
 * One of the maker's other apps, as listed in otherapp.json.
 */
public class OtherApp {

    public String appName;
    public String appDesc;
    public String iconUrl;
    public String playStoreLink;

    /**
     * Fields stay null until Gson, or the caller, sets them.
     */
    public OtherApp() {
    }

    public OtherApp(String appName, String appDesc, String iconUrl, String playStoreLink) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.iconUrl = iconUrl;
        this.playStoreLink = playStoreLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPlayStoreLink() {
        return playStoreLink;
    }
}
