/*
 * Lists the doctors the member has collected. A POST with CollectionType 2 is sent only for a VIP
 * login. On success the response is filtered and parsed, and its sysDoctor list is bound to the
 * ListView through a new CommonAdapter. A failed request closes the host activity and shows a
 * toast.
 */
package com.evvezo.e.fragments.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.collect.ActivityCollect;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.model.collection.CollectionBean;
import com.evvezo.e.model.collection.ProfessorInfo;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 医生
 *
 */
public class ProfessorFragment extends BaseFragment {

	private ListView listView;
	private View view;
	/**
	 * Starts as an empty list; a successful parse replaces the reference with the server's list.
	 */
	private List<ProfessorInfo> list_professor = new ArrayList<ProfessorInfo>();
	private ActivityCollect mActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast requires the host to be ActivityCollect; any other host throws
		// ClassCastException.
		mActivity = (ActivityCollect) getActivity();
		view = inflater.inflate(R.layout.fragment_community, null);// 加载布局

		// For any other login type no request is made, and the list view never gets an adapter.
		if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
			getRequestData();
		}

		return view;
	}
	
	private void getRequestData() {
		RequestParams params = new RequestParams("http://203.0.113.1:8091/MyCollection/GetMyCollectionByMemMemberId");
		params.setConnectTimeout(3000);	// 连接超时时间
		params.addBodyParameter("CollectionType", "2");
		params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
		params.addBodyParameter("TypesId", "0");
		
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (getActivity() != null) {
					getActivity().finish();
				}
				TipsToast.gank("网络请求超时，请重新加载");
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				// The response is handled directly in the xUtils callback, with no handler in
				// between.
				getMyCircleJson(result);// 传入json字符串
			}
		});
	}
	
	private void getMyCircleJson(String jsonstr) {

		String json = StringUtil.filterJson(jsonstr);
		LogUtil.d(json + "--------------jsonjson");
		Gson gson = new Gson();
		// 开始解析
		CollectionBean resultBean = gson.fromJson(json, CollectionBean.class);
		// A null bean or a null Message returns silently and leaves the list empty. The Code field
		// is not checked here.
		if (resultBean == null || resultBean.Message == null) {
			return;
		}
		list_professor = resultBean.Message.sysDoctor;

		showListView();
		LogUtil.d(resultBean.Message.comCircle + "bbb");
		}

	protected void showListView() {
		// The list view is looked up again and a new adapter replaces any earlier one on each
		// successful response.
		listView = (ListView) view.findViewById(R.id.lv_community_my_circle);
		MyAdapter myAdapter = new MyAdapter(list_professor,
				R.layout.item_collect_professor);
		listView.setAdapter(myAdapter);
	}
	
	public class MyAdapter extends CommonAdapter<ProfessorInfo> {

		public MyAdapter(List<ProfessorInfo> mDatas, int itemLayoutId) {
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, ProfessorInfo item) {

			// Counts are appended to an empty string so that they are set as text rather than
			// passed as resource ids.
			holder.setTextViewText(R.id.tv_doctor_name, item.getDoctorName());
			holder.setTextViewText(R.id.tv_doctor_comment, item.getDoctorRankId() + "");
			holder.setTextViewText(R.id.tv_doctor_desc, item.getRemark());
			holder.setTextViewText(R.id.tv_doctor_collected, item.getDoctorCollectCount() + "");
			holder.setTextViewText(R.id.tv_doctor_comment, item.getGoodEvaluate());
			holder.setImageResource(R.id.iv_doctor_icon, item.getDoctorImg());

		}
		
	}

}
