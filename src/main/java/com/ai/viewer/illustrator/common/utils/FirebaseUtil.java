/*
 * Stores setup files fetched from the server in Prefs and tracks their versions. A file's content
 * is saved with its name as the key, and its version under VERSION_KEY_PREFIX plus that name.
 * getSavedVersion therefore reads back exactly what saveServerFile last wrote, and "" means the
 * file was never stored. Saving the ad unit file or the other-apps file also triggers a follow-up
 * step, so the readers of those files pick up the new content.
 */
package com.ai.viewer.illustrator.common.utils;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import javax.inject.Inject;

/**
 * Keeps the server copies of the app's setup files (adUnit.json, otherapp.json, tutorials.json) in
 * Prefs under their file names, where the readers look before falling back to the bundled assets,
 * together with the version each copy came from.
 */
public class FirebaseUtil {

    public static final String TAG = "FirebaseUtil";
    /**
     * The prefix keeps version keys apart from content keys; for example, the version of
     * "adUnit.json" is kept under "serverFileVersion_adUnit.json".
     */
    public static final String VERSION_KEY_PREFIX = "serverFileVersion_";
    public static final String AD_UNIT_FILE = "adUnit.json";
    public static final String OTHER_APPS_FILE = "otherapp.json";

    @Inject
    public RemoteConfig remoteConfig;

    @Inject
    public Prefs prefs;

    @Inject
    public Promo promo;

    public FirebaseUtil() {
        ViewerApplication.getAppComponent().injectFirebaseUtil(this);
    }

    /** The version of the stored copy of the file, "" when there is none. */
    public String getSavedVersion(String fileName) {
        return prefs.getString(VERSION_KEY_PREFIX + fileName, "");
    }

    /**
     * Stores a downloaded setup file. New ad units are taken up at the next FunctionUtils.getAdDetails;
     * a new app list drops the promo's cached one.
     */
    public void saveServerFile(String fileName, String version, String json) {
        // The content is written before the version, and both replace what was there before. Any
        // file name other than the two checked below is only stored, with no follow-up.
        prefs.putString(fileName, json);
        prefs.putString(VERSION_KEY_PREFIX + fileName, version);
        LogUtil.e(TAG, "stored " + fileName + " version " + version);
        if (AD_UNIT_FILE.equals(fileName)) {
            prefs.setAdUnitRefreshRequired(true);
        } else if (OTHER_APPS_FILE.equals(fileName)) {
            promo.setListOtherApps(null);
        }
    }
}
