/*
 * Opens My collections from the Me tab's grid and checks each of its five pager tabs, both for a
 * logged-in member and for a guest. openCollections always goes through MainActivity, so
 * ActivityCollect is started the way the app starts it. tab() switches the pager and returns the
 * view of that page's fragment. The news and encyclopedia tabs use expandable lists grouped by
 * category, while the doctors, self-test and circle tabs use plain lists whose laid-out child rows
 * are read. Opening an item is checked by following the started activity and reading its intent or
 * the URL it loaded.
 */
package com.evvezo.e.activities.collect;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.infomation.DetailUI;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collections, from Me's grid: news, doctors, encyclopedia, self-tests and circles. */
public class CollectTest extends AppTestCase {

    private static ActivityCollect openCollections() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.btn_me);
        // A short idle lets the Me tab lay out its grid before item 1, the collections entry, is
        // clicked.
        idle(100);
        ((GridView) main.findViewById(R.id.main_GridView)).performItemClick(null, 1, 0);
        return (ActivityCollect) follow(main);
    }

    /** The view of a tab (0 news, 1 doctors, 2 encyclopedia, 3 self-tests, 4 circles), once shown. */
    private static View tab(ActivityCollect collect, int page) {
        ViewPager pager = (ViewPager) collect.findViewById(R.id.view_pager);
        // Setting the page makes the pager create that page's fragment, and the idle that follows
        // lets its view attach.
        pager.setCurrentItem(page);
        idle(100);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private static String text(View on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    @Test
    public void collectedNewsByCategoryOpensTheArticle() throws Exception {
        logIn("13800000001", "123456");
        ActivityCollect collect = openCollections();
        assertEquals("我的收藏", text(collect.getWindow().getDecorView(), R.id.tv_top_title));
        assertEquals("资讯", ((ViewPager) collect.findViewById(R.id.view_pager)).getAdapter().getPageTitle(0));
        ExpandableListView news = (ExpandableListView) tab(collect, 0).findViewById(R.id.list);
        ExpandableListAdapter groups = news.getExpandableListAdapter();
        // There are seven category groups, and group 3 holds the single collected news item; the
        // children arrive after the screen opens, which is why the test waits.
        waitUntil(() -> groups.getGroupCount() == 7 && groups.getChildrenCount(3) == 1);
        assertEquals("疾病", groups.getGroup(3));
        assertEquals("糖尿病患者的运动建议", groups.getChild(3, 0));
        news.expandGroup(3);
        idle(100);
        // Once group 3 is expanded, flat position 4 is its first child: groups 0 to 3 take
        // positions 0 to 3, and the child comes next.
        news.performItemClick(null, 4, 0);
        Activity detail = follow(collect);
        assertTrue(detail instanceof DetailUI);
        // The article is chosen by its id, so the URL it loads ends with id=16.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.detail_wv)).getLastLoadedUrl().endsWith("id=16"));
    }

    @Test
    public void collectedNewsAreListedOnceAfterComingBackToTheTab() throws Exception {
        logIn("13800000001", "123456");
        ActivityCollect collect = openCollections();
        ExpandableListAdapter first = ((ExpandableListView) tab(collect, 0).findViewById(R.id.list)).getExpandableListAdapter();
        waitUntil(() -> first.getGroupCount() == 7 && first.getChildrenCount(3) == 1);
        ViewPager pager = (ViewPager) collect.findViewById(R.id.view_pager);
        // With the default offscreen limit of one page, page 3 is too far from page 0 for the
        // pager to keep page 0's view.
        pager.setCurrentItem(3, false); // the news tab's view is dropped, and made again on the way back
        idle(100);
        pager.setCurrentItem(0, false);
        // The test waits a fixed second rather than for a condition, because a duplicate would
        // show up as a second child later and a condition on one child could pass too early.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end); // its two replies are in again
        ExpandableListView news = (ExpandableListView) tab(collect, 0).findViewById(R.id.list);
        // The group has one child, not two, so the reloaded replies did not add to the earlier
        // ones.
        assertEquals(1, news.getExpandableListAdapter().getChildrenCount(3));
    }

    @Test
    public void collectedDoctorsWikiEntriesAndSelfTests() throws Exception {
        logIn("13800000001", "123456");
        ActivityCollect collect = openCollections();
        ListView doctors = (ListView) tab(collect, 1).findViewById(R.id.lv_community_my_circle);
        // getChildCount counts only laid-out rows, so this wait also needs the list to be drawn.
        waitUntil(() -> doctors.getChildCount() == 1);
        assertEquals("王建国", text(doctors.getChildAt(0), R.id.tv_doctor_name));
        assertEquals("98%", text(doctors.getChildAt(0), R.id.tv_doctor_comment));

        ExpandableListView wikiList = (ExpandableListView) tab(collect, 2).findViewById(R.id.list);
        waitUntil(() -> wikiList.getExpandableListAdapter() != null);
        ExpandableListAdapter wiki = wikiList.getExpandableListAdapter();
        // There are six groups, and groups 0, 2 and 4 are checked through their first entry.
        assertEquals(6, wiki.getGroupCount());
        assertEquals("烫伤后如何处理", wiki.getChild(0, 0));
        assertEquals("燕麦", wiki.getChild(2, 0));
        assertEquals("阿司匹林肠溶片", wiki.getChild(4, 0));

        ListView tests = (ListView) tab(collect, 3).findViewById(R.id.lv_community_my_circle);
        waitUntil(() -> tests.getChildCount() == 2);
        assertEquals("抑郁自评量表（SDS）", text(tests.getChildAt(0), R.id.health_self_testing_title));
        RatingBar stars = (RatingBar) tests.getChildAt(0).findViewById(R.id.ratingBar1);
        // The first self-test shows five of five stars, a full rating.
        assertEquals(5, stars.getNumStars());
        assertEquals(5f, stars.getRating(), 0f);
    }

    @Test
    public void collectedCircleOpensItsPage() throws Exception {
        logIn("13800000001", "123456");
        ActivityCollect collect = openCollections();
        ListView circles = (ListView) tab(collect, 4).findViewById(R.id.lv_community_my_circle);
        waitUntil(() -> circles.getChildCount() == 1);
        assertEquals("高血压", text(circles.getChildAt(0), R.id.tv_circle_name));
        circles.getChildAt(0).findViewById(R.id.tv_details).performClick();
        Activity web = follow(collect);
        assertTrue(web instanceof ActivityWeb);
        assertEquals("高血压详细资料", text(web.getWindow().getDecorView(), R.id.tv_top_title));
        // The circle page receives its URL as an extra that carries circle Id 1 and memberId 1.
        assertTrue(web.getIntent().getStringExtra("my_circle_url").contains("Id=1&memberId=1"));
    }

    @Test
    public void guestSeesNoCollections() throws Exception {
        ActivityCollect collect = openCollections();
        ExpandableListAdapter news = ((ExpandableListView) tab(collect, 0).findViewById(R.id.list)).getExpandableListAdapter();
        // A guest still gets all seven groups, and the extra 500 ms gives any late reply time to
        // add children before every group is checked to be empty.
        waitUntil(() -> news.getGroupCount() == 7);
        idle(500);
        for (int group = 0; group < 7; group++) {
            assertEquals(0, news.getChildrenCount(group));
        }
        // For a guest, the doctors list gets no adapter at all and the encyclopedia list shows no
        // rows.
        assertNull(((ListView) tab(collect, 1).findViewById(R.id.lv_community_my_circle)).getAdapter());
        assertEquals(0, ((ExpandableListView) tab(collect, 2).findViewById(R.id.list)).getCount());
    }
}
