/*
 * Lets a click through to the wrapped listener only when more than 500 ms have passed since the
 * last accepted click. Later clicks inside that window are dropped.
 */
package com.lorranor.baselibs.utils.click;

import android.view.View;

import java.util.Calendar;

/**
 * 防快速点击截止类
 */
public class OnLimitClickHelper implements View.OnClickListener {

    private static final int LIMIT_TIME = 500;

    private OnLimitClickListener onLimitClickListener;
    private long lastClickTime = 0;

    public OnLimitClickHelper(OnLimitClickListener onLimitClickListener) {
        this.onLimitClickListener = onLimitClickListener;
    }

    @Override
    public void onClick(View v) {
        long now = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks leave lastClickTime unchanged, so the window is measured from the last
        // accepted click. For example, clicks at 1000, 1300 and 1600 ms are accepted, dropped and
        // accepted (1600 - 1000 = 600 > 500).
        if (now - lastClickTime > LIMIT_TIME) {
            lastClickTime = now;

            if (onLimitClickListener != null) {
                onLimitClickListener.onClick(v);
            }
        }
    }
}
