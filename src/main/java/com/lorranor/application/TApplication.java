package com.lorranor.application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorranor.baselibs.base.BaseApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The app: sets up the local database and the router before any screen starts.
 */
public class TApplication extends BaseApplication {
    private static String currClientId = "";

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        ARouter.init(this);
    }

    /**
     * The push client id sent with the login.
     */
    public static String getCurrClientId() {
        return currClientId;
    }
}
