/*
 * Tests the way from a store's project to payment. openProject opens the first famous store's
 * first project and waits until its details arrive; tests then add it to the cart, edit the cart,
 * check out, or buy at once. The cart is the ShoppingCartTable in the local database, emptied
 * before each test and queried with getAllByDate and a number. Orders sent on confirmation are
 * checked in the test server's JSON store.
 */
package com.evvezo.e.activities.store;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.db.table.ShoppingCartTable;
import com.evvezo.e.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A project of a store: its detail, the cart, buying it and paying (which never succeeds here). */
public class ProductOrderTest extends StoreTestCase {

    @Before
    public void emptyTheCart() throws Exception {
        // The cart lives in the app's database, which outlives one test.
        BaseApplication.dbManager.delete(ShoppingCartTable.class);
    }

    /** The first project (全身推拿, ¥128) of the first famous store. */
    private static Activity openProject(Activity main) throws Exception {
        Activity store = openFamousStore(main, 0);
        tapRow(rowsOf(store, R.id.lv_proj_name), 0);
        Activity project = follow(store);
        assertTrue(project instanceof ActivityMerchandiseNews);
        // Prices and comments are filled in only after the project loads, so callers can read them
        // once this returns.
        waitUntil(() -> text(project, R.id.tv_proname).equals("全身推拿"));
        return project;
    }

    /** The red count on the cart button. */
    private static String badge(Activity project) {
        // The count is the second child of the cart button's parent frame; the helper depends on
        // that layout.
        ViewGroup frame = (ViewGroup) project.findViewById(R.id.button5).getParent();
        return ((TextView) frame.getChildAt(1)).getText().toString();
    }

    /** The view of the cart's first store's first item. */
    private static View firstItem(Activity cart) {
        // getView with a null convertView builds fresh rows from the current adapter data, so each
        // call shows the state at that moment; a row built before a click is not updated.
        ListView stores = rowsOf(cart, R.id.lv_into);
        View store = stores.getAdapter().getView(0, null, stores);
        ListView items = (ListView) store.findViewById(R.id.shop_goods_detailed_listView);
        return items.getAdapter().getView(0, null, items);
    }

    @Test
    public void theProjectGoesIntoTheCartThenToCheckout() throws Exception {
        Activity project = openProject(enterAsMember());
        assertEquals("¥128.0", text(project, R.id.tv_preferential1));
        assertEquals("¥198.0", text(project, R.id.tv_marketPrice1));
        assertEquals("已经有2评论", text(project, R.id.tv_pepolepinglun));
        assertTrue(rowText(rowsOf(project, R.id.list2), 0).contains("足底按摩"));
        assertEquals("0", badge(project));
        click(project, R.id.shopping_cart);
        // Two adds of the same project give a badge of "2".
        click(project, R.id.shopping_cart);
        assertEquals("2", badge(project));

        click(project, R.id.ly_shopcart);
        Activity cart = follow(project);
        assertTrue(rowText(rowsOf(cart, R.id.lv_into), 0).contains("康宁理疗馆(福田店)"));
        assertEquals(" 全身推拿 ¥128.0  － 2 ＋ ", texts(firstItem(cart)));
        // The add button on the item's row raises the quantity to 3; a freshly built row is read
        // to see it.
        firstItem(cart).findViewById(R.id.add).performClick();
        assertEquals(" 全身推拿 ¥128.0  － 3 ＋ ", texts(firstItem(cart)));
        click(cart, R.id.cb_select_all);
        // With all items selected, the total is 3 × 128.0 = 384.0.
        assertEquals("¥384.0", text(cart, R.id.tv_money));

        click(cart, R.id.tv_settlement);
        Activity order = follow(cart);
        assertTrue(order instanceof ActivityConfirmOrder);
        ListView lines = rowsOf(order, R.id.lv_order);
        assertEquals("全身推拿 ¥128.0 X3 ", rowText(lines, 0));
        assertEquals("384.0元", text(order, R.id.tv_total_prices));
    }

