// Replacement for Firebase Realtime Database (a server, not served here): a node of the in-memory
// tree. push() makes a child whose key sorts after every key pushed before it.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    private static long lastPushed;

    private final DatabaseReference parent;
    private final String key;

    DatabaseReference(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            // Counter keys, unlike Firebase's time-and-random push IDs.
            return new DatabaseReference(this, String.format("%020d", ++lastPushed));
        }
    }

    public void setValue(Object value) {
        parent.putChild(this, value);
    }

    String getKey() {
        return key;
    }
}
