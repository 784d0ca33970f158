// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase SDK, not served here): the
// Realtime Database as an in-process tree (nothing persists or syncs). Values are stored as the SDK
// returns them: Map<String,Object> for objects (children ordered by key), Long for whole numbers,
// Double, Boolean and String. Listeners are called on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The whole tree; guarded by this object. */
    final Map<String, Object> root = new TreeMap<>();

    private final List<Registration> registrations = new ArrayList<>();

    private Handler mainHandler;

    FirebaseDatabase() {
    }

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
        notifyChanged(path);
    }

    // ---- listeners ----

    synchronized void addRegistration(Registration registration) {
        registrations.add(registration);
    }

    synchronized void removeRegistration(ValueEventListener listener, List<String> path) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.listener == listener && r.path.equals(path)) {
                registrations.remove(i);
            }
        }
    }

    /** Calls a listener, on the main looper, with the value its location has now. */
    void deliver(Registration registration) {
        final Object value = read(registration.path);
        post(() -> {
            synchronized (FirebaseDatabase.this) {
                if (registration.single) {
                    if (registration.delivered) {
                        return;
                    }
                    registrations.remove(registration);
                } else if (!registrations.contains(registration)) {
                    return; // removed meanwhile
                }
                registration.delivered = true;
            }
            DatabaseReference ref = new DatabaseReference(this, registration.path);
            registration.listener.onDataChange(new DataSnapshot(ref, value));
        });
    }

    private void notifyChanged(List<String> changed) {
        Collection<Registration> affected = new ArrayList<>();
        synchronized (this) {
            for (Registration r : registrations) {
                if (isPrefix(r.path, changed) || isPrefix(changed, r.path)) {
                    affected.add(r);
                }
            }
        }
        for (Registration r : affected) {
            if (!r.single) {
                deliver(r);
            }
        }
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        final boolean single;
        boolean delivered;

        Registration(List<String> path, ValueEventListener listener, boolean single) {
            this.path = path;
            this.listener = listener;
            this.single = single;
        }
    }
}
