/*
 * Converts dp to whole pixels with the context's display density.
 */
package com.lorranor.utils;

import android.content.Context;

/**
 * Converts dp to pixels.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds half up: 3 dp at density 1.5 gives 4.5, returned as
        // 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
