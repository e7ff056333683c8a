/*
 * Realm-stored search term whose text is also its primary key, so Realm holds each distinct term
 * at most once.
 */
package com.lorranor.baselibs.bean.realmdb;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Keyword implements RealmModel {

    @PrimaryKey
    private String keyword; // 搜索关键词

    public Keyword() {
    }


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
