/*
 * Hands out the app's persisted caches. getInstance keeps one manager per application context, and
 * each getter opens its named CacheStore on the first call and returns that same store afterwards.
 * All getters synchronize on the manager, so two threads asking at once get a single store.
 * Changing a constant's value opens a different, empty store and leaves the old entries behind.
 */
package com.ai.viewer.illustrator.common.cache;

import android.content.Context;

import com.ai.viewer.illustrator.common.app.ViewerApplication;

/**
 * The app's persisted caches, each a String to String store of its own:
 * <ul>
 * <li>getCache: document path to its page count;</li>
 * <li>getFileCache: picked documents (Android 11+), Uri string to AppDocument JSON;</li>
 * <li>getRecentCache: "recent" to the recent-files list;</li>
 * <li>getFileMapCache: document to the JSON of its rendered page files;</li>
 * <li>getBitmapPropertiesCache: document path to BitmapProperties JSON;</li>
 * <li>getPathCache: EPS/PS file path to its cached PNG;</li>
 * <li>getFavouriteCache: favourite file paths;</li>
 * <li>getThumbnailCache: file path to its thumbnail image path.</li>
 * </ul>
 */
public final class CacheManager {

    /**
     * Each value is the SharedPreferences file name of one store; all eight must differ, or two
     * caches would share entries.
     */
    public static final String CACHE = "cache_page_count";
    public static final String FILE_CACHE = "cache_app_documents";
    public static final String RECENT_CACHE = "cache_recent";
    public static final String FILE_MAP_CACHE = "cache_file_map";
    public static final String BITMAP_PROPERTIES_CACHE = "cache_bitmap_properties";
    public static final String PATH_CACHE = "cache_eps_path";
    public static final String FAVOURITE_CACHE = "cache_favourite";
    public static final String THUMBNAIL_CACHE = "cache_thumbnail";

    /**
     * Replaced by getInstance when the running application differs from the one the manager was
     * built with.
     */
    private static CacheManager instance;

    /**
     * Always the application context, so holding the manager statically keeps no activity alive.
     */
    private final Context context;
    private CacheStore cache;
    private CacheStore fileCache;
    private CacheStore recentCache;
    private CacheStore fileMapCache;
    private CacheStore bitmapPropertiesCache;
    private CacheStore pathCache;
    private CacheStore favouriteCache;
    private CacheStore thumbnailCache;

    private CacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The caches of the running application (a new application, as in each test, gets its own).
     */
    public static synchronized CacheManager getInstance() {
        Context appContext = ViewerApplication.getAppContext();
        // Rebuilt on the first call or when the application has changed; when getAppContext
        // returns null, an existing manager is kept.
        if (instance == null || (appContext != null && instance.context != appContext.getApplicationContext())) {
            instance = new CacheManager(appContext);
        }
        return instance;
    }

    public synchronized CacheStore getCache() {
        // The first call opens the file; every later caller gets this same store, so all callers
        // share one store per name.
        if (cache == null) cache = new CacheStore(context, CACHE);
        return cache;
    }

    public synchronized CacheStore getFileCache() {
        if (fileCache == null) fileCache = new CacheStore(context, FILE_CACHE);
        return fileCache;
    }

    public synchronized CacheStore getRecentCache() {
        if (recentCache == null) recentCache = new CacheStore(context, RECENT_CACHE);
        return recentCache;
    }

    public synchronized CacheStore getFileMapCache() {
        if (fileMapCache == null) fileMapCache = new CacheStore(context, FILE_MAP_CACHE);
        return fileMapCache;
    }

    public synchronized CacheStore getBitmapPropertiesCache() {
        if (bitmapPropertiesCache == null) bitmapPropertiesCache = new CacheStore(context, BITMAP_PROPERTIES_CACHE);
        return bitmapPropertiesCache;
    }

    public synchronized CacheStore getPathCache() {
        if (pathCache == null) pathCache = new CacheStore(context, PATH_CACHE);
        return pathCache;
    }

    public synchronized CacheStore getFavouriteCache() {
        if (favouriteCache == null) favouriteCache = new CacheStore(context, FAVOURITE_CACHE);
        return favouriteCache;
    }

    public synchronized CacheStore getThumbnailCache() {
        if (thumbnailCache == null) thumbnailCache = new CacheStore(context, THUMBNAIL_CACHE);
        return thumbnailCache;
    }
}
