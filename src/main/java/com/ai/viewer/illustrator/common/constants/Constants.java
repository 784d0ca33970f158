/*
 * Holds app-wide paths, ad sizes, a date format and small enums. The six folder paths are static
 * fields that stay null until setStorageFolders runs, so code that reads them before the
 * application's onCreate sees null. Everything else is fixed when the class loads.
 */
package com.ai.viewer.illustrator.common.constants;

import android.content.Context;
import android.os.Environment;

import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Storage folders, ad sizes and the shortcut screens' enums. The *_EXT_STORAGE folders are the
 * old locations under the shared external storage (read when migrating); the *_INT_STORAGE folders
 * are under the app's own files dir.
 */
public final class Constants {

    private Constants() {
    }

    public static final String APP_FOLDER_NAME = "AiViewer";
    public static final String PNG_FOLDER_NAME = "PNG";
    public static final String PDF_FOLDER_NAME = "PDF";

    /**
     * Built as <external storage>/AiViewer, with PNG and PDF subfolders under it.
     */
    public static String APP_ROOT_FOLDER_EXT_STORAGE;
    public static String PNG_STORE_FOLDER_PATH_EXT_STORAGE;
    public static String PDF_STORE_FOLDER_PATH_EXT_STORAGE;

    /**
     * The same layout under context.getFilesDir(), e.g. <files dir>/AiViewer/PNG for PNG output.
     */
    public static String APP_ROOT_FOLDER_INT_STORAGE;
    public static String PNG_STORE_FOLDER_PATH_INT_STORAGE;
    public static String PDF_STORE_FOLDER_PATH_INT_STORAGE;

    /**
     * Sets the storage folders from the external storage dir and the app's files dir; called when the
     * application starts (ViewerApplication.onCreate).
     */
    public static void setStorageFolders(Context context) {
        // Only builds strings and creates no folder, so callers must make the folders before
        // writing into them.
        APP_ROOT_FOLDER_EXT_STORAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_FOLDER_NAME;
        PNG_STORE_FOLDER_PATH_EXT_STORAGE = APP_ROOT_FOLDER_EXT_STORAGE + File.separator + PNG_FOLDER_NAME;
        PDF_STORE_FOLDER_PATH_EXT_STORAGE = APP_ROOT_FOLDER_EXT_STORAGE + File.separator + PDF_FOLDER_NAME;
        APP_ROOT_FOLDER_INT_STORAGE = context.getFilesDir().getAbsolutePath() + File.separator + APP_FOLDER_NAME;
        PNG_STORE_FOLDER_PATH_INT_STORAGE = APP_ROOT_FOLDER_INT_STORAGE + File.separator + PNG_FOLDER_NAME;
        PDF_STORE_FOLDER_PATH_INT_STORAGE = APP_ROOT_FOLDER_INT_STORAGE + File.separator + PDF_FOLDER_NAME;
    }

    /**
     * BANNER is 320 by 50 dp and MEDIUM_RECTANGLE is 300 by 250 dp, as AdMob defines them.
     */
    public static final AdSize ON_SCREEN_BANNER_AD_SIZE = AdSize.BANNER;
    public static final AdSize MEDIUM_RECT = AdSize.MEDIUM_RECTANGLE;

    public static final class DateTime {
        private DateTime() {
        }

        /**
         * Fixed to Locale.US, so digits and separators stay the same whatever the device locale;
         * the pattern gives two-digit day and month and a four-digit year.
         */
        public static final DateFormat dateFormatDdMmYyyyy = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    }

    /**
     * Passed between the shortcut screens as ordinals; NONE (0) is what a missing extra decodes to.
     */
    public enum Panel {
        /**
         * Ordinals are NONE 0, MAIN_MENU 1, TOOLS 2 and CANVAS 3; reordering the constants changes
         * what a stored ordinal decodes to.
         */
        NONE, MAIN_MENU, TOOLS, CANVAS
    }

    public enum Platform {
        /**
         * Ordinals are NONE 0, MAC 1 and WINDOWS 2.
         */
        NONE, MAC, WINDOWS
    }
}
