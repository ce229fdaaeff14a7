/*
 * Shows one article in a WebView and lets the user collect it and comment on it. initData reads
 * the article bean from the launching intent. checkCollection and collection share the collection
 * flag and the collect icon. onClick routes taps to collecting, sharing, commenting, collapsing
 * the input, or opening the review list. The comment input has two layouts, a collapsed bar with
 * mComment and an expanded panel with et_comment_focus; focusChange swaps them along with the
 * keyboard, and block, the Back key and a successful comment each return to the collapsed bar.
 */
package com.evvezo.e.activities.infomation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.model.collection.CollectionBean;
import com.evvezo.e.model.infomation.InfoBean;
import com.evvezo.e.utils.SharedUtils;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 文章详情页面
 */
public class DetailUI extends BaseActivity implements View.OnFocusChangeListener {

    protected static final String TAG = "DetailUI";

    @Bind(R.id.rl_comment)
    RelativeLayout comment_focus; // 评论有焦点布局
    @Bind(R.id.ll_comment)
    LinearLayout comment_none; // 评论没有焦点布局
    @Bind(R.id.iv_top_collection)
    ImageView topCollection;
    @Bind(R.id.share)
    ImageView topShare;
    @Bind(R.id.bt_comment_content)
    Button commentContent;
    @Bind(R.id.detail_wv)
    WebView mWebView;
    @Bind(R.id.et_comment_focus)
    EditText et_comment_focus; // 有焦点状态
    @Bind(R.id.iv_comment)
    ImageView mCommit; // 提交评论
    @Bind(R.id.iv_block)
    ImageView mBlock; // 收起评论框
    @Bind(R.id.et_comment)
    EditText mComment; // 未获取焦点状态

    /**
     * Becomes true when checkCollection finds this article or an add succeeds, and nothing here
     * sets it back to false. While it is true, collection() does nothing, and its value is passed
     * on as the controller extra.
     */
    private boolean collection = false; // 文章收藏标志

    private WebSettings settings;

