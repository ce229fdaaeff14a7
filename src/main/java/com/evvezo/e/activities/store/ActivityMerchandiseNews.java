/*
 * Shows the detail screen for one store product project. onCreate binds the views, reads the
 * project id from the launching Intent, paints the cart badge from the local cart table and then
 * fetches the project over HTTP. Gson parses the response into the field bean. That field feeds
 * the header text, three lists (introduction, five usage rows, other projects) and the cart and
 * buy actions. bean stays null until the request succeeds, so buyShop and getAddShoppingCart1
 * return early until then, and the adapters are created only afterwards. Picking another project
 * in the third list starts a new instance of this same activity with that project's id.
 */
package com.evvezo.e.activities.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.db.table.ShoppingCartTable;
import com.evvezo.e.model.CommodityBean;
import com.evvezo.e.model.ShopBean;
import com.evvezo.e.model.store.ByIdGetProInfoBean;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;
import com.evvezo.e.views.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 详细页
 */
public class ActivityMerchandiseNews extends BaseActivity {


    /**
     * The view fields below are injected by ButterKnife.bind in onCreate; they must stay
     * non-private so the view binder in this package can assign them.
     */
    @Bind(R.id.tv_name)
    TextView storename;
    @Bind(R.id.tv_pepolepinglun)
    TextView pepolepinglun;
    @Bind(R.id.ly_shopcart)
    LinearLayout ly;
    @Bind(R.id.lv_project_introduction)
    ListView listView;
    @Bind(R.id.tv_proname)
    TextView proname;
    @Bind(R.id.lv_message)
    ListView listView2;
    @Bind(R.id.tv_address)
    TextView address;
    @Bind(R.id.ratinbar)
    RatingBar ratinbar;
    @Bind(R.id.tv_marketPrice)
    TextView marketPrice;
    @Bind(R.id.shopping_cart)
    TextView shoppingCart;
    @Bind(R.id.button5)
    ImageView button5;
    @Bind(R.id.tv_back)
    Button back;
    @Bind(R.id.tv_marketPrice1)
    TextView marketPrice1;
    @Bind(R.id.tv_preferential1)
    TextView preferential;
    @Bind(R.id.tv_storename)
    TextView storename2;
    @Bind(R.id.list2)
    ListView listView3;

    @Bind(R.id.tv_a)
    TextView pro;
    @Bind(R.id.tv_buy)
    TextView buy;
    @Bind(R.id.tv_number)
    TextView number;
    //项目id
    int ShopProductProjectId;
    List<Map<String, Object>> mData;
    List<Map<String, Object>> mData1;
    ArrayList<HashMap<String, Object>> listItem;
    List<ShopBean> shopBeanList;
    MyAdapter mAdapter;
    MyAdapter2 mAdapter2;
    MyAdapter3 mAdapter3;
    /**
     * Created in initView on top of button5; showRedDot sets its text to the cart total, and
     * getAddShoppingCart1 bumps it.
     */
    BadgeView badge1;
    @Bind(R.id.sro)
    ScrollView sv;
    /**
     * Starts at 0 and is only ever added to, inside showRedDot's loop over the cart rows.
     */
    private int quantityNumber;//商品数量
    /**
     * showRedDot reassigns this inside its if condition, but only for VIP logins because &&
     * short-circuits; for other logins this empty list is kept.
     */
    List<ShoppingCartTable> list = new ArrayList<>();
    @Bind(R.id.tv_distance)
    TextView distance;
    /**
     * Null until the detail request succeeds; every action and adapter reads bean.Message, so code
     * that can run earlier must check it first.
     */
    private ByIdGetProInfoBean bean;


    /**
     * Order matters: the content view must exist before ButterKnife.bind, and initView must read
     * ShopProductProjectId before getRequest sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandise_newss);
        ButterKnife.bind(this);
        initView();
        getRequest();

    }


    private void initView() {
        // Defaults to 0 when the Intent carries no such extra, and 0 is then what the request
        // sends.
        ShopProductProjectId = getIntent().getIntExtra("ShopProductProjectId", 0);
        ly.setOnClickListener(this);
        back.setOnClickListener(this);
        sv.smoothScrollTo(0, 0);
        shoppingCart.setOnClickListener(this);
        // The badge is anchored to the bound button5 view, so it can only be built after binding.
        badge1 = new BadgeView(this, button5);
        buy.setOnClickListener(this);
        //购物车红点提示
        showRedDot();
    }

    /**
     * For a VIP login, sums getCountquantity over each cart row of BaseApplication.userId; rows
     * holding 2 and 3 give a badge of "5". Any other login type, or a null result from the table,
     * shows "0". Both branches set text size 8 and badge position 1, and show the badge.
     */
    private void showRedDot() {
        if (BaseApplication.loginType == BaseApplication.LoginType.VIP
                && (list = new ShoppingCartTable().getAllByDate(BaseApplication.userId)) != null) {
            for (int i = 0; i < list.size(); i++) {
                quantityNumber += list.get(i).getCountquantity();
            }


            badge1.setText(quantityNumber + "");


            badge1.setTextSize(8);
            badge1.show();

            badge1.setBadgePosition(1);
        } else {
            badge1.setText("0");
            badge1.setTextSize(8);
            badge1.show();

            badge1.setBadgePosition(1);
        }
    }

