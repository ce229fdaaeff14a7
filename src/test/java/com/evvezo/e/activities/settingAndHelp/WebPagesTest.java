/*
 * Checks two Me-tab entries that show web pages: the agreement, opened as a guest, and the
 * member's order list. Each test reads the URL last loaded into the WebView and the title bar
 * text.
 */
package com.evvezo.e.activities.settingAndHelp;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.ConditionOrderActivity;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.utils.MD5;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends MeTabTestCase {

    /**
     * Both pages share the top title bar view, so one helper reads either title.
     */
    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_top_title)).getText().toString();
    }

    @Test
    public void agreementPageComesFromTheServer() throws Exception {
        MainActivity main = mainScreenAsGuest();
        Activity agreement = openFromMe(main, R.id.my_agreement);
        assertTrue(agreement instanceof ActivityAgreement);
        String url = shadowOf((WebView) agreement.findViewById(R.id.agreement_webView)).getLastLoadedUrl();
        assertEquals("http://203.0.113.10:8090/APPWeb/Agree/用户协议声明.html", url);
        assertEquals("用户协议声明", title(agreement));
    }

    @Test
    public void orderPageAsksForTheMembersOrders() throws Exception {
        MainActivity main = mainScreenAs("13800000001");
        Activity orders = openFromMe(main, R.id.my_order);
        assertTrue(orders instanceof ConditionOrderActivity);
        String url = shadowOf((WebView) orders.findViewById(R.id.agreement_webView)).getLastLoadedUrl();
        // The order URL carries MemMemberId=1 and, as Key, the MD5 of the password 123456 in plain
        // query text.
        assertEquals("http://203.0.113.1:8090/APPWeb/order/OrderList.aspx?MemMemberId=1&Key="
                + MD5.GetMD5Code("123456"), url);
        assertEquals("我的订单", title(orders));
    }
}
