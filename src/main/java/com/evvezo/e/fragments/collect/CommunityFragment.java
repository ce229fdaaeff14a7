/*
 * Shows the signed-in user's community circles in a list, with a link from each row to a detail
 * page. onCreateView inflates the layout and, for a VIP login only, posts a request for collection
 * type "5". A successful response is filtered, parsed with Gson into a CollectionBean, and its
 * comCircle list replaces the fragment's list. showListView then binds a new adapter. On a request
 * error the host activity is closed and a toast is shown. The request is asynchronous, so
 * onCreateView must have set the view field before the response arrives.
 */
package com.evvezo.e.fragments.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.collect.ActivityWeb;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.model.collection.CollectionBean;
import com.evvezo.e.model.collection.CommunityInfo;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 我的圈子界面
 */
public class CommunityFragment extends BaseFragment {

	@ViewInject(R.id.tv_sponsor_name)
	private TextView tv_sponsor_name;// 圈子发起者
	@ViewInject(R.id.tv_circle_name)
	private TextView tv_circle_name;// 圈子名称
	@ViewInject(R.id.tv_release_time)
	private TextView tv_release_time;// 发布时间
	@ViewInject(R.id.tv_member_number)
	private TextView tv_member_number;// 成员数
	@ViewInject(R.id.txt_active_index)
	private TextView txt_active_index;// 活跃度
	@ViewInject(R.id.tv_rules_circle)
	private TextView tv_rules_circle;// 圈子公约
	@ViewInject(R.id.tv_details)
	private TextView tv_details;
	private ListView listView;
	private View view;
	/**
	 * Read by the adapter on every getCount and getView call, so each row is bound from whatever
	 * list the latest parsed response stored here.
	 */
	private List<CommunityInfo> list_my_circle1 = new ArrayList<CommunityInfo>();
	public CommunityInfo cInfo = new CommunityInfo();
	public int userId;
	public String userMobile;

