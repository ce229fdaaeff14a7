/*
 * Shows, for one day, the distance recorded for each of three sport types as animated bars with
 * labels. onCreate binds the views, and initView puts today's zero-padded month and day into the
 * labels and picks the weekday picture. getData then queries the DAO for the date string, sums
 * distance per type into w, r and b, and initData turns the sums into a total and percentages,
 * which createAnima animates. Tapping the date opens MthAndDayPicker; dismissing it builds the
 * date string from the labels again and reloads.
 */
package com.evvezo.e.activities.sport;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.sport.table.SportRecordDao;
import com.evvezo.e.activities.sport.table.SportRecordT;
import com.evvezo.e.activities.sport.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SportChartActivity extends BaseActivity {

	@Bind(R.id.date)
	LinearLayout date;
	@Bind(R.id.text_month)
	TextView text_month;
	@Bind(R.id.text_day)
	TextView text_day;
	@Bind(R.id.count)
	TextView text_count;
	@Bind(R.id.bottom_return)
	ImageView bottom_return;
	@Bind(R.id.week)
	ImageView img;

	@Bind({R.id.v1,R.id.v2,R.id.v3})
	View[] views;

	@Bind({R.id.text1,R.id.text2,R.id.text3})
	TextView[] textViews;

	/**
	 * Indexed by DateUtil.getWeekByDate, so that value must be in 0..6 or the lookup throws.
	 */
	int[] weeks = { R.drawable.w1, R.drawable.w2, R.drawable.w3,
			R.drawable.w4, R.drawable.w5, R.drawable.w6, R.drawable.w7, };

	ProgressBar walk;
	View test;

	Dialog dialog;
	MthAndDayPicker picker;
	Calendar calendar;
	/**
	 * year_v is set only in initView; the picker's callback changes only the month and day labels,
	 * so every query uses this year.
	 */
	int year_v, month_v, day_v;
	int step = 10;
	String unit = "%";
	int[] val;
	int progress = 0;

	/**
	 * Holds the raw per-type distances for the labels, while val holds the percentages for the
	 * bars.
	 */
	float[] tempVal = new float[3];

	/**
	 * Walk, run and other totals are built up in getData and zeroed at its end, so each load
	 * starts from zero.
	 */
	int w = 0;
	int r = 0;
	int b = 0;

	int maxData = 0;

	String date_v;
	int count = 0;

	SportRecordDao dao; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_chart);
		ButterKnife.bind(this);
		initView();
		dao=SportRecordDao.getInstance();
		getData(year_v + "-" + text_month.getText().toString() + "-"
				+ text_day.getText().toString());
	}

	private void initView() {
		//添加控件点击事件
		bottom_return.setOnClickListener(this);
		// 获取当前日期，设置初始
		calendar = Calendar.getInstance();
		year_v = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, which is why the month label adds 1.
		month_v = calendar.get(Calendar.MONTH);
		day_v = calendar.get(Calendar.DAY_OF_MONTH);
		text_count.setText(count + "");
		text_day.setText(toTextDate(day_v) + "");
		text_month.setText(toTextDate(month_v + 1) + "");

		date.setOnClickListener(this);
		int week = DateUtil.getWeekByDate(DateUtil.getDate("yyyy-MM-dd"));
		img.setBackgroundResource(weeks[week]);
	}

	void getData(String date) {
		List<SportRecordT> list = dao.findRecordByDate(date);
		// Type 2 goes to w, type 1 to r and any other type to b; each distance is cut to an int
		// before adding, so 2.9 + 2.9 sums to 4.
		for (SportRecordT st : list) {
			int typeId = st.getType();
			int mi = (int) st.getDistance();
			if (typeId == 2) {
				w += mi;
			} else if (typeId == 1) {
				r += mi;
			} else {
				b += mi;
			}
		}

		initData(new int[] { w, r, b });
		// Must run after initData, because createAnima reads the tempVal and val arrays that it
		// fills.
		createAnima(views, textViews, val);
		text_count.setText(count + "");
		w = 0;
		r = 0;
		b = 0;
		count = 0;
	}

	private void initData(int[] values) {
		tempVal[0] = values[0];
		tempVal[1] = values[1];
		tempVal[2] = values[2];
		// The total is a float so the divisions keep their fractions: 300, 100 and 100 give a
		// total of 500 and 60, 20, 20 percent. With no records 0/0 is NaN, and casting it to int
		// gives 0 for every bar.
		float total = values[0] + values[1] + values[2];
		count = (int) total;
		// Truncation can leave the percentages short of 100: 1, 1 and 1 give 33 each.
		int walk = (int) (values[0] / total * 100.0F);
		int run = (int) (values[1] / total * 100.0F);
		int bink = (int) (values[2] / total * 100.0F);
		val = new int[] { walk, run, bink };
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 日期选择
		case R.id.date:
			showPick();
			break;
		case R.id.bottom_return:
			finish();
			break;
		default:
			break;
		}
	}

	void showPick() {
		// The picker opens on the date in the labels; parseInt reads the padded "07" as 7.
		int tempDay = Integer.parseInt(text_day.getText().toString().trim());
		int tempMonth = Integer.parseInt(text_month.getText().toString().trim());
		picker = new MthAndDayPicker(SportChartActivity.this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					@SuppressLint("SimpleDateFormat")
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						String tempDate = year + "-" + (monthOfYear + 1) + "-"
								+ dayOfMonth;
						int week = DateUtil.getWeekByDate(tempDate);
						img.setBackgroundResource(weeks[week]);
						text_day.setText(toTextDate(dayOfMonth) + "");
						text_month.setText(toTextDate(monthOfYear + 1) + "");
					}

				}, year_v, tempMonth - 1, tempDay);

		picker.show();
		// A dialog calls onDismiss on cancel as well as after a date is set, so the reload also
		// runs when the labels did not change.
		picker.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				getData(year_v + "-" + text_month.getText().toString() + "-"
						+ text_day.getText().toString());
				System.out.println(year_v + "-"
						+ text_month.getText().toString() + "-"
						+ text_day.getText().toString());
			}
		});
	}

	/**
	 * Pads single digits to two characters: 5 becomes "05", while 12 stays "12".
	 */
	String toTextDate(int date) {
		String d = date + "";
		if (date < 10) {
			d = "0" + date;
		}
		return d;
	}

	class Record {

		Date StartTime;

		int SportMi;

		int SportCalorie;

		int SportPlanType;

		int SportPlanGoal;
	}

	class MthAndDayPicker extends DatePickerDialog {

		@SuppressLint("InlinedApi")
		public MthAndDayPicker(Context context, OnDateSetListener callBack,
				int year, int monthOfYear, int dayOfMonth) {
			// The constructor's title uses padded values, but onDateChanged below does not: month
			// 3, day 7 shows "03月07日" first and then "3月7日".
			super(context, AlertDialog.THEME_HOLO_LIGHT, callBack, year,
					monthOfYear, dayOfMonth);
			setTitle(toTextDate(monthOfYear + 1) + "月"
					+ toTextDate(dayOfMonth) + "日");
			// 隐藏日期选择器的第一个子控件
			((ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0))
					.getChildAt(0).setVisibility(View.GONE);
		}

		@Override
		public void onDateChanged(DatePicker datePicker, int year, int month,
				int day) {
			super.onDateChanged(datePicker, year, month, day);
			setTitle((month + 1) + "月" + day + "日");
		}
	}

	/**
	 * @function 展示动画 ,v-表示图像，tv-表示视图
	 */

	public void createAnima(View[] vs, TextView[] tvs, int[] val) {
		// The screen density is needed to turn a percentage into a pixel offset for the label.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		for(int i=0;i<vs.length;i++){
			tvs[i].setText((int)(tempVal[i])+"米");
			// 设置动画
			ScaleAnimation sAnima = new ScaleAnimation(1, 1, 1,val[i] * -1);
			sAnima.setDuration(2000);
			sAnima.setFillAfter(true);
			vs[i].startAnimation(sAnima);
			// Moves the label from 1 px to val × density px upward: 60 percent on a density-2
			// screen ends 120 px up, and fillAfter keeps it there.
			TranslateAnimation tAnima = new TranslateAnimation(0, 0, 1,
					(val[i] * -1)*metric.density);
			tAnima.setDuration(2000);
			tAnima.setFillAfter(true);
			tvs[i].startAnimation(tAnima);
			
		}
	}
}
