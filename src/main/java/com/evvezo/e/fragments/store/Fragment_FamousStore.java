/*
 * Shows the partner stores of a city in a ListView. cityName empties the current list and posts
 * the city name; resultJson reads Code with org.json and turns the Message text into a list with
 * Gson. Code 0 or an empty list shows a looping error animation. Code 1 binds the list through
 * MyAdapter. Tapping a row opens ActivityStoreDetail, and a row's button opens ActivitySubbranch;
 * both pass the AgencyId and the coordinates from setLatLng. The host activity is cast to
 * ActivityHealthPhysiotherapy, and its cancel is called when a request finishes.
 */
package com.evvezo.e.fragments.store;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvezo.e.R;
import com.evvezo.e.activities.store.ActivityHealthPhysiotherapy;
import com.evvezo.e.activities.store.ActivityStoreDetail;
import com.evvezo.e.activities.store.ActivitySubbranch;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.model.store.ByCityGetStoreNameBean;
import com.evvezo.e.utils.TipsToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 
 * 
 *         名店
 * 
 */
@ContentView(R.layout.fragment02)
public class Fragment_FamousStore extends BaseFragment {
	View view;
	@ViewInject(R.id.lv_store)
	private ListView lv;
	ArrayList<HashMap<String, Object>> listItem;
	private MyAdapter mAdapter;
	private String cityName;
	@ViewInject(R.id.img_error)
	private ImageView img_error;
	private AnimationDrawable ani;
	/**
	 * One object is reused for every request. Code and Message are overwritten by each parsed
	 * reply.
	 */
	private ByCityGetStoreNameBean storeBean = new ByCityGetStoreNameBean();
	private Double now_lat, now_lng;

	/**
	 * 
	 * @param name 城市名
	 */
	public void cityName(String name) {
		// Clearing Message and notifying empties the visible list while the new request runs. This
		// only happens once an adapter exists, which means after a Code 1 reply.
		cityName = name;
		if (mAdapter != null) {
			if (storeBean != null && storeBean.Message != null) {
				storeBean.Message.clear();
			}
			mAdapter.notifyDataSetChanged();
		}
		getRequest();
	}

	public void setLatLng(double lat, double lng) {
		now_lat = lat;
		now_lng = lng;
	}

	/**
	 * 开启动画
	 */
	private void startAnimation() {
		// The background of img_error must be an AnimationDrawable. It is fetched once and set to
		// loop.
		img_error.setVisibility(View.VISIBLE);
		if (ani == null) {
			ani = (AnimationDrawable) img_error.getBackground();
			ani.setOneShot(false);
		}
		ani.start();
	}

	/**
	 * 关闭动画
	 */
	private void stopAnimation() {
		// The same lazy lookup lets stopAnimation work even if startAnimation never ran.
		img_error.setVisibility(View.GONE);
		if (ani == null) {
			ani = (AnimationDrawable) img_error.getBackground();
			ani.setOneShot(false);
		}
		ani.stop();
	}

