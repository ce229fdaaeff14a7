/*
 * Tests buying membership from the training tab's pop-up. For a logged-in member, each payment
 * choice creates an order in the server store. The order's payment type, amount, product and
 * quantity follow the screen's selections, and the purchase screen stays open because payment does
 * not complete. A guest's purchase screen closes at once with a login prompt, and no order is
 * added.
 */
package com.evvezo.e.activities.member;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.settingAndHelp.MeTabTestCase;
import com.evvezo.e.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberBuyTest extends MeTabTestCase {

    /** The training tab's pop-up, item "开通会员". */
    private static Activity openMemberBuy(MainActivity main) throws Exception {
        click(main, R.id.btn_training);
        // The pop-up is a PopupWindow, so its item is found through Robolectric's latest popup
        // rather than the activity's own views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.more_window_online).performClick();
        return follow(main);
    }

    private static String total(Activity buy) {
        return ((TextView) buy.findViewById(R.id.tv_total)).getText().toString();
    }

    /**
     * The last row of the orders table is taken as the order the current test created. It is read
     * only after the payment toast has appeared.
     */
    private JsonObject lastOrder() {
        JsonArray orders = server.store.table("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void wechatPurchaseIsOrderedButNotPaid() throws Exception {
        Activity buy = openMemberBuy(mainScreenAs("13800000001"));
        assertEquals("13800000001", ((TextView) buy.findViewById(R.id.tv_phone_number)).getText().toString());
        RadioGroup kind = (RadioGroup) buy.findViewById(R.id.radio_group);
        // Choosing the second kind and raising the quantity to 2 gives 200.00元, or 100 per unit.
        // The order then records product 17, quantity 2 and RealAmount 200.
        kind.check(kind.getChildAt(1).getId());
        click(buy, R.id.bn_add);
        assertEquals("200.00元", total(buy));
        click(buy, R.id.bn_pay);

        assertTrue(follow(buy) instanceof WXPayEntryActivity);
        waitUntil(() -> "支付未完成，订单未支付".equals(lastToast()));
        JsonObject order = lastOrder();
        assertEquals(1, order.get("MemMemberId").getAsInt());
        // WeChat is payment type 2 here, and Alipay is 1 in the next test.
        assertEquals(2, order.get("PaymentType").getAsInt());
        assertEquals(200, order.get("RealAmount").getAsDouble(), 0);
        JsonObject line = order.getAsJsonArray("Lines").get(0).getAsJsonObject();
        assertEquals(17, line.get("ShopProductProjectId").getAsInt());
        assertEquals(2, line.get("Quantity").getAsInt());
        assertFalse(buy.isFinishing()); // the purchase stays on screen to be paid again
        assertEquals("200.00元", total(buy));
    }

    @Test
    public void alipayOrderStaysUnpaidAndQuantityStaysAtLeastOne() throws Exception {
        Activity buy = openMemberBuy(mainScreenAs("13800000001"));
        // Pressing minus leaves the quantity at 1, its floor. The first kind then totals 30.00元
        // and orders product 16.
        click(buy, R.id.bn_subtract);
        assertEquals("1", ((TextView) buy.findViewById(R.id.et_count)).getText().toString());
        assertEquals("30.00元", total(buy));
        click(buy, R.id.zfb_pay);
        click(buy, R.id.bn_pay);
        waitUntil(() -> "暂不支持支付宝支付，订单未支付".equals(lastToast()));
        JsonObject order = lastOrder();
        assertEquals(1, order.get("PaymentType").getAsInt());
        assertEquals(30, order.get("RealAmount").getAsDouble(), 0);
        JsonObject line = order.getAsJsonArray("Lines").get(0).getAsJsonObject();
        assertEquals(16, line.get("ShopProductProjectId").getAsInt());
        assertEquals(1, line.get("Quantity").getAsInt());
        assertFalse(buy.isFinishing());
    }

    @Test
    public void guestCannotBuy() throws Exception {
        Activity buy = openMemberBuy(mainScreenAsGuest());
        assertTrue(buy.isFinishing());
        idle(100);
        assertEquals("请先登陆！", lastToast());
        // The orders table still holds a single row, so the guest's attempt added no order.
        assertEquals(1, server.store.table("orders").size());
    }
}
