/*
 * Shows one test item per row, with its name, result and standard as plain text.
 * HistoricalRecordAdapter builds these RecordBeans by reflection and nests this adapter in each
 * history row.
 */
package com.evvezo.e.adapter;

import com.evvezo.e.R;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.RecordBean;

import java.util.List;

public class RecordAdapter extends CommonAdapter<RecordBean> {

	public RecordAdapter(List<RecordBean> mDatas, int itemLayoutId) {
		super(mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, RecordBean item) {
		holder.setTextViewText(R.id.tv_project_name, item.getName());
		holder.setTextViewText(R.id.tv_project_result, item.getResult());
		holder.setTextViewText(R.id.tv_project_standard, item.getStandard());
	}

}
