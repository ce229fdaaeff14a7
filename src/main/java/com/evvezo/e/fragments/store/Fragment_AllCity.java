/*
 * Loads the districts of a city and shows them as tappable buttons in a flow layout. cityName
 * clears the layout and posts the city name; on success getMyJson parses the reply into cityList,
 * and initView turns each entry into a TextView. The first entry stands for the whole city and
 * carries the joined IDs of all districts; the others carry one district ID each. A tap opens
 * ActivitySelectShop with the city, area name, area ID and the coordinates, so setLatLng should be
 * called before the user taps.
 */
package com.evvezo.e.fragments.store;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.evvezo.e.R;
import com.evvezo.e.activities.HealthMallActivity;
import com.evvezo.e.activities.store.ActivitySelectShop;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.model.store.ByCityGetAreaBean;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.views.store.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *
 * 城市的城区列表页
 *
 */
@ContentView(R.layout.fragment01)
public class Fragment_AllCity extends BaseFragment {
	View view;
	@ViewInject(R.id.flowlayout)
	private FlowLayout fly;
	/**
	 * areaName and areaID are recomputed on every tap from cityList and bean.
	 */
	private String cityName, areaName, areaID;
	/**
	 * Comma-joined IDs of every district in the last response, sent when the first entry is
	 * tapped.
	 */
	private String allArea;
	private Double now_lat, now_lng;
	/**
	 * Last parsed response. Its Message index i matches cityList index i + 1, because cityList
	 * starts with the whole-city entry.
	 */
	ByCityGetAreaBean bean;
	private List<String> cityList = new ArrayList<String>();
	Button throughButton;
	/**
	 * Id of the tapped view, which initView sets to that entry's index in cityList.
	 */
	private int chooseid;

	@Event(R.id.but_trough)
	private void onPicClick(View view) {
		TipsToast.gank("正在开发中,敬请期待");
	}

	@Event(R.id.but_trough2)
	private void onPic2Click(View view) {
		startAnotherActivity(HealthMallActivity.class);// 跳到健康商城
	}

	/**
	 * The old buttons are removed first because initView only appends views.
	 */
	public void cityName(String name) {
		cityName = name;
		if (fly.getChildCount() != 0) {
			fly.removeAllViews();
		}
		getRequest(cityName);
	}

	public void setLatLng(double lat, double lng) {
		now_lat = lat;
		now_lng = lng;
	}

	/**
	 * Each button is a quarter of the screen width minus 20 px wide and 70 px high. For example, a
	 * 1080 px wide screen gives 250 px.
	 */
	private RadioGroup.LayoutParams getParams() {
		DisplayMetrics dis = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dis);
		int width = dis.widthPixels;
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width / 4 - 20, 70);
		// 设置边距 左上右下
		params.setMargins(7, 10, 10, 7);
		return params;
	}

	/**
	 * 请求网络数据-选则城市里的城区
	 */
	private void getRequest(String cityName) {
		RequestParams params1;
		// The city name is posted as a form field with a 10 second connect timeout. The reply
		// reaches getMyJson through onSuccess.
		params1 = new RequestParams("http://203.0.113.10:8091/City/GetCityByCityNameList");
		params1.setConnectTimeout(10000);
		params1.addBodyParameter("CityName", cityName);
		x.http().post(params1, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				getMyJson(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// From API level 23 the message also asks the user to grant the location
				// permission by hand.
				if (getAndroidOSVersion() >= 23) {
					TipsToast.gank("网络异常或权限问题，请手动授予定位权限");
				} else {
					TipsToast.gank("网络异常，定位失败");
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * Build.VERSION.SDK is a string, so it is parsed here. 0 is returned if it is not a number.
	 */
	public static int getAndroidOSVersion() {
		int osVersion = 0;
		try {
			osVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return osVersion;
	}

	/**
	 * 解析Json串
	 * 
	 * @param jsonstr
	 */
	private void getMyJson(String jsonstr) {
		// The reply is passed through StringUtil.filterJson before Gson parses it. If parsing
		// fails, a toast is shown and the method returns before cityList is cleared, so the old
		// buttons stay.
		String json = StringUtil.filterJson(jsonstr);
		try {
			bean = new Gson().fromJson(json, ByCityGetAreaBean.class);
		} catch (Exception e) {
			try {
				TipsToast.gank("该城市暂时没有合作伙伴");
				return;
			} catch (Exception e2) {
				e2.printStackTrace();
				return;
			}
		}
		try {
			// The list is rebuilt from empty on every response. If the code is not 1 or there are
			// no areas it stays empty, and initView then removes all buttons.
			cityList.clear();
			if (bean != null && bean.getCode() == 1 && bean.Message.size() > 0) {
				int i = bean.Message.size();
				cityList.add("全部");
				// 每次都从空开始拼接当前城市的城区ID
				allArea = null;
				for (int a = 0; a < i; a++) {
					cityList.add(bean.Message.get(a).AreaName);
					// Each ID is put in front of the string, which starts as null. IDs 5 then 7
					// give "5,null" and then "7,5,null", and the replace below turns this into
					// "7,5 ".
					allArea = bean.Message.get(a).AreaID + "," + allArea;
				}
				allArea = allArea.replace(",null", " ");
			} else {
				// Shown when the code is not 1 or there are no districts. Confirming only closes
				// the dialog.
				SweetAlertDialog sweetDialog = new SweetAlertDialog(getActivity());
				sweetDialog.setContentText("该城市暂时没有合作伙伴，请选择其他城市");
				sweetDialog.showCancelButton(true);
				sweetDialog.setTitleText("提示");
				sweetDialog.setConfirmText("确定");
				sweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.cancel();
					}
				});
				sweetDialog.show();
			}
			// Runs after both branches, so an empty cityList clears the layout.
			initView();// 加载显示
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把城区列表加载到流式布局中
	 */
	private void initView() {
		if (cityList.size() > 0) {
			for (int i = 0; i < cityList.size(); i++) {
				TextView view = new TextView(getActivity());
				view.setText(cityList.get(i));
				view.setGravity(Gravity.CENTER);
				view.setTextSize(14f);
				view.setBackgroundResource(R.drawable.exchange_item_bg);
				// Using the index as the view id lets the shared click logic find the entry again.
				view.setId(i);
				view.setTextColor(getResources().getColor(R.color.selector_store_color));
				view.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						chooseid = v.getId();
						areaName = cityList.get(chooseid);
						// Index 0 sends the city name and all district IDs. Index n sends district
						// n - 1 from bean.Message.
						if (chooseid == 0) {
							areaName = cityName;
							areaID = allArea + "";
						} else {
							areaName = cityList.get(chooseid);
							areaID = bean.Message.get(chooseid - 1).AreaID + "";
						}
						Intent intent = new Intent(getActivity(), ActivitySelectShop.class);
						Bundle bundle = new Bundle();
						bundle.putString("cityName", cityName);
						bundle.putString("areaName", areaName);
						bundle.putString("areaID", areaID);
						bundle.putDouble("now_lat", now_lat);
						bundle.putDouble("now_lng", now_lng);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				fly.addView(view, getParams());
			}
		} else {
			// An empty list removes all buttons.
			fly.removeAllViews();
		}
	}
}
