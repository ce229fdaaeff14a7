/*
 * Shows the comments for one information item and lets the user post a new one. On create it binds
 * the views, wires the listeners, reads the item id from the intent and posts a request for the
 * comment list, whose JSON reply is parsed into a new list adapter. When the collapsed bar's field
 * gains focus, it is swapped for an expanded comment box with the keyboard, and the block button
 * or back key collapses it again. Posting sends the encoded text, and a success reply clears the
 * box, collapses it and reloads the whole list.
 */
package com.evvezo.e.activities.infomation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.InformationReviewAdapter;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.model.infomation.InfoReviewBean;
import com.evvezo.e.utils.SharedUtils;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 资讯评论
 */
public class InformationReviewActivity extends BaseActivity implements View.OnFocusChangeListener {

    @Bind(R.id.lv_review)
    ListView lv_review;
    @Bind(R.id.et_comment)
    EditText mComment;
    @Bind(R.id.iv_block)
    ImageView mBlock;
    @Bind(R.id.iv_comment)
    ImageView mCommit;
    @Bind(R.id.ll_comment)
    LinearLayout  comment_none;
    @Bind(R.id.rl_comment)
    RelativeLayout comment_focus;
    @Bind(R.id.et_comment_focus)
    EditText et_comment_focus;
    @Bind(R.id.iv_top_collection)
    ImageView topCollection;
    @Bind(R.id.share)
    ImageView topShare;


