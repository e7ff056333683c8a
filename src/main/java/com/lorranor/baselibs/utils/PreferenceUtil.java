/*
 * Wraps Android SharedPreferences to read and write single values. Most getters and setters use
 * the app's default preference file. putBean, getBean and clear(prefName, ...) instead address a
 * file that the caller names. putBean stores an object as Gson JSON text, and getBean returns that
 * raw string, which the caller must parse. Every write goes through apply(), which updates memory
 * at once and writes to disk asynchronously.
 */
package com.lorranor.baselibs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.Set;

public class PreferenceUtil {
    /**
     * These are file names of the kind that putBean, getBean and clear(prefName, ...) take, not
     * keys inside a file.
     */
    public static final String CONFIG = "config";
    public static final String STORE = "store";
    public static final String LOGIN = "login";
    public static final String CARANDSHOP = "carAndShop";


    public static void putString(String key, String value,Context mContext) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The int, boolean, float, long and string-set writers are private, so outside code can read
     * those types but can only write strings and beans.
     */
    private static void putInt(String key, int value,Context mContext) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putInt(key, value);
        editor.apply();
    }


    private static void putBoolean(String key, boolean value, Context mContext) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


    private static void putFloat(String key, float value,Context mContext) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    private static void putLong(String key, long value,Context mContext) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private static void putStringSet(String key, Set<String> value, Context mContext) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    public static void putBean(String key, Object o, String Deposit,Context mContext) {
        //转换成json后存入sp
        String Obj = new Gson().toJson(o).toString();
        // Mode 0 is Context.MODE_PRIVATE; the named file is separate from the default one used by
        // putString.
        SharedPreferences sp = mContext.getSharedPreferences(Deposit, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, Obj);
        editor.apply();
    }

    /**
     * obj is the fallback returned when key is absent, not an object to fill; values written by
     * putString are not visible here, because this reads the named file Deposit.
     */
    public static String getBean(String key, String obj, String Deposit,Context mContext) {
        SharedPreferences mPrefs = mContext.getSharedPreferences(Deposit, 0);
        return mPrefs.getString(key, obj);

    }

    public static long getLong(String key, long defValue,Context mContext) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        // Reading a key that holds another type, such as a value written by putString, throws
        // ClassCastException rather than returning defValue.
        return settings.getLong(key, defValue);
    }

    public static float getFloat(String key, float defValue,Context mContext) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        return settings.getFloat(key, defValue);
    }

    public static String getString(String key, String defValue,Context mContext) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        return settings.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue,Context mContext) {
        SharedPreferences settings = PreferenceManager.
                getDefaultSharedPreferences(mContext);
        return settings.getBoolean(key, defValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defValue,Context mContext) {
        SharedPreferences settings = PreferenceManager.
                getDefaultSharedPreferences(mContext);
        return settings.getStringSet(key, defValue);
    }

    /**
     * 删除某些key的value
     */
    public static void remove(Context mContext, String... keys) {
        // A null varargs array returns without editing; an empty array still applies an empty
        // edit.
        if (null == keys) return;

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * 清除所有prf的value
     */
    public static void clear(Context mContext) {
        // Only the default file is cleared; data stored by putBean in a named file stays until
        // clear(prefName, ...) is called.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 清除指定prf的value
     */
    public static void clear(String prefName, Context mContext) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(prefName, 0).edit();
        editor.clear();
        editor.apply();
    }

}