	/**
	 * 请求网络数据-选则城市里的具体店铺
	 */
	private void getRequest() {
		RequestParams params;
		// The city name is posted as a form field with a 10 second connect timeout.
		params = new RequestParams("http://203.0.113.10:8091/SysAgency/GetCityNameList");
		params.setConnectTimeout(10000);
		params.addBodyParameter("CityName", cityName);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				resultJson(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A failed request shows a toast and the error animation. onFinished still runs
				// afterwards.
				TipsToast.gank("网络请求超时，请重新加载");
				startAnimation();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {
				// Runs after success, error or cancellation. The null check covers a fragment that
				// is no longer attached.
				ActivityHealthPhysiotherapy activity = (ActivityHealthPhysiotherapy) getActivity();
				if (activity != null) {
					activity.cancel();
				}
			}
		});
	}

	/**
	 * 解析返回的json串
	 * 
	 * @param json
	 */
	private void resultJson(String json) {
		List<ByCityGetStoreNameBean.Message> list = new ArrayList<ByCityGetStoreNameBean.Message>();
		Gson gson = new Gson();
		try {
			// Code is read directly. Message is fetched as raw JSON text and parsed by Gson into a
			// typed list using the TypeToken. A JSONException, for example from a missing key,
			// returns without changing the screen.
			JSONObject jsonObject = new JSONObject(json);
			storeBean.Code = jsonObject.getInt("Code");
			String object = jsonObject.getString("Message");
			Type listType = new TypeToken<List<ByCityGetStoreNameBean.Message>>() {
			}.getType();
			list = gson.fromJson(object, listType);
			storeBean.Message = list;
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// Code 0 shows the no-partner message. Code 1 shows the list. Any other code leaves the
		// screen as it is.
		if (storeBean.Code == 0) {
			TipsToast.gank("该城市暂时没有合作伙伴，请选择其他城市");
			startAnimation();
		} else if (storeBean.Code == 1) {
			// A new adapter is built on each Code 1 reply over storeBean.Message, the same list
			// that cityName later clears.
			mAdapter = new MyAdapter(storeBean.Message, R.layout.item_store);
			lv.setAdapter(mAdapter);
			if (storeBean.Message == null || storeBean.Message.size() == 0) {
				startAnimation();
			} else {
				stopAnimation();
			}
			// position indexes storeBean.Message, which is the list the adapter shows.
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getActivity(), ActivityStoreDetail.class);
					intent.putExtra("AgencyId", storeBean.Message.get(position).AgencyId);
					Bundle bundle = new Bundle();
					bundle.putDouble("now_lat", now_lat);
					bundle.putDouble("now_lng", now_lng);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			// cancel is also called here on success, and onFinished calls it again.
			ActivityHealthPhysiotherapy activity = (ActivityHealthPhysiotherapy) getActivity();
			if (activity != null) {
				activity.cancel();
			}
		}
	}

	/**
	 * Fills one store row: name, address, phone, three ratings with their scores as text, and the
	 * logo.
	 */
	private class MyAdapter extends CommonAdapter<ByCityGetStoreNameBean.Message> {
		public MyAdapter(List<ByCityGetStoreNameBean.Message> mDatas, int itemLayoutId) {
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, final ByCityGetStoreNameBean.Message item) {
			holder.setTextViewText(R.id.tv_storename, item.AgencyName);
			holder.setTextViewText(R.id.tv_address, item.Address);
			holder.setTextViewText(R.id.tv_tell, "联系电话:" + item.ConnectMobile);
			RatingBar ratingbar1 = (RatingBar) holder.getView(R.id.ratingbar1);
			// Each score drives a RatingBar and is also shown as text followed by a suffix.
			ratingbar1.setRating(item.SynthesizeScore);
			holder.setTextViewText(R.id.tv_synthesize, item.SynthesizeScore + "分");
			RatingBar ratingbar2 = (RatingBar) holder.getView(R.id.ratingbar2);
			ratingbar2.setRating(item.EnvironmentScore);
			holder.setTextViewText(R.id.tv_environment, item.EnvironmentScore + "分");
			RatingBar ratingbar3 = (RatingBar) holder.getView(R.id.ratingbar3);
			ratingbar3.setRating(item.TechnologyScore);
			holder.setTextViewText(R.id.tv_technology, item.TechnologyScore + "分");
			holder.setImageResource(R.id.iv_1, item.LogoImage);
			// The listener is set again on every bind, so a recycled row always opens the branches
			// of the store it currently shows.
			holder.getView(R.id.bt_other_stores).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), ActivitySubbranch.class);
					intent.putExtra("AgencyId", item.AgencyId);
					Bundle bundle = new Bundle();
					bundle.putDouble("now_lat", now_lat);
					bundle.putDouble("now_lng", now_lng);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}
	}
}
