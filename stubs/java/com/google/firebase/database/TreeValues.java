// Part of the Firebase Realtime Database stand-in (not an SDK class): converts written values to the
// stored tree form and stored values to what DataSnapshot.getValue() returns.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class TreeValues {

    static final Gson GSON = new Gson();

    private TreeValues() {
    }

    /** The stored form: TreeMap for objects, Long, Double, Boolean or String; null for nothing. */
    static Object toTree(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Number) {
            return number(((Number) value));
        }
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(e.getValue());
                if (child != null) {
                    // Keys are turned into strings with String.valueOf here, whereas the SDK's
                    // mapper rejects a Map whose keys are not strings.
                    map.put(String.valueOf(e.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) {
            return toTree(indexed(new ArrayList<>((Collection<?>) value)));
        }
        // An array is stored as an index-keyed map, the same as a List, whereas the SDK refuses to
        // serialize arrays and asks for Lists instead.
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
            return toTree(indexed(list));
        }
        if (value instanceof JsonElement) {
            return fromJson((JsonElement) value);
        }
        // Gson reads the object's declared fields, private ones included, whereas the SDK's mapper
        // uses public fields and getters and honours its own property annotations.
        return fromJson(GSON.toJsonTree(value)); // a POJO: its fields
    }

    /** What DataSnapshot.getValue() hands out: copies, with array-like objects as Lists. */
    static Object copy(Object node) {
        if (node instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) node;
            if (map.isEmpty()) {
                return null;
            }
            int max = -1;
            boolean arrayLike = true;
            for (Object key : map.keySet()) {
                String k = key.toString();
                if (!k.matches("0|[1-9][0-9]{0,8}")) {
                    arrayLike = false;
                    break;
                }
                max = Math.max(max, Integer.parseInt(k));
            }
            if (arrayLike && max < 2 * map.size()) {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i <= max; i++) {
                    list.add(copy(map.get(String.valueOf(i))));
                }
                return list;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                out.put(e.getKey().toString(), copy(e.getValue()));
            }
            return out;
        }
        return node;
    }

    static <T> T convert(Object value, Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        // Gson builds the object without the public no-argument constructor the SDK's mapper
        // requires, and fills fields by their Gson names.
        return GSON.fromJson(GSON.toJsonTree(value), valueType);
    }

    private static Map<String, Object> indexed(List<?> list) {
        Map<String, Object> map = new TreeMap<>();
        for (int i = 0; i < list.size(); i++) {
            map.put(String.valueOf(i), list.get(i));
        }
        return map;
    }

    private static Object number(Number n) {
        if (n instanceof Double || n instanceof Float || n instanceof java.math.BigDecimal) {
            double d = n.doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
            return d;
        }
        return n.longValue();
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive p = element.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isNumber()) {
                return number(new java.math.BigDecimal(p.getAsString()));
            }
            return p.getAsString();
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            Map<String, Object> map = new TreeMap<>();
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        JsonObject object = element.getAsJsonObject();
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            Object child = fromJson(e.getValue());
            if (child != null) {
                map.put(e.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }
}
