package com.lorranor.utils;

import android.os.Build;

/**
 * Whether the phone runs Xiaomi's MIUI.
 */
public class MIUIUtils {

    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
