/*
 * Checks the health manager dashboard, reached through openHealthManager from
 * HealthManagerTestCase. That helper logs in, waits out the screen shown after login and taps the
 * main screen's health manager entry. The dashboard test waits for the assessment sentence, then
 * reads the member's details and the recent check-up list through its adapter. The guest test
 * enters without an account and expects only a toast.
 */
package com.evvezo.e.activities.healthManager;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.init.ActivityLogin;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HealthManagerTest extends HealthManagerTestCase {

    @Test
    public void dashboardShowsTheScoreAdviceAndLatestCheckUp() throws Exception {
        HealthManagerActivity manager = openHealthManager("13800000001");
        TextView assessment = (TextView) manager.findViewById(R.id.text_assessment);
        // The assessment is filled only after a server response, so the test polls until it
        // includes the score phrase.
        waitUntil(() -> assessment.getText().toString().contains("评分为"));
        assertEquals("您的健康综合评分为70分,在全国2人中排名第1名,异常数据共有3条", assessment.getText().toString());
        // one piece of advice per abnormal item, under the assessment
        assertEquals(1 + 3, ((android.view.ViewGroup) manager.findViewById(R.id.layout)).getChildCount());

        ListView items = (ListView) manager.findViewById(R.id.lv_recent_inspection_list);
        waitUntil(() -> items.getAdapter() != null);
        assertEquals("张明", ((TextView) manager.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("36", ((TextView) manager.findViewById(R.id.tv_age)).getText().toString());
        assertEquals("男", ((TextView) manager.findViewById(R.id.tv_sex)).getText().toString());
        ListAdapter adapter = items.getAdapter();
        // The latest check-up has ten items: row 0 carries a marker in parentheses and is drawn in
        // #e50c37, while row 2 shows a plain number.
        assertEquals(10, adapter.getCount());
        TextView sbp = (TextView) adapter.getView(0, null, items).findViewById(R.id.tv_project_result);
        assertEquals("146(偏高)", sbp.getText().toString());
        assertEquals(Color.parseColor("#e50c37"), sbp.getCurrentTextColor());
        TextView pulse = (TextView) adapter.getView(2, null, items).findViewById(R.id.tv_project_result);
        assertEquals("78", pulse.getText().toString());
    }

    @Test
    public void guestCannotOpenTheHealthManager() throws Exception {
        Activity login = launch(ActivityLogin.class);
        // login_free enters the main screen without an account.
        click(login, R.id.login_free);
        Activity main = follow(login);
        assertTrue(main instanceof MainActivity);
        click(main, R.id.tv_health_manager);
        waitUntil(() -> "请先登录".equals(lastToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
