/*
 * Stand-in for Realm (io.realm), whose native library can't load on a desktop JVM: an in-memory
 * object store. Objects are copied in and out field by field, a @PrimaryKey field keeps one row
 * per key, and every write needs a transaction, as in Realm.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each class's objects as field copies in a list; getDefaultInstance builds a new instance
 * on every call, where Realm returns a counted one per thread.
 */
public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;
    /** Where this app's stores live, as Realm's files do. */
    static String directory = "";

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static void init(Context context) {
        directory = context.getFilesDir().getAbsolutePath();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Cancels only on a RuntimeException, so an Error leaves the transaction open; Realm cancels
     * on any Throwable.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        return store(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(store(object, false));
        }
        return copies;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return store(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(store(object, true));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        table(clazz).clear();
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (tables) {
            tables.clear();
        }
    }

    private <E extends RealmModel> E store(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = primaryKey(object.getClass());
        List<Object> rows = table(object.getClass());
        E copy = copy(object);
        synchronized (tables) {
            if (key != null) {
                Object value = RealmQuery.read(key, object);
                for (int i = 0; i < rows.size(); i++) {
                    if (equal(RealmQuery.read(key, rows.get(i)), value)) {
                        if (!update) {
                            throw new IllegalArgumentException("Primary key value already exists: " + value);
                        }
                        rows.set(i, copy);
                        return copy;
                    }
                }
            }
            rows.add(copy);
        }
        return copy;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Copies are shallow, and the stored copy is what callers get back, so its setters work
     * outside a transaction, which Realm forbids.
     */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Class<?> clazz = object.getClass();
            E copy = (E) clazz.getDeclaredConstructor().newInstance();
            for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
                for (Field field : clazz.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not a valid Realm model: " + object.getClass(), e);
        }
    }
}
