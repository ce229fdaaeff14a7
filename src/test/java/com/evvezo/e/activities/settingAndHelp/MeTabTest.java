/*
 * Tests two Me-tab items for a guest. Share starts a chooser wrapping an ACTION_SEND with the text
 * 健康. Profile and settings lead to the login screen, while orders shows only a toast.
 */
package com.evvezo.e.activities.settingAndHelp;

import android.content.Intent;

import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.init.ActivityLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTabTest extends MeTabTestCase {

    @Test
    public void shareOffersTheAppToOtherApps() throws Exception {
        MainActivity main = mainScreenAsGuest();
        click(main, R.id.btn_me);
        // Lets the Me tab switch before its item is tapped.
        idle(100);
        click(main, R.id.my_share);
        // Share starts its chooser from the application, so the application's next started
        // activity is read.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("健康", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void guestIsSentToLoginForProfileAndSettingsAndRefusedOrders() throws Exception {
        MainActivity main = mainScreenAsGuest();
        assertTrue(openFromMe(main, R.id.roundButton) instanceof ActivityLogin);
        assertTrue(openFromMe(main, R.id.my_setting) instanceof ActivityLogin);
        // Orders starts no screen for a guest and only shows the toast.
        click(main, R.id.my_order);
        idle(100);
        assertEquals("请先登陆!", lastToast());
    }
}
