/*
 * Checked error with the default message "File error". It can also wrap another Throwable as its
 * cause, which keeps the underlying stack trace.
 */
package com.ai.viewer.illustrator.common.errors;

/**
 * A document could not be read or copied (e.g. the file behind a stored document no longer
 * exists).
 */
public class FileException extends BaseException {

    public FileException() {
        super("File error");
    }

    public FileException(String message) {
        super(message);
    }

    public FileException(Throwable cause) {
        super(cause);
    }
}
