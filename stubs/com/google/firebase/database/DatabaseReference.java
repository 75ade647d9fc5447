/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path in the JSON tree
 * file. Each listener gets the value at its path as the file holds it when the listener is added,
 * once, posted to the main thread, unless it is removed before then.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final List<String> path;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    /**
     * The reference at a relative path such as "Players" or "Players/t1".
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // Segments are never checked here, whereas the Firebase client throws on a path that holds
        // '.', '#', '$', '[' or ']'.
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(childPath);
    }

    /**
     * The tree file is the only copy here, so there is nothing to keep in sync.
     */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        deliver(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        mainThread.removeCallbacksAndMessages(listener);
    }

    private void deliver(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(read());
        mainThread.postAtTime(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        }, listener, SystemClock.uptimeMillis());
    }

    /**
     * The value at this path in the tree file now; null where the path leads nowhere.
     */
    private JsonElement read() {
        String file = System.getProperty(FirebaseDatabase.TREE_FILE_PROPERTY);
        if (file == null) {
            throw new IllegalStateException("Set " + FirebaseDatabase.TREE_FILE_PROPERTY + " to the database tree's JSON file");
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            JsonElement value = JsonParser.parseReader(reader);
            for (String key : path) {
                value = value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
                if (value == null) {
                    return null;
                }
            }
            return value;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the database tree " + file, e);
        }
    }
}
