// Stand-in for com.google.firebase.database.DatabaseReference (Firebase SDK, not served here): a
// location in the in-process tree of the FirebaseDatabase stand-in.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only child, push, setValue and single-value reads exist here; the SDK's class also has getKey,
 * updateChildren, removeValue and continuous listeners.
 */
public class DatabaseReference {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandChars = new int[12];

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    /** A location relative to this one; the path may hold several segments ("a/b/c"). */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (segment.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + pathString
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            childPath.add(segment);
        }
        return new DatabaseReference(database, childPath);
    }

    /** A child location under a new, chronologically ordered unique key. */
    public DatabaseReference push() {
        return child(nextPushId(System.currentTimeMillis()));
    }

    /** Writes the value here (null removes it); POJOs are stored through their fields, as the SDK does. */
    public Task<Void> setValue(Object value) {
        // The write is done before this returns and the task is already complete; the SDK
        // completes it only once the server has accepted the write.
        database.write(path, TreeValues.toTree(value));
        return Tasks.forResult(null);
    }

    /** Called once with the current value. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(path, listener);
    }

    // The SDK's push id: 8 characters of timestamp, then 12 random characters (incremented when two
    // ids are made in the same millisecond, so keys sort in creation order).
    private static synchronized String nextPushId(long now) {
        boolean duplicateTime = now == lastPushTime;
        lastPushTime = now;
        char[] timeChars = new char[8];
        for (int i = 7; i >= 0; i--) {
            timeChars[i] = PUSH_CHARS.charAt((int) (now % 64));
            now = now / 64;
        }
        StringBuilder id = new StringBuilder(20).append(timeChars);
        if (!duplicateTime) {
            for (int i = 0; i < 12; i++) {
                lastRandChars[i] = RANDOM.nextInt(64);
            }
        } else {
            int i = 11;
            for (; i >= 0 && lastRandChars[i] == 63; i--) {
                lastRandChars[i] = 0;
            }
            if (i >= 0) {
                lastRandChars[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            id.append(PUSH_CHARS.charAt(lastRandChars[i]));
        }
        return id.toString();
    }
}
