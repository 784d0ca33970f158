/*
 * Holds the path of a "files" folder under the app's cache dir; the constructor only computes the
 * File and touches nothing on disk.
 */
package com.ai.viewer.illustrator.common.cache;

import android.content.Context;

import java.io.File;

/**
 * The folder for cached files inside the app's cache dir. The app graph injects one into
 * ShowPagesActivity, which reads nothing from it yet, so the folder is not made.
 */
public class FileCache {

    public static final String FOLDER_NAME = "files";

    private final File cacheDir;

    public FileCache(Context context) {
        // new File only builds a path, so no folder is created and nothing fails if the cache dir
        // is missing.
        cacheDir = new File(context.getCacheDir(), FOLDER_NAME);
    }
}
