/*
 * Subclasses add fixed default messages on top of this class. The four constructors mirror
 * Exception's, so another Throwable can be kept as the cause and its stack trace is not lost.
 */
package com.ai.viewer.illustrator.common.errors;

/**
 * Base of the app's own checked errors; it travels through Rx onError and the model callbacks.
 */
public class BaseException extends Exception {

    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
