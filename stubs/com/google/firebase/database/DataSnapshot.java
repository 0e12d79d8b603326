// Replacement for Firebase Realtime Database (a server, not served here): a node's value at one
// moment.
package com.google.firebase.database;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public <T> T getValue(Class<T> valueType) {
        // Casts the stored object; Firebase builds one from its fields instead.
        return valueType.cast(value);
    }

    public DatabaseReference getRef() {
        return ref;
    }
}
