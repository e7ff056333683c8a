package com.lorranor.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's part of the app's start under Robolectric, which loads this class in place of
 * TApplication: ARouter finds its route tables by scanning the app's dex files, which a JVM has
 * none of, so the class names are read from the class path and handed over in the cache ARouter
 * reads on a start with an unchanged version. A phone starts each run in a fresh process, while
 * Robolectric keeps static state from test to test, so ARouter's set-up flags and EventBus's
 * sticky events are cleared first.
 */
public class TestTApplication extends TApplication {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Override
    public void onCreate() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            Set<String> tables = new HashSet<>();
            for (URL url : Collections.list(getClassLoader().getResources(ROUTES))) {
                String[] names = new File(url.toURI()).list();
                for (String name : names == null ? new String[0] : names) {
                    if (name.matches("ARouter\\$\\$\\w+\\$\\$\\w+\\.class")) {
                        tables.add(ROUTES.replace('/', '.') + "." + name.substring(0, name.length() - 6));
                    }
                }
            }
            SharedPreferences prefs = getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            prefs.edit().putStringSet("ROUTER_MAP", tables)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException("ARouter's route tables not found", e);
        }
        for (String router : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                "com.alibaba.android.arouter.launcher._ARouter"}) {
            try {
                Field hasInit = Class.forName(router).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
        super.onCreate();
    }
}
