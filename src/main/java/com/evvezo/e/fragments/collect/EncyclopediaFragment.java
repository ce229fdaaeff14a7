/*
 * Shows the user's saved encyclopedia entries as an expandable list of six fixed categories. The
 * root view is inflated once and kept across view destruction; onDestroyView detaches it from its
 * old parent so it can be returned again. For a VIP login a request for collection type "3" is
 * posted. Each response is merged into the accumulated list, and every item is then sorted into
 * one of six buckets by its TypesId. showUi binds a new adapter whose groups are the six category
 * names and whose children are the bucketed titles.
 */
package com.evvezo.e.fragments.collect;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.model.collection.CollectionBean;
import com.evvezo.e.model.collection.CollectionInfo;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
 * 我的百科
 */
public class EncyclopediaFragment extends BaseFragment {

	/**
	 * Cached root; while it is non-null, onCreateView skips inflation, the request and the bucket
	 * setup, so these run only once per fragment instance.
	 */
	public View view = null;

	/**
	 * Accumulated across responses: the first response is adopted as is, and later ones are merged
	 * in by getCollectJson.
	 */
	List<CollectionInfo> list = new ArrayList<CollectionInfo>();
	// 按类别分组的收藏，每组对应一个百科类别
	public List<ArrayList<CollectionInfo>> baike = new ArrayList<ArrayList<CollectionInfo>>();
	/**
	 * Loop scratch fields, overwritten for each item during bucketing.
	 */
	private CollectionInfo coll;
	List<CollectionInfo> collectionsList;
	int item;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_encyclopedia, null);
			if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
				getRequester();
			}

			// Six buckets, one per group name in showUi; a TypesId outside 0 to 5 makes baike.get
			// throw.
			for (int i = 0; i < 6; i++) {
				baike.add(new ArrayList<CollectionInfo>());
			}
		}
		return view;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (view != null) {

			// The cached view is removed from its parent here because Android refuses to add a
			// view that already has a parent when onCreateView returns it again.
			ViewGroup parent = (ViewGroup) view.getParent();

			parent.removeView(view);

		}

	}

	/*
	 * 访问网络获取数据
	 */
	protected void getRequester() {
		RequestParams params = new RequestParams(
				"http://203.0.113.10:8091/MyCollection/GetMyCollectionByMemMemberId");
		params.setConnectTimeout(3000);
		params.addBodyParameter("CollectionType", "3");
		params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
		params.addBodyParameter("TypesId", "0");
		x.http()
				.post(params,// 请求参数
						new Callback.CommonCallback<String>() {

							@Override
							public void onCancelled(Callback.CancelledException arg0) {

							}

							@Override
							public void onError(Throwable arg0, boolean arg1) {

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
								getCollectJson(result);
							}
						});
	}

	/*
	 * 解析返回的json
	 */
	private void getCollectJson(String json) {

		String s = StringUtil.filterJson(json);

		Gson gson = new Gson();
		CollectionBean resultBean = gson.fromJson(s, CollectionBean.class);
		if (resultBean == null || resultBean.Message == null) {
			return;
		}

		int[] targer = new int[6];
		// Later responses replace equal items, judged by equals, and append new ones. Example:
		// list [A, B] and response [B, C] become [A] after removeAll, then [A, B, C].
		if (list.isEmpty()) {
			list = resultBean.Message.myCollection;
			LogUtil.e("encylope", "list.size()1=====" + list.size());
		} else {
			collectionsList = resultBean.Message.myCollection;
			list.removeAll(collectionsList);
			list.addAll(collectionsList);
			LogUtil.e("encylope", "list.size()2=====" + list.size());
		}

		// Buckets are cleared and rebuilt from the whole list, so items from an earlier response
		// are not grouped twice.
		for (int j = 0; j < baike.size(); j++) {
			baike.get(j).clear();
		}

		for (int i = 0; i < list.size(); i++) {
			list.get(i).getWikiTitle();
			coll = list.get(i);
			// TypesId must be a numeric string or Integer.valueOf throws; the value is the bucket
			// index, so "2" puts the item in the third group.
			item = Integer.valueOf(coll.getTypesId());
			System.out.println("item:::" + item);
			baike.get(item).add(coll);
			targer[item]++;

		}

		showUi(view);

	}

	/*
	 * 显示界面
	 */
	private void showUi(View view) {
		// A new adapter is built on each response; group and child views ignore convertView and
		// build fresh layouts each time.
		ExpandableListAdapter adapter = new BaseExpandableListAdapter() {
			private String[] generalsTypes = { "健康常识", "健康养生", "营养百科",
					"症状百科", "药品百科", "体检百科" };

			// Shared row text style: a full-width row 80 px tall with 36 px left padding and
			// 15-size black text.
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

			/*
			 * 获取该组的名称
			 */
			@Override
			public Object getGroup(int groupPosition) {

				LogUtil.d("getGroup" + generalsTypes[groupPosition]);
				return generalsTypes[groupPosition];
			}

			/*
			 * 获取该组的id
			 */
			@Override
			public long getGroupId(int groupPosition) {
				LogUtil.d("getGroupId" + groupPosition);
				return groupPosition;
			}

			/*
			 * 获取组中的孩子数
			 */
			@Override
			public int getChildrenCount(int groupPosition) {
				// Group position doubles as the bucket index, which holds because both lists have
				// six entries in the same order.
				return baike.get(groupPosition).size();
			}

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				// Only the wiki title is shown; getChildView turns it into text with toString.
				return baike.get(groupPosition).get(childPosition)
						.getWikiTitle();
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}

			@Override
			public boolean hasStableIds() {
				return true;
			}

			/*
			 * 填充组中的数据
			 */
			@Override
			public View getGroupView(int groupPosition, boolean isExpanded,
					View convertView, ViewGroup parent) {
				LinearLayout ll = new LinearLayout(getActivity());
				ll.setOrientation(0);
				ImageView logo = new ImageView(getActivity());
				logo.setPadding(50, 0, 0, 0);
				ll.addView(logo);
				TextView textView = getTextView();
				textView.setTextColor(Color.BLACK);
				textView.setText(getGroup(groupPosition).toString());
				ll.addView(textView);
				return ll;
			}

			/*
			 * 填充子条目的数据
			 */
			@Override
			public View getChildView(int groupPosition, int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {
				LinearLayout ll = new LinearLayout(getActivity());
				ll.setOrientation(0);
				ImageView generallogo = new ImageView(getActivity());

				ll.addView(generallogo);
				TextView textView = getTextView();
				textView.setText(getChild(groupPosition, childPosition)
						.toString());
				ll.addView(textView);
				return ll;
			}

			@Override
			public boolean isChildSelectable(int groupPosition,
					int childPosition) {
				return true;
			}

		};

		ExpandableListView expandableListView = (ExpandableListView) view
				.findViewById(R.id.list);

		expandableListView.setAdapter(adapter);

		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				System.out.println("groupPosition:" + groupPosition
						+ "----childPosition:" + childPosition + "--id:" + id);
				// Returning false leaves the click unconsumed; the handler only logs the
				// positions.
				return false;
			}

		});

	}
}
