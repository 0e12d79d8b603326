// Replacement for Firebase Realtime Database (a server, not served here).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }
}
