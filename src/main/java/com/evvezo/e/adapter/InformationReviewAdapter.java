/*
 * Binds the comments on an information item and lets the user like them. Each row shows a display
 * name, the decoded comment text, the time, an avatar, the like count and a like icon. Tapping the
 * gray icon posts a like request through xUtils. A successful reply changes the item in place and
 * signals the owner through the Handler given to the constructor.
 */
package com.evvezo.e.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.model.infomation.InfoReviewBean;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InformationReviewAdapter extends CommonAdapter<InfoReviewBean.Message> {
    /**
     * Holds the same list reference passed to the base constructor, and addLike changes items in
     * that list rather than replacing them.
     */
    List<InfoReviewBean.Message> mDatas;
    /**
     * Receives an empty message with what set to 0 after each successful like.
     */
    Handler mHandler;

    public InformationReviewAdapter(List<InfoReviewBean.Message> mDatas, int itemLayoutId, Handler mHandler) {
        super(mDatas, itemLayoutId);
        this.mDatas = mDatas;
        this.mHandler = mHandler;
    }

    @Override
    public void convert(ViewHolder holder, final InfoReviewBean.Message item) {
        // The name falls back from nickname to real name to mobile, and each step is taken only
        // when the one before is null or empty.
        String userName = item.getNickName();
        String content = "";
        if (TextUtils.isEmpty(userName)) {
            userName = item.getName();
            if (TextUtils.isEmpty(userName)) {
                userName = item.getMobile();
            }
        }
        // The comment text arrives URL-encoded. If decoding fails, the content stays an empty
        // string.
        try {
            // For example, an encoded text "a+b%21" decodes to "a b!".
            content = URLDecoder.decode(item.getCommentContent(), "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        holder.setTextViewText(R.id.tv_user_name, userName);
        holder.setTextViewText(R.id.tv_time, DateUtil.jsonStringToDate(item.getPostdate()));
        holder.setImageResourceHead(R.id.iv_icon, item.getHead());
        holder.setTextViewText(R.id.tv_dianzan_num, item.getCountLaud() + "");
        holder.setTextViewText(R.id.tv_content, content);
        // A liked comment gets the red icon and its click listener is cleared, so it cannot be
        // liked again from here.
        if (item.isIsLaud()) {
            holder.setImageResource(R.id.iv_dianzan, R.drawable.support_red);
            holder.getView(R.id.iv_dianzan).setOnClickListener(null);
        } else {
            ImageView iView = (ImageView) holder.getView(R.id.iv_dianzan);
            iView.setImageResource(R.drawable.support_gray);
            iView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The flag is checked again at click time, so once a like has succeeded, a
                    // later tap on the same item sends nothing.
                    if (!item.isIsLaud()) {
                        addLike(item);
                    }

                }
            });
        }
    }

    /**
     * Describe：添加点赞
     */
    private void addLike(final InfoReviewBean.Message item) {
        // The form body carries the current user id from BaseApplication plus the information id
        // and comment id, each made a string by appending "".
        RequestParams params = new RequestParams("http://203.0.113.10:8091/LaudInfoComment/AddLuadInfoComment");
        params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
        params.addBodyParameter("InfoInfoId", item.getInfoInfoId() + "");
        params.addBodyParameter("InfoCommnetId", item.getInfoCommnetId() + "");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // A failed request is only logged, so the item stays unliked and the user can tap
                // again.
                arg0.printStackTrace();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                String filterJson = StringUtil.filterJson(result);
                Gson gson = new Gson();
                GeneralBean bean = gson.fromJson(filterJson, GeneralBean.class);
                // Only code 1 counts as success, and any other code or a null parse leaves the
                // item unchanged.
                if (bean != null && bean.getCode() == 1) {
                    // The item is updated locally, not reloaded: a count of 4 becomes 5, and the
                    // next bind shows the red icon with no listener.
                    item.setIsLaud(true);
                    item.setCountLaud(item.getCountLaud() + 1);
                    mHandler.sendEmptyMessage(0);
                }

            }
        });
    }
}
