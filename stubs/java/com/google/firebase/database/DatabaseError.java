// Stand-in for com.google.firebase.database.DatabaseError (Firebase SDK, not served here): the error
// a ValueEventListener's onCancelled receives. The in-process database stand-in denies nothing, so
// only fromException makes one.
package com.google.firebase.database;

/**
 * Unlike the SDK's class, this stub has no getCode(), getMessage() or getDetails().
 */
public class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError("User code called from the Firebase Database runloop threw an exception:\n"
                + e);
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
