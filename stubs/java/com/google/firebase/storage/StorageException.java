// Stand-in for com.google.firebase.storage.StorageException (Firebase SDK, not served here): why an
// operation of the local Storage stand-in failed.
package com.google.firebase.storage;

public class StorageException extends Exception {

    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;
    public static final int ERROR_CANCELED = -13040;

    private final int errorCode;

    StorageException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    static StorageException objectNotFound(String path) {
        return new StorageException(ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + path, null);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
