/*
 * Shows each dossier detail in a horizontal list as a single image, taken from its health image
 * resource id.
 */
package com.evvezo.e.adapter;

import com.evvezo.e.R;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.record.DossierBean;

import java.util.List;

public class HorizontalListViewAdapter extends CommonAdapter<DossierBean.DossierDetailList> {

	public HorizontalListViewAdapter(List<DossierBean.DossierDetailList> mDatas,
			int itemLayoutId) {
		super(mDatas, itemLayoutId);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public void convert(ViewHolder holder, DossierBean.DossierDetailList item) {
		holder.setImageResource(R.id.iv_horizontal, item.getHealthImgSrc());
	}

}
