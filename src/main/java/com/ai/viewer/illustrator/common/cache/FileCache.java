package com.ai.viewer.illustrator.common.cache;

import android.content.Context;

import java.io.File;

/**
 * A folder of cached files inside the app's cache dir; a key maps to a file name there.
 */
public class FileCache {

    public static final String FOLDER_NAME = "files";

    private final File cacheDir;

    public FileCache(Context context) {
        cacheDir = new File(context.getCacheDir(), FOLDER_NAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public File getCacheDir() {
        return cacheDir;
    }

    /**
     * The file for key (it may not exist yet).
     */
    public File getFile(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public boolean contains(String key) {
        return getFile(key).exists();
    }

    public boolean remove(String key) {
        return getFile(key).delete();
    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
