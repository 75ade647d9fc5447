/*
 * Stand-in for the Firebase Realtime Database client: no version of it is served and its server
 * can't be had. It serves the database tree from the JSON file that the system property
 * "firebase.database.json" names, read anew for each listener.
 */
package com.google.firebase.database;

import java.util.ArrayList;

public class FirebaseDatabase {
    public static final String TREE_FILE_PROPERTY = "firebase.database.json";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Needs no initialized FirebaseApp here; Firebase's getInstance throws when none exists.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * The root of the tree.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<String>());
    }
}
