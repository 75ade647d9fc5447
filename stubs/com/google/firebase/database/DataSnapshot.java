/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the value at one path
 * of the JSON tree file, as it was when its listener was added.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataSnapshot {
    /**
     * Firebase's key order: keys that are 32-bit integers first, by value, then the others as text.
     */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String key1, String key2) {
            Integer number1 = asInteger(key1), number2 = asInteger(key2);
            if (number1 != null && number2 != null) {
                return number1.compareTo(number2);
            }
            if (number1 != null || number2 != null) {
                return number1 != null ? -1 : 1;
            }
            return key1.compareTo(key2);
        }
    };

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    /**
     * The children of an object, in key order; none for anything else.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (exists() && value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            List<String> keys = new ArrayList<>(object.keySet());
            Collections.sort(keys, KEY_ORDER);
            for (String key : keys) {
                children.add(new DataSnapshot(object.get(key)));
            }
        }
        return children;
    }

    /**
     * The value mapped onto the class's fields by Gson; null where there is none.
     */
    public <T> T getValue(Class<T> valueType) {
        // Gson fills fields directly, private ones too, and reads a JSON number into a String
        // field. Firebase's own mapper needs a public no-argument constructor, uses public fields
        // or getters and setters, and throws on such a type mismatch.
        return exists() ? new Gson().fromJson(value, valueType) : null;
    }

    private static Integer asInteger(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
