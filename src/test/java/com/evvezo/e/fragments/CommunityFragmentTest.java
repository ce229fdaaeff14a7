/*
 * Opens the Community tab on a fresh MainActivity and checks its hot-post list: a header row plus
 * a first page of ten posts, a further page appended when scrolled to the end, and a return to one
 * page on refresh. Tapping the header must start no screen, and when requests fail a reload bar
 * shows until it is tapped with the network back.
 */
package com.evvezo.e.fragments;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.model.community.HotTopicBean;
import com.evvezo.e.views.list.zrc.ZrcListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CommunityFragmentTest extends AppTestCase {

    /** The Community tab of the main screen. */
    public static ZrcListView openCommunityTab(MainActivity main) {
        click(main, R.id.btn_record);
        idle(100);
        return (ZrcListView) main.findViewById(R.id.zListView);
    }

    /**
     * Casts the item to HotTopicBean.Message, so it is used only on post positions from 1 up;
     * position 0 is the circles header.
     */
    static String title(ListAdapter adapter, int position) {
        return ((HotTopicBean.Message) adapter.getItem(position)).getTitle();
    }

    @Test
    public void hotPostsLoadPageByPageAndRefresh() {
        MainActivity main = launch(MainActivity.class);
        ZrcListView list = openCommunityTab(main);
        // the header (the circles) and the first page of ten posts, the most liked first
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        assertEquals("冬季养生喝什么汤", title(list.getAdapter(), 1));
        TextView content = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_contentt);
        assertEquals("萝卜排骨汤，清淡又暖胃。", content.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.rl_reload).getVisibility());

        idle(1000);
        list.setSelection(10); // scrolled to the end: the next page comes
        // 11 rows before the scroll and 13 after, so the second page brings two posts, the last at
        // position 12.
        waitUntil(() -> list.getAdapter().getCount() == 13);
        assertEquals("基因检测靠谱吗", title(list.getAdapter(), 12));

        list.refresh(); // where the pull-down gesture ends
        // Refreshing reloads the first page only, dropping the appended one, so the count goes
        // back to the header plus ten.
        waitUntil(() -> list.getAdapter().getCount() == 11);
    }

    @Test
    public void tappingTheCirclesHeaderOpensNoPost() {
        MainActivity main = launch(MainActivity.class);
        ZrcListView list = openCommunityTab(main);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        // Position 0 is the header row; no activity may be queued as started.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheTabOffersToReload() {
        // The current proxy port is kept so it can be put back before the reload tap; pointing
        // requests at port 1 makes them fail.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing answers there
        MainActivity main = launch(MainActivity.class);
        ZrcListView list = openCommunityTab(main);
        idle(3000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_reload).getVisibility());
        // Only the header row is present when the first page fails to load.
        assertEquals(1, list.getAdapter().getCount());

        System.setProperty("http.proxyPort", port);
        click(main, R.id.rl_reload);
        waitUntil(() -> list.getAdapter().getCount() == 11);
        assertEquals(View.GONE, main.findViewById(R.id.rl_reload).getVisibility());
    }
}
