/*
 * Fills each self-test row from a HealthSelfTestBean.Message: the set name becomes the title, the
 * recommended star count sets a RatingBar, and the set image fills the picture view.
 */
package com.evvezo.e.adapter;

import android.widget.RatingBar;

import com.evvezo.e.R;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.HealthSelfTestBean;

import java.util.List;

public class HealthSelfTestAdapter extends CommonAdapter<HealthSelfTestBean.Message> {

    public HealthSelfTestAdapter(List<HealthSelfTestBean.Message> mDatas, int itemLayoutId) {
        super(mDatas, itemLayoutId);

    }

    @Override
    public void convert(ViewHolder holder, HealthSelfTestBean.Message item) {
        holder.setTextViewText(R.id.health_self_testing_title, item.getSetName());
        // The view with id ratingBar1 has to be a RatingBar, or this cast throws
        // ClassCastException when the row is bound.
        RatingBar rb = (RatingBar) holder.getView(R.id.ratingBar1);
        //强制转换为float值
        rb.setRating((float) item.getRecommendStar());
        holder.setImageResource(R.id.panfeng_health_testing_img, item.getSetImg());
    }

}
