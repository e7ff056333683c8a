/*
 * Realm-stored pairing of a user id with a portrait URL, kept separate from the user record and
 * keyed on the id.
 */
package com.lorranor.baselibs.bean.realmdb;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class CurrentUserPortrait implements RealmModel {

    private String portraitUrl;
    /**
     * One object per user id; re-saving with copyToRealmOrUpdate overwrites the stored URL.
     */
    @PrimaryKey
    private int userId;

    public CurrentUserPortrait() {
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
