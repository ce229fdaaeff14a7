/*
 * Binds each ImgBean to a grid cell, with its title in the text view and its image resource id in
 * the image view, in the same way as GridViewAdapter but with other view ids.
 */
package com.evvezo.e.adapter;

import com.evvezo.e.R;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.ImgBean;

import java.util.List;

public class MeGridViewAdapter extends CommonAdapter<ImgBean> {

	public MeGridViewAdapter(List<ImgBean> mDatas, int itemLayoutId) {
		super(mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, ImgBean item) {
		holder.setTextViewText(R.id.text, item.getTitle());
		holder.setImageResource(R.id.image, item.getImgSourceID());
	}

}