    /**
     * Replaced on every successful list load and null until the first one, which is why the
     * handler checks it before redrawing.
     */
    private InformationReviewAdapter mAdapter;
    /**
     * Id of the item whose comments are shown; it defaults to 1 when the intent has no
     * "infoinfoid" extra.
     */
    private int infoId;
    private boolean collection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_review);
        // Binding must come before initView and initData, because both use the bound fields at
        // once.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    /**
     * 控件初始化
     */
    private void initView() {
        initActionBar();
        mComment.setOnFocusChangeListener(this);
        mBlock.setOnClickListener(this);
        mCommit.setOnClickListener(this);
    }

    /**
     * data initialization
     */
    private void initData() {
        topCollection.setVisibility(View.VISIBLE);
        topTitle.setVisibility(View.GONE);
        topShare.setVisibility(View.VISIBLE);
        topShare.setOnClickListener(this);
        infoId = getIntent().getIntExtra("infoinfoid", 1);
        collection = getIntent().getBooleanExtra("controller", false);
        // When the intent marks the item as collected, the top icon switches to the collection02
        // image; otherwise the layout's own image stays.
        if (collection) {
            topCollection.setImageResource(R.drawable.collection02);
            collection = true;
        }
        getInfoReview();
    }

    /**
     * Get the comments list
     */
    private void getInfoReview() {
        final RequestParams params = new RequestParams("http://203.0.113.10:8091/InfoComment/GetInfoCommmentsByInfoIdAll");
        // A cache age of 0 makes every call, including the reload after posting, read the list
        // from the server; the connect timeout is 10 seconds.
        params.setCacheMaxAge(0);
        params.setConnectTimeout(10 * 1000);
        params.addBodyParameter("MemMemberId",BaseApplication.userId+"");
        params.addBodyParameter("InfoId",infoId+"");
        // The progress dialog shown here is dismissed in onFinished, which xUtils calls after
        // either onSuccess or onError.
        initDialog(this);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cancelledException) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                TipsToast.gank("暂时无法连接服务器");
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }

            @Override
            public void onSuccess(String result) {
                processData(result);
            }
        });
    }


    /**
     * 处理评论列表
     * @param json
     */
    private void processData(String json) {
        // The reply passes through filterJson before Gson parses it; any exception while parsing
        // or building the adapter is caught and shown as a load failure, and the list keeps
        // whatever adapter it had.
        String s = StringUtil.filterJson(json);
        Gson gson = new Gson();
        try {
            InfoReviewBean bean = gson.fromJson(s,InfoReviewBean.class);
            mAdapter = new InformationReviewAdapter(bean.getMessage(), R.layout.item_listview_info_review, handler);
            lv_review.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            TipsToast.gank("获取评论失败，请稍后重试！");
        }

    }

    /**
     * 刷新列表
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onClick(View view) {
        // BaseActivity's click handling runs first for every click, and only then are the ids
        // below handled.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_block: //收起评论框，取消评论
                block();
                break;
            case R.id.iv_comment://发表评论
                comment();
                break;
            case R.id.share:
                SharedUtils.showShare();
                break;

        }
    }

    /**
     * 取消评论的点击事件
     */
    private void block() {
        // The keyboard is hidden using the expanded box's window token before that box is hidden,
        // and the collapsed bar is shown in its place.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(comment_focus.getWindowToken(),0);
        comment_none.setVisibility(View.VISIBLE);
        comment_focus.setVisibility(View.GONE);
    }

    /**
     * 执行评论的点击事件
     */
    private void comment() {
        String content = et_comment_focus.getText().toString();
        // Whitespace-only text is rejected, but it is the untrimmed text that gets encoded and
        // sent.
        if (TextUtils.isEmpty(content.trim())) {
            TipsToast.gank("内容不能为空");
            return;
        }else {
            try {
                // The content is percent-encoded as UTF-8 before it is added, so a space, for
                // example, becomes '+'.
                content = URLEncoder.encode(content,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        final RequestParams params = new RequestParams("http://203.0.113.10:8091/InfoComment/AddInfoComment");
        params.setConnectTimeout(10 * 1000);
        params.addBodyParameter("MemMemberId", BaseApplication.userId+"");
        params.addBodyParameter("CommentContent",content);
        params.addBodyParameter("InfoInfoId",infoId+"");
        initDialog(this);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cancelledException) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                TipsToast.gank("评论失败，请稍后重试！");
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }

            @Override
            public void onSuccess(String result) {
                addCommentHandle(result);
            }
        });
    }

    /**
     * 添加评论后的回执
     * @param result
     */
    private void addCommentHandle(String result) {
        String json = StringUtil.filterJson(result);
        Gson gson = new Gson();
        GeneralBean resultBean = gson.fromJson(json, GeneralBean.class);
        // Only code 1 counts as success; it clears the box, collapses it and reloads the whole
        // list by calling getInfoReview again.
        if (resultBean.getCode() == 1) {
            TipsToast.gank("评论成功");
            et_comment_focus.setText("");
            block();
            getInfoReview();
        } else {
            TipsToast.gank("评论失败，请稍后重试！");
        }
    }

    /**
     * 模拟焦点事件
     * @param hasFocus
     */
    private void focusChange(boolean hasFocus) {
        // Opening hides the collapsed bar, shows the expanded box, moves focus into its field and
        // toggles the soft keyboard; closing only swaps the two views back and leaves the keyboard
        // alone.
        if (hasFocus) {
            comment_none.setVisibility(View.GONE);
            comment_focus.setVisibility(View.VISIBLE);
            et_comment_focus.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) et_comment_focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            comment_none.setVisibility(View.VISIBLE);
            comment_focus.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the expanded box is visible, back collapses it and returns false without calling
        // super, so the activity stays open; the next back press goes to super.
        if (keyCode==KeyEvent.KEYCODE_BACK&&comment_focus.getVisibility()==View.VISIBLE) {
            focusChange(false);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus arriving on the collapsed field opens the expanded box, and focus leaving the box
        // closes it; the other direction for each view is ignored.
        switch (v.getId()) {
            case R.id.et_comment:
                if(hasFocus) {
                    focusChange(hasFocus);
                }
                break;
            case R.id.rl_comment:
                if(!hasFocus) {
                    focusChange(hasFocus);
                }
                break;
        }
    }
}
