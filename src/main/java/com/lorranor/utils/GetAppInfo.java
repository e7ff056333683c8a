/*
 * Reads the app's version name from the package manager, and the user id and type from the first
 * CurrentUser record in the default Realm. An unknown package gives an empty string, and a missing
 * record gives 0.
 */
package com.lorranor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lorranor.baselibs.base.BaseApplication;
import com.lorranor.baselibs.bean.realmdb.CurrentUser;

import io.realm.Realm;

/**
 * The app's version and the logged-in user stored in Realm (0 while nobody is logged in).
 */
public class GetAppInfo {

    public static String getAppVersionName() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getCurrentUserId() {
        CurrentUser user = currentUser();
        // No stored user gives 0 for both the id and the type.
        return user == null ? 0 : user.getUserid();
    }

    public static int getCurrentUserType() {
        CurrentUser user = currentUser();
        return user == null ? 0 : user.getUsertype();
    }

    private static CurrentUser currentUser() {
        // Each lookup opens the default Realm and closes it in finally, even when the query
        // throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(CurrentUser.class).findFirst();
        } finally {
            realm.close();
        }
    }
}
