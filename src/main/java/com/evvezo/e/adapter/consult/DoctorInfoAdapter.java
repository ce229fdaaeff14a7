/*
 * Fills each row of a doctor's review list from one DoctorEvalute: the reviewer's name, the post
 * date, the remark text and the star rating.
 */
package com.evvezo.e.adapter.consult;

import android.widget.RatingBar;

import com.evvezo.e.R;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.DoctorInfo;
import com.evvezo.e.utils.DateUtil;

import java.util.List;

/**
 * 医生详情页的用户评价列表
 */
public class DoctorInfoAdapter extends CommonAdapter<DoctorInfo.DoctorEvalute> {

    public DoctorInfoAdapter(List<DoctorInfo.DoctorEvalute> mDatas, int itemLayoutId) {
        super(mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, DoctorInfo.DoctorEvalute item) {
        holder.setTextViewText(R.id.tv_user_name_comment, item.getMemMemberName());
        // "/Date(ms)/" from the server becomes yyyy-MM-dd; any other text is shown as it is
        String date = DateUtil.jsonStringToDate(item.getPostDate());
        holder.setTextViewText(R.id.tv_date_comment, date.isEmpty() ? item.getPostDate() : date);
        holder.setTextViewText(R.id.tv_content_comment, item.getRemark());
        RatingBar rating = holder.getView(R.id.rb_comment);
        // The score goes to the RatingBar unchanged, so its scale must match the bar defined in
        // the row layout.
        rating.setRating(item.getEvaluate());
    }
}
