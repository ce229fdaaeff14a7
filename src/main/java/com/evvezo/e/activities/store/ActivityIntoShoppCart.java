/*
 * Loads the current user's cart rows from the local database, groups them by agency id into one
 * list per store, and shows each store as an outer ListView item that holds a nested goods
 * ListView. Selection lives in each row's selectAllShop flag. Every checkbox and quantity button
 * edits those shared row objects and then calls refresh, which re-binds the list and recomputes
 * the total, the selected count and both select-all boxes. Batch delete removes the checked rows
 * from the database and reloads, while settlement turns the checked rows into an order and opens
 * ActivityConfirmOrder.
 */
package com.evvezo.e.activities.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.db.table.ShoppingCartTable;
import com.evvezo.e.model.CommodityBean;
import com.evvezo.e.model.ShopBean;
import com.evvezo.e.utils.TipsToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

/**
 * 购物车: 本地购物车按店铺分组, 勾选、改数量、批量删除、结算
 */
public class ActivityIntoShoppCart extends BaseActivity {

    /**
     * Sent in settlement as the remark of every ShopBean and as the order's payment remark.
     */
    private static final String REMARK = "健康E掌控健康理疗";

    private ListView lvInto;
    private View lySelect, lyDelete;
    private CheckBox cbSelectAll, cbSelectAll1;
    private TextView tvMoney, tvAlreadySelect;
    /** 按店铺分组的购物车, 每项的selectAllShop表示是否勾选 */
    private List<List<ShoppingCartTable>> groups = new ArrayList<List<ShoppingCartTable>>();
    /**
     * Outer adapter over groups. It holds the same list object, so loadCart refills groups in
     * place instead of assigning a new list.
     */
    private StoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_into_shoppcart);
        initActionBar();
        topTitle.setText("购物车");
        topEditor.setVisibility(View.VISIBLE);
        topComplete.setVisibility(View.GONE);

        lvInto = (ListView) findViewById(R.id.lv_into);
        lySelect = findViewById(R.id.ly_select);
        lyDelete = findViewById(R.id.ly_delete);
        cbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
        cbSelectAll1 = (CheckBox) findViewById(R.id.cb_select_all1);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvAlreadySelect = (TextView) findViewById(R.id.tv_already_select);
        cbSelectAll.setOnClickListener(this);
        cbSelectAll1.setOnClickListener(this);
        findViewById(R.id.tv_settlement).setOnClickListener(this);
        findViewById(R.id.tv_batch_delete).setOnClickListener(this);
        // The delete bar starts hidden; setEditMode swaps it with the selection bar.
        lyDelete.setVisibility(View.GONE);

        // The adapter must exist before loadCart runs, because loadCart ends in refresh, which
        // notifies it.
        adapter = new StoreAdapter(groups, R.layout.item_into_shoppcart);
        lvInto.setAdapter(adapter);
        loadCart();
    }

    /** 读取本地购物车并按店铺分组 */
    private void loadCart() {
        groups.clear();
        List<ShoppingCartTable> rows = new ShoppingCartTable().getAllByDate(BaseApplication.userId);
        // A null result is treated as an empty cart.
        if (rows != null) {
            // LinkedHashMap keeps stores in the order their first row appears: rows for stores 5,
            // 9, 5 give groups [5: first, third] and [9: second].
            Map<Integer, List<ShoppingCartTable>> byStore = new LinkedHashMap<Integer, List<ShoppingCartTable>>();
            for (ShoppingCartTable row : rows) {
                List<ShoppingCartTable> group = byStore.get(row.getAgencyid());
                if (group == null) {
                    group = new ArrayList<ShoppingCartTable>();
                    byStore.put(row.getAgencyid(), group);
                }
                group.add(row);
            }
            groups.addAll(byStore.values());
        }
        // The toast is only a hint. refresh still runs, so the total shows ¥0 and both select-all
        // boxes are cleared.
        if (groups.isEmpty()) {
            TipsToast.gank("购物车是空的");
        }
        refresh();
    }

    /** 刷新列表、合计和全选状态 */
    private void refresh() {
        // Re-binding the outer list runs convert for each store again, which creates a fresh
        // GoodsAdapter, so changed quantities and checks show up in the nested lists.
        adapter.notifyDataSetChanged();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        // Starts false for an empty cart, so select-all is never shown checked with nothing in it;
        // any unchecked row also clears it.
        boolean all = !groups.isEmpty();
        for (List<ShoppingCartTable> group : groups) {
            for (ShoppingCartTable row : group) {
                if (row.selectAllShop) {
                    // The price goes through String.valueOf into BigDecimal so decimal prices add
                    // without binary rounding: 0.1 with quantity 3 adds 0.3, and 12.5 with
                    // quantity 2 adds 25.0.
                    total = total.add(new BigDecimal(String.valueOf(row.getPrice())).multiply(BigDecimal.valueOf(row.getCountquantity())));
                    count++;
                } else {
                    all = false;
                }
            }
        }
        tvMoney.setText("¥" + total.toPlainString());
        tvAlreadySelect.setText("已选(" + count + ")");
        // setChecked does not fire the OnClickListeners these boxes use, so syncing them here does
        // not loop back into selectAll.
        cbSelectAll.setChecked(all);
        cbSelectAll1.setChecked(all);
    }

    /**
     * The clicked box's state after the click decides the new state of every row; refresh then
     * makes the two boxes agree.
     */
    private void selectAll(boolean checked) {
        for (List<ShoppingCartTable> group : groups) {
            for (ShoppingCartTable row : group) {
                row.selectAllShop = checked;
            }
        }
        refresh();
    }

    /**
     * Collects the checked rows store by store in display order. Both delete and settlement start
     * from this list.
     */
    private List<ShoppingCartTable> getChecked() {
        List<ShoppingCartTable> checked = new ArrayList<ShoppingCartTable>();
        for (List<ShoppingCartTable> group : groups) {
            for (ShoppingCartTable row : group) {
                if (row.selectAllShop) {
                    checked.add(row);
                }
            }
        }
        return checked;
    }

    /** 编辑模式下显示批量删除栏 */
    private void setEditMode(boolean edit) {
        // Normal mode shows the editor button and the selection bar; edit mode shows the complete
        // button and the delete bar. Selection flags are kept across the switch.
        topEditor.setVisibility(edit ? View.GONE : View.VISIBLE);
        topComplete.setVisibility(edit ? View.VISIBLE : View.GONE);
        lySelect.setVisibility(edit ? View.GONE : View.VISIBLE);
        lyDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    private void deleteChecked() {
        List<ShoppingCartTable> checked = getChecked();
        if (checked.isEmpty()) {
            TipsToast.gank("请选择要删除的商品");
            return;
        }
        // Rows are deleted one by one. If one throws, the loop stops there and a failure toast
        // shows, and the reload below still runs so the list matches what the database holds.
        try {
            for (ShoppingCartTable row : checked) {
                BaseApplication.dbManager.delete(row);
            }
        } catch (DbException e) {
            e.printStackTrace();
            TipsToast.gank("删除失败");
        }
        // Reloading rebuilds groups only from the rows that remain, so a store whose rows were all
        // deleted disappears.
        loadCart();
    }

    /** 结算: 勾选的商品生成订单, 进入确认订单 */
    private void settlement() {
        List<ShoppingCartTable> checked = getChecked();
        if (checked.isEmpty()) {
            TipsToast.gank("请选择要结算的商品");
            return;
        }
        // One ShopBean per checked row. Market and preferential price are both the row's price.
        ArrayList<ShopBean> list = new ArrayList<ShopBean>();
        BigDecimal total = BigDecimal.ZERO;
        for (ShoppingCartTable row : checked) {
            ShopBean shopBean = new ShopBean();
            shopBean.setShopProductProjectId(row.getShopproductprojectid());
            shopBean.setAgencyId(row.getAgencyid());
            shopBean.setMemMemberId(BaseApplication.userId);
            shopBean.setName(BaseApplication.userBean.getMobile());
            shopBean.setTitle(row.getProjectname());
            shopBean.setImage(row.getImg());
            shopBean.setMarketPrice(row.getPrice());
            shopBean.setPreferential(row.getPrice());
            shopBean.setQuantity(row.getCountquantity());
            shopBean.setRemark(REMARK);
            list.add(shopBean);
            // Uses the same decimal sum as refresh, so the order total matches the amount shown on
            // screen.
            total = total.add(new BigDecimal(String.valueOf(row.getPrice())).multiply(BigDecimal.valueOf(row.getCountquantity())));
        }
        CommodityBean commoditybean = new CommodityBean();
        commoditybean.setMemMemberId(BaseApplication.userId);
        commoditybean.setName(BaseApplication.userBean.getMobile());
        commoditybean.setPaymentType(2);
        commoditybean.setPaymentFee(0.0);
        // Payable, real and order amounts all carry the plain total, with a zero payment fee and
        // an empty coupon id. The total becomes a double only here.
        commoditybean.setPayableAmount(total.doubleValue());
        commoditybean.setRealAmount(total.doubleValue());
        commoditybean.setOrderAmount(total.doubleValue());
        commoditybean.setShopPreferentialVolumeUsreId("");
        commoditybean.setPaymentMessage("");
        commoditybean.setPaymentRemark(REMARK);
        // The ShopBean list travels twice: as JSON in this field and as the Serializable extra
        // below.
        commoditybean.setShopProductProjectId(new Gson().toJson(list));

        Intent intent = new Intent(this, ActivityConfirmOrder.class);
        intent.putExtra("tag", "2");
        Bundle bundle = new Bundle();
        bundle.putSerializable("commoditybean", commoditybean);
        bundle.putSerializable("List<ShopBean>", list);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_editor:
                setEditMode(true);
                break;
            case R.id.tv_complete:
                setEditMode(false);
                break;
            case R.id.cb_select_all:
            // Both select-all boxes share one branch.
            case R.id.cb_select_all1:
                selectAll(((CheckBox) view).isChecked());
                break;
            case R.id.tv_batch_delete:
                deleteChecked();
                break;
            case R.id.tv_settlement:
                settlement();
                break;
            default:
                break;
        }
    }

    /** 店铺分组 */
    private class StoreAdapter extends CommonAdapter<List<ShoppingCartTable>> {

        public StoreAdapter(List<List<ShoppingCartTable>> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, final List<ShoppingCartTable> group) {
            // Each group holds at least one row, because loadCart creates a group only while
            // adding its first row, so get(0) always exists.
            holder.setTextViewText(R.id.tv_shop, group.get(0).getShopname());
            // The store box is checked only when every row in the store is checked.
            boolean all = true;
            for (ShoppingCartTable row : group) {
                all &= row.selectAllShop;
            }
            CheckBox cbStore = holder.getView(R.id.bt_checkall_dianpu);
            cbStore.setChecked(all);
            // A new listener is set on each bind because recycled views move between stores; the
            // listener captures this bind's group.
            cbStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = ((CheckBox) v).isChecked();
                    for (ShoppingCartTable row : group) {
                        row.selectAllShop = checked;
                    }
                    // refresh re-binds the list, so the nested goods checkboxes follow the store
                    // box.
                    refresh();
                }
            });
            ListView goods = holder.getView(R.id.shop_goods_detailed_listView);
            goods.setAdapter(new GoodsAdapter(group, R.layout.item_into_shoppcart_price));
            // The nested ListView is sized to its full content so all of the store's goods show
            // inside the outer item.
            setListViewHeightBasedOnChildren(goods);
        }
    }

    /** 店铺内的商品 */
    private class GoodsAdapter extends CommonAdapter<ShoppingCartTable> {

        public GoodsAdapter(List<ShoppingCartTable> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, final ShoppingCartTable row) {
            holder.setTextViewText(R.id.tv_pro_name, row.getProjectname());
            holder.setTextViewText(R.id.tv_prefere, "¥" + row.getPrice());
            holder.setTextViewText(R.id.edt, row.getCountquantity() + "");
            CheckBox cb = holder.getView(R.id.bt_check);
            cb.setChecked(row.selectAllShop);
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles only this row. refresh then recomputes the store box and both
                    // select-all boxes from the flags.
                    row.selectAllShop = ((CheckBox) v).isChecked();
                    refresh();
                }
            });
            holder.getView(R.id.subtract).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity never drops below 1; at 1 the tap does nothing.
                    if (row.getCountquantity() > 1) {
                        // The row object is the one held in groups, so the new count feeds both
                        // refresh's total and a later settlement.
                        row.setCountquantity(row.getCountquantity() - 1);
                        row.addOne(row, row.getShopproductprojectid());
                        refresh();
                    }
                }
            });
            holder.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No upper limit on quantity is applied here.
                    row.setCountquantity(row.getCountquantity() + 1);
                    row.addOne(row, row.getShopproductprojectid());
                    refresh();
                }
            });
        }
    }
}
