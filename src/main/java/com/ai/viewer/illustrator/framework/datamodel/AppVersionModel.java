/*
 * Data holder read from JSON; any absent field keeps its Java default, so a missing code reads as
 * 0 and a missing flag as no forced update.
 */
package com.ai.viewer.illustrator.framework.datamodel;

/**
 * The newest published version, as the server reports it: its version code and whether updating
 * is compulsory.
 */
public class AppVersionModel {

    public int appVersionCode;
    public boolean forceUpgradeApp;

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public boolean isForceUpgradeApp() {
        return forceUpgradeApp;
    }
}
