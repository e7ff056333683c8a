/*
 * Stand-in for Realm's RealmQuery: conditions on model fields, checked against the in-memory rows.
 * A field name that the model doesn't have throws, as Realm does.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Tests each condition by reading the field reflectively and comparing with equals; unlike Realm,
 * it takes no dotted link paths, doesn't reject a value of the wrong type, and findFirst works on
 * a closed instance.
 */
public class RealmQuery<E extends RealmModel> {
    private interface Condition {
        boolean test(Object row);
    }

    private final Realm realm;
    final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return where(fieldName, value, false);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    List<E> rows() {
        List<E> matches = new ArrayList<>();
        synchronized (realm.tables) {
            for (Object row : realm.table(clazz)) {
                boolean all = true;
                for (Condition condition : conditions) {
                    all &= condition.test(row);
                }
                if (all) {
                    matches.add((E) row);
                }
            }
        }
        return matches;
    }

    private RealmQuery<E> where(String fieldName, Object value, boolean equal) {
        Field field = field(clazz, fieldName);
        conditions.add(row -> Realm.equal(read(field, row), value) == equal);
        return this;
    }

    static Field field(Class<?> clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }
    }

    static Object read(Field field, Object row) {
        try {
            field.setAccessible(true);
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
