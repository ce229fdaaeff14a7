/*
 * Shows one comment with its replies and lets a logged-in user reply to that comment or to a
 * chosen reply. onCreate sets up the views and calls getJson, which fetches the comment by the
 * "comPostCommentId" intent extra; processData parses it into bean and posts message 1 to handler
 * m, which builds the list adapter. Two bottom input bars share the screen: the reply icon opens
 * lin and SendComment answers the main comment's author, while tapping a row opens lin2 and
 * SendComment2 answers that row's author. A successful post or delete calls getJson again, so the
 * list is rebuilt from fresh server data.
 */
package com.evvezo.e.activities.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.community.SingleContentBean;
import com.evvezo.e.utils.CommonUtil;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityDetailedReply extends BaseActivity {
    /**
     * Result handed back to the launching screen, together with the launch intent, when the user
     * leaves through the back button or the guest redirect.
     */
    public static final int RESULT_CODE = 1;

    private ListView mListView;
    private TextView content;
    private EditText mETComment;
    private EditText mETComment2;
    private ImageView submint;
    private ImageView submint2;
    private TextView username;

    private BaseAdapter baseAdapter;
    private ImageView iv_picuser;
    private ImageView back;
    private SingleContentBean bean;     //回复实体类
    /**
     * Id of the reply picked for deletion; set by a row's delete icon in MyAdapter.convert and
     * read later by Delete_Comment, so it must be set before the confirm dialog is shown.
     */
    private String ComPostCommentId;
    Intent intent;
    String ComPostId1;
    TextView actionBarTitle;
    SingleContentBean.HuifuList info;
    List<SingleContentBean.HuifuList> infoData;
    List<Message> infoInfo;

    RelativeLayout lin;
    RelativeLayout lin2;
    ImageView iv_block;
    ImageView iv_block2;
    private ImageView iv_replyy;
    /**
     * Builds a new adapter over bean.Message.HuifuList, so it must run only after processData has
     * filled bean; every getJson success replaces the previous adapter. Row taps send guests to
     * the login screen and open the second input bar for VIP users; any other login type leaves
     * the tap without effect.
     */
    private void getAdapter(){
        baseAdapter  = new MyAdapter(bean.Message.HuifuList,R.layout.item_detail_reply);
        mListView.setAdapter(baseAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                //判断当前用户是不是游客，是就跳转到登录页面，不是就可以回复
            if (BaseApplication.loginType == BaseApplication.LoginType.GUEST) {
                Intent intent = new Intent(ActivityDetailedReply.this, ActivityLogin.class);
                startActivity(intent);
                finish();
                TipsToast.gank("请先登录");
            } else if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
                lin.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
                // Records the tapped row's author as the recipient that SendComment2 sends as
                // BeiPingLunMemMemberId.
                memMemberId = bean.Message.HuifuList.get(position).MemMemberId;
                comPostCommentId1=bean.Message.HuifuList.get(position).ComPostCommentId+"";
                mETComment2.setHint("回复:"+ bean.Message.HuifuList.get(position).PingLunName);
                CommonUtil.showInputMethod(mETComment2);
                }
            }
    });
    }
    /**
     * Looks up the views and registers this activity as the click listener for the reply, send and
     * close icons; the launch intent is kept so it can be passed back through setResult.
     */
    private void initView(){
        initActionBar();
        topTitle.setText("评论详情");

        iv_block= (ImageView) findViewById(R.id.iv_block);
        iv_block.setOnClickListener(this);
        iv_block2= (ImageView) findViewById(R.id.iv_block2);
        iv_block2.setOnClickListener(this);

        mETComment = (EditText) findViewById(R.id.et_comment1);
        mETComment2 = (EditText) findViewById(R.id.et_comment2);
        mListView = (ListView) findViewById(R.id.list_detailed_reply);
        submint = (ImageView) findViewById(R.id.btn_post_content);
        submint.setOnClickListener(this);
        intent = getIntent();
        submint2 = (ImageView) findViewById(R.id.btn_post_content2);
        submint2.setOnClickListener(this);
        iv_picuser=(ImageView) findViewById(R.id.imageView1);

      iv_replyy = (ImageView)findViewById(R.id.iv_replyy);
        iv_replyy.setOnClickListener(this);

        username = (TextView) findViewById(R.id.tv_reply_username);
        content = (TextView) findViewById(R.id.tv_reply_user);

        lin = (RelativeLayout) findViewById(R.id.ll_bottom1);
        lin2 = (RelativeLayout) findViewById(R.id.ll_bottom2);


    }
    private String    memMemberId;
    private String    comPostCommentId1;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_replyy:
                if (BaseApplication.loginType == BaseApplication.LoginType.GUEST) {
                    Intent intent = new Intent(this, ActivityLogin.class);
                    startActivity(intent);
                    // The result is set before finish so the caller still receives RESULT_CODE
                    // while the login screen opens.
                    this.setResult(RESULT_CODE, this.intent);
                    finish();
                    TipsToast.gank("请先登录");
                }else{
                lin.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
                // Opens the keyboard for the first field after a short delay, via
                // showBottomCommentLayout.
                showBottomCommentLayout();
                // 设置评论信息
                mETComment.setHint(BaseApplication.userBean.getName()+"回复:"+bean.Message.PingLunName);
                    }
                break;
            //back返回
            case R.id.iv_top_return:
                this.setResult(RESULT_CODE, intent);
                finish();
                break;
            //提交…
            case R.id.btn_post_content:
                // Text is trimmed and URL-encoded before the empty check: "hi there" becomes
                // "hi+there", while input of only spaces trims to "" and still fails the check, so
                // blank replies are never sent.
                String text = mETComment.getText().toString().trim();
                try {
                    text = URLEncoder.encode(text, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(text)) {
                    TipsToast.gank("评论不能为空");
                    return;
                }
                // 关闭输入面板
                CommonUtil.hideInputMethod(mETComment);
                // 提交评论回复
                SendComment(text);
                break;
            case R.id.btn_post_content2:
                // Starts a reload of the comment data alongside the reply; both requests run
                // asynchronously, so the send does not wait for the reload.
                getJson();
                String text1 = mETComment2.getText().toString().trim();
                try {
                    text1 = URLEncoder.encode(text1, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(text1)) {
                    TipsToast.gank("评论不能为空");
                    return;
                }
                // 关闭输入面板
                CommonUtil.hideInputMethod(mETComment2);
                // 提交评论回复
                SendComment2( text1);
                break;
            // Each close icon hides both bars but clears only its own field.
            case R.id.iv_block2:
                lin2.setVisibility(View.GONE);
                lin.setVisibility(View.GONE);
                mETComment2.setText("");
                break;
            case R.id.iv_block:
                lin.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);
                mETComment.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_reply);
        initView();
        getJson();
    }

    /**
     * Sends the "comPostCommentId" extra as a parameter of a GET request with a 10 second connect
     * timeout. On success the raw text goes to processData; on failure only a toast is shown and
     * the previously loaded bean stays in place.
     */
    private void getJson(){
        RequestParams params =new RequestParams("http://203.0.113.10:8091/ComPost/GetComCommentListByPostCommentId");
        params.setConnectTimeout(10000);
        Intent it= getIntent();
        String comPostId= it.getStringExtra("comPostId");
        String comPostCommentId=it.getStringExtra("comPostCommentId");
        params.addBodyParameter("comPostCommentId", comPostCommentId);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                processData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("请检查你的网络");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * Strips the response with StringUtil.filterJson, then parses it with Gson into bean. Only
     * Code 1 updates the header and triggers the list build; any other code is just logged,
     * leaving the screen as it was. A content string that cannot be URL-decoded is shown as empty
     * text.
     */
    private void processData(String json){
        String s = StringUtil.filterJson(json);
        Gson gson =new Gson();
        bean = gson.fromJson(s,SingleContentBean.class);
        if (bean.Code==1){
            username.setText(bean.Message.PingLunName);
            String concent="";
            try {
                concent= URLDecoder.decode(bean.Message.PostCommentContent, "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
                }
            content.setText(concent);
            xUtilsImageLoader.getXUtils().display2(iv_picuser, bean.Message.MemberHead);
            // The adapter is built through handler m, so the list is set up by a queued message
            // rather than inside this parsing step.
            m.sendEmptyMessage(1);
        }else{
            LogUtil.e("服务器数据有误！");

        }
    }
    /**
     * Message 1 builds the list; message 2 starts the delete request and refreshes the current
     * adapter at once, while the reloaded data arrives later through getJson in Delete_Comment.
     */
    private Handler m=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    getAdapter();
                    break;
                case 2:
                    Delete_Comment();
                    baseAdapter.notifyDataSetChanged();
                    break;
            }
        }

    };
    /**
     * Renders each reply as "author, 回复, recipient, colon, content", with only the
     * author-to-recipient part coloured black, and shows a delete icon on the current user's own
     * replies.
     */
    private class MyAdapter extends CommonAdapter<SingleContentBean.HuifuList>{
        public MyAdapter(List<SingleContentBean.HuifuList> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }
        @Override
        public void convert(ViewHolder holder, SingleContentBean.HuifuList item) {
            String concent="";
            try {
                concent= URLDecoder.decode(item.PostCommentContent, "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            // With author "A", recipient "B" and content "hi", mreplay is "A", tab, "回复", tab, "B"
            // (6 characters), so the black span covers indices 0 to 5 and "hi" keeps the default
            // colour.
            String mreplay=item.getPingLunName()+"	回复	"+item.getBeiPingLunName();
            SpannableStringBuilder ssb = new SpannableStringBuilder(mreplay+":  "+concent);
            ssb.setSpan(blackSpan,  0, mreplay.length(), spannableFlag);
            TextView tv_reply_2=  (TextView) holder.getView(R.id.tv);
            tv_reply_2.setText(ssb);

            // Stores this row's id before opening the confirm dialog, because the dialog's confirm
            // path reads the id from the shared field.
            holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComPostCommentId=item.ComPostCommentId+"";
                    initDialog(getApplicationContext());

                }
            });
            String temp= item.CommentDate;
            // Keeps the 13 characters at indices 6 to 18 for DateUtil.stringToDate2; a CommentDate
            // shorter than 19 characters throws StringIndexOutOfBoundsException and stops the row
            // from rendering.
            String dd=temp.substring(6,19);
            String timer= DateUtil.stringToDate2(dd);
            holder.setTextViewText(R.id.tv_time, timer);
            // Ownership is decided by comparing display names, so the delete icon appears on every
            // reply whose PingLunName equals the logged-in user's name.
            if(BaseApplication.userBean.getName().equals(item.PingLunName)){
                holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.iv_delete).setVisibility(View.GONE);
            }
        }
    }
    /**
     * Task posted through mHandler to open the keyboard for the first input field.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            CommonUtil.showInputMethod(mETComment);
        }
    }
    // 显示输入面板
    private void showBottomCommentLayout() {
        MyRunnable myRunnable = new MyRunnable();
        // Posts the keyboard request 100 ms later on mHandler; the field is initialised when the
        // activity is created, so it is set before any click can reach this method.
        mHandler.postDelayed(myRunnable, 100);
    }
    private Handler mHandler = new Handler();
    private ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
    /**
     * With the exclusive-exclusive flag, text inserted at either edge of the span does not take on
     * its black colour.
     */
    private static final int spannableFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
    //回复主评
    private void SendComment(String beizeng_con ){
        // Posts a reply whose parent and recipient are both the loaded main comment and its
        // author. A progress dialog covers the request and is closed in onFinished whatever the
        // outcome; only a Code of "1" hides the bar, clears the field and reloads the data.
        RequestParams params =new RequestParams("http://203.0.113.10:8091/ComPostCommnet/AddPostComment");
        params.setConnectTimeout(10000);
        params.addBodyParameter("ComPostId", bean.Message.ComPostId+"");
        params.addBodyParameter("MemMemberID", BaseApplication.userId + "");
        params.addBodyParameter("PostCommentContent", beizeng_con);
        params.addBodyParameter("FatherCommentId",bean.Message.ComPostCommentId);
        params.addBodyParameter("BeiPingLunMemMemberId", bean.Message.MemMemberId);
        sweetDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetDialog.setTitleText("提交中...");
        sweetDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!commentAdded(result)) {
                    TipsToast.gank("评论失败");
                    return;
                }
                TipsToast.gank("评论成功");
                lin.setVisibility(View.GONE);
                mETComment.setText("");
                getJson();
                baseAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("评论失败");
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
                cancelDialog();
            }
        });
    }
    //回复子评
    private void SendComment2( String beizeng_con) {
        // Same endpoint and parent as SendComment, but the recipient is the author of the tapped
        // row (memMemberId), so replies to replies stay under the main comment. No progress dialog
        // is shown, and the keyboard is hidden only after a successful post.
        RequestParams params = new RequestParams("http://203.0.113.10:8091/ComPostCommnet/AddPostComment");
        params.setConnectTimeout(10000);
        params.addBodyParameter("ComPostId", bean.Message.ComPostId+"");
        params.addBodyParameter("MemMemberID", BaseApplication.userId + "");
        params.addBodyParameter("PostCommentContent", beizeng_con);
        params.addBodyParameter("FatherCommentId",bean.Message.ComPostCommentId);
        params.addBodyParameter("BeiPingLunMemMemberId", memMemberId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!commentAdded(result)) {
                    TipsToast.gank("评论失败");
                    return;
                }
                TipsToast.gank("评论成功");

                lin2.setVisibility(View.GONE);
                mETComment2.setText("");
                getJson();
                baseAdapter.notifyDataSetChanged();
                CommonUtil.hideInputMethod(mETComment2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("评论失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // 服务器返回的Code不为1时评论未保存
    private boolean commentAdded(String result) {
        // Reads Code as a string, so a response with Code "1" counts as saved and any other value,
        // such as "0", counts as failed.
        try {
            return "1".equals(new JSONObject(StringUtil.filterJson(result)).getString("Code"));
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Builds a warning dialog asking for confirmation, only when one is not already showing.
     * Confirming posts message 2 to m, which runs Delete_Comment, and turns the same dialog into a
     * progress spinner; that spinner stays until cancelDialog runs in Delete_Comment's callbacks.
     */
    public void initDialog(Context context) {
        if (sweetDialog == null) {
            sweetDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        }
        if (!sweetDialog.isShowing()) {
            sweetDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            sweetDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetDialog.setTitleText("确定要删除吗?")
                    .setContentText("如果要删除请点击下面按钮!")
                    .setConfirmText("确定!")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            m.sendEmptyMessage(2);
                            sDialog.setTitleText("正在删除...")
                                    .setContentText("请稍候")
                                    .setConfirmText("OK")
                                    .setConfirmClickListener(null)
                                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        }
                    })
                    .show();
        }
    }
    /**
     * Posts ComPostCommentId to the delete endpoint. A Code of "0" gives a failure toast, "1" a
     * success toast and any other value no toast; every success callback, whatever its code,
     * reloads the data through getJson. A network error closes the dialog and shows a toast
     * without reloading.
     */
    private void Delete_Comment(){
        RequestParams params =new RequestParams("http://203.0.113.10:8091/ComPostCommnet/DeletePostComment");
        params.addBodyParameter("ComPostCommentId", ComPostCommentId + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                cancelDialog();
                baseAdapter.notifyDataSetChanged();
                String s = StringUtil.filterJson(json);
                try {
                    JSONObject js=new JSONObject(s);
                    String str1=js.getString("Code");
                    if(str1.equals("0")){
                        TipsToast.gank("删除失败");
                    }else if(str1.equals("1")){
                        TipsToast.gank("删除成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                baseAdapter.notifyDataSetChanged();
                getJson();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelDialog();
                TipsToast.gank("删除失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
