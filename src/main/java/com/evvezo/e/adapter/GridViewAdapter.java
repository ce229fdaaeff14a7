/*
 * Binds each ImgBean in the list to one grid cell, putting its title into the grid_title text view
 * and its image resource id into the grid_image view.
 */
package com.evvezo.e.adapter;

import com.evvezo.e.R;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.ImgBean;

import java.util.List;

public class GridViewAdapter extends CommonAdapter<ImgBean> {

	public GridViewAdapter(List<ImgBean> mDatas, int itemLayoutId) {
		super(mDatas, itemLayoutId);
		
	}

	@Override
	public void convert(ViewHolder holder, ImgBean item) {
		holder.setTextViewText(R.id.grid_title, item.getTitle());
		holder.setImageResource(R.id.grid_image, item.getImgSourceID());
	}

}
