package com.lorranor.utils;

import android.content.res.Resources;

/**
 * Converts dp to pixels on the device's screen.
 */
public class SizeUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
