/*
 * Drives the health manager's first two tools through Robolectric and checks what their lists show
 * for the seeded member 13800000001. The trend-chart test reads chart data from adapter rows that
 * getView inflates off-screen. The history tests read the group and child views of the expandable
 * list, switch the period through a popup, and open a check-up's report. Each test waits for an
 * adapter before asserting, because these screens fill their lists after they open. The last test
 * logs in and then launches three other history, report and picture screens directly by class
 * rather than through the manager.
 */
package com.evvezo.e.activities;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.healthManager.HealthManagerActivity;
import com.evvezo.e.activities.healthManager.HealthManagerTestCase;
import com.evvezo.e.activities.record.ActivityPicViewPager;
import com.evvezo.e.views.ChartView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health manager's trend charts and check-up history. */
public class HealthArchivesTest extends HealthManagerTestCase {

    @Test
    public void trendChartsShowTheLastSevenCheckUps() throws Exception {
        // Tool index 0 of the opened manager must be the trend-chart screen, and the instanceof
        // check fails the test if the tool order changes.
        Activity charts = openTool(openHealthManager("13800000001"), 0);
        assertTrue(charts instanceof ActivityTendencyChart);
        ListView rows = (ListView) charts.findViewById(R.id.mylistView);
        waitUntil(() -> rows.getAdapter() != null);
        // There are eight rows: row 0 is glucose, and row 7 is the one read here with a second
        // data series.
        assertEquals(8, rows.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh row, so the row can be
        // checked without the list laying it out.
        View glucose = rows.getAdapter().getView(0, null, rows);
        assertEquals("血糖", ((TextView) glucose.findViewById(R.id.tv_name)).getText().toString());
        // oldest first
        assertArrayEquals(new String[]{"5.0", "5.6", "5.2", "5.4", "6.3", "5.9", "6.8"},
                ((ChartView) glucose.findViewById(R.id.demo_test)).yDatas);
        // Index 6 is the seventh and newest point in both series, so 146.0 and 92.0 are the latest
        // pair of pressure values.
        ChartView pressure = (ChartView) rows.getAdapter().getView(7, null, rows).findViewById(R.id.demo_test);
        assertEquals("146.0", pressure.yDatas[6]);
        assertEquals("92.0", pressure.yDatas2[6]);
    }

    @Test
    public void historyListsTheCheckUpsOfTheChosenPeriod() throws Exception {
        HistoricalArchivesActivity history = (HistoricalArchivesActivity) openTool(openHealthManager("13800000001"), 1);
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.expandableListView);
        waitUntil(() -> list.getExpandableListAdapter() != null);
        // last month: two check-ups, the newest with its three abnormal items
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group 0 is the newest check-up, and its three children are the abnormal items counted in
        // the group header.
        assertEquals(2, adapter.getGroupCount());
        assertEquals(3, adapter.getChildrenCount(0));
        TextView count = (TextView) adapter.getGroupView(0, true, null, list).findViewById(R.id.history_item_message);
        assertEquals("异常数据(共3)项", count.getText().toString());
        // The text color is compared as the parsed ARGB int, so the header must use exactly this
        // red.
        assertEquals(Color.parseColor("#e50c37"), count.getCurrentTextColor());
        assertEquals("偏高", ((TextView) adapter.getChildView(0, 0, false, null, list)
                .findViewById(R.id.history_text_correctly)).getText().toString());

        // Focus is reported to the activity by hand before the period popup is opened.
        history.onWindowFocusChanged(true);
        click(history, R.id.histroy_btn_select);
        PopupWindow periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(periods.isShowing());
        periods.getContentView().findViewById(R.id.six_month).performClick();
        // Waiting for a new adapter instance first keeps the next count check from passing on the
        // old list; the six-month period holds five check-ups.
        waitUntil(() -> list.getExpandableListAdapter() != adapter);
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 5);
    }

    @Test
    public void aCheckUpOfTheHistoryOpensItsReport() throws Exception {
        HistoricalArchivesActivity history = (HistoricalArchivesActivity) openTool(openHealthManager("13800000001"), 1);
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.expandableListView);
        waitUntil(() -> list.getExpandableListAdapter() != null);
        // 查看更多 under the last abnormal item of the newest check-up
        list.getExpandableListAdapter().getChildView(0, 2, true, null, list).findViewById(R.id.history_get_mroe).performClick();
        Activity report = follow(history);
        assertTrue(report instanceof HistoricalArchivesActivity_more);
        ListView items = (ListView) report.findViewById(R.id.histroy_meassage_list_categer);
        waitUntil(() -> items.getAdapter() != null);
        assertEquals("姓名：张明", ((TextView) report.findViewById(R.id.histroy_meassage_user_name)).getText().toString());
        assertEquals("示例健康中心", ((TextView) report.findViewById(R.id.histroy_meassage_address)).getText().toString());
        ListAdapter adapter = items.getAdapter();
        // The report has ten items, and a result carries a flag only when it is abnormal, so 146
        // and 92 are flagged and 78 is not.
        assertEquals(10, adapter.getCount());
        String[] results = new String[3];
        for (int i = 0; i < 3; i++) {
            results[i] = ((TextView) adapter.getView(i, null, items).findViewById(R.id.tv_project_result)).getText().toString();
        }
        assertEquals(Arrays.asList("146(偏高)", "92(偏高)", "78"), Arrays.asList(results));
    }

    @Test
    public void theOtherHistoryReportAndPictureScreensOpen() throws Exception {
        logIn("13800000001", "123456");
        // The activity is launched by class with no extras, after the login above.
        Activity history = launch(HistoricalArchivesActivity1.class);
        assertEquals("历史档案", ((TextView) history.findViewById(R.id.tv_top_title)).getText().toString());
        ListView list = (ListView) history.findViewById(R.id.lv_archives);
        // the latest ten: all seven of the member's check-ups, then those of the last three months
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        click(history, R.id.bn_month_03);
        assertTrue(history.findViewById(R.id.bn_month_03).isSelected());
        waitUntil(() -> list.getAdapter().getCount() == 4);
        // This screen and the picture pager are launched bare, so the test checks only that they
        // build their title and pager adapter.
        Activity report = launch(Hisroty_nomore.class);
        assertEquals("健康检测报告单", ((TextView) report.findViewById(R.id.tv_top_title)).getText().toString());
        assertNotNull(((ViewPager) launch(ActivityPicViewPager.class).findViewById(R.id.viewpager)).getAdapter());
    }
}
