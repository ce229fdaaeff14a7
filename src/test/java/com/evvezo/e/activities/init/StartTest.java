/*
 * Checks where the splash screen leads after its two-second wait. On a first start it shows the
 * guide pager, whose start button opens login. Once the splash_frist flag is saved it opens login
 * when no credentials are stored. With credentials stored it logs in by itself and shows the
 * health-score screen.
 */
package com.evvezo.e.activities.init;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.cons.ConstantConfig;
import com.evvezo.e.utils.MD5;
import com.evvezo.e.utils.SPUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void firstStartShowsTheGuideThenTheLoginScreen() throws Exception {
        Activity splash = launch(ActivitySplash.class);
        idle(2000);
        Activity guide = follow(splash);
        assertTrue(guide instanceof ActivityGuideViewPager);
        // The adapter's page count must equal the guide's NUM_PAGES constant.
        ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(ActivityGuideViewPager.NUM_PAGES, pages.getAdapter().getCount());
        // Jumps to the page at index 2, where the start button must be visible before it is
        // clicked.
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.start).getVisibility());
        click(guide, R.id.start);
        assertTrue(follow(guide) instanceof ActivityLogin);
    }

    @Test
    public void laterStartWithoutStoredCredentialsShowsTheLoginScreen() throws Exception {
        SPUtil.saveData("splash_frist", "1");
        Activity splash = launch(ActivitySplash.class);
        idle(2000);
        assertTrue(follow(splash) instanceof ActivityLogin);
    }

    @Test
    public void laterStartLogsInWithTheStoredCredentials() throws Exception {
        SPUtil.saveData("splash_frist", "1");
        // The password is stored as its MD5 hash, together with the mobile.
        ConstantConfig.openSmartLogin("13800000001", MD5.GetMD5Code("123456"));
        Activity splash = launch(ActivitySplash.class);
        idle(2000);
        assertTrue(follow(splash) instanceof HealthModelActivity);
    }
}
