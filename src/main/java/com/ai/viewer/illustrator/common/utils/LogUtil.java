/*
 * Wraps android.util.Log with several aliases per level. Every alias forwards to the full-name
 * method of its level, and that method is the only place that calls Log. Messages pass through
 * String.valueOf, so a null message is printed as "null" instead of being handed to Log as null.
 */
package com.ai.viewer.illustrator.common.utils;

import android.util.Log;

/**
 * Logcat logging. Each level has its full name (error, warning, info, debug, verbose) plus the
 * short and "log" spellings the callers use; all of one level write the same way.
 */
public final class LogUtil {

    private LogUtil() {
    }

    //region error
    public static void error(String tag, String msg) {
        // Only the message is guarded against null; the tag is passed on as given.
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable throwable) {
        // With a throwable, Log writes its stack trace after the message.
        Log.e(tag, String.valueOf(msg), throwable);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        error(tag, msg, throwable);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    /**
     * Despite its name this logs at error level, the same as error(tag, msg, throwable).
     */
    public static void logException(String tag, String msg, Throwable throwable) {
        error(tag, msg, throwable);
    }
    //endregion

    //region warning
    public static void warning(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        warning(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        warning(tag, msg);
    }
    //endregion

    //region info
    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    /**
     * Writes at info level, not debug.
     */
    public static void log(String tag, String msg) {
        info(tag, msg);
    }
    //endregion

    //region debug
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }
    //endregion

    //region verbose
    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    /**
     * Writes at verbose level.
     */
    public static void trace(String tag, String msg) {
        verbose(tag, msg);
    }
    //endregion
}
