/*
 * Shows the signed-in user's history records as a list of groups that stay expanded, where each
 * group is one record and its children are that record's abnormal-data entries. onCreate requests
 * one month of records. The xUtils GET callback parses the JSON with Gson into messageList,
 * switches the empty-state text, and rebuilds the adapter, which reads messageList directly on
 * every call. The period popup is built on the first window-focus change, because its width comes
 * from the measured select button. changetime maps the tapped option to an index into months and
 * requests again. Group rows and the last child row of each group open
 * HistoricalArchivesActivity_more with the record's Id and time.
 */
package com.evvezo.e.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.sport.util.DateUtil;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.model.Hisroty_excepdataList;
import com.evvezo.e.utils.TipsToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 「历史档案」列表页
 */
public class HistoricalArchivesActivity extends BaseActivity implements Handler.Callback{
	private ExpandableListView expandableListView;
	private TextView history_nomore;
	/**
	 * One-time setup guard: onWindowFocusChanged sets it after building the popup, and the select
	 * button only shows the popup once it is true.
	 */
	private boolean flag = false;
	private ImageView histroy_btn_select;
	private PopupWindow selectPopupWindow = null;
	/**
	 * Replaced as a whole by each successful response; MyAdapter holds no copy, so the adapter
	 * must be rebuilt after each swap.
	 */
	private List<Hisroty_excepdataList> messageList = new ArrayList<Hisroty_excepdataList>();
	/**
	 * -1 means no period option has been highlighted yet.
	 */
	private int currentTabIndex = -1;
	/**
	 * Month value sent for each option, indexed in the same order as mTabs (0 → "1", 3 → "12").
	 */
	private String[] months = {"1", "3", "6", "12",};
	private TextView[] mTabs;
	private Handler handler;
	int index=0;
    /**
     * Popup width, copied from the select button so the dropdown lines up with it.
     */
    private int pwidth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historical_archives);
		initView();
		initData();
		initEvent();
	}
	private void initEvent() {
		
		// Returning true consumes group clicks, so groups cannot be collapsed by tapping and stay
		// as setRecentDetectAdapter expanded them.
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
		});
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // The body runs once per activity because flag is set inside it, so later focus changes do
	    // nothing. initWedget comes first so that pwidth is set before initPopuWindow reads it.
	    while (!flag) {
	       initWedget();
	       flag = true;
	       initPopuWindow();
	    }
	}
	private void initWedget() {
		handler = new Handler(this);
		histroy_btn_select = (ImageView) findViewById(R.id.histroy_btn_select);
		// getWidth is 0 until the view has been laid out, which is why this runs from the focus
		// change rather than onCreate.
		int width = histroy_btn_select.getWidth();
		pwidth = width;
		histroy_btn_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flag) {
					popupWindwShowing();
				}
			}
		});
	}
	private void initData() {
		// First load: no check time, one month, top "0".
		getDateRecord("","1","0");
	}
	private void getDateRecord(String testTime, String month, String top) {

		// With no user or an empty mobile number, no request is made and no progress dialog
		// appears.
		if (BaseApplication.userBean != null && !TextUtils.isEmpty(BaseApplication.userBean.getMobile())) {

			RequestParams params = new RequestParams("http://203.0.113.10:8091/HealthBase/GetCardNoList");
			params.addBodyParameter("CardNo", BaseApplication.userBean.getMobile());
			params.addBodyParameter("top", top);
			params.addBodyParameter("CheckTime", testTime);
			params.addBodyParameter("month", month);

			params.setConnectTimeout(10 * 1000);
			// The dialog opens before the request, and onFinished closes it after success or error
			// alike.
			initDialog(HistoricalArchivesActivity.this);
			x.http().get(params, new Callback.CommonCallback<String>() {
				@Override
				public void onCancelled(Callback.CancelledException arg0) {

				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					System.out.println(arg0.toString() + "错误信息++++++++++++++");
					// On failure only a toast is shown; the list keeps whatever it showed before.
					TipsToast.gank("网络连接异常");
				}

				@Override
				public void onFinished() {
					cancelDialog();
				}

				@Override
				public void onSuccess(String result) {
					processResult(result);
				}
			});
		}
	}
	private void processResult(String json) {
		Gson gson=new Gson();
		// The response is an envelope where code 1 means success; its message is then parsed a
		// second time as the record list.
		GeneralBean mesList=gson.fromJson(json,GeneralBean.class);
		if(mesList!=null&&mesList.getCode()==1){
			Type listType=new TypeToken<List<Hisroty_excepdataList>>(){}.getType();
			messageList=new Gson().fromJson(mesList.getMessage(),listType);
			if(messageList.isEmpty()){
				history_nomore.setVisibility(View.VISIBLE);
				expandableListView.setVisibility(View.GONE);
			}else{
				expandableListView.setVisibility(View.VISIBLE);
				history_nomore.setVisibility(View.GONE);
			}
			// The adapter is rebuilt even for an empty list, so rows from an earlier period are
			// cleared.
			setRecentDetectAdapter();
		}else{
			TipsToast.gank("网络连接异常");
		}
	}

	private void setRecentDetectAdapter() {
		// The intents built with this context are started through the activity's own
		// startActivity.
		MyAdapter Adapter = new MyAdapter(HistoricalArchivesActivity.this.getApplicationContext());
		expandableListView.setAdapter(Adapter);
		expandableListView.setGroupIndicator(null);
		expandableListView.setSelection(0);
		// Every group is expanded; because group clicks are consumed, they stay that way.
		for (int i = 0; i < messageList.size(); i++) {
			expandableListView.expandGroup(i);
		}
	}
	/**
	 * Groups are the records in messageList and children are each record's abnormal entries; every
	 * call reads the current list.
	 */
	class MyAdapter extends BaseExpandableListAdapter {
		private LayoutInflater inflater = null;
		private Context context;

		public MyAdapter(Context context) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getGroupCount() {
			return messageList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// The child count is the size of the record's abnormal-data list, so an empty list
			// gives a group with no children.
			int costomer = (int) ((messageList.get(groupPosition).getExcepDataList().size() == 0) ? 0 : messageList.get(groupPosition).getExcepDataList().size());

			return costomer;
		}

		@Override
		public Object getGroup(int groupPosition) {

			return messageList.get(groupPosition);
		}

		@Override
		public Hisroty_excepdataList.ExcepDataListEntity getChild(int groupPosition, int childPosition) {
			return messageList.get(groupPosition).getExcepDataList().get(childPosition);

		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions, matching hasStableIds returning false.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		/**
		 * 找组件，初始化整个组的布局。
		 * 
		 * @return 整个组的布局。
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// A new holder and fresh view lookups are made on every bind; a recycled convertView
			// only saves the inflation.
			GroupViewHolder holder = new GroupViewHolder();
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.history_group_status_item, null);
			}
			holder.hsitory_time_month = (TextView) convertView.findViewById(R.id.history_test_time_month);
			holder.history_imageView = (ImageView) convertView.findViewById(R.id.history_imageView);
			holder.hsitory_time_mime = (TextView) convertView.findViewById(R.id.history_test_time_mine);
			holder.history_item_message = (TextView) convertView.findViewById(R.id.history_item_message);
			holder.history_item_no_message = (TextView) convertView.findViewById(R.id.history_item_no_message);
			holder.history_get_mroe_line = (RelativeLayout) convertView.findViewById(R.id.history_get_mroe_line);
			// The listener is set again on each bind so it captures the groupPosition now shown in
			// this row.
			holder.history_get_mroe_line.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, HistoricalArchivesActivity_more.class);
					/** 历史档案code */
					intent.putExtra("Id", messageList.get(groupPosition).getId() + "");
				 	/** 历史档案时间 */
					intent.putExtra("text_time", DateUtil.jsonStringToDatelong(messageList.get(groupPosition).getTestTime()));
					startActivity(intent);
				}
			});
			// The record time is turned into a millisecond string, which Long.parseLong then feeds
			// to the Calendar.
			String times = DateUtil.jsonStringToDatelong(messageList.get(groupPosition).getTestTime());
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(Long.parseLong(times));
			int month = cal.get(Calendar.MONTH);
			int date = cal.get(Calendar.DATE);
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);
			// Calendar.MONTH is zero-based, so 1 is added: a month of 2 with date 5 prints as
			// 3月5日.
			holder.hsitory_time_month.setText((month + 1) + "月" + date + "日");
			Integer i = new Integer(minute);
			// Single-digit minutes get a leading zero: hour 14 and minute 7 print as 14:07.
			if (i.toString().length() == 1) {
				holder.hsitory_time_mime.setText(hour + ":" + "0" + minute);
			} else {
				holder.hsitory_time_mime.setText(hour + ":" + minute);
			}
			// The count picks the dot and text colour: 1 is orange, 2 is blue and 3 or more is
			// red. Any other value takes the green branch, which alone shows the no-data text and
			// the group-level link to the detail screen.
			int excetionCount = messageList.get(groupPosition).getExcetionCount();
			holder.history_item_message.setText("异常数据(共" + excetionCount + ")项");
			if (excetionCount == 1) {
				holder.history_get_mroe_line.setVisibility(View.GONE);
				holder.history_item_no_message.setVisibility(View.GONE);
				holder.history_imageView.setBackgroundResource(R.drawable.history_dot_orange);
				holder.history_item_message.setTextColor(Color.parseColor("#fa5908"));

			} else if (excetionCount == 2) {
				holder.history_get_mroe_line.setVisibility(View.GONE);
				holder.history_item_no_message.setVisibility(View.GONE);
				holder.history_imageView.setBackgroundResource(R.drawable.history_dot_blue);
				holder.history_item_message.setTextColor(Color.parseColor("#FF207FCB"));

			} else if (excetionCount >= 3) {
				holder.history_get_mroe_line.setVisibility(View.GONE);
				holder.history_item_no_message.setVisibility(View.GONE);
				holder.history_imageView.setBackgroundResource(R.drawable.history_dot_red);
				holder.history_item_message.setTextColor(Color.parseColor("#e50c37"));

			} else {
				holder.history_get_mroe_line.setVisibility(View.VISIBLE);
				holder.history_item_no_message.setVisibility(View.VISIBLE);
				holder.history_imageView.setBackgroundResource(R.drawable.history_dot_green);
				holder.history_item_message.setTextColor(Color.parseColor("#0fb189"));
			}
			return convertView;
		}
	
			
		@Override
		public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			Hisroty_excepdataList.ExcepDataListEntity child = getChild(groupPosition, childPosition);
			ChildViewHolder viewHolder;
			// Recycled child rows carry their holder as the view tag, set when the row is first
			// inflated.
			if (convertView != null) {
				viewHolder = (ChildViewHolder) convertView.getTag();
			} else {
				viewHolder = new ChildViewHolder();
				convertView = inflater.inflate(R.layout.history_child_status_item, null);
				viewHolder.swipeLayout = (RelativeLayout) convertView.findViewById(R.id.history_sample);
				viewHolder.history_text_item = (TextView) convertView.findViewById(R.id.history_text_item);
				viewHolder.history_text_correctly = (TextView) convertView.findViewById(R.id.history_text_correctly);
				viewHolder.history_normeor_line = convertView.findViewById(R.id.history_normeor_line);
				viewHolder.history_get_mroe = (RelativeLayout) convertView.findViewById(R.id.history_get_mroe);
				convertView.setTag(viewHolder);
			}
			if (child != null) {
				messageList.get(groupPosition).getExcepDataList();
				// Only the last child satisfies size − position == 1 (with 3 children, position
				// 2), so each group shows one divider and detail link, at its end.
				if (messageList.get(groupPosition).getExcepDataList().size() - childPosition == 1) {
					((ChildViewHolder) viewHolder).history_normeor_line.setVisibility(View.VISIBLE);
					((ChildViewHolder) viewHolder).history_get_mroe.setVisibility(View.VISIBLE);
				} else {
					((ChildViewHolder) viewHolder).history_normeor_line.setVisibility(View.GONE);
					((ChildViewHolder) viewHolder).history_get_mroe.setVisibility(View.GONE);
				}
				
				String name = messageList.get(groupPosition).getExcepDataList().get(childPosition).getName();
				((ChildViewHolder) viewHolder).history_text_item.setText(name);
				String  correctly= messageList.get(groupPosition).getExcepDataList().get(childPosition).getExectionMsg();
				 ((ChildViewHolder) viewHolder).history_text_correctly.setText(correctly);
				 
				 ((ChildViewHolder) viewHolder).history_get_mroe.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The same extras as the group-level link, so both paths open the detail
						// screen for this record.
						Intent intent = new Intent(context, HistoricalArchivesActivity_more.class);
						/**历史档案code*/
						intent.putExtra("Id", messageList.get(groupPosition).getId() +"");
					 	/**历史档案时间*/
						intent.putExtra("text_time", DateUtil.jsonStringToDatelong(messageList.get(groupPosition).getTestTime()));
						startActivity(intent);
					}
				});
			}
			return convertView;

		}

		/**
		 * 子节点是否可选
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children are not selectable; navigation happens only through the detail links.
			return false;
		}
	}
	/**
	 * 显示折叠地行布局组件
	 */
	static class GroupViewHolder {
		RelativeLayout history_get_mroe_line;
		ImageView history_imageView;
		TextView history_item_no_message;
		TextView history_item_message;
		TextView hsitory_time_month;
		TextView hsitory_time_mime;

	}
	/**
	 * 显示折叠地字布局组件
	 */
	static class ChildViewHolder {
	 	public RelativeLayout swipeLayout;
		public  View history_normeor_line;
		public  TextView history_text_item;
		public TextView history_text_correctly;
		public RelativeLayout history_get_mroe;
	}
	private void initView() {
		initActionBar();
		topTitle.setText("历史档案");

		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
		history_nomore = (TextView) findViewById(R.id.history_nomore);


	}
	
	/**
	 * Maps the tapped popup option to an index from 0 to 3 and closes the popup. An unrecognised
	 * view keeps the previous index and leaves the popup open, but still reloads.
	 */
	public void changetime(View v) {
		switch (v.getId()) {
		case R.id.month: // 一个月
			index=0;
			dismiss();
			break;
		case R.id.senconder_month: // 三个月
			index=1;
			dismiss();
			break;
		case R.id.six_month: // 六个月
			index=2;
			dismiss();
			break;
		case R.id.year_month: // 十二个月
			index=3;
			dismiss();
			break;
		default:
			break;
		}
		if (currentTabIndex != index) {
			mTabs[currentTabIndex == -1 ? 0 : currentTabIndex].setSelected(false);
			mTabs[index].setSelected(true);
			currentTabIndex = index;
		}
		// For example, tapping six_month gives index 2, so "6" is sent as the month.
		getDateRecord("",months[currentTabIndex],"0");

	}
	@SuppressLint("InflateParams")
	private void initPopuWindow() {
		// mTabs is filled only here, so changetime depends on this having run; that holds because
		// the popup cannot be shown before flag is set.
		View loginwindow = getLayoutInflater().inflate(R.layout.options, null);
		mTabs = new TextView[4];
		mTabs[0] = (TextView) loginwindow.findViewById(R.id.month);
		mTabs[1] = (TextView) loginwindow.findViewById(R.id.senconder_month);
		mTabs[2] = (TextView) loginwindow.findViewById(R.id.six_month);
		mTabs[3] = (TextView) loginwindow.findViewById(R.id.year_month);
		// Focusable, so the popup takes touch and key events while it is shown.
		selectPopupWindow = new PopupWindow(loginwindow,pwidth,ViewGroup.LayoutParams.WRAP_CONTENT, true);
		selectPopupWindow.setOutsideTouchable(true);// 设置点击屏幕其他地方消失
		// A background drawable is needed for outside touches to dismiss the popup on older
		// Android versions.
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 点击外面可以退出

	}

	/**
	 * Shown below the select button, offset by -5 horizontally and 28 vertically in pixels.
	 */
	public void popupWindwShowing() {
		// 在按钮下方显示popwindow
		selectPopupWindow.showAsDropDown(histroy_btn_select, -5, 28);
	}

	public void dismiss() {
		selectPopupWindow.dismiss();
	}
	@Override
	public boolean handleMessage(Message msg) {
		// Message code 1 toasts its selIndex and closes the popup. Returning false lets the
		// Handler's own handleMessage run afterwards.
		Bundle b = msg.getData();
		switch (msg.what) {
		case 1:
			int selIndex = b.getInt("selIndex");
			TipsToast.gank(selIndex + "");
			dismiss();
			break;
		default:
			break;
		}
		return false;
	}
}
