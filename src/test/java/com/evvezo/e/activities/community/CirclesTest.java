/*
 * Checks the community circles: the full circle list reached from the Community tab, one circle's
 * post list, and reloading after a failed load. The package-private static helpers work together:
 * posts() waits for an adapter whose count is the given number of rows plus one header, and post()
 * reads the title of the HotTopicBean.Message at a position, so position 1 is the first post. Each
 * test opens MainActivity on the Community tab and follows the activity it starts.
 */
package com.evvezo.e.activities.community;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.model.community.HotTopicBean;
import com.evvezo.e.model.community.MoreCommunityBean;
import com.evvezo.e.views.list.zrc.ZrcListView;

import org.junit.Test;

import static com.evvezo.e.fragments.CommunityFragmentTest.openCommunityTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CirclesTest extends AppTestCase {

    static String post(ZrcListView list, int position) {
        return ((HotTopicBean.Message) list.getAdapter().getItem(position)).getTitle();
    }

    /** Waits for a circle's posts: the header and the given number of rows. */
    static ZrcListView posts(Activity circle, int count) {
        ZrcListView list = (ZrcListView) circle.findViewById(R.id.zListView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + 1);
        return list;
    }

    @Test
    public void allCirclesInTheAppsOrderEachOpensItsPosts() throws Exception {
        MainActivity main = launch(MainActivity.class);
        openCommunityTab(main);
        click(main, R.id.tv_more);
        Activity all = follow(main);
        assertTrue(all instanceof ActivityMoreCommunity);
        GridView grid = (GridView) all.findViewById(R.id.gv_more);
        // The grid must show seven circles, and they are compared one by one with the names in the
        // app's order below.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 7);
        String[] names = {"精选社区", "育儿社区", "情感社区", "疾病社区", "保健社区", "两性社区", "医疗技术社区"};
        for (int i = 0; i < 7; i++) {
            assertEquals(names[i], ((MoreCommunityBean.Message) grid.getAdapter().getItem(i)).InfoCategoryName);
        }

        // Position 2 is the third circle, whose page shows one post; opening that post passes its
        // id, 5, as the comPostId extra.
        grid.performItemClick(null, 2, 2);
        Activity circle = follow(all);
        assertEquals("情感社区", ((TextView) circle.findViewById(R.id.tv_top_title)).getText().toString());
        ZrcListView list = posts(circle, 1);
        assertEquals("和家人沟通的小方法", post(list, 1));
        list.performItemClick(null, 1, 1);
        Activity detail = follow(circle);
        assertTrue(detail instanceof ActivityInvitationDetail);
        assertEquals("5", detail.getIntent().getStringExtra("comPostId"));
    }

    @Test
    public void aCircleTileShowsThatCirclesPostsNewestFirst() throws Exception {
        MainActivity main = launch(MainActivity.class);
        openCommunityTab(main);
        GridView tiles = (GridView) main.findViewById(R.id.gv_my_record);
        // Tile 0 opens a circle whose page has a synopsis and two posts, with the newest at
        // position 1.
        tiles.performItemClick(null, 0, 0);
        Activity circle = follow(main);
        assertEquals("饭后百步走，能活九十九",
                ((TextView) circle.findViewById(R.id.tv_comsynopsis)).getText().toString());
        ZrcListView list = posts(circle, 2);
        assertEquals("体检报告怎么看", post(list, 1));
        assertEquals("每天量血压的好习惯", post(list, 2));
    }

    @Test
    public void aCircleThatFailedToLoadReloadsOnATap() throws Exception {
        MainActivity main = launch(MainActivity.class);
        openCommunityTab(main);
        // The current proxy port is saved so that it can be restored for the reload that follows.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing answers there
        ((GridView) main.findViewById(R.id.gv_my_record)).performItemClick(null, 0, 0);
        Activity circle = follow(main);
        waitUntil(() -> circle.findViewById(R.id.rl_reload).getVisibility() == View.VISIBLE);

        System.setProperty("http.proxyPort", port);
        // Once the saved port is restored, a tap on the reload area loads the circle's two posts.
        click(circle, R.id.rl_reload);
        posts(circle, 2);
    }
}
