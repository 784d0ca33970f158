// Stand-in for com.google.firebase.database.DataSnapshot (Firebase SDK, not served here): an
// immutable copy of the data at one location of the in-process database stand-in.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /** Map<String,Object>, List<Object>, Long, Double, Boolean, String, or null. */
    public Object getValue() {
        return value;
    }

    /** The value mapped onto the given class (fields by name), as the SDK's bean mapper does. */
    public <T> T getValue(Class<T> valueType) {
        return TreeValues.convert(value, valueType);
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (node instanceof Map) {
                node = ((Map<?, ?>) node).get(segment);
            } else if (node instanceof List && segment.matches("[0-9]{1,9}")
                    && Integer.parseInt(segment) < ((List<?>) node).size()) {
                node = ((List<?>) node).get(Integer.parseInt(segment));
            } else {
                node = null;
            }
        }
        return new DataSnapshot(ref.child(path), node);
    }

    /** The direct children, in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            // Children come in the map's own order, which for the tree's TreeMaps is string order
            // ("10" before "2"); the SDK puts integer-like keys first, in numeric order.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child(e.getKey().toString()), e.getValue()));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    children.add(new DataSnapshot(ref.child(String.valueOf(i)), list.get(i)));
                }
            }
        }
        return children;
    }
}
