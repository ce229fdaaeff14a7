/*
 * Lists the self-test sets the member has collected. A POST with CollectionType 4 is sent only for
 * a VIP login, and no request is made otherwise. A response with Code 1 supplies the testSet list,
 * which is bound to the ListView. Each row shows the set's name, image and recommendation stars.
 */
package com.evvezo.e.fragments.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.model.collection.CollectionBean;
import com.evvezo.e.model.collection.SelfTestInfo;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelfTestingFragment extends BaseFragment {

	private View view;
	/**
	 * Holds the filtered text of the last successful response.
	 */
	private String json;
	private ListView listView;
	private List<SelfTestInfo> infoData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_community, null);// 加载布局
		if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
			getRequestData();
		}
		return view;
	}

	private void getRequestData() {
		RequestParams params = new RequestParams("http://203.0.113.1:8091/MyCollection/GetMyCollectionByMemMemberId");
		params.addBodyParameter("CollectionType", "4");
		params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
		params.addBodyParameter("TypesId", "0");
		params.setConnectTimeout(3 * 1000);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// When the fragment is still attached, a failed request closes the host activity
				// before the toast is shown.
				if (getActivity() != null) getActivity().finish();
				TipsToast.gank("网络请求超时，请重新加载");
			}

			@Override
			public void onFinished() {
			}

			@Override
			// 成功
			public void onSuccess(String result) {
				getMyCircleJson(result);// 传入json字符串
			}
		});
	}

	/**
	 * 数据
	 * @param jsonstr
	 */
	private void getMyCircleJson(String jsonstr) {
		json = StringUtil.filterJson(jsonstr);

		// 开始解析
		Gson gson = new Gson();
		
		CollectionBean bean = gson.fromJson(json, CollectionBean.class);
		
		// Code 1 means success. Any other code is only logged: the list stays without an adapter
		// and the activity stays open, unlike the information tab, which closes it.
		if (bean.Code == 1) {
			infoData = bean.Message.testSet;
			LogUtil.d(infoData + "=============");
			showListView();// 成功后显示数据
		} else {
			LogUtil.e("服务器数据有误！");
		}
	}

	private void showListView() {
		listView = (ListView) view.findViewById(R.id.lv_community_my_circle);
		// A new adapter is built over infoData on each success, with each row inflated from
		// R.layout.list_item and filled in by convert.
		MyAdapter myAdapter = new MyAdapter(infoData, R.layout.list_item);
		listView.setAdapter(myAdapter);
	}

	public class MyAdapter extends CommonAdapter<SelfTestInfo> {

		public MyAdapter(List<SelfTestInfo> mDatas, int itemLayoutId) {
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, SelfTestInfo item) {
			
			holder.setTextViewText(R.id.health_self_testing_title, item.getSetName());
			RatingBar ratingBar = (RatingBar) holder.getView(R.id.ratingBar1);
			// The star value goes straight to the RatingBar, so a value of 3 fills three stars,
			// within the bar's own star count and step size.
			ratingBar.setRating(item.getRecommendStar());
			holder.setImageResource(R.id.panfeng_health_testing_img,
					item.getSetImg());
		}
	}
}
