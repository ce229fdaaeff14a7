/*
 * Shows the well-known teachers of a city in a ListView. cityName empties the current list and
 * posts the city name. On success, the reply is cleaned by StringUtil.filterJson and parsed by
 * Gson into a new bean. Code 0 or an empty list shows a looping error animation. Code 1 binds the
 * list through MyAdapter, and tapping a row opens ActivityTeacherData with that teacher's
 * ShopFamousId. The host activity is cast to ActivityHealthPhysiotherapy, and its cancel is called
 * when a request finishes.
 */
package com.evvezo.e.fragments.store;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.evvezo.e.R;
import com.evvezo.e.activities.store.ActivityHealthPhysiotherapy;
import com.evvezo.e.activities.store.ActivityTeacherData;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.model.store.ByCityGetTeacherBean;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 
 * 
 *         名师
 */
@ContentView(R.layout.fragment03)
public class Fragment_FamousTeacher extends BaseFragment {
	View view;
	@ViewInject(R.id.lv_famous_teacher)
	private ListView lv;
	/**
	 * Replaced by each parsed reply. The adapter and the row click both read the Message list of
	 * the latest one.
	 */
	private ByCityGetTeacherBean bean = new ByCityGetTeacherBean();
	ArrayList<HashMap<String, Object>> listItem;
	private String cityName;
	@ViewInject(R.id.img_error)
	private ImageView img_error;
	private AnimationDrawable ani;
	MyAdapter mAdapter;

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 
	 * @param name 城市名
	 */
	public void cityName(String name) {
		// The list is emptied on screen while the new request runs, but only if a Code 1 reply has
		// already created an adapter.
		cityName = name;
		if (mAdapter != null) {
			if (bean != null && bean.Message != null) {
				bean.Message.clear();
			}
			mAdapter.notifyDataSetChanged();
		}
		getRequest();
	}

	/**
	 * 开启动画
	 */
	private void startAnimation() {
		// img_error's background must be an AnimationDrawable. It is fetched once, the first time
		// either animation method runs.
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
		img_error.setVisibility(View.GONE);
		if (ani == null) {
			ani = (AnimationDrawable) img_error.getBackground();
			ani.setOneShot(false);
		}
		ani.stop();
	}

	/**
	 * 请求网络数据-选则城市里的名师
	 */
	private void getRequest() {
		RequestParams params;
		// The city name is posted as a form field with a 10 second connect timeout.
		params = new RequestParams("http://203.0.113.10:8091/ShopFamous/GetShopFamousByCityNameList");
		params.setConnectTimeout(10000);
		params.addBodyParameter("CityName", cityName);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				String response = StringUtil.filterJson(result);
				// Parsing happens inside onSuccess, so bean is replaced before the code is
				// checked.
				bean = new Gson().fromJson(response, ByCityGetTeacherBean.class);

				// Code 0 shows the no-partner message. Code 1 shows the list. Other codes change
				// nothing.
				if (bean.Code == 0) {
					TipsToast.gank("该城市暂时没有合作伙伴，请选择其他城市");
					startAnimation();
				} else if (bean.Code == 1) {
					mAdapter = new MyAdapter(bean.Message, R.layout.item_famous_teacher);
					lv.setAdapter(mAdapter);
					if (bean.Message == null || bean.Message.size() == 0) {
						startAnimation();
					} else {
						stopAnimation();
					}
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent(getActivity(), ActivityTeacherData.class);
							// position indexes bean.Message, the list just given to the adapter.
							intent.putExtra("ShopFamousId", bean.Message.get(position).ShopFamousId);
							startActivity(intent);
						}
					});
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				TipsToast.gank("网络请求超时，请重新加载");
				startAnimation();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {
				// Runs after success, error or cancellation. The null check covers a detached
				// fragment.
				ActivityHealthPhysiotherapy activity = (ActivityHealthPhysiotherapy) getActivity();
				if (activity != null) {
					activity.cancel();
				}
			}
		});
	}

	/**
	 * Binds the teacher's name, job title, working text, remark and head image into one row.
	 */
	private class MyAdapter extends CommonAdapter<com.evvezo.e.model.store.ByCityGetTeacherBean.Message> {
		public MyAdapter(
				List<com.evvezo.e.model.store.ByCityGetTeacherBean.Message> mDatas,
				int itemLayoutId) {
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, com.evvezo.e.model.store.ByCityGetTeacherBean.Message item) {
			holder.setTextViewText(R.id.tv_name, item.Name);
			holder.setTextViewText(R.id.tv_jobtitle, item.JobTitle);
			holder.setTextViewText(R.id.tv_workingtime, item.Working);
			holder.setTextViewText(R.id.tv_remark, item.Remark);
			holder.setImageResource(R.id.imageView1, item.Head);
		}
	}
}
