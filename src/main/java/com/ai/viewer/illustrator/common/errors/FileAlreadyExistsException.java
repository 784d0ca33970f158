/*
 * Checked error with the default message "File already exists"; the string constructor replaces
 * that message.
 */
package com.ai.viewer.illustrator.common.errors;

/**
 * The destination file already exists.
 */
public class FileAlreadyExistsException extends BaseException {

    public FileAlreadyExistsException() {
        super("File already exists");
    }

    public FileAlreadyExistsException(String message) {
        super(message);
    }
}
