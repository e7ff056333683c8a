/*
 * Checks for WeChat by passing its package name, com.tencent.mm, to PlatformUtils.
 */
package com.lorranor.utils;

import android.content.Context;

/**
 * Whether WeChat is installed.
 */
public class Util {

    public static boolean isWeixinAvilible(Context context) {
        return PlatformUtils.isInstallApp(context, "com.tencent.mm");
    }
}
