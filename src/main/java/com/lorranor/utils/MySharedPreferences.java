/*
 * Keeps app settings and session values in the app's default SharedPreferences behind one shared
 * object. getInstance stores the context and fetches the preferences on each call. Every getter
 * and setter then reads or writes one fixed key on that static preferences object. Setters commit
 * synchronously, and getters return a fixed default, mostly an empty string, when a key has never
 * been written. The three public static strings live only in memory and are never written to
 * preferences here.
 */
package com.lorranor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MySharedPreferences {
    /**
     * Held only in memory for the life of the process; nothing in this class saves or loads these
     * two values.
     */
    public static String cityversion = "";
    public static String staustype = "";
    /**
     * Fixed in code and separate from the stored cityversion entry that getCityVersion reads.
     */
    public static String Nowcityversion = "1.0.1";
    public SharedPreferences.Editor editor;
    /**
     * Created once by getInstance and reused afterwards.
     */
    private static MySharedPreferences mSharedPreferences;

    /**
     * Static and replaced on every getInstance call, so all holders of the instance read and write
     * through whichever preferences object was fetched last.
     */
    private static SharedPreferences sPref;
    /**
     * Each accessor pair below uses exactly one of these keys, while getBooleanParams and
     * setBooleanParams can address any of them by its string.
     */
    private static final String loginLine = "islogin";
    private static final String isvibrate = "isvibrate";
    private static final String uniName = "uniname";
    private static final String isFirstRun = "sp_isfirstrun";
    private static final String loginUid = "sp_loginuid";
    private static final String tellnumber = "sp_tellnumber";
    private static final String token = "token";
    private static final String cityVersion = "cityversion";
    private static final String head_img_url = "head_img_url";
    private static final String ssid = "ssid";
    private static final String taiya_tost = "taiya_tost";
    private static final String show_time = "show_time";
    private static final String taiya_type = "taiya_type";
    private static final String left_qian_ya = "left_qian_ya";
    private static final String right_qian_ya = "right_qian_ya";
    private static final String left_hou_ya = "left_hou_ya";
    private static final String right_hou_ya = "right_hou_ya";
    private static final String left_qian_du = "left_qian_du";
    private static final String right_qian_du = "right_qian_du";
    private static final String left_hou_du = "left_hou_du";
    private static final String right_hou_du = "right_hou_du";
    private static final String univisityid = "univisityid";
    private static final String textsize = "textsize";
    private static final String countvison = "countvison";

    private static Context mContext;

    /**
     * Overwrites mContext and sPref on every call, even when the instance already exists, so the
     * most recent caller's context is the one kept. The accessors need sPref, which only this
     * method assigns, so it must run before the first read or write.
     */
    public static MySharedPreferences getInstance(Context context) {
        mContext = context;

        sPref = PreferenceManager.getDefaultSharedPreferences(mContext);


        if (mSharedPreferences == null) {
            mSharedPreferences = new MySharedPreferences();
        }
        return mSharedPreferences;
    }

    public void setTostVison(int uid) {
        // commit writes to disk on the calling thread, and its boolean success result is discarded
        // here.
        sPref.edit().putInt(countvison, uid).commit();
    }

    public int getTostVison() {
        // Returns 0 until a value has been stored.
        return sPref.getInt(countvison, 0);
    }

    /**
     * Writes the sp_isfirstrun key, which is the same key getIsLogin reads; the islogin key is a
     * separate entry handled by setLoginLine.
     */
    public void setIsLogin(boolean isFirst) {
        sPref.edit().putBoolean(isFirstRun, isFirst).commit();
    }

    public boolean getIsLogin() {
        // Defaults to true, so a fresh install with nothing stored reads as true.
        return sPref.getBoolean(isFirstRun, true);
    }

    public void setIsVibrate(boolean isVibrate) {
        sPref.edit().putBoolean(isvibrate, isVibrate).commit();
    }

    public boolean getIsVibrate() {
        // Defaults to true; getBooleanParams("isvibrate") reads the same entry but returns false
        // when it is unset.
        return sPref.getBoolean(isvibrate, true);
    }

    public void setLoginLine(String toString) {
        sPref.edit().putString(loginLine, toString).commit();
    }

    public String getLoginLine() {
        return sPref.getString(loginLine, "");
    }

    public void setTaiya_tost(String toString) {
        sPref.edit().putString(taiya_tost, toString).commit();
    }

    public String getTaiya_tost() {
        return sPref.getString(taiya_tost, "");
    }

    public void setTaiya_type(String toString) {
        sPref.edit().putString(taiya_type, toString).commit();
    }

    public String getTaiya_type() {
        return sPref.getString(taiya_type, "");
    }

    public void setToken(String toString) {
        sPref.edit().putString(token, toString).commit();
    }

    public String getToken() {
        return sPref.getString(token, "");
    }

    public void setCityVersion(String toString) {
        sPref.edit().putString(cityVersion, toString).commit();
    }

    public String getCityVersion() {
        return sPref.getString(cityVersion, "");
    }

    public void setUniName(String toString) {
        sPref.edit().putString(uniName, toString).commit();
    }

    public String getUniName() {
        return sPref.getString(uniName, "");
    }
    public void setShow_time(String toString) {
        sPref.edit().putString(show_time, toString).commit();
    }

    public String getShow_time() {
        return sPref.getString(show_time, "");
    }


    /**
     * Each of the eight following pairs stores text under its own key and returns an empty string
     * when unset; no number conversion happens in this class.
     */
    public void setLeft_qian_ya(String toString) {
        sPref.edit().putString(left_qian_ya, toString).commit();
    }

    public String getLeft_qian_ya() {
        return sPref.getString(left_qian_ya, "");
    }

    public void setRight_qian_ya(String toString) {
        sPref.edit().putString(right_qian_ya, toString).commit();
    }

    public String getRight_qian_ya() {
        return sPref.getString(right_qian_ya, "");
    }

    public void setLeft_hou_ya(String toString) {
        sPref.edit().putString(left_hou_ya, toString).commit();
    }

    public String getLeft_hou_ya() {
        return sPref.getString(left_hou_ya, "");
    }

    public void setRight_hou_ya(String toString) {
        sPref.edit().putString(right_hou_ya, toString).commit();
    }

    public String getRight_hou_ya() {
        return sPref.getString(right_hou_ya, "");
    }

    public void setLeft_qian_du(String toString) {
        sPref.edit().putString(left_qian_du, toString).commit();
    }

    public String getLeft_qian_du() {
        return sPref.getString(left_qian_du, "");
    }

    public void setRight_qian_du(String toString) {
        sPref.edit().putString(right_qian_du, toString).commit();
    }

    public String getRight_qian_du() {
        return sPref.getString(right_qian_du, "");

    }

    public void setLeft_hou_du(String toString) {
        sPref.edit().putString(left_hou_du, toString).commit();
    }

    public String getLeft_hou_du() {
        return sPref.getString(left_hou_du, "");

    }

    public void setRight_hou_du(String toString) {
        sPref.edit().putString(right_hou_du, toString).commit();
    }

    public String getRight_hou_du() {
        return sPref.getString(right_hou_du, "");
    }

    public void setSsId(String toString) {
        sPref.edit().putString(ssid, toString).commit();
    }

    public String getSsId() {
        return sPref.getString(ssid, "");
    }



    public void setUnivisityId(String toString) {
        sPref.edit().putString(univisityid, toString).commit();
    }

    public String getUnivisityId() {
        return sPref.getString(univisityid, "");
    }

    public void setTextSize(int value) {
        sPref.edit().putInt(textsize, value).commit();
    }

    public int getTextSize() {
        // Returns 3 until a value has been stored.
        return sPref.getInt(textsize, 3);
    }

    public void setLoginUid(String uid) {
        sPref.edit().putString(loginUid, uid).commit();
    }

    public String getLoginUid() {
        return sPref.getString(loginUid, "");
    }

    /**
     * Reads any key, including the fixed ones above, with false as the default. For example, with
     * isvibrate unset this returns false while getIsVibrate returns true.
     */
    public boolean getBooleanParams(String key) {
        return sPref.getBoolean(key, false);
    }

    public boolean getBooleanParams(String key, boolean defValue) {
        return sPref.getBoolean(key, defValue);
    }

    /**
     * Writes under any caller-supplied key; writing a boolean to a key that holds a string or int
     * makes that key's typed getter throw ClassCastException.
     */
    public void setBooleanParams(String key, boolean value) {
        sPref.edit().putBoolean(key, value).commit();
    }

    /**
     * Stores under sp_tellnumber, which is read back only by getTellResister.
     */
    public void setTellResister(String uid) {
        sPref.edit().putString(tellnumber, uid).commit();
    }

    public String getTellResister() {
        return sPref.getString(tellnumber, "");
    }

    public void setHeadimage(String icon) {
        sPref.edit().putString(head_img_url, icon).commit();
    }

    public String getHeadimage() {
        return sPref.getString(head_img_url, "");
    }
}
