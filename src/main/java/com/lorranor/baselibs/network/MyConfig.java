/*
 * Holds fixed connection settings and a small string cache kept in one private SharedPreferences
 * file named by DATA_KEY.
 */
package com.lorranor.baselibs.network;

import android.content.Context;

import com.lorranor.baselibs.base.BaseApplication;

public class MyConfig {

    public static final String IP = "192.168.4.1";

    public static final int PORT = 1234;

    public static final String SSID = "Highdart";

    public static final String PASSWORD = "0123456789";

    public static final int SECRET = 1;

    public static final String DATA_KEY = "datakey";

    public static final String LEFTQ_DATA = "leftq";
    public static final String RIGHTQ_DATA = "rightq";
    public static final String LEFTH_DATA = "lefth";
    public static final String RIGHTH_DATA = "righth";

    public static void cacheData(String key, String data) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after this sees the new value.
        BaseApplication.getContext().getSharedPreferences(DATA_KEY, Context.MODE_PRIVATE).edit().putString(key, data).apply();
    }

    public static String getCacheData(Context context, String key) {
        // Returns null when the key was never cached or after clearCacheData.
        return context.getSharedPreferences(DATA_KEY, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void clearCacheData() {
        // Removes every key in the cache file, not only the four keys declared above.
        BaseApplication.getContext().getSharedPreferences(DATA_KEY, Context.MODE_PRIVATE).edit().clear().apply();
    }


}
