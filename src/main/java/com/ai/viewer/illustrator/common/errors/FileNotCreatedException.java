/*
 * Checked error with the default message "File not created"; the string constructor replaces that
 * message.
 */
package com.ai.viewer.illustrator.common.errors;

/**
 * A file or folder could not be created.
 */
public class FileNotCreatedException extends BaseException {

    public FileNotCreatedException() {
        super("File not created");
    }

    public FileNotCreatedException(String message) {
        super(message);
    }
}
