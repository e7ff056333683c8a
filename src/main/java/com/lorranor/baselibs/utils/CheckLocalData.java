/*
 * Syncs stored CarInfo rows with a fresh list, each path inside a synchronous transaction on the
 * given Realm. When the list is shorter than the stored results, it deletes those results and
 * inserts the list; otherwise it upserts the list.
 */
package com.lorranor.baselibs.utils;

import com.lorranor.baselibs.bean.realmdb.CarInfo;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class CheckLocalData {

    public static void checkLocalCarDb(RealmResults<CarInfo> results, List<CarInfo> data, Realm finalRealm) {
        // With a shorter list an upsert alone would keep the extra stored rows, so 5 stored and 3
        // new means deleting all 5 and inserting 3.
        if (data.size() < results.size()) {
            finalRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();//先清空，在插入
                    realm.copyToRealm(data);
                }
            });
        } else {
            finalRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // CHECK_SAME_VALUES_BEFORE_SET skips writing fields whose values have not
                    // changed.
                    realm.copyToRealmOrUpdate(data, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
                }
            });

        }
    }
}
