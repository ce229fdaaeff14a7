/*
 * Fills each news row from the public fields of InfoBean.NewsCenterBean: the title, the post date
 * converted by DateUtil, the source with a prefix, and the collect and comment counts.
 */
package com.evvezo.e.adapter;

import com.evvezo.e.R;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.infomation.InfoBean;
import com.evvezo.e.utils.DateUtil;

import java.util.List;

public class NewsAdapter extends CommonAdapter<InfoBean.NewsCenterBean> {

	public NewsAdapter(List<InfoBean.NewsCenterBean> mDatas, int itemLayoutId) {
		super(mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, InfoBean.NewsCenterBean item) {
		holder.setTextViewText(R.id.tv_title, item.InfoTitle);
		holder.setTextViewText(R.id.tv_date,
				DateUtil.jsonStringToDate(item.PostDate));
		holder.setTextViewText(R.id.tv_from, "摘自：" + item.InfoFrom);
		// Both counts get the "人" suffix, so 12 collections display as "12人".
		holder.setTextViewText(R.id.tv_collection,  item.InfoCollectCount+"人");
		holder.setTextViewText(R.id.tv_comments,  item.InfoCommentCount+"人");
	}

}
