/*
 * Checks the main screen's tab bar, its guest handling, the first-run overlays and leaving with
 * the back key. Tabs are fragments looked up by tag, and a tab counts as shown only when its
 * fragment is added and not hidden, so a tab switch is checked as one fragment shown and another
 * hidden. The member test logs in and follows the started MainActivity, while the other tests
 * launch MainActivity directly without logging in.
 */
package com.evvezo.e.activities;

import android.app.Activity;
import android.graphics.drawable.ClipDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.model.community.HotTopicBean;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTestCase {

    /**
     * A tag whose fragment was never created gives null, and the helper counts that as not shown.
     */
    private static boolean shown(Activity main, String tag) {
        android.support.v4.app.Fragment f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void theTabsShowTheMembersCommunityProgressAndProfile() throws Exception {
        Activity main = follow(logIn("13800000001", "123456"));
        assertTrue(main instanceof MainActivity);
        assertTrue(shown(main, "home"));

        click(main, R.id.btn_record);
        assertTrue(shown(main, "record") && !shown(main, "home"));
        ListView posts = (ListView) main.findViewById(R.id.zListView);
        // The list needs more than three rows past its header views before the first post after
        // the headers is read.
        waitUntil(() -> posts.getAdapter() != null && posts.getAdapter().getCount() > posts.getHeaderViewsCount() + 2);
        // The first adapter position after the header views holds the first post.
        HotTopicBean.Message hottest = (HotTopicBean.Message) posts.getAdapter().getItem(posts.getHeaderViewsCount());
        assertEquals("冬季养生喝什么汤", hottest.Title);

        click(main, R.id.btn_training);
        // The training button opens a popup rather than a fragment, and the popup is dismissed
        // before the next tab is clicked.
        PopupWindow training = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(training != null && training.isShowing());
        training.dismiss();

        click(main, R.id.btn_management);
        assertTrue(shown(main, "management"));
        // Seeded sport progress for the latest day is 80: the bar's level grows to 80 * 46 + 2700.
        ClipDrawable sport = (ClipDrawable) ((ImageView) main.findViewById(R.id.iv_sport)).getDrawable();
        // With progress 80, the expected level is 80 * 46 + 2700 = 6380, which lies within
        // ClipDrawable's 0 to 10000 range.
        waitUntil(() -> sport.getLevel() == 80 * 46 + 2700);

        click(main, R.id.btn_me);
        assertTrue(shown(main, "me"));
        // relativeLayout1 is the member panel; the guest test checks linearLayout instead.
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeLayout1).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.name)).getText().toString().contains("张明"));
    }

    @Test
    public void aGuestSeesTheGuestPanelAndIsSentToLogIn() throws Exception {
        Activity main = launch(MainActivity.class);
        click(main, R.id.btn_me);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout).getVisibility());
        click(main, R.id.btn_management);
        // A guest who taps the sport bar on the management tab is sent to the login screen.
        click(main, R.id.iv_sport);
        assertTrue(follow(main) instanceof ActivityLogin);
    }

    @Test
    public void theFirstRunOverlaysShowOnce() {
        Activity first = launch(MainActivity.class);
        // Tapping the first overlay reveals the second, and tapping the second hides it. A fresh
        // launch then shows neither, so the dismissed state carries over to later launches.
        assertEquals(View.VISIBLE, first.findViewById(R.id.fryout1).getVisibility());
        click(first, R.id.fryout1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.fryout2).getVisibility());
        click(first, R.id.fryout2);
        assertEquals(View.GONE, first.findViewById(R.id.fryout2).getVisibility());
        assertEquals(View.GONE, launch(MainActivity.class).findViewById(R.id.fryout1).getVisibility());
    }

    @Test
    public void backTwiceLeaves() {
        Activity main = launch(MainActivity.class);
        // The first back press leaves the activity running; only the second one finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
