/*
 * Checked error; the no-argument form uses the message "Cache unavailable", and the string
 * constructor lets the thrower word it instead.
 */
package com.ai.viewer.illustrator.common.errors;

/**
 * The cache that should hold the data is missing or empty.
 */
public class CacheUnavailableException extends BaseException {

    public CacheUnavailableException() {
        super("Cache unavailable");
    }

    public CacheUnavailableException(String message) {
        super(message);
    }
}
