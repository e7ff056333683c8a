/*
 * Looks up the platform dimen status_bar_height by name and returns its pixel size, or 0 when the
 * resource is not found.
 */
package com.lorranor.baselibs.utils;

import android.content.Context;

/**
 * The height of the system status bar.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
