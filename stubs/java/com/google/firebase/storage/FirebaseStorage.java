// Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase SDK, not served here): Cloud
// Storage as a local store. An object at path a/b/c is the file <filesDir>/firebase-storage/a/b/c of
// the FirebaseApp's Context, and its download URL is that file's file:// Uri (the conversion-server
// stand-in reads it from there).
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.ArrayList;

public class FirebaseStorage {

    static final String STORE_FOLDER = "firebase-storage";

    private static FirebaseStorage instance;

    private final FirebaseApp app;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null || instance.app != FirebaseApp.getInstance()) {
            instance = new FirebaseStorage(FirebaseApp.getInstance());
        }
        return instance;
    }

    public FirebaseApp getApp() {
        return app;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, new ArrayList<>());
    }

    /** The folder that holds the stored objects. */
    File storeRoot() {
        return new File(app.getApplicationContext().getFilesDir(), STORE_FOLDER);
    }
}
