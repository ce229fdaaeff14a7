/*
 * Tests two entries of the home grid, opened as a guest through StoreTestCase helpers. The health
 * mall opens a WebView whose loaded URL is checked. The nearby-stores map counts its markers
 * before and after the distance button, and a tapped marker opens the store's detail.
 */
package com.evvezo.e.activities.store;

import android.app.Activity;
import android.webkit.WebView;

import com.baidu.mapapi.map.Marker;
import com.evvezo.e.R;
import com.evvezo.e.activities.ActivityNearby;
import com.evvezo.e.activities.HealthMallActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's grid: 健康商城 (item 5) and the nearby stores on the map (item 2). */
public class MallAndNearbyTest extends StoreTestCase {

    @Test
    public void theHealthMallOpensItsPage() throws Exception {
        Activity mall = openGridItem(enterAsGuest(), 5);
        assertTrue(mall instanceof HealthMallActivity);
        assertEquals("健康商城", text(mall, R.id.tv_top_title));
        WebView page = (WebView) mall.findViewById(R.id.wvContent);
        assertEquals("http://203.0.113.10:8091/Mall/Index", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void nearbyStoresAreMarkedWithinTheChosenDistance() throws Exception {
        Activity nearby = openGridItem(enterAsGuest(), 2);
        assertTrue(nearby instanceof ActivityNearby);
        // Markers appear only after the server replies, so the test polls until exactly one shows;
        // a checked exception from markers is rethrown as an AssertionError, because the lambda
        // cannot throw it.
        waitUntil(() -> {
            try {
                return markers(nearby, R.id.map).size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // After btn4 the map holds two markers instead of one.
        click(nearby, R.id.btn4);
        List<Marker> within10km = markers(nearby, R.id.map);
        assertEquals(2, within10km.size());

        tapMarker(nearby, R.id.map, within10km.get(0));
        Activity detail = follow(nearby);
        // The detail fills in asynchronously, so the test waits for the store name instead of
        // reading it at once.
        waitUntil(() -> text(detail, R.id.tv_agencyname).equals("康宁理疗馆(福田店)"));
    }
}
