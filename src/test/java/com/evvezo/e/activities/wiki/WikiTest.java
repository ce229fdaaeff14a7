/*
 * Opens the encyclopedia hub and the self-test page from Home's grid and walks the hub's entries
 * down to an item page. Each step taps a position on a grid or list and returns the screen that
 * tap started, so fromHomeGrid, pick and browse chain into a path of tile, category or body-place
 * row, and item row. Tests then compare the page's title and fields with expected texts, check the
 * banner's auto-scroll and the hub's six tiles, an empty body place, and the web view's loaded
 * page.
 */
package com.evvezo.e.activities.wiki;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.healthSelfTest.ActivityTestingWeb;
import com.evvezo.e.activities.wiki.illness.ActivityWikiIllnessTwo;
import com.evvezo.e.utils.DateUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The encyclopedia and the self-tests, opened from Home's grid. */
public class WikiTest extends AppTestCase {

    /**
     * Lets the main screen settle before the tap; the click passes a null view and id 0, so only
     * the position reaches the grid's listener.
     */
    private static Activity fromHomeGrid(int item) throws Exception {
        MainActivity main = launch(MainActivity.class);
        idle(100);
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, item, 0);
        return follow(main);
    }

    /** Waits for a list's rows, taps one and returns the screen it opens. */
    private static Activity pick(Activity on, int listId, int row) throws Exception {
        AdapterView<?> list = (AdapterView<?>) on.findViewById(listId);
        // Waits until the list has more rows than the index asked for, so row 6 needs at least
        // seven rows before the tap.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        list.performItemClick(null, row, 0);
        return follow(on);
    }

    /** Hub tile → category (or body place) row → item row → the item's page. */
    private static Activity browse(int tile, int row, int item) throws Exception {
        // Home's grid item 4 opens the hub; both later screens use the same list id, so browse(3,
        // 6, 0) taps tile 3, then row 6, then row 0.
        Activity one = pick(fromHomeGrid(4), R.id.gd_template, tile);
        return pick(pick(one, R.id.wiki_one_listview, row), R.id.wiki_one_listview, item);
    }

    private static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    @Test
    public void hubShowsAnAutoScrollingBannerAndSixTiles() throws Exception {
        Activity hub = fromHomeGrid(4);
        assertTrue(hub instanceof ActivityWikii);
        assertEquals("健康百科", text(hub, R.id.tv_top_title));
        assertEquals(6, ((GridView) hub.findViewById(R.id.gd_template)).getAdapter().getCount());
        ViewPager banner = (ViewPager) hub.findViewById(R.id.avp_template);
        int first = banner.getCurrentItem();
        // Idles past the banner's scroll interval; only a change of page is asserted, not its
        // direction.
        idle(2100);
        assertNotEquals(first, banner.getCurrentItem());
    }

    @Test
    public void diseasesByBodyPart() throws Exception {
        Activity page = browse(0, 0, 0);
        assertEquals("偏头痛", text(page, R.id.tv_top_title));
        assertTrue(text(page, R.id.tv_description).contains("搏动性头痛"));
        assertTrue(text(page, R.id.tv_drug).contains("布洛芬"));
        assertEquals("内容", text(page, R.id.a4));
    }

    @Test
    public void nutritionOfFoods() throws Exception {
        Activity page = browse(1, 0, 0);
        assertEquals("燕麦", text(page, R.id.tv_top_title));
        assertTrue(text(page, R.id.tv_symptomtext).contains("膳食纤维10克"));
    }

    @Test
    public void drugs() throws Exception {
        // In the drug branch the second screen's third row (index 2) holds the expected drug as
        // its first item.
        Activity page = browse(2, 2, 0);
        assertEquals("阿司匹林肠溶片", text(page, R.id.tv_top_title));
        assertEquals("类型", text(page, R.id.a2));
        assertEquals("处方药", text(page, R.id.tv_symptomtext));
    }

    @Test
    public void symptomsByBodyPart() throws Exception {
        Activity page = browse(3, 6, 0);
        assertEquals("胃痛", text(page, R.id.tv_top_title));
        assertTrue(text(page, R.id.tv_symptomtext).contains("胃溃疡"));
    }

    @Test
    public void healthBooks() throws Exception {
        Activity page = browse(4, 0, 1);
        assertEquals("本草纲目", text(page, R.id.tv_top_title));
        assertEquals("李时珍", text(page, R.id.tv_symptomtext));
        // The expected date is the fixed millisecond value formatted by DateUtil.longToString
        // itself, so the assertion follows that formatter's pattern and the default time zone
        // rather than a literal string.
        assertEquals(DateUtil.longToString(1420128000000L), text(page, R.id.tv_foodtext));
    }

    @Test
    public void healthKnowledge() throws Exception {
        Activity page = browse(5, 0, 1);
        assertEquals("流鼻血的正确处理", text(page, R.id.tv_top_title));
        assertTrue(text(page, R.id.tv_symptomtext).contains("捏住两侧鼻翼"));
    }

    @Test
    public void aPlaceWithNoEntriesShowsAnEmptyList() throws Exception {
        Activity one = pick(fromHomeGrid(4), R.id.gd_template, 0);
        // Body place row 3 has no entries, so the wait below is for an adapter only, not for rows,
        // and the count must then be zero.
        Activity two = pick(one, R.id.wiki_one_listview, 3);
        assertTrue(two instanceof ActivityWikiIllnessTwo);
        assertEquals("胸", text(two, R.id.tv_top_title));
        AdapterView<?> list = (AdapterView<?>) two.findViewById(R.id.wiki_one_listview);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void selfTestPageLoadsTheListOfTests() throws Exception {
        Activity screen = fromHomeGrid(3);
        assertTrue(screen instanceof ActivityTestingWeb);
        assertEquals("健康自测", text(screen, R.id.tv_top_title));
        // The self-test screen must load the test-set page into its web view; the shadow reports
        // the last URL handed to loadUrl.
        assertEquals("http://203.0.113.10:8091/TestSet/TestSetPage",
                shadowOf((WebView) screen.findViewById(R.id.testing_webView)).getLastLoadedUrl());
    }
}
