/*
 * Lists the signed-in user's history records in a flat ListView filled by HistoricalRecordAdapter.
 * On create it asks for the latest 10 records. The user can then reload by a 1/3/6/12-month tab,
 * which sends the month with top "0", or by a year and month picked in a dialog, which sends them
 * as TestTime with month "0". The two filters exclude each other: saving a date clears the tab
 * highlight and resets currentTabIndex.
 */
package com.evvezo.e.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.HistoricalRecordAdapter;
import com.evvezo.e.model.HistoricalRecordBean;
import com.evvezo.e.model.TestRecordBean;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HistoricalArchivesActivity1 extends BaseActivity {

	/**
	 * Indexed in the same order as months.
	 */
	private Button[] mTabs;
	private String[] months = {"1", "3", "6", "12"};
	private TextView tv_year;
	private TextView tv_month;
	private ListView lv_archives;
	private List<TestRecordBean.Message> messageList;
	/**
	 * Built on first use and reused, so the picker keeps the last chosen date between openings.
	 */
	private Dialog dialog;
	private int currentTabIndex = -1;
	private TextView history_message_no;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historical_archives1);
		initView();
		initData();
	}

	private void initData() {
		// First load: no date, month "0", and the newest 10 records.
		getDateRecord("", "0", "10");
	}

	private void getDateRecord(String testTime, String month, String top) {

		if (BaseApplication.userBean != null && !TextUtils.isEmpty(BaseApplication.userBean.getMobile())) {

			RequestParams params = new RequestParams("http://203.0.113.10:8091/HealthBase/GetHealthBaseByCardNoTopTestTimeList");
			params.addBodyParameter("cardNo", BaseApplication.userBean.getMobile());
			params.addBodyParameter("Top", top);
			params.addBodyParameter("TestTime", testTime);
			params.addBodyParameter("month", month);

			params.setConnectTimeout(10 * 1000);
			initDialog(HistoricalArchivesActivity1.this);
			x.http().get(params, new Callback.CommonCallback<String>() {
				@Override
				public void onCancelled(Callback.CancelledException arg0) {

				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {
					// On a network error only the empty-state text is shown; any earlier list
					// stays on screen.
					history_message_no.setVisibility(View.VISIBLE);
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
		// Parse failures are printed and ignored, leaving the screen as it was.
		try {
			HistoricalRecordBean hrBean = new Gson().fromJson(json, HistoricalRecordBean.class);
			if (hrBean != null && hrBean.getCode() == 1) {
				messageList = hrBean.getMessage();

				if(messageList.isEmpty()){
					history_message_no.setVisibility(View.VISIBLE);
				}else{
					// INVISIBLE keeps the text's space in the layout, unlike GONE.
					history_message_no.setVisibility(View.INVISIBLE);
				}
				setRecentDetectAdapter();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setRecentDetectAdapter() {
		HistoricalRecordAdapter recordAdapter = new HistoricalRecordAdapter(messageList, R.layout.item_historical_record);
		lv_archives.setAdapter(recordAdapter);

	}

	private void initView() {
		initActionBar();
		topTitle.setText("历史档案");
		findViewById(R.id.rl_time).setOnClickListener(this);

		tv_year = (TextView) findViewById(R.id.tv_year);
		tv_month = (TextView) findViewById(R.id.tv_month);

		lv_archives = (ListView) findViewById(R.id.lv_archives);
		history_message_no= (TextView) findViewById(R.id.history_message_no);
		
		mTabs = new Button[4];
		mTabs[0] = (Button) findViewById(R.id.bn_month_01);
		mTabs[1] = (Button) findViewById(R.id.bn_month_03);
		mTabs[2] = (Button) findViewById(R.id.bn_month_06);
		mTabs[3] = (Button) findViewById(R.id.bn_month_12);
	}

	public void onTabClicked(View view) {
		// An unmatched view falls back to index 0, the one-month tab.
		int index = 0;
		switch (view.getId()) {
			case R.id.bn_month_01:
				index = 0;
				break;
			case R.id.bn_month_03:
				index = 1;
				break;
			case R.id.bn_month_06:
				index = 2;
				break;
			case R.id.bn_month_12:
				index = 3;
				break;
		}
		if (currentTabIndex != index) {
			mTabs[currentTabIndex == -1 ? 0 : currentTabIndex].setSelected(false);
			mTabs[index].setSelected(true);
			currentTabIndex = index;
		} 
		getDateRecord("", months[currentTabIndex], "0");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_time:
				showTimeDialog();
				break;
		}
		// Every click is passed on to BaseActivity after the date-dialog case.
		super.onClick(view);
	}

	private void showTimeDialog() {
		if (dialog == null) {
			dialog = new Dialog(this, R.style.Dialog_datepick);
			dialog.setContentView(R.layout.dialog_value_layout_date);
			((TextView) dialog.findViewById(R.id.dialog_value_layout_title)).setText("时  间");
			dialog.findViewById(R.id.date_text).setVisibility(View.GONE);
			// The picker's day column is hidden by reaching into its internal view tree (third
			// child of the first nested group), which depends on the platform DatePicker layout.
			DatePicker datePick = (DatePicker) dialog.findViewById(R.id.date_pick);
			((View) (((ViewGroup) (((ViewGroup) datePick.getChildAt(0)).getChildAt(0))).getChildAt(2))).setVisibility(View.GONE);// 隐藏日布局
			Button bt = (Button) dialog.findViewById(R.id.dialog_value_layout_save);
			bt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// TestTime is the year and the zero-padded month joined by a dash, in the form
					// YYYY-MM.
					String testTime = tv_year.getText().toString().trim() + "-" + tv_month.getText().toString().trim();
					getDateRecord(testTime, "0", "0");
					// The tab highlight is cleared and the index reset to -1, so the next tab tap
					// re-highlights and reloads by month.
					mTabs[currentTabIndex == -1 ? 0 : currentTabIndex].setSelected(false);
					currentTabIndex = -1;
					dialog.cancel();		
				}
			});

			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			tv_year.setText(year + "");
			// The zero-based month is padded: 2 becomes "03" and 11 becomes "12".
			String s  = month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1);
			tv_month.setText(s);
			// The picker starts on today, and each change is copied into tv_year and tv_month,
			// which the save button reads.
			datePick.init(year, month, day, new DatePicker.OnDateChangedListener() {
				@Override
				public void onDateChanged(DatePicker view, int year, int month, int day) {
					tv_year.setText(year + "");
					String s  = month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1);
					tv_month.setText(s);
				}
			});
		}
		dialog.show();
	}
}
