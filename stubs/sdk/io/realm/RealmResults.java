/*
 * Stand-in for Realm's RealmResults: the rows a query matches, with Realm's bulk setter.
 */
package io.realm;

import java.lang.reflect.Field;

public class RealmResults<E extends RealmModel> extends OrderedRealmCollectionImpl<E> {
    RealmResults(Realm realm, RealmQuery<E> query) {
        super(realm, query);
    }

    public void setInt(String fieldName, int value) {
        realm.checkInTransaction();
        for (E row : query.rows()) {
            Field field = RealmQuery.field(row.getClass(), fieldName);
            try {
                field.setInt(row, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
