// Replacement for Firebase Realtime Database (a server, not served here). The in-memory tree
// cancels no listener, so nothing makes one; FirebaseListAdapter's onCancelled names it.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
