/*
 * Shows a minimal navigation screen, built in code, with a label and an exit button. The activity
 * registers itself in ActivityStoreDetail.activityList on create and removes itself on destroy. It
 * closes at once when the intent carries no BNRoutePlanNode under ROUTE_PLAN_NODE.
 */
package com.evvezo.e.activities.store.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.evvezo.e.activities.store.ActivityStoreDetail;

/**
 * 导航界面: 由路线规划成功后打开, 起点在ROUTE_PLAN_NODE中. 同一时间只有一个(见ActivityStoreDetail.activityList)
 */
public class BNDemoGuideActivity extends Activity {

    private BNRoutePlanNode mBNRoutePlanNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the node check stays balanced, because finish() called from onCreate
        // still leads to onDestroy, which removes this entry.
        ActivityStoreDetail.activityList.add(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBNRoutePlanNode = (BNRoutePlanNode) bundle.getSerializable(ActivityStoreDetail.ROUTE_PLAN_NODE);
        }
        if (mBNRoutePlanNode == null) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText("正在导航");
        text.setTextSize(20);
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        Button exit = new Button(this);
        exit.setText("退出导航");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(exit);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        ActivityStoreDetail.activityList.remove(this);
        super.onDestroy();
    }
}
