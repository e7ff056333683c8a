package com.lorranor.application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.SDKInitializer;
import com.igexin.sdk.PushManager;
import com.lorranor.baselibs.base.BaseApplication;
import com.lorranor.service.PushIntentService;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import update.UpdateAppUtils;

/**
 * The app: sets up the local database, the router, the map SDK, push and the update screen before
 * any screen starts.
 */
public class TApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        ARouter.init(this);
        SDKInitializer.initialize(this);
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, PushIntentService.class);
        UpdateAppUtils.init(this);
    }

    /**
     * The push client id sent with the login.
     */
    public static String getCurrClientId() {
        return PushManager.getInstance().getClientid(getContext());
    }
}
