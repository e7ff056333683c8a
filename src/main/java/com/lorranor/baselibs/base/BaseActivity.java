package com.lorranor.baselibs.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Sets the layout and the toolbar and injects the routed extras; subclasses call the init hooks.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ARouter.getInstance().inject(this);
        if (getToolbarId() != 0) {
            setSupportActionBar(findViewById(getToolbarId()));
        }
    }

    public abstract int getLayoutId();

    /**
     * 0 means the layout has no toolbar.
     */
    public int getToolbarId() {
        return 0;
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();
}