    /**
     * Handles the back button, the cart layout, the cart text and the buy button. Each cart or buy
     * action is VIP-only; other users are sent to ActivityLogin and this screen is finished.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ly_shopcart:
                //进入购物车
                if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
                    Intent intent = new Intent(this, ActivityIntoShoppCart.class);
                    startActivity(intent);
                } else {
                    startAnotherActivity(ActivityLogin.class);
                    finish();
                }

                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.shopping_cart:
                if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
                    // If the badge is hidden, a tap only shows it again; an item is saved only
                    // while the badge is visible. showRedDot shows the badge in both of its
                    // branches, so a tap normally goes straight to getAddShoppingCart1.
                    if (!badge1.isShown()) {
                        badge1.show();
                    } else {
                        getAddShoppingCart1();

                    }
                } else {
                    startAnotherActivity(ActivityLogin.class);
                    finish();
                }
                break;
            case R.id.tv_buy:
                //购买
                if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
                    buyShop();
                } else {
                    startAnotherActivity(ActivityLogin.class);
                    finish();
                }

        }
    }

    /**
     * Builds a one-item order for direct purchase and opens ActivityConfirmOrder with tag "1". The
     * real, payable and order amounts all equal the project's Preferential price, and the payment
     * fee is 0. With Preferential 99.0, the three amounts are 99.0 and the fee is 0.0.
     */
    private void buyShop() {
        if (bean == null) {
            return;
        }
        //直接购买
        Intent intent2 = new Intent(this, ActivityConfirmOrder.class);
        intent2.putExtra("tag", "1");
        // The id comes from the server response in bean, not from the Intent extra this screen was
        // opened with.
        intent2.putExtra("ShopProductProjectId", bean.Message.ShopProductProjectId);

        int id = bean.Message.ShopProductProjectId;

        shopBeanList = new ArrayList<>();
        ShopBean shopBean = new ShopBean();
        shopBean.setShopProductProjectId(id);
        shopBean.setAgencyId(bean.Message.AgencyId);
        shopBean.setName(BaseApplication.userBean.getMobile());
        shopBean.setTitle(bean.Message.ProjectName);
        shopBean.setImage("");
        shopBean.setMarketPrice(0.0);
        shopBean.setPreferential(bean.Message.Preferential);
        shopBean.setQuantity(bean.Message.Quantity);
        shopBean.setRemark("健康E掌控健康理疗");
        shopBeanList.add(shopBean);
        /*实体化一个订单实体CommodityBean对象*/

        CommodityBean commoditybean = new CommodityBean();
        commoditybean.setMemMemberId(BaseApplication.userId);
        commoditybean.setPaymentFee(0.0);
        commoditybean.setName(BaseApplication.userBean.getMobile());
        commoditybean.setPaymentType(2);
        commoditybean.setRealAmount(bean.Message.Preferential);
        commoditybean.setPayableAmount(bean.Message.Preferential);
        commoditybean.setOrderAmount(bean.Message.Preferential *1.0);
        commoditybean.setShopPreferentialVolumeUsreId("");
        commoditybean.setPaymentRemark("健康E掌控健康理疗");
        commoditybean.setPaymentMessage("");
        Gson gson = new Gson();
        // The list holds exactly one ShopBean, so the order's ShopProductProjectId field carries a
        // one-element JSON array.
        String json = gson.toJson(shopBeanList);//转换成json对象
        commoditybean.setShopProductProjectId(json);
        /*实体化一个bundle对象，将实体不断的json数组放进去传给下个界面*/
        Bundle bundle = new Bundle();
        // putSerializable requires CommodityBean and ShopBean to implement Serializable; the next
        // screen receives both objects alongside the JSON.
        bundle.putSerializable("commoditybean", commoditybean);
        bundle.putSerializable("shopBean", shopBean);
        intent2.putExtras(bundle);
        startActivity(intent2);
    }

