package com.evvezo.e.activities.healthManager;

import android.app.Activity;
import android.widget.GridView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;

import static org.junit.Assert.assertTrue;

/** Reaches the health manager as a member does: log in, the main screen, Home's 健康管家. */
public abstract class HealthManagerTestCase extends AppTestCase {

    protected static HealthManagerActivity openHealthManager(String mobile) throws Exception {
        Activity scores = logIn(mobile, "123456");
        idle(6000);
        Activity main = follow(scores);
        assertTrue(main instanceof MainActivity);
        click(main, R.id.tv_health_manager);
        return (HealthManagerActivity) follow(main);
    }

    /** Taps one of the manager's six tools and returns the screen it opens. */
    protected static Activity openTool(HealthManagerActivity manager, int position) throws Exception {
        GridView grid = (GridView) manager.findViewById(R.id.record_gridview);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return follow(manager);
    }
}
