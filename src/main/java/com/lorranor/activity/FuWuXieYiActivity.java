/*
 * Shows a full-screen text page with a toolbar whose title and body come from string resources.
 * onCreate reads them through getTitleRes and getTextRes, so a subclass changes the page by
 * overriding only those two. The toolbar's navigation button closes the screen.
 */
package com.lorranor.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorranor.R;

/**
 * Shows the service agreement.
 */
public class FuWuXieYiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        Toolbar toolbar = findViewById(R.id.xieyi_toolbar);
        toolbar.setTitle(getTitleRes());
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView content = findViewById(R.id.xieyi_content);
        content.setText(getTextRes());
    }

    protected int getTitleRes() {
        return R.string.fuwu_xieyi_title;
    }

    protected int getTextRes() {
        return R.string.fuwu_xieyi;
    }
}
