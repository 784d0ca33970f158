/*
 * Formats epoch milliseconds as text, using a pattern the caller supplies.
 */
package com.ai.viewer.illustrator.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * millis formatted with the SimpleDateFormat pattern, in the default locale and time zone.
     */
    public static String formatDate(String pattern, long millis) {
        // Builds a new formatter on every call, so no SimpleDateFormat, which holds mutable state,
        // is shared between callers; an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
