package com.evvezo.e.activities.store;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.init.ActivityLogin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The ways into the store screens from the program's start, and what a user sees on them. */
public abstract class StoreTestCase extends AppTestCase {

    /** The main screen, entered as a guest. */
    protected static Activity enterAsGuest() throws Exception {
        Activity login = launch(ActivityLogin.class);
        click(login, R.id.login_free);
        Activity main = follow(login);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** The main screen, entered as member 13800000001 (张明). */
    protected static Activity enterAsMember() throws Exception {
        Activity scores = logIn("13800000001", "123456");
        idle(6000);
        Activity main = follow(scores);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** Home's 健康理疗, once the current city's districts are shown. */
    protected static ActivityHealthPhysiotherapy openPhysiotherapy(Activity main) throws Exception {
        click(main, R.id.tv_health_condition);
        ActivityHealthPhysiotherapy home = (ActivityHealthPhysiotherapy) follow(main);
        ViewGroup tags = (ViewGroup) home.findViewById(R.id.flowlayout);
        waitUntil(() -> tags.getChildCount() > 0);
        return home;
    }

    /** A store of the 名店 tab, once its detail is shown. */
    protected static Activity openFamousStore(Activity main, int row) throws Exception {
        ActivityHealthPhysiotherapy home = openPhysiotherapy(main);
        click(home, R.id.button02);
        tapRow(rowsOf(home, R.id.lv_store), row);
        Activity detail = follow(home);
        waitUntil(() -> text(detail, R.id.tv_agencyname).length() > 0);
        return detail;
    }

    /** Home's grid item. */
    protected static Activity openGridItem(Activity main, int position) throws Exception {
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        tapRow(grid, position);
        return follow(main);
    }

    /** Waits until the list has rows. */
    protected static ListView rowsOf(Activity on, int listId) {
        ListView list = (ListView) on.findViewById(listId);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** The texts of a row as the list's adapter shows it. */
    protected static String rowText(AdapterView<?> list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    protected static void tapRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    protected static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    /** All texts under a view, space-separated. */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return out.toString();
    }

    /** The markers on a map (the map stand-in keeps them but offers no getter, as the SDK draws them). */
    @SuppressWarnings("unchecked")
    protected static List<Marker> markers(Activity on, int mapId) throws Exception {
        BaiduMap map = ((MapView) on.findViewById(mapId)).getMap();
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        List<Marker> markers = new ArrayList<>();
        for (Object overlay : (List<Object>) overlays.get(map)) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** A user's tap on a marker, as the map delivers it. */
    protected static void tapMarker(Activity on, int mapId, Marker marker) throws Exception {
        BaiduMap map = ((MapView) on.findViewById(mapId)).getMap();
        Field listener = BaiduMap.class.getDeclaredField("onMarkerClickListener");
        listener.setAccessible(true);
        ((BaiduMap.OnMarkerClickListener) listener.get(map)).onMarkerClick(marker);
    }
}
