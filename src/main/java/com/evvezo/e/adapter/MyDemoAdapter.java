/*
 * Draws one trend chart per row from a DemoBean. The row label and the chart's unit strings come
 * from two fixed tables indexed by the row's position, and then one or two data series are passed
 * to the ChartView.
 */
package com.evvezo.e.adapter;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.DemoBean;
import com.evvezo.e.views.ChartView;

import java.util.List;

public class MyDemoAdapter extends CommonAdapter<DemoBean> {

	public MyDemoAdapter(List<DemoBean> mDatas, int itemLayoutId) {
		super(mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, DemoBean item) {
		int position = holder.getPosition();
		holder.setTextViewText(R.id.tv_name, pro[position]);
		ChartView chartView = (ChartView) holder.getView(R.id.demo_test);
		// Element 1 of the unit pair is passed before element 0, so at position 3 the chart
		// receives strings[3][1] and then strings[3][0].
		chartView.setInitDatas(BaseApplication.mContext,"#ff0000", strings[position][1],strings[position][0]);
		/**
		 * 如果集合中的第一条第2条代表一段时间段，如果第二条为null，则代表是一个数；如果第二条集合为空则整个集合代表的是一个数。
		 */
		if(item.yDatas != null && item.yDatas2 == null){
			chartView.setDatas(item.xlabels,item.yDatas);
		}
		else if(item.yDatas != null && item.yDatas2 != null){
			chartView.setDatas(item.xlabels,item.yDatas,item.yDatas2);
		}
	}
	
	
	/**
	 * Shares its index with pro, so both tables need an entry for every row position shown.
	 */
	String[][] strings = {
			{"单位：(Mmol/L)","单位（次）"},
			{"单位：(%)","单位（次）"},
			{"单位：(%)","单位（次）"},
			{"单位：(mmHg)","单位（次）"},
			{"单位：(g/L)","单位（次）"},
			{"单位：(℃)","单位（次）"},
			{"单位：(KG)","单位（次）"},
			{"单位：(mmHg)","单位（次）"}
			
	};
	String[] pro = new String[]{
			"血糖",
			"血氧",
			"脂肪",
			"静息心率",
			"血红蛋白",
			"体温",
			"体重",
			"血压"
			
	};
}
