/*
 * Stand-in for Realm's OrderedRealmCollectionImpl: a live list, read again from the store on each
 * access, as Realm's results are.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public abstract class OrderedRealmCollectionImpl<E extends RealmModel> extends AbstractList<E> {
    final Realm realm;
    final RealmQuery<E> query;

    OrderedRealmCollectionImpl(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.rows().get(location);
    }

    @Override
    public int size() {
        return query.rows().size();
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> rows = query.rows();
        synchronized (realm.tables) {
            realm.table(query.clazz).removeAll(rows);
        }
        return !rows.isEmpty();
    }
}