    //购物车本地
    private void getAddShoppingCart1() {
        // Copies the loaded project's shop id and name, project id and name, quantity,
        // preferential price and images into a new cart row for the current user. It saves the row
        // through a second ShoppingCartTable instance, also passing the id read from the Intent.
        // The badge is then bumped with increment(1), whatever the row's quantity.
        if (bean == null) {
            return;
        }


        ShoppingCartTable sb = new ShoppingCartTable();
        sb.setAgencyid(bean.Message.AgencyId);//店铺id
        sb.setShopname(bean.Message.AgencyName);//店铺名称
        sb.setShopproductprojectid(bean.Message.ShopProductProjectId);//项目id
        sb.setProjectname(bean.Message.ProjectName);//项目名称
        sb.setCountquantity(bean.Message.Quantity);//商品数量
        sb.setPrice(bean.Message.Preferential);//商品价格
        sb.setImg(bean.Message.ProjectImages);//商品图片
        sb.setMemmemberid(BaseApplication.userId);

        ShoppingCartTable sbl = new ShoppingCartTable();
        sbl.saveBean(sb, ShopProductProjectId);//保存到数据库
        badge1.increment(1);


    }

    /**
     * Sends ShopProductProjectId as a body parameter on a GET with a 10-second connect timeout.
     * The progress dialog opened here is closed in onFinished, which xUtils calls after success,
     * error or cancellation.
     */
    private void getRequest() {
        String service = "ShopProductProject/GetShopProductProjectDisp";
        RequestParams params = new RequestParams("http://203.0.113.10:8091/" + service);

        params.setConnectTimeout(10000);

        params.addBodyParameter("ShopProductProjectId", ShopProductProjectId + "");
        initDialog(this);

        org.xutils.x.http().get(params, new Callback.CommonCallback<String>() {
            public void onCancelled(CancelledException arg0) {

            }

            // Any error, not just a timeout, shows the same reload toast; bean stays null, so the
            // cart and buy actions keep returning early.
            public void onError(Throwable arg0, boolean arg1) {
                TipsToast.gank("网络请求超时，请重新加载");
            }

            public void onFinished() {
                cancelDialog();

            }

            public void onSuccess(String arg0) {
                String json = StringUtil.filterJson(arg0);
                getMyJson(json);//解析

            }
        });

    }


    /**
     * Stores the parsed response in bean before touching any view, then fills the name, address,
     * quantity, prices, rating and comment count, and builds the lists. A ShopProjectCommentCount
     * of 12 shows as "已经有12评论".
     */
    private void getMyJson(String json) {

        Gson gson = new Gson();
        bean = gson.fromJson(json, ByIdGetProInfoBean.class);
        storename.setText(bean.Message.AgencyName);
        storename2.setText(bean.Message.AgencyName);
        address.setText(bean.Message.Address);
        number.setText(bean.Message.Quantity + "");
        pro.setText(bean.Message.ProjectName);

        marketPrice.setText(bean.Message.MarketPrice + "");
        ratinbar.setRating(bean.Message.SynthesizeScore);
        proname.setText(bean.Message.ProjectName);
        pepolepinglun.setText("已经有" + bean.Message.ShopProjectCommentCount + "评论");
        marketPrice1.setText("¥" + bean.Message.MarketPrice);
        preferential.setText("¥" + bean.Message.Preferential);
        // setFlags replaces the paint's whole flag set with the strike-through flag instead of
        // adding it to the existing flags.
        marketPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        getAdapter();


    }

