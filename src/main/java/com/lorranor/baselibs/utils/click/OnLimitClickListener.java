/*
 * Callback that receives only the clicks that pass the rate limit.
 */
package com.lorranor.baselibs.utils.click;

import android.view.View;

/**
 * 防快速点击接口
 */
public interface OnLimitClickListener {
    void onClick(View v);
}
