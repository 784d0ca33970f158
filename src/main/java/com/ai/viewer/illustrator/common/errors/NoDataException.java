/*
 * Checked error with the default message "No data"; the string constructor lets the thrower give
 * its own message.
 */
package com.ai.viewer.illustrator.common.errors;

/**
 * The data needed (source, destination or rendered page) is missing.
 */
public class NoDataException extends BaseException {

    public NoDataException() {
        super("No data");
    }

    public NoDataException(String message) {
        super(message);
    }
}