    private String url; // 文章地址
    private String title; // 文章题目
    /**
     * Filled in initData from the intent bean, and sent as DetailId and InfoInfoId in the add and
     * comment requests.
     */
    private int infoinfoid; // 文章ID
    /**
     * Sent as TypesId both when checking and when adding a collection.
     */
    private int infoCategoryId;
    private int commentCount; // 评论数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);
        ButterKnife.bind(this);
        initView();
        initData();
        // checkCollection follows initData because it reads infoCategoryId, url and infoinfoid,
        // which initData fills.
        checkCollection();
    }

    private void initView() {
        initActionBar();
        // topTitle, inherited from BaseActivity, is hidden here while the collect and share icons
        // are shown.
        topTitle.setVisibility(View.GONE);
        topCollection.setVisibility(View.VISIBLE);
        topShare.setVisibility(View.VISIBLE);
        // mComment is the one view given this focus listener here, so focusChange(true) is reached
        // when the collapsed input gains focus.
        mComment.setOnFocusChangeListener(this);
        mBlock.setOnClickListener(this);
        mCommit.setOnClickListener(this);
        commentContent.setOnClickListener(this);
        topShare.setOnClickListener(this);
        topCollection.setOnClickListener(this);
    }

    private void initData() {
        // The extra under key url carries the whole serialized NewsCenterBean, not a string; its
        // TitleHref is the page to load.
        InfoBean.NewsCenterBean bundle = (InfoBean.NewsCenterBean) getIntent().getSerializableExtra(
                "url");
        url = bundle.TitleHref;
        title = bundle.InfoTitle;
        infoCategoryId = bundle.InfoCategoryId;
        infoinfoid = bundle.InfoInfoId;
        commentCount = bundle.InfoCommentCount;
        // Appending an empty string turns the int count into text, so 12 becomes "12".
        commentContent.setText(commentCount + "");
        // The client is set before loadUrl, so the page-start and page-finish callbacks open and
        // close the progress dialog for this load.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                initDialog(DetailUI.this);
                Log.d(TAG, "页面开始加载");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "页面结束加载");
                cancelDialog();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                Log.d(TAG, "进度 ：" + progress);
            }
        });
        mWebView.loadUrl(url);
        settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

    }

    /** 检查该文章是否被收藏 */
    private void checkCollection() {
        RequestParams params = new RequestParams("http://203.0.113.10:8091/MyCollection/GetMyCollectionByMemMemberId");
        // 3000 ms connect timeout, shorter than the 10000 ms used by the add and comment requests.
        params.setConnectTimeout(3000);
        params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
        // CollectionType 1 is sent here and when adding, so both requests address the same kind of
        // collection.
        params.addBodyParameter("CollectionType", "1");
        params.addBodyParameter("TypesId", infoCategoryId + "");

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String data) {
                String json = StringUtil.filterJson(data);
                Gson gson = new Gson();
                CollectionBean bean = gson.fromJson(json, CollectionBean.class);
                // Marks the article collected if any returned entry has the same InfoInfoId, or
                // the same TitleHref as url. The loop does not stop at the first match, but repeat
                // matches only set the same icon and flag again.
                for (InfoBean.NewsCenterBean newsCenterBean : bean.Message.infoInfo) {
                    if (newsCenterBean.InfoInfoId == DetailUI.this.infoinfoid || url.equals(newsCenterBean.TitleHref)) {
                        topCollection.setImageResource(R.drawable.collection02);
                        collection = true;
                    }
                }

            }

            // A failed check leaves collection false and the icon unchanged.
            @Override
            public void onError(Throwable arg0, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_block:
                block();
                break;
            case R.id.iv_comment:
                comment(et_comment_focus.getText().toString());
                break;
            case R.id.bt_comment_content:
                // Opens the review list with request code 1, passing the article id, title,
                // category id and the current collection flag as controller.
                Intent intent = new Intent(DetailUI.this, InformationReviewActivity.class);
                intent.putExtra("infoinfoid", infoinfoid);
                intent.putExtra("title", title);
                intent.putExtra("controller", collection);
                intent.putExtra("infoCategoryId", infoCategoryId);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_top_collection:
                collection();
                break;
            case R.id.share:
                SharedUtils.showShare();
                break;
            default:
                break;
        }
    }

    /** 收藏 */
    private void collection() {
        // When collection is already true, the tap has no effect.
        if (!collection) {
            // Only a VIP login type sends the add request; any other type gets a prompt to log in.
            if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
                RequestParams params = new RequestParams("http://203.0.113.10:8091/MyCollection/AddMyCollection");
                params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
                params.addBodyParameter("CollectionType", "1");
                params.addBodyParameter("Title", title);
                params.addBodyParameter("TypesId", infoCategoryId + "");
                params.addBodyParameter("DetailId", infoinfoid + "");
                params.setConnectTimeout(10000);
                initDialog(DetailUI.this);
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        String json = StringUtil.filterJson(data);
                        GeneralBean result = new Gson().fromJson(json, GeneralBean.class);
                        // Any code other than 1 is shown as a failure toast and leaves the flag
                        // false.
                        if (result.getCode() != 1) {
                            TipsToast.gank("收藏失败，请稍后重试！");
                        } else {
                            topCollection.setImageResource(R.drawable.collection02);
                            collection = true;
                        }
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        TipsToast.gank("收藏失败，请稍后重试！");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException arg0) {
                    }

                    @Override
                    public void onFinished() {
                        // Closes the dialog opened before the post, after success, error or cancel
                        // alike.
                        cancelDialog();
                    }
                });

            } else {
                TipsToast.gank("请先登陆");
            }

        }

    }

    /** 收起输入框 */
    private void block() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the expanded panel's window token before the panel is
        // swapped for the collapsed bar.
        imm.hideSoftInputFromWindow(comment_focus.getWindowToken(), 0); // 隐藏键盘

        comment_none.setVisibility(View.VISIBLE);
        comment_focus.setVisibility(View.GONE);
    }

    /** 添加评论 */
    private void comment(String content) {

        // Trimming first rejects whitespace-only text as well as empty text.
        if (TextUtils.isEmpty(content.trim())) {
            TipsToast.gank("内容不能为空");
        } else {
            try {
                // The text is URL-encoded as UTF-8 before it is sent, so "hi there" goes out as
                // "hi+there". UTF-8 is a charset every Java runtime supports, so the catch branch
                // would keep the raw text only in theory.
                content = URLEncoder.encode(content, "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            RequestParams params = new RequestParams("http://203.0.113.10:8091/InfoComment/AddInfoComment");
            params.setConnectTimeout(10000);
            params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
            params.addBodyParameter("CommentContent", content);
            params.addBodyParameter("InfoInfoId", infoinfoid + "");
            initDialog(DetailUI.this);
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String data) {
                    addCommentHandle(data);

                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                    TipsToast.gank("评论失败，请稍后重试！");
                }

                @Override
                public void onCancelled(Callback.CancelledException arg0) {

                }

                @Override
                public void onFinished() {
                    cancelDialog();
                }
            });
        }
    }

    /** 处理评论请求结果 */
    private void addCommentHandle(String data) {
        String json = StringUtil.filterJson(data);

        Gson gson = new Gson();

        GeneralBean result = gson.fromJson(json, GeneralBean.class);

        // Code 1 counts as success; on success the input is cleared, and block collapses the panel
        // and hides the keyboard.
        if (result.getCode() != 1) {
            TipsToast.gank("评论失败，请稍后重试！");
        } else {
            TipsToast.gank("评论成功");
            et_comment_focus.setText("");
            block();
        }

    }

    /** 切换评论输入框的焦点状态 */
    private void focusChange(boolean hasFocus) {

        if (hasFocus) {
            comment_none.setVisibility(View.GONE);
            comment_focus.setVisibility(View.VISIBLE);
            // Focus moves to the expanded panel's edit text, then toggleSoftInput flips keyboard
            // visibility, showing it when it is hidden.
            et_comment_focus.requestFocus();
            InputMethodManager imm = (InputMethodManager) et_comment_focus.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            comment_none.setVisibility(View.VISIBLE);
            comment_focus.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        // Back while the expanded panel is visible only collapses it, and the method then returns
        // false without calling the superclass. Any other key, or Back with the panel hidden, goes
        // to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && comment_focus.getVisibility() == View.VISIBLE) {
            focusChange(false);
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The collapsed input expands the panel only on gaining focus, and rl_comment collapses it
        // only on losing focus; other views and the opposite transitions are ignored.
        switch (v.getId()) {
            case R.id.et_comment:
                if (hasFocus) {
                    focusChange(hasFocus);
                }
                break;
            case R.id.rl_comment:
                if (!hasFocus) {
                    focusChange(hasFocus);
                }
                break;
            default:
                break;
        }
    }

}
