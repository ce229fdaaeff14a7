/*
 * Tests the store detail screen, opened as a guest through StoreTestCase helpers. It checks the
 * shown fields and computed distance, the dial intent from the phone button, the branch list and a
 * branch's own detail, the photo strip opening a full-screen pager, and the start point handed to
 * the navigation guide. One test stops the server after the store list has loaded, to check the
 * detail after its request fails.
 */
package com.evvezo.e.activities.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.evvezo.e.R;
import com.evvezo.e.activities.store.map.BNDemoGuideActivity;
import com.evvezo.e.views.HorizontalListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store's detail: what it shows, calling it, its branches, its photos, navigating to it. */
public class StoreDetailTest extends StoreTestCase {

    /** Metres shown as "N米", from the current location (22.5431, 114.0579). */
    private static long metres(String shown) {
        // Fails with the shown text as message unless it is digits followed by 米, so a kilometre
        // value such as "3.2千米" stops here.
        assertTrue(shown, shown.matches("\\d+米"));
        return Long.parseLong(shown.replace("米", ""));
    }

    @Test
    public void theDetailShowsTheStoreAndItsDistanceAndCallsIt() throws Exception {
        Activity detail = openFamousStore(enterAsGuest(), 0);
        assertEquals("康宁理疗馆(福田店)", text(detail, R.id.tv_agencyname));
        assertEquals("4.5分", text(detail, R.id.tv_synthesize));
        assertEquals("深圳市福田区福华路88号", text(detail, R.id.tv_address));
        long distance = metres(text(detail, R.id.tv_distance));
        // The distance is computed from the current location, so only a range of 800–950 m is
        // checked, not an exact value.
        assertTrue(distance + "", distance > 800 && distance < 950);
        ListView projects = rowsOf(detail, R.id.lv_proj_name);
        // substring(1) drops the row text's first character before comparing.
        assertEquals("全身推拿 ¥128 198 ", rowText(projects, 0).substring(1));
        assertTrue(rowText(rowsOf(detail, R.id.lv_technician_name), 1).contains("陈丽"));

        click(detail, R.id.iv_phone);
        // The phone button starts ACTION_DIAL, which opens the dialler with the number and does
        // not place the call.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void aStoreThatFailedToLoadIsNotCalled() throws Exception {
        ActivityHealthPhysiotherapy home = openPhysiotherapy(enterAsGuest());
        click(home, R.id.button02);
        ListView stores = rowsOf(home, R.id.lv_store);
        // Stopping after the list has loaded makes only the detail request fail.
        server.stop();
        tapRow(stores, 0);
        Activity detail = follow(home);
        waitUntil(() -> "网络请求超时，请重新加载".equals(lastToast()));
        click(detail, R.id.iv_phone);
        // A detail that never loaded has no number, so the phone button starts nothing.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theBranchesShowTheirDistanceAndLeadToTheirDetail() throws Exception {
        Activity detail = openFamousStore(enterAsGuest(), 0);
        click(detail, R.id.ry_shop);
        Activity branches = follow(detail);
        assertTrue(branches instanceof ActivitySubbranch);
        ListView list = rowsOf(branches, R.id.ly_subbranch);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).startsWith("康宁理疗馆(车公庙分店) 深圳市福田区深南大道6008号 "));
        // The distance is the last space-separated token of the row text.
        long distance = metres(texts(row).trim().replaceAll(".* ", ""));
        assertTrue(distance + "", distance > 3500 && distance < 4000);

        row.findViewById(R.id.iv_phone).performClick();
        assertEquals("tel:13900000002", shadowOf(branches).getNextStartedActivity().getDataString());
        tapRow(list, 0);
        Activity branch = follow(branches);
        waitUntil(() -> text(branch, R.id.tv_agencyname).equals("康宁理疗馆(车公庙分店)"));
        // The same branch shows metres in the list but kilometres with decimals on its detail, so
        // the two screens format distance differently.
        assertTrue(text(branch, R.id.tv_distance).matches("3\\.\\d+千米"));
    }

    @Test
    public void aTappedPhotoOpensFullScreen() throws Exception {
        Activity detail = openFamousStore(enterAsGuest(), 0);
        HorizontalListView photos = (HorizontalListView) detail.findViewById(R.id.horizontalListView1);
        // The adapter is set only after the photo data arrives.
        waitUntil(() -> photos.getAdapter() != null);
        assertEquals(2, photos.getAdapter().getCount());
        tapRow(photos, 1);
        Activity viewer = follow(detail);
        assertTrue(viewer instanceof EnlargeImagesActivity);
        // Opening photo index 1 of 2 shows "(2/2)", starts the pager on that item, and hides the
        // delete button.
        assertEquals("(2/2)", text(viewer, R.id.page_num));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.jazzy_pager)).getCurrentItem());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.top_del).getVisibility());
    }

    @Test
    public void navigatingStartsTheGuideFromTheCurrentLocation() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity detail = openFamousStore(enterAsGuest(), 0);
        click(detail, R.id.ll_navi_route);
        Activity guide = follow(detail);
        assertTrue(guide instanceof BNDemoGuideActivity);
        BNRoutePlanNode start = (BNRoutePlanNode) guide.getIntent()
                .getSerializableExtra(ActivityStoreDetail.ROUTE_PLAN_NODE);
        // The node keeps its point to itself (the SDK reads it); read as the SDK would.
        java.lang.reflect.Field latitude = BNRoutePlanNode.class.getDeclaredField("latitude");
        java.lang.reflect.Field longitude = BNRoutePlanNode.class.getDeclaredField("longitude");
        latitude.setAccessible(true);
        longitude.setAccessible(true);
        assertEquals(22.5431, latitude.getDouble(start), 1e-6);
        assertEquals(114.0579, longitude.getDouble(start), 1e-6);
        // The guide screen's window must show the navigating text.
        assertTrue(texts(guide.getWindow().getDecorView()).contains("正在导航"));
    }
}