    @Test
    public void anotherMembersCartDoesNotTakeTheItem() throws Exception {
        // A cart row is saved before the member opens the project; after one add, the counts from
        // getAllByDate(1) and getAllByDate(2) show where the new quantity went.
        BaseApplication.dbManager.save(new ShoppingCartTable(0, 1, "康宁理疗馆(福田店)", 1, "全身推拿", 1, 128, 2, ""));
        Activity project = openProject(enterAsMember());
        click(project, R.id.shopping_cart);
        assertEquals(1, new ShoppingCartTable().getAllByDate(1).size());
        assertEquals(1, new ShoppingCartTable().getAllByDate(2).get(0).getCountquantity());
    }

    @Test
    public void deletedItemsLeaveTheCart() throws Exception {
        Activity project = openProject(enterAsMember());
        click(project, R.id.shopping_cart);
        click(project, R.id.ly_shopcart);
        Activity cart = follow(project);
        rowsOf(cart, R.id.lv_into);
        click(cart, R.id.tv_editor);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ly_delete).getVisibility());
        click(cart, R.id.tv_batch_delete);
        // Deleting with nothing checked only raises a toast.
        waitUntil(() -> "请选择要删除的商品".equals(lastToast()));
        firstItem(cart).findViewById(R.id.bt_check).performClick();
        click(cart, R.id.tv_batch_delete);

        // Checking and deleting the only item empties the adapter and the database, and the cart
        // says it is empty.
        waitUntil(() -> "购物车是空的".equals(lastToast()));
        assertEquals(0, ((ListView) cart.findViewById(R.id.lv_into)).getAdapter().getCount());
        assertEquals(0, new ShoppingCartTable().getAllByDate(1).size());
    }

    @Test
    public void buyingNowConfirmsTheOrderAndPaymentStaysUnpaid() throws Exception {
        Activity project = openProject(enterAsMember());
        click(project, R.id.tv_buy);
        Activity order = follow(project);
        assertTrue(order instanceof ActivityConfirmOrder);
        ListView lines = rowsOf(order, R.id.lv_order);
        assertEquals("全身推拿 ¥128.0 X1 ", rowText(lines, 0));
        // The total is filled in asynchronously, so the test waits for it.
        waitUntil(() -> text(order, R.id.tv_zongjia).equals("128.0元"));
        assertEquals("13800000001", text(order, R.id.tv_phone));

        // The order count is taken before confirming, so the new order is the row at that index.
        int orders = server.store.table("orders").size();
        click(order, R.id.tv_sure);
        // The WeChat stand-in answers unpaid and the app says so; the order it sent is kept.
        assertTrue(follow(order) instanceof WXPayEntryActivity);
        assertEquals("支付未完成，订单未支付", lastToast());
        assertEquals(orders + 1, server.store.table("orders").size());
        JsonObject stored = server.store.table("orders").get(orders).getAsJsonObject();
        assertEquals(1, stored.get("MemMemberId").getAsInt());
        assertEquals(128, stored.get("RealAmount").getAsDouble(), 0);
        assertEquals("全身推拿", stored.getAsJsonArray("Lines").get(0).getAsJsonObject().get("Title").getAsString());
        assertFalse(order.isFinishing()); // the order stays on screen to be paid again
    }

    @Test
    public void aProjectThatFailedToLoadCannotBeBoughtOrCarted() throws Exception {
        Activity store = openFamousStore(enterAsMember(), 0);
        ListView projects = rowsOf(store, R.id.lv_proj_name);
        // The server stops after the store's list has loaded, so only the project request fails.
        server.stop();
        tapRow(projects, 0);
        Activity project = follow(store);
        waitUntil(() -> "网络请求超时，请重新加载".equals(lastToast()));
        click(project, R.id.shopping_cart);
        click(project, R.id.tv_buy);
        // With the project unloaded, neither the cart nor buying does anything: no activity
        // starts, no cart row is saved, and the badge stays "0".
        assertEquals(null, shadowOf(project).getNextStartedActivity());
        assertTrue(new ShoppingCartTable().getAllByDate(1).isEmpty());
        assertEquals("0", badge(project));
    }

    @Test
    public void aGuestMustLogInToUseTheCart() throws Exception {
        // A guest tapping the cart is sent to login and the project screen finishes; nothing is
        // saved under -1.
        Activity project = openProject(enterAsGuest());
        assertEquals("0", badge(project));
        click(project, R.id.shopping_cart);
        assertTrue(follow(project) instanceof ActivityLogin);
        assertTrue(project.isFinishing());
        assertTrue(new ShoppingCartTable().getAllByDate(-1).isEmpty());
    }
}
