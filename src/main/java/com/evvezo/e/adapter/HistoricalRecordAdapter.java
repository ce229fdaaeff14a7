/*
 * Builds each history row from a TestRecordBean.Message: header texts for date, name, sex, age and
 * agency, then a nested ListView with one line per test item. The results are read by reflection,
 * so each name in Constant.testItemID must match a field declared on the Message class.
 */
package com.evvezo.e.adapter;

import android.widget.ListView;

import com.evvezo.e.R;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.cons.Constant;
import com.evvezo.e.model.RecordBean;
import com.evvezo.e.model.TestRecordBean;
import com.evvezo.e.utils.DateUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HistoricalRecordAdapter extends CommonAdapter<TestRecordBean.Message> {
	public HistoricalRecordAdapter(List<TestRecordBean.Message> mDatas,
			int itemLayoutId) {
		super(mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, TestRecordBean.Message item) {
		List<RecordBean> recentList = new ArrayList<>();
		
		String date = DateUtil.jsonStringToDate(item.getTestTime());
		holder.setTextViewText(R.id.tv_date, date);
		holder.setTextViewText(R.id.tv_name, item.getName());
		// A sex code of 1 shows "男", and any other value shows "女".
		holder.setTextViewText(R.id.tv_sex, item.getSex() == 1 ? "男" : "女");
		holder.setTextViewText(R.id.tv_age, item.getAge()+"");
		holder.setTextViewText(R.id.tv_agencyid, item.getAgency());
		holder.setTextViewText(R.id.tv_testtime, date);
		Class clazz = TestRecordBean.Message.class;
		try {
			// 通过反射按字段名读取每一项检测结果
			for (int i = 0; i < Constant.testItem.length; i++) {
				RecordBean bean = new RecordBean();
				bean.setName(Constant.testItem[i]);
				bean.setStandard(Constant.testStandard[i]);
				Field field = clazz.getDeclaredField(Constant.testItemID[i]);
				field.setAccessible(true);
				// A null field value turns into the text "null" through String.valueOf.
				String ob = String.valueOf(field.get(item));
				bean.setResult(ob);
				recentList.add(bean);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		ListView lv_record_list = (ListView) holder.getView(R.id.lv_record_list);
		// A fresh list and adapter are made on every bind, so a recycled row never keeps another
		// record's results.
		RecordAdapter recordadapter = new RecordAdapter(recentList,
				R.layout.item_recent_detection);
		lv_record_list.setAdapter(recordadapter);
		setListViewHeightBasedOnChildren(lv_record_list);
	}
}
