// Replacement for Firebase Realtime Database (a server, not served here): keeps a node's children
// in the order they were added and tells the listeners on the main thread, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a node's children in a LinkedHashMap, so snapshots and the onChildAdded replay follow
 * insertion order, whereas the real Firebase client orders children by key unless told otherwise.
 * putChild stores each value and posts onChildAdded or onChildChanged, then onDataChange, to the
 * main looper for the listeners registered at that moment.
 */
public class Query {

    private final Map<String, DataSnapshot> children = new LinkedHashMap<>();
    private final List<ChildEventListener> childListeners = new ArrayList<>();
    private final List<ValueEventListener> valueListeners = new ArrayList<>();

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        childListeners.add(listener);
        final List<DataSnapshot> existing = new ArrayList<>(children.values());
        post(new Runnable() {
            @Override
            public void run() {
                String previousKey = null;
                for (DataSnapshot child : existing) {
                    if (childListeners.contains(listener)) {
                        listener.onChildAdded(child, previousKey);
                    }
                    previousKey = child.getKey();
                }
            }
        });
        return listener;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        valueListeners.add(listener);
        final DataSnapshot value = snapshot();
        post(new Runnable() {
            @Override
            public void run() {
                if (valueListeners.contains(listener)) {
                    listener.onDataChange(value);
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        childListeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        valueListeners.remove(listener);
    }

    void putChild(DatabaseReference ref, Object value) {
        String previousKey = null;
        for (String key : children.keySet()) {
            if (key.equals(ref.getKey())) {
                break;
            }
            previousKey = key;
        }
        final boolean added = !children.containsKey(ref.getKey());
        final DataSnapshot child = new DataSnapshot(ref, value);
        children.put(ref.getKey(), child);
        final String before = previousKey;
        final DataSnapshot whole = snapshot();
        final List<ChildEventListener> childTargets = new ArrayList<>(childListeners);
        final List<ValueEventListener> valueTargets = new ArrayList<>(valueListeners);
        post(new Runnable() {
            @Override
            public void run() {
                for (ChildEventListener listener : childTargets) {
                    if (added) {
                        listener.onChildAdded(child, before);
                    } else {
                        listener.onChildChanged(child, before);
                    }
                }
                for (ValueEventListener listener : valueTargets) {
                    listener.onDataChange(whole);
                }
            }
        });
    }

    private DataSnapshot snapshot() {
        return new DataSnapshot((DatabaseReference) this, new LinkedHashMap<>(children));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
