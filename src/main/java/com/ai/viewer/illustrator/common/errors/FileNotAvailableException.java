/*
 * Checked error with the default message "File not available"; the string constructor lets the
 * thrower supply its own.
 */
package com.ai.viewer.illustrator.common.errors;

/**
 * The source file is missing or could not be read or copied.
 */
public class FileNotAvailableException extends BaseException {

    public FileNotAvailableException() {
        super("File not available");
    }

    public FileNotAvailableException(String message) {
        super(message);
    }
}
