// Stand-in for com.google.firebase.storage.StorageException (Firebase SDK, not served here): why an
// operation of the local Storage stand-in failed.
package com.google.firebase.storage;

public class StorageException extends Exception {

    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;
    public static final int ERROR_BUCKET_NOT_FOUND = -13011;
    public static final int ERROR_PROJECT_NOT_FOUND = -13012;
    public static final int ERROR_QUOTA_EXCEEDED = -13013;
    public static final int ERROR_NOT_AUTHENTICATED = -13020;
    public static final int ERROR_NOT_AUTHORIZED = -13021;
    public static final int ERROR_RETRY_LIMIT_EXCEEDED = -13030;
    public static final int ERROR_INVALID_CHECKSUM = -13031;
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

    public int getHttpResultCode() {
        return errorCode == ERROR_OBJECT_NOT_FOUND ? 404 : 0;
    }

    public boolean isRecoverableException() {
        return false;
    }
}