	/*
	 * 获取数据，填充界面和listView
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept in a field because showListView looks up the ListView from this view later, inside
		// the asynchronous success callback.
		view = inflater.inflate(R.layout.fragment_community, null);
		// Other login types get the bare layout with no request and no adapter, so the list stays
		// empty.
		if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
			getRequestData();
		}
		return view;
	}

	/*
	 * Xutils的post方式访问获取我的圈子
	 */
	private void getRequestData() {
		RequestParams params = new RequestParams(
				"http://203.0.113.10:8091/MyCollection/GetMyCollectionByMemMemberId");
		// A connection taking longer than 3000 ms ends in onError, which closes the host activity.
		params.setConnectTimeout(3000);
		// EncyclopediaFragment posts to the same endpoint with the same user and TypesId fields;
		// only this CollectionType value differs.
		params.addBodyParameter("CollectionType", "5");
		params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
		params.addBodyParameter("TypesId", "0");
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// The host activity, if the fragment is still attached, is closed before the
				// toast.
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
				getMyCircleJson(result);
			}
		});
	}

	/*
	 * 解析获取来的Json
	 */
	private void getMyCircleJson(String jsonstr) {
		// A null bean or a null Message returns early, leaving the list and any bound adapter
		// unchanged.
		String json = StringUtil.filterJson(jsonstr);
		Gson gson = new Gson();
		CollectionBean resultBean = gson.fromJson(json, CollectionBean.class);
		if (resultBean == null || resultBean.Message == null) {
			return;
		}
		// Replaces the list outright with the server's comCircle list, so each response fully
		// defines the rows.
		list_my_circle1 = resultBean.Message.comCircle;
		showListView();
	}

	/*
	 * 显示我的圈子的界面信息
	 */
	protected void showListView() {
		// A new adapter is built and set on every successful response, so the ListView is rebound
		// rather than notified of a change.
		listView = (ListView) view.findViewById(R.id.lv_community_my_circle);
		BaseAdapter baseAdapter = new BaseAdapter() {

			@Override
			public int getCount() {
				return list_my_circle1.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			/*
			 * 设置界面信息
			 */
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {

				if (position < list_my_circle1.size() + 1) {
					ViewHolder holder;
					// A recycled row is reused only when it carries a holder tag; otherwise a
					// fresh row is inflated and byAdapterFindView attaches the holder.
					if (convertView != null && convertView.getTag() != null) {
						holder = (ViewHolder) convertView.getTag();
					} else {
						holder = new ViewHolder();
						convertView = View
								.inflate(
										getActivity(),
										R.layout.item_listview_community_my_circle,
										null);
						byAdapterFindView(convertView, holder);
					}

					// The bean is final so the click listener below captures this row's item. The
					// listener is set again on every bind, so a recycled row opens its current
					// item, not the one it showed before.
					final CommunityInfo bean = list_my_circle1.get(position);
					holder.tv_sponsor_name.setText(bean.getDoctorName());// 圈子发起者
					holder.tv_circle_name.setText(bean.getCircleTitle());// 主标题
					holder.tv_rules_circle.setText(bean.getCircleRemark());// 副标题
					holder.tv_member_number.setText(bean.getCircleMemberCount()
							+ "");// 成员数
					holder.txt_active_index.setText(bean.getViewsInCount() + "");// 活跃度
					// The create time must be at least 19 characters long or substring throws.
					// Characters 6 to 18, thirteen in all, are passed to DateUtil.stringToDate.
					String substring_time = bean.getCreateTime().substring(6,
							19);
					String date = DateUtil.stringToDate(substring_time);
					holder.tv_release_time.setText(date);// 发布时间
					// The placeholder is set before the asynchronous load, so a recycled row does
					// not keep the previous row's photo while the new one loads.
					holder.img_community_photo
							.setImageResource(R.drawable.head_medium);
					xUtilsImageLoader.getXUtils().display(
							holder.img_community_photo, bean.getAdminImg());
					LogUtil.d(date.toString() + "=====");

					/*
					 * 我的圈子的跳转按钮
					 */
					holder.tv_details.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// ActivityWeb receives a URL built from this circle's id and the
							// current user id, a title made from the circle title, and TAG 1.
							Intent intent = new Intent(getActivity(),
									ActivityWeb.class);
							intent.putExtra(
									"my_circle_url",
									"http://192.168.1.139:3154/CommunityPhone/CircleDetail.aspx?Id="
											+ bean.getComCircleId() + "&memberId="
											+ BaseApplication.userId);
							intent.putExtra("my_circle_title", bean
									.getCircleTitle() + "详细资料");
							intent.putExtra("TAG", 1);
							startActivity(intent);
						}
					});

				}
				return convertView;
			}

			// Caches the views of one inflated row so findViewById runs once per row, not once per
			// bind.
			class ViewHolder {
				private TextView tv_sponsor_name;// 圈子发起人
				private TextView tv_circle_name;// 圈子名称
				private TextView tv_release_time;// 发布时间
				private TextView tv_member_number;// 成员数
				private TextView tv_rules_circle;// 圈子公约
				private TextView txt_active_index;// 活跃度
				private TextView tv_details;
				private ImageView img_community_photo;
			}

			private void byAdapterFindView(View convertView, ViewHolder holder) {
				holder.tv_sponsor_name = (TextView) convertView
						.findViewById(R.id.tv_sponsor_name);// 圈子发起者
				holder.tv_circle_name = (TextView) convertView
						.findViewById(R.id.tv_circle_name);// 圈子名称
				holder.tv_release_time = (TextView) convertView
						.findViewById(R.id.tv_release_time);// 发布时间
				holder.tv_rules_circle = (TextView) convertView
						.findViewById(R.id.tv_rules_circle);// 圈子公约
				holder.tv_member_number = (TextView) convertView
						.findViewById(R.id.tv_member_number);// 成员数
				holder.txt_active_index = (TextView) convertView
						.findViewById(R.id.txt_active_index);// 活跃度
				holder.tv_details = (TextView) convertView
						.findViewById(R.id.tv_details);// 详细资料跳转
				holder.img_community_photo = (ImageView) convertView
						.findViewById(R.id.img_community_photo);
				// Setting the tag is what lets getView recognise and reuse this row's holder.
				convertView.setTag(holder);
			}
		};
		listView.setAdapter(baseAdapter);
	}

}
