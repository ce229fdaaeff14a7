package com.evvezo.e.activities.settingAndHelp;

import android.app.Activity;
import android.webkit.WebView;

import com.evvezo.e.R;
import com.evvezo.e.activities.ConditionOrderActivity;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.utils.MD5;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends MeTabTestCase {

    @Test
    public void agreementPageComesFromTheServer() throws Exception {
        MainActivity main = mainScreenAsGuest();
        Activity agreement = openFromMe(main, R.id.my_agreement);
        assertTrue(agreement instanceof ActivityAgreement);
        String url = shadowOf((WebView) agreement.findViewById(R.id.agreement_webView)).getLastLoadedUrl();
        assertEquals("http://203.0.113.10:8090/APPWeb/Agree/用户协议声明.html", url);
        assertTrue(fetch(url.replace("用户协议声明", "%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE%E5%A3%B0%E6%98%8E"))
                .contains("用户协议声明"));
    }

    @Test
    public void orderPageListsTheMembersOrders() throws Exception {
        MainActivity main = mainScreenAs("13800000001");
        Activity orders = openFromMe(main, R.id.my_order);
        assertTrue(orders instanceof ConditionOrderActivity);
        String url = shadowOf((WebView) orders.findViewById(R.id.agreement_webView)).getLastLoadedUrl();
        assertEquals("http://203.0.113.1:8090/APPWeb/order/OrderList.aspx?MemMemberId=1&Key="
                + MD5.GetMD5Code("123456"), url);
        String page = fetch(url);
        assertTrue(page, page.contains("健康E掌控月会员 × 1") && page.contains("未支付"));
    }
}
