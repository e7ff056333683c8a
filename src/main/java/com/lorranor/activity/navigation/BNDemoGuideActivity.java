/*
 * Shows a guidance screen that gives the start point's latitude and longitude to six decimals,
 * taken from the BNRoutePlanNode under the ROUTE_PLAN_NODE extra. The exit button closes it.
 */
package com.lorranor.activity.navigation;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.lorranor.R;

/**
 * The in-app route guidance that the navigation engine opens, from the route's start point.
 */
public class BNDemoGuideActivity extends AppCompatActivity {
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getSerializableExtra(ROUTE_PLAN_NODE);
        TextView start = findViewById(R.id.guide_start);
        // Without the extra, the start text keeps whatever the layout gives it.
        if (node != null) {
            start.setText(String.format("导航中，起点：%.6f, %.6f", node.getLatitude(), node.getLongitude()));
        }
        findViewById(R.id.guide_exit).setOnClickListener(v -> finish());
    }
}
