/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the type of a
 * cancelled listener's error. The stand-in never cancels a listener, so none is ever made.
 */
package com.google.firebase.database;

/**
 * This class is empty, unlike the Firebase class, which carries a code and a message.
 */
public class DatabaseError {
}
