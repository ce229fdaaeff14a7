/*
 * Shows the member's collected information items in an expandable list, grouped by category. On
 * creation it starts two asynchronous requests: a POST for the collected items (CollectionType 1)
 * and a GET for all categories. Each successful response is posted to the shared handler, which
 * parses it and refreshes the adapter once both messages have arrived. Category names become group
 * headers in server order. Items are bucketed in sparseArray by InfoCategoryId, and group position
 * p reads bucket p + 1, so grouping depends on category ids running one above their list position.
 * Tapping a child opens DetailUI for that item.
 */
package com.evvezo.e.fragments.collect;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.collect.ActivityCollect;
import com.evvezo.e.activities.infomation.DetailUI;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.model.collection.CollectionBean;
import com.evvezo.e.model.infomation.InfoBean.NewsCenterBean;
import com.evvezo.e.model.infomation.InfoCategory;
import com.evvezo.e.model.infomation.InfoCategory.CategoryInfo;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InformationFragment extends BaseFragment {

	private View view;
	private ActivityCollect mActivity;
	private ExpandableListView expandableListView;
	private MyExpandableListAdapter myExpandableListAdapter;
	public SweetAlertDialog sweetDialog;
	/**
	 * Group headers, one per category, in the order the category response lists them; the array
	 * stays empty until that response is parsed, so the adapter shows no groups at first.
	 */
	private String[] generalsTypes = new String[] {};
	private List<CategoryInfo> list;
	private List<NewsCenterBean> infoData;
	/**
	 * Collected items keyed by InfoCategoryId; the adapter and the click listener read key
	 * groupPosition + 1, so group 0 shows the items whose category id is 1.
	 */
	SparseArray<ArrayList<NewsCenterBean>> sparseArray = new SparseArray<ArrayList<NewsCenterBean>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_encyclopedia, null);	// 加载布局
		// The cast requires the host to be ActivityCollect; any other host throws
		// ClassCastException here.
		mActivity = (ActivityCollect) getActivity();
		// initView has to run before initData, because the request callbacks end in
		// notifyDataSetChanged on the adapter created in initView.
		initView();
		initData();
		return view;
	}

	private void initData() {
		getRequestData();
		getNewsCategory();
	}

	private void initView() {
		expandableListView = (ExpandableListView) view.findViewById(R.id.list);
		myExpandableListAdapter = new MyExpandableListAdapter();
		expandableListView.setAdapter(myExpandableListAdapter);	// 设置二级列表的适配器
		
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				Intent intent = new Intent(mActivity, DetailUI.class);
				// Example: tapping the third child of the first group reads sparseArray key 1,
				// index 2.
				NewsCenterBean newsCenterBean = sparseArray.get(groupPosition + 1).get(childPosition);
				// The extra named "url" carries the whole bean object rather than a URL string.
				intent.putExtra("url", newsCenterBean);
				intent.putExtra("title", newsCenterBean.InfoTitle);
				intent.putExtra("infoCategoryId", newsCenterBean.InfoCategoryId);
				intent.putExtra("infoinfoid", newsCenterBean.InfoInfoId);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	// 在新任务中启动Activity
				startActivity(intent);
				// Returning false leaves the tap unconsumed, so ExpandableListView still runs its
				// default child-click handling.
				return false;
			}
		});

	}
	
	// 两个请求都返回后再刷新列表
	Handler handler = new Handler() {

		// Counts every message received, of either kind; the list refreshes only from the second
		// one on. If the category response arrives first, num is 1 and nothing is shown; the
		// collection response then makes it 2 and triggers the refresh.
		int num = 0;

		@Override
		public void handleMessage(Message msg) {
			// Built with the no-argument constructor, the handler runs on the thread that created
			// the fragment, so parsing and the adapter refresh happen there rather than on the
			// network callback thread.
			super.handleMessage(msg);

			num++;
			switch (msg.what) {
			case 1:

				processData((String) msg.obj);
				if (num >= 2) {
					showListView();
				}

				break;
			case 2:
				
				analyticalJson((String) msg.obj);
				
				if (num >= 2) {
					showListView();
				}

				break;
			}
		}
	};

	/**
	 * 解析收藏的资讯数据并按类型分组
	 * @param jsonstr
	 */
	private void processData(String jsonstr) {

		String s = StringUtil.filterJson(jsonstr);
		Gson gson = new Gson(); 
		CollectionBean bean = gson.fromJson(s, CollectionBean.class);
		System.out.println(s);
		// Code 1 is the success value; any other code closes the activity and shows an error
		// toast.
		if (bean.Code == 1) {
			infoData = bean.Message.infoInfo;
			// The map is cleared before regrouping so that a repeated response does not append
			// duplicates to existing buckets.
			sparseArray.clear();
			for (int i = 0; i < infoData.size(); i++) {
				NewsCenterBean infomationInfo = infoData.get(i);
				int id = infomationInfo.InfoCategoryId;
				
				// This is a get-or-create step: a missing bucket gets a new list. The put below
				// registers a new list; for an existing list it stores the same reference again.
				ArrayList<NewsCenterBean> arrayList = sparseArray.get(id);
				if (arrayList == null) {
					arrayList = new ArrayList<NewsCenterBean>();
				}
				arrayList.add(infomationInfo);
				sparseArray.put(id, arrayList);
			}
		} else {
			mActivity.finish();
			TipsToast.gank("服务器数据有误！");
		}
		
		
	}
	
	
	/**
	 * 访问服务器获取资讯类型
	 */
	private void getNewsCategory() {
		RequestParams params = new RequestParams("http://203.0.113.1:8091/InfoCategory/GegInfoCategoryAll");
		params.setConnectTimeout(3000);	
		x.http().get(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// On failure only a toast is shown; the handler then gets a single message, num
				// stays below 2 and the list is not refreshed.
				TipsToast.gank( "访问服务器失败:");
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				
				Message msg = Message.obtain();
				// what 2 routes the body to analyticalJson in the handler.
				msg.what = 2;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * Json解析
	 * @param json
	 */
	private void analyticalJson(String json) {
		String s = StringUtil.filterJson(json);
		Gson gson = new Gson();
		InfoCategory bean = gson.fromJson(s, InfoCategory.class);
		if (bean.Code == 1) {
			list = bean.Message;
			// The array is rebuilt for each response and sized to the category count; its index
			// order defines the group positions.
			generalsTypes = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				generalsTypes[i] = list.get(i).InfoCategoryName;
			}

		} else {
			mActivity.finish();
			TipsToast.gank("服务器数据有误！");
		}
	}

	/**
	 * ExpandableListView的数据适配器, BaseExpandableListAdapter的实现子类
	 **/
	class MyExpandableListAdapter extends BaseExpandableListAdapter{
	    /**
	     * Creates a new row label 80 pixels high with a 36-pixel left indent; both values are raw
	     * pixels, not dp.
	     */
	    TextView getTextView() {
	        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
	        	ViewGroup.LayoutParams.MATCH_PARENT, 80);
	        TextView textView = new TextView(getActivity());
	        textView.setLayoutParams(lp);
	        
	        textView.setGravity(Gravity.CENTER_VERTICAL);
	        textView.setPadding(36, 0, 0, 0);
	        textView.setTextSize(15);
	        textView.setTextColor(Color.BLACK);
	        return textView;
	    }
	    
		@Override
		public int getGroupCount() {
			LogUtil.d("getGroupCount" + generalsTypes.length);
			return generalsTypes.length;
		}

		@Override
		public Object getGroup(int groupPosition) {
			LogUtil.d("getGroup" + generalsTypes[groupPosition]);
			return generalsTypes[groupPosition];
		}

		@Override
		public long getGroupId(int groupPosition) {
			LogUtil.d("getGroupId" + groupPosition);
			return groupPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A null bucket means a category with no collected items, which shows as a group with
			// no children.
			ArrayList<NewsCenterBean> arrayList = sparseArray.get(groupPosition + 1);
			return arrayList == null ? 0 : arrayList.size();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return sparseArray.get(groupPosition + 1).get(childPosition).InfoTitle;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Child ids are plain positions within the group, and group ids are plain group
			// positions, even though hasStableIds reports true.
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// A new horizontal row (orientation 0) is built on every call; convertView is not
			// reused.
			LinearLayout ll = new LinearLayout(getActivity());
	        ll.setOrientation(0);
	        
	        ImageView logo = new ImageView(getActivity());
			logo.setPadding(50, 0, 0, 0);
	        ll.addView(logo);
	        
	        TextView textView = getTextView();
	        textView.setTextColor(Color.BLACK);
	        // The header text comes from getGroup, i.e. the category name at this position.
	        textView.setText(getGroup(groupPosition).toString());
	        
			ll.addView(textView);
			return ll;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			LinearLayout ll = new LinearLayout(getActivity());
	        ll.setOrientation(0);
	        
	        ImageView generallogo = new ImageView(getActivity());
	        ll.addView(generallogo);
	        
	        TextView textView = getTextView();
	        textView.setText(getChild(groupPosition, childPosition).toString());
	        
			ll.addView(textView);
			return ll;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
	
	/**
	 * 显示数据
	 */
	private void showListView() {
		myExpandableListAdapter.notifyDataSetChanged();	// 刷新数据适配器
    }
	
	/**
	 * 访问收藏列表
	 */
	private void getRequestData() {
		RequestParams params = new RequestParams("http://203.0.113.1:8091/MyCollection/GetMyCollectionByMemMemberId");
		params.addBodyParameter("CollectionType", "1");
		// The member id is concatenated with an empty string so that it is sent as a text
		// parameter.
		params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
		params.addBodyParameter("TypesId", "0");
		
		params.setConnectTimeout(3 * 1000);	// 设置超时时间
		x.http().post(params, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// When the fragment is still attached, a failed request closes the host activity,
				// then shows a timeout toast.
				if (getActivity() != null) {
					getActivity().finish();
				}
				TipsToast.gank("网络请求超时，请重新加载");
			}

			@Override
			public void onFinished() {

			}

			// 成功
			@Override
			public void onSuccess(String result) {

				Message msg = Message.obtain();
				// what 1 routes the body to processData in the handler.
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		});
	}


}
