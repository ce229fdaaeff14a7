/*
 * Purchase screen for a monthly or yearly membership. The radio group sets checkedType and the
 * unit price. The add and subtract buttons and direct typing keep a quantity between 1 and 100 in
 * sum, and both paths recompute the total label as sum × price. The two payment items toggle
 * payType. pay fills a CommodityBean, set up for the logged-in VIP user in initData, with the
 * amounts, the payment type and a JSON product list from toJson, then hands it to PayUtil.
 */
package com.evvezo.e.activities.member;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.CommodityBean;
import com.evvezo.e.model.ShopBean;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.pay.PayUtil;
import com.evvezo.e.views.item.MemberPayIem;

import java.util.ArrayList;
import java.util.List;

public class ActivityMemberBuy extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, TextWatcher {
    /**
     * 年会员类型
     */
    private final int YEARTYPE = 1;
    /**
     * 月会员类型
     */
    private final int MONTHTYPE = 0;
    /**
     * MONTHTYPE and YEARTYPE double as child positions: onCheckedChanged treats the radio group's
     * child 0 as the monthly option.
     */
    private int checkedType = MONTHTYPE;
    /**
     * 支付方式
     */
    private int payType = 2;

    private int sum = 1;
    /**
     * Unit price follows checkedType, 30 for monthly and 100 for yearly, while sum is the
     * quantity.
     */
    private int price = 30;

    private CommodityBean bean;

    @Bind(R.id.bn_pay)
    Button payButton;
    @Bind(R.id.et_count)
    EditText et_count;
    @Bind(R.id.zfb_pay)
    MemberPayIem zfb_pay;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.tv_phone_number)
    TextView tv_phone_number;
    @Bind(R.id.wx_pay)
    MemberPayIem wx_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_buy);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        initActionBar();
        payButton.setOnClickListener(this);
        findViewById(R.id.bn_subtract).setOnClickListener(this);
        findViewById(R.id.bn_add).setOnClickListener(this);
        et_count.addTextChangedListener(this);
        ((RadioGroup) findViewById(R.id.radio_group))
                .setOnCheckedChangeListener(this);
        zfb_pay.setOnClickListener(this);
        wx_pay.setOnClickListener(this);

    }

    private void initData() {
        bean = new CommodityBean();
        // Only VIP logins continue; any other login shows a toast and the activity finishes.
        if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
            bean.setMemMemberId(BaseApplication.userId);
            bean.setName(BaseApplication.userBean.getMobile());
            tv_phone_number.setText(BaseApplication.userBean.getMobile());
        } else {
            TipsToast.gank("请先登陆！");
            finish();
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.wx_pay:
                wx_pay.setTreaureIoc(R.drawable.treasure_choose);
                zfb_pay.setTreaureIoc(R.drawable.treasure_nochoose);
                payType = 2;
                break;

            case R.id.zfb_pay:
                wx_pay.setTreaureIoc(R.drawable.treasure_nochoose);
                zfb_pay.setTreaureIoc(R.drawable.treasure_choose);
                payType = 1;

                break;
            case R.id.bn_subtract:
                editCount(-1);
                break;
            case R.id.bn_add:
                editCount(1);
                break;
            case R.id.bn_pay:
                pay();
                break;
            default:
                break;
        }

    }

    private void editCount(int delta) {
        String count = et_count.getText().toString().trim();
        // Starts from the text field, not from sum, so a typed value is the base.
        int num = Integer.parseInt(count);
        num += delta;
        // Results outside 1 to 100 are ignored: at 1, subtract gives 0 and nothing changes.
        // setText triggers afterTextChanged, which refreshes the total.
        if (num > 0 && num <= 100) {
            sum = num;
            this.et_count.setText(sum + "");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedid) {
        if (group.getChildAt(MONTHTYPE).getId() == checkedid) {
            checkedType = MONTHTYPE;
        } else {
            checkedType = YEARTYPE;
        }
        // Example: sum 3 with the yearly option gives 3 × 100, shown as 300.00元.
        price = checkedType == MONTHTYPE ? 30 : 100;
        tv_total.setText((sum * price) + ".00元");

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text or a number outside 1 to 100 restores the last valid sum. That setText runs
        // this method again with a valid value, which takes the return branch, so the loop ends
        // after one pass.
        if (s != null && !"".equals(s.toString())) {
            int num = Integer.parseInt(s.toString());
            if (num > 0 && num <= 100) {
                sum = num;
                price = checkedType == MONTHTYPE ? 30 : 100;
                tv_total.setText((sum * price) + ".00元");
                return;
            }
        }
        this.et_count.setText(sum + "");

    }

    /**
     * 支付
     */
    public void pay() {
        // All three amounts are the same sum × price, and the fee is zero.
        bean.setPayableAmount(sum * price);
        bean.setRealAmount(sum * price);
        bean.setOrderAmount(sum * price);
        bean.setPaymentFee(0.0);
        bean.setShopPreferentialVolumeUsreId("");
        bean.setPaymentType(payType);
        bean.setPaymentRemark("健康E掌控会员服务");
        bean.setPaymentMessage("");
        bean.setShopProductProjectId(toJson());
        new PayUtil().pay(bean, this);
    }

    public String toJson() {
        List<ShopBean> list = new ArrayList<ShopBean>();
        ShopBean shop = new ShopBean();
        shop.setAgencyId(4);
        // The product id and title depend on the chosen type, and price and quantity are copied
        // from the current fields, so toJson must run after the last selection, as pay does.
        if (checkedType == MONTHTYPE) {
            shop.setShopProductProjectId(16);
            shop.setTitle("健康E掌控月会员");
        } else {
            shop.setShopProductProjectId(17);
            shop.setTitle("健康E掌控年会员");
        }
        shop.setMemMemberId(bean.getMemMemberId());
        shop.setName(bean.getName());
        shop.setMarketPrice(price);
        shop.setPreferential(price);
        shop.setQuantity(sum);
        shop.setImage("");
        shop.setRemark("青禾出品的会员服务");
        list.add(shop);
        System.out.println(new Gson().toJson(list));
        // The list always holds exactly one ShopBean, serialized as a JSON array.
        return new Gson().toJson(list);
    }

}
