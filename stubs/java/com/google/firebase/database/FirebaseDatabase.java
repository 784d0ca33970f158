// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase SDK, not served here): the
// Realtime Database as an in-process tree (nothing persists or syncs). Values are stored as the SDK
// returns them: Map<String,Object> for objects (children ordered by key), Long for whole numbers,
// Double, Boolean and String. Listeners are called on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The whole tree; guarded by this object. */
    final Map<String, Object> root = new TreeMap<>();

    private Handler mainHandler;

    FirebaseDatabase() {
    }

    /**
     * This stub does not depend on FirebaseApp; the SDK's getInstance() takes the default
     * FirebaseApp and throws if none was initialised.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    // ---- tree access (package-private, used by DatabaseReference) ----

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return TreeValues.copy(node);
    }

    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        synchronized (this) {
            if (path.isEmpty()) {
                root.clear();
                // A value that is not a map, written at the root, leaves the tree empty here; the
                // SDK stores that value at the root.
                if (value instanceof Map) {
                    root.putAll((Map<String, Object>) value);
                }
            } else {
                Map<String, Object> node = root;
                List<Map<String, Object>> parents = new ArrayList<>();
                for (int i = 0; i < path.size() - 1; i++) {
                    parents.add(node);
                    Object next = node.get(path.get(i));
                    if (!(next instanceof Map)) {
                        if (value == null) {
                            node = null;
                            break;
                        }
                        next = new TreeMap<String, Object>();
                        node.put(path.get(i), next);
                    }
                    node = (Map<String, Object>) next;
                }
                if (node != null) {
                    String last = path.get(path.size() - 1);
                    if (value == null) {
                        node.remove(last);
                        // like the SDK, a parent left without children disappears
                        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                            parents.get(i).remove(path.get(i));
                            node = parents.get(i);
                        }
                    } else {
                        node.put(last, value);
                    }
                }
            }
        }
    }

    /** Calls a listener once, on the main looper, with the value its location has now. */
    void deliver(List<String> path, ValueEventListener listener) {
        final Object value = read(path);
        post(() -> listener.onDataChange(new DataSnapshot(new DatabaseReference(this, path), value)));
    }

    private synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
