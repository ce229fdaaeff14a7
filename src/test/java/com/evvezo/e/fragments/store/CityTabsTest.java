/*
 * Drives the physiotherapy home screen as a guest in the starting city and checks what each of its
 * tabs shows. Tapping a district tag opens the shop-picking screen, which lists that district's
 * stores and marks them on its map. The whole-city tag centres that map on the city. Two buttons
 * fill the famous-store and famous-teacher lists. Typing a city with no partners empties the tags
 * and the store list and shows a toast. Every test starts from openPhysiotherapy(enterAsGuest())
 * and uses helpers inherited from StoreTestCase.
 */
package com.evvezo.e.fragments.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.evvezo.e.R;
import com.evvezo.e.activities.store.ActivityHealthPhysiotherapy;
import com.evvezo.e.activities.store.ActivitySelectShop;
import com.evvezo.e.activities.store.StoreTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 健康理疗: the current city's districts, famous stores and famous teachers. */
public class CityTabsTest extends StoreTestCase {

    @Test
    public void aDistrictOfTheCurrentCityShowsItsStoresOnTheMap() throws Exception {
        ActivityHealthPhysiotherapy home = openPhysiotherapy(enterAsGuest());
        assertEquals("深圳市", text(home, R.id.bt_seletct_city));
        ViewGroup tags = (ViewGroup) home.findViewById(R.id.flowlayout);
        // Child 0 is the whole-city tag, so index 2 below is the second district; the expected
        // string has a space after every tag, the last one included.
        assertEquals("全部 罗湖区 福田区 南山区 ", texts(tags));

        tags.getChildAt(2).performClick();
        Activity shops = follow(home);
        assertTrue(shops instanceof ActivitySelectShop);
        assertEquals("福田区", text(shops, R.id.tv_areaname));
        ListView list = rowsOf(shops, R.id.lv_shop_select);
        // The wait lets the list lay out its rows, since markers appear only for rows that are
        // shown.
        idle(500);
        // A store gets its marker when its row is shown.
        Set<String> marked = new HashSet<>();
        for (Marker marker : markers(shops, R.id.bmapView)) {
            // Positions are keyed as "lat,lng" built from Java's double-to-string, so 22.54 must
            // print exactly that way.
            marked.add(marker.getPosition().latitude + "," + marker.getPosition().longitude);
        }
        assertTrue(marked.toString(), marked.contains("22.54,114.05"));
        // The first store must be marked; this check allows the second store's marker to be
        // missing but rejects any other position.
        assertTrue(marked.toString(), Set.of("22.54,114.05", "22.535,114.022").containsAll(marked));
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(rowText(list, 0).contains("康宁理疗馆(福田店)"));
        assertTrue(rowText(list, 1).contains("康宁理疗馆(车公庙分店)"));
    }

    @Test
    public void theWholeCityCentresTheMapOnTheCity() throws Exception {
        ActivityHealthPhysiotherapy home = openPhysiotherapy(enterAsGuest());
        ((ViewGroup) home.findViewById(R.id.flowlayout)).getChildAt(0).performClick(); // 全部
        Activity shops = follow(home);
        assertEquals("深圳市", text(shops, R.id.tv_areaname));
        Field status = BaiduMap.class.getDeclaredField("mapStatus"); // the SDK draws it; the stand-in keeps it
        status.setAccessible(true);
        // BaiduMap has no getter for its status, so the field is read by reflection.
        LatLng centre = ((MapStatus) status.get(((MapView) shops.findViewById(R.id.bmapView)).getMap())).target;
        // 22.5431,114.0579 is the city's own row in GeoCoder's place table, which GeoCoder returns
        // when the address is the city name or absent.
        assertEquals("22.5431,114.0579", centre.latitude + "," + centre.longitude);
    }

    @Test
    public void theFamousStoresAndTeachersOfTheCity() throws Exception {
        ActivityHealthPhysiotherapy home = openPhysiotherapy(enterAsGuest());
        click(home, R.id.button02);
        ListView stores = rowsOf(home, R.id.lv_store);
        // Waits for the list to become visible instead of sleeping for a fixed time.
        waitUntil(stores::isShown);
        assertEquals(3, stores.getAdapter().getCount());
        String first = rowText(stores, 0);
        assertTrue(first, first.contains("康宁理疗馆(福田店)") && first.contains("联系电话:13900000001")
                && first.contains("4.5分"));

        click(home, R.id.button03);
        ListView teachers = rowsOf(home, R.id.lv_famous_teacher);
        waitUntil(teachers::isShown);
        assertEquals(3, teachers.getAdapter().getCount());
        assertTrue(rowText(teachers, 0).contains("王建国 高级理疗师"));
    }

    @Test
    public void aCityWithoutPartnersSaysSo() throws Exception {
        ActivityHealthPhysiotherapy home = openPhysiotherapy(enterAsGuest());
        // The list is taken before the city changes, so the same adapter is checked once the
        // screen has been emptied.
        ListView stores = rowsOf(home, R.id.lv_store);
        click(home, R.id.bt_seletct_city);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("北京市");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitUntil(() -> "该城市暂时没有合作伙伴，请选择其他城市".equals(lastToast()));
        assertEquals("北京市", text(home, R.id.bt_seletct_city));
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.flowlayout)).getChildCount());
        assertEquals(0, stores.getAdapter().getCount());
    }
}
