/*
 * Combines phone-number checks by regular expression, soft-keyboard show and hide through the
 * application's InputMethodManager, and ARouter navigation that attaches one String or int extra
 * when a key is given.
 */
package com.lorranor.baselibs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorranor.baselibs.base.BaseApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {


    /**
     * This returns true when num does not match, so true flags an invalid number: "13812345678"
     * gives false and "12345678901" gives true.
     */
    public static boolean isPhoneNumber(String num) {
        Pattern p = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$");
        Matcher m = p.matcher(num);
        return !m.matches();
    }


    /**
     * This is also inverted, so true means no match. Strings over 8 chars are checked against the
     * form that starts with 0, and shorter ones against p2; for example, "12345678" uses p2,
     * matches and gives false.
     */
    public static boolean isSpecialPlane(String num) {
        Pattern p = Pattern.compile("^[0][1-9]{2,3}[0-9]{5,10}$");
        Pattern p2 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$");
        if (num.length() > 8) {
            Matcher m = p.matcher(num);
            return !m.matches();
        } else {
            Matcher m = p2.matcher(num);
            return !m.matches();
        }
    }


    /**
     * Unlike the two checks above, true means valid. The length test rejects anything not 11 chars
     * before the regex runs; "16612345678" passes through (166), while "16512345678" fails.
     */
    public static boolean validatePhone(String phone) {
        if (phone.length() != 11) {
            return false;
        }
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$");

        Matcher matcher = pattern.matcher(phone);

        return matcher.matches();

    }

    public static void showSoftInputMethod(View v){
        InputMethodManager imm = (InputMethodManager)BaseApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInputMethod(View v){
        InputMethodManager imm = (InputMethodManager)BaseApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void intentIntoWithString(String s_key , String s_value ,String path){
        // A null or empty path returns without navigating.
        if (TextUtils.isEmpty(path))return;

        // If either the key or the value is empty, the route opens with no extra at all.
        if (TextUtils.isEmpty(s_value) || TextUtils.isEmpty(s_key)){
            ARouter.getInstance().build(path).navigation();

        }else {
            ARouter.getInstance().build(path)
                    .withString(s_key, s_value)
                    .navigation();
        }
    }

    public static void intentIntoWithInt(String s_key ,int s_value ,String path){
        if (TextUtils.isEmpty(path))return;

        // Only the key is checked, since an int has no empty state, so a value of 0 is still sent.
        if (TextUtils.isEmpty(s_key)){
            ARouter.getInstance().build(path).navigation();
        }else {
            ARouter.getInstance().build(path)
                    .withInt(s_key, s_value)
                    .navigation();
        }
    }

}
