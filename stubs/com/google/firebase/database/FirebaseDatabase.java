// Replacement for Firebase Realtime Database (a server, not served here): one in-memory tree for
// the running app.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final DatabaseReference root = new DatabaseReference(null, null);

    /**
     * Needs no FirebaseApp, unlike Firebase.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return root;
    }
}
