/*
 * Order confirmation screen. It reads the order from the intent extras, either one ShopBean when
 * tag is "1" or a list when tag is "2". It posts the comma-joined project ids to the server and
 * fills the item list, the total and the user's phone number from the reply. Pay-method clicks set
 * the payment type on the passed CommodityBean, and the confirm button hands that bean to PayUtil.
 */
package com.evvezo.e.activities.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.CommodityBean;
import com.evvezo.e.model.ShopBean;
import com.evvezo.e.model.store.ConfirmPriceBean;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.pay.PayUtil;
import com.evvezo.e.views.MemberPayIem;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 确认下单
 */
public class ActivityConfirmOrder extends BaseActivity {
	
	@Bind(R.id.lv_order)
	ListView mlistview;
	
	@Bind(R.id.tv_zongjia)
	TextView zongjia;
	
	@Bind(R.id.tv_phone)
	TextView phone;
	
	@Bind(R.id.tv_sure)
	TextView sure;
	
	@Bind(R.id.tv_total_prices)
	TextView total_prices;
	
	/**
	 * Order passed under "commoditybean". The pay-method clicks set its payment type, and on
	 * confirm it goes to PayUtil.
	 */
	private CommodityBean commodityBean;
	
	/**
	 * "1" means result holds a single item and "2" means resultList holds several. Any other value
	 * leaves both null.
	 */
	private String tag;

	private ShopBean result;
	
	private List<ShopBean> resultList;

	private ConfirmPriceBean bean;
	
	/**
	 * Running total written by MyAdapter.convert and shown in both total views.
	 */
	private double money;

	private MemberPayIem zfb_pay;

	private MemberPayIem wx_pay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		// Must come before initView, which attaches a listener to sure.
		ButterKnife.bind(this);
		initView();
		// Runs after initView because it reads the tag, result and resultList set there.
		getJson();
	}

	private void getJson() {
		String urlPath = "http://203.0.113.10:8091/ShopProductProject/GegShopProductProjectList";
		RequestParams params = new RequestParams(urlPath);
		params.setConnectTimeout(10000);
		// A comma goes before every id after the first. For example, ids 5, 7 and 9 give "5,7,9".
		String id = "";
		if ("1".equals(tag)) {
			id = result.getShopProductProjectId() + "";
		}else {
			for (int i = 0; i < resultList.size(); i++) {
				if (i < resultList.size() && i > 0)
					id += ",";
				id += resultList.get(i).getShopProductProjectId();
			}
		}
		params.addBodyParameter("ShopProductProjectId", id+"");
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				TipsToast.gank("网络请求超时，请重新加载");
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				// The reply is filtered, then parsed by Gson. Its Message list becomes the rows.
				String response = StringUtil.filterJson(result);
				bean = new Gson().fromJson(response, ConfirmPriceBean.class);
				MyAdapter mAdapter = new MyAdapter(bean.Message,
						R.layout.item_confirm_order);
				mlistview.setAdapter(mAdapter);
				// Measuring calls getView on every row, which runs convert. This fills money
				// before the next two lines display it.
				setListViewHeightBasedOnChildren(mlistview);
				total_prices.setText(money+"元");
				zongjia.setText(money+"元");
				phone.setText(BaseApplication.userBean.getMobile());
			}
		});
	}
	
	/**
	 * 按所有子项的总高度设置ListView的高度
	 * @param listView
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Zero for both specs means MeasureSpec.UNSPECIFIED, so each row reports its natural
			// height.
			listItem.measure(0, 0); //计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows. For example, three 100 px rows with 2 px
		// dividers give 304.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	
	private void initView() {
		initActionBar();
		topTitle.setText("确认订单");
		commodityBean = (CommodityBean) getIntent().getSerializableExtra("commoditybean");
		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");
		if("1".equals(tag)){
			result = (ShopBean) intent.getSerializableExtra("shopBean");
		}else if ("2".equals(tag)) {
			// The list is read from the extras under the literal key "List<ShopBean>".
			resultList = (List<ShopBean>) intent.getExtras().getSerializable("List<ShopBean>");
		}
		sure.setOnClickListener(this);
		zfb_pay = (MemberPayIem) findViewById(R.id.zfb_pay);
		wx_pay = (MemberPayIem) findViewById(R.id.wx_pay);
		zfb_pay.setOnClickListener(this);
		wx_pay.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.zfb_pay:
			wx_pay.setTreaureIoc(R.drawable.treasure_nochoose);
			zfb_pay.setTreaureIoc(R.drawable.treasure_choose);
			// Type 1 marks the zfb item and type 2 the wx item. Only the two icons and this field
			// change.
			commodityBean.setPaymentType(1);
			break;
		case R.id.wx_pay:
			wx_pay.setTreaureIoc(R.drawable.treasure_choose);
			zfb_pay.setTreaureIoc(R.drawable.treasure_nochoose);
			commodityBean.setPaymentType(2);
			break;
		case R.id.tv_sure:
			PayUtil mPayUtil = new PayUtil();
			// Pays with whatever payment type the bean holds at this moment.
			mPayUtil.pay(commodityBean, ActivityConfirmOrder.this);
			break;
			default:
				break;
		}

	}
	
    private class MyAdapter extends CommonAdapter<ConfirmPriceBean.Message>{
		
		public MyAdapter(List<ConfirmPriceBean.Message> mDatas, int itemLayoutId) {
			super(mDatas, itemLayoutId);
		}
		
		@Override
		public void convert(ViewHolder holder, ConfirmPriceBean.Message item) {
			holder.setTextViewText(R.id.tv_namepro, item.ProjectName);
			holder.setTextViewText(R.id.tv_promoney, "¥"+item.Preferential);
			if ("1".equals(tag)) {
				holder.setTextViewText(R.id.tv_num, "X1");
				// With tag "1" the quantity is fixed at 1, and money is overwritten with this
				// row's price.
				money = item.Preferential * 1.0;
			}else if ("2".equals(tag)) {
				holder.setTextViewText(R.id.tv_num, "X"+resultList.get(holder.getPosition()).getQuantity());
				// With tag "2" the quantity comes from resultList at the row's position, and the
				// line total is added to money. For example, price 20 and quantity 3 add 60.
				money = item.Preferential * resultList.get(holder.getPosition()).getQuantity() + money;
			}
		}
	} 
}
