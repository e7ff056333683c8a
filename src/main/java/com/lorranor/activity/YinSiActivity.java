package com.lorranor.activity;

import com.lorranor.R;

/**
 * Shows the privacy policy, on the service agreement's screen.
 */
public class YinSiActivity extends FuWuXieYiActivity {

    @Override
    protected int getTitleRes() {
        return R.string.yinsi_title;
    }

    @Override
    protected int getTextRes() {
        return R.string.yinsi;
    }
}
