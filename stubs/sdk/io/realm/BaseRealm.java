/*
 * Stand-in for Realm's BaseRealm (io.realm, realm-android-library), which can't run on a desktop
 * JVM: the transaction and close calls of one in-memory Realm instance.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks a transaction by copying the store's tables and restoring the copy on cancel; unlike
 * Realm, it neither checks the calling thread nor makes other instances wait while one writes.
 */
public abstract class BaseRealm {
    final Map<Class<?>, List<Object>> tables;
    private Map<Class<?>, List<Object>> snapshot;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.tables = configuration.tables;
    }

    public void beginTransaction() {
        checkOpen();
        if (snapshot != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        synchronized (tables) {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (tables) {
            tables.clear();
            tables.putAll(snapshot);
        }
        snapshot = null;
    }

    public boolean isInTransaction() {
        return snapshot != null;
    }

    public void close() {
        if (snapshot != null) {
            cancelTransaction();
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (snapshot == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    List<Object> table(Class<?> clazz) {
        synchronized (tables) {
            List<Object> rows = tables.get(clazz);
            if (rows == null) {
                rows = new ArrayList<>();
                tables.put(clazz, rows);
            }
            return rows;
        }
    }
}
