/*
 * Runs three independent start-up jobs against the Realtime Database when init() is called: a
 * one-shot read of the app version node that may prompt an upgrade, a one-shot read of the server
 * file list that hands each entry to GetServerFilesUtil, and a token write. The two reads are
 * asynchronous and their callbacks may arrive in any order, so nothing here depends on which
 * finishes first. A failed read is only logged. The constructor must run before init(), because it
 * fills the injected fields through the app component.
 */
package com.ai.viewer.illustrator.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.datamodel.AppVersionModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import javax.inject.Inject;

/**
 * The main screen's link to the Realtime Database. init() reads
 * <ul>
 *   <li>"appVersion" (AppVersionModel: appVersionCode, forceUpgradeApp) and offers the upgrade
 *   through FunctionUtils.checkForceUpgrade;</li>
 *   <li>"serverFiles" (children {fileName, version}) and fetches each setup file whose version
 *   differs from the stored copy;</li>
 * </ul>
 * and writes the device's messaging token (Prefs "notificationToken") under "notificationTokens"
 * once per token.
 */
public class DatabaseRefUtil {

    public static final String TAG = "DatabaseRefUtil";
    public static final String NODE_APP_VERSION = "appVersion";
    public static final String NODE_SERVER_FILES = "serverFiles";
    public static final String NODE_NOTIFICATION_TOKENS = "notificationTokens";
    /**
     * Prefs key holding the last token written to the database; comparing against it keeps the
     * same token from being pushed twice.
     */
    public static final String PREF_TOKEN_SAVED = "notificationTokenSavedInDb";

    @Inject
    public FirebaseDatabase firebaseDatabase;

    @Inject
    public Prefs prefs;

    @Inject
    public FunctionUtils functionUtils;

    @Inject
    public GetServerFilesUtil getServerFilesUtil;

    /**
     * Kept for the upgrade dialog; by the time the version callback arrives the activity may be
     * closing, hence the isActivityAlive check.
     */
    public Activity activity;

    public DatabaseRefUtil(Activity activity) {
        // Injection runs inside the constructor, so the four @Inject fields are set before init()
        // can be called on the new object.
        ViewerApplication.getAppComponent().injectDatabaseRefUtil(this);
        this.activity = activity;
    }

    public void init() {
        firebaseDatabase.getReference(NODE_APP_VERSION).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The callback arrives later, so a missing node or a screen that has gone away
                // skips the upgrade check rather than showing a dialog on a dead activity.
                if (snapshot.exists() && functionUtils.isActivityAlive(activity)) {
                    functionUtils.checkForceUpgrade(activity, snapshot.getValue(AppVersionModel.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                FabricUtil.logException(error.toException());
            }
        });

        firebaseDatabase.getReference(NODE_SERVER_FILES).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each child is read on its own; an entry missing its name or its version is
                // skipped without stopping the rest.
                for (DataSnapshot file : snapshot.getChildren()) {
                    String fileName = file.child("fileName").getValue(String.class);
                    // Read as a plain Object and turned into text, so a number 3 and a string "3"
                    // both reach getFileIfUpdated as "3".
                    Object version = file.child("version").getValue();
                    if (!TextUtils.isEmpty(fileName) && version != null) {
                        getServerFilesUtil.getFileIfUpdated(fileName, String.valueOf(version));
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                FabricUtil.logException(error.toException());
            }
        });

        // Runs straight away rather than after the two reads, since it uses neither of their
        // results.
        saveNotificationToken();
    }

    public void saveNotificationToken() {
        String token = prefs.getString("notificationToken", "");
        // Skips an empty token and one equal to the last saved value; for example, a token "abc"
        // already saved is not pushed again, while a new token "xyz" is.
        if (!TextUtils.isEmpty(token) && !token.equals(prefs.getString(PREF_TOKEN_SAVED, ""))) {
            // push() creates a child under a new unique key, so each new token adds an entry
            // instead of replacing the earlier one.
            firebaseDatabase.getReference(NODE_NOTIFICATION_TOKENS).push().setValue(token);
            prefs.putString(PREF_TOKEN_SAVED, token);
            LogUtil.e(TAG, "token saved");
        }
    }
}
