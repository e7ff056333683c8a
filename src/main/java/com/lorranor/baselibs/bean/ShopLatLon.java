/*
 * Realm-persisted pairing of a shop id with an address. Managed instances must be accessed through
 * the getters and setters, which Realm's generated proxy overrides.
 */
package com.lorranor.baselibs.bean;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ShopLatLon implements RealmModel {

    /**
     * Unique within a Realm: copyToRealmOrUpdate replaces the row with this shopid, and
     * copyToRealm throws on a duplicate.
     */
    @PrimaryKey
    private int shopid;

    private String address;
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }
}