    /**
     * Must run after bean is set. The introduction list gets a single row holding Remark,
     * MyAdapter2 fills five fixed usage rows from bean, and the third list shows
     * bean.Message.shopProductProjectList.
     */
    private void getAdapter() {

        //项目介绍
        ArrayList<String> list = new ArrayList<String>();

        list.add(bean.Message.Remark);
        mAdapter = new MyAdapter(list, R.layout.item_project_introduction);

        //使用说明
        mAdapter2 = new MyAdapter2(this);

        mAdapter3 = new MyAdapter3(bean.Message.shopProductProjectList, R.layout.item_other_group);

        listView.setAdapter(mAdapter);
        listView2.setAdapter(mAdapter2);
        listView3.setAdapter(mAdapter3);

        // The click reads the same list the adapter shows, so each position maps to one entry. The
        // new screen is stacked on top, because this one is not finished.
        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(ActivityMerchandiseNews.this, ActivityMerchandiseNews.class);
                intent.putExtra("ShopProductProjectId", bean.Message.shopProductProjectList.get(position).ShopProductProjectId);
                startActivity(intent);
            }
        });

    }

    /**
     * 项目介绍列表的adapter
     */
    private class MyAdapter extends CommonAdapter<String> {


        /**
         * CommonAdapter calls convert for each String, which becomes the text of R.id.text1 in an
         * item_project_introduction row.
         */
        public MyAdapter(List<String> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, String item) {
            holder.setTextViewText(R.id.text1, item);

        }
    }

    /**
     * Always reports 5 rows: 0 validity dates, 1 Available, 2 Appointment, 3 RulesOfUse, 4 Others.
     * getItem and getItemId carry no data, so only the position decides what a row shows.
     */
    private class MyAdapter2 extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter2(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return 5;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            Log.v("MyListViewBase", "getView " + position + " " + convertView);

            // A recycled row keeps its ViewHolder2 in its tag, so findViewById runs only when a
            // row is freshly inflated.
            ViewHolder2 holder = null;
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.item_message_prompt, null);
                holder = new ViewHolder2();
                /**得到各个控件的对象*/
                holder.key = (TextView) convertView.findViewById(R.id.textView1);
                holder.value = (TextView) convertView.findViewById(R.id.textView2);
                holder.message = (RelativeLayout) convertView.findViewById(R.id.ry_message);

                convertView.setTag(holder);//绑定ViewHolder对象
            } else {
                holder = (ViewHolder2) convertView.getTag();//取出ViewHolder对象
            }

            // Only rows 0, 1 and 3 set a background; rows 2 and 4 leave the row's background as it
            // is.
            if (position == 0) {
                holder.message.setBackground(getResources().getDrawable(R.color.btn_register_normal));
                holder.key.setText("有效期");
                //开始时间
                String time = bean.Message.OpeningTime;
                // Takes characters 6 through 18 of OpeningTime and passes them to
                // DateUtil.stringToDate, so OpeningTime must be at least 19 characters long.
                String substring_time = time.substring(6, 19);
                String date = DateUtil.stringToDate(substring_time);
                //结束时间
                String endTime = bean.Message.EndTime;
                // When EndTime is null or shorter than 19 characters, OpeningTime is used instead,
                // and the row then shows the same date on both sides of 至.
                String substring_time1 = (endTime != null && endTime.length() >= 19 ? endTime : time).substring(6, 19);
                String date1 = DateUtil.stringToDate(substring_time1);
                holder.value.setText(date + "至" + date1);
            } else if (position == 1) {
                holder.message.setBackground(getResources().getDrawable(R.color.green_backg));
                holder.key.setText("可用时间");
                holder.value.setText(bean.Message.Available);
            } else if (position == 2) {
                holder.key.setText("预约提示");
                holder.value.setText(bean.Message.Appointment);
            } else if (position == 3) {
                holder.message.setBackground(getResources().getDrawable(R.color.green_backg));
                holder.key.setText("使用规则");
                holder.value.setText(bean.Message.RulesOfUse);
            } else if (position == 4) {
                holder.key.setText("其他");
                holder.value.setText(bean.Message.Others);
            }


            return convertView;
        }
    }

    /**
     * For each other project, shows its name, its market price struck through and its preferential
     * price. It passes the ProjectImages value and R.drawable.physica_therapy_image_small to
     * xUtilsImageLoader for imageView1.
     */
    private class MyAdapter3 extends CommonAdapter<ByIdGetProInfoBean.Message.shopProductProjectList> {


        public MyAdapter3(List<ByIdGetProInfoBean.Message.shopProductProjectList> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, ByIdGetProInfoBean.Message.shopProductProjectList item) {
            holder.setTextViewText(R.id.tv_name, item.ProjectName);
            TextView textView = (TextView) holder.getView(R.id.tv_marketPrice);
            textView.setText("¥" + item.MarketPrice);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            holder.setTextViewText(R.id.tv_preferential, "¥" + item.Preferential);

            ImageView img = (ImageView) holder.getView(R.id.imageView1);

            xUtilsImageLoader.getXUtils().displayImage(img,
                    item.ProjectImages, R.drawable.physica_therapy_image_small);
        }
    }

    /**
     * Holds one usage row's key text, value text and background container; MyAdapter2 stores it as
     * the row's tag.
     */
    public final class ViewHolder2 {
        public TextView key;
        public TextView value;
        public RelativeLayout message;

    }

}
