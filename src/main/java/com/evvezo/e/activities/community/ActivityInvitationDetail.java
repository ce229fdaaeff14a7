/*
 * Shows one community post with its comments and lets a logged-in member add or delete comments.
 * onCreate binds the views and builds a list whose header holds the author, date, title, text and
 * up to nine pictures, and whose rows are the comments. getJson fetches the post by the ID passed
 * in the Intent. processData parses the result, fills the header, merges the comments into
 * infoData according to currentState, and refreshes the adapter. Posting a comment, deleting one,
 * a pull-to-refresh and a result from the reply screen all end by calling getJson again, so the
 * whole screen is rebuilt from the server's latest copy.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.activities.store.EnlargeImagesActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.community.ViewPostBean;
import com.evvezo.e.utils.CommonUtil;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;
import com.evvezo.e.views.list.zrc.SimpleFooter;
import com.evvezo.e.views.list.zrc.SimpleHeader;
import com.evvezo.e.views.list.zrc.ZrcListView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 帖子内部界面
 */
public class ActivityInvitationDetail extends BaseActivity implements AdapterView.OnItemClickListener, ZrcListView.OnItemClickListener {
    /**
     * Request code for ActivityDetailedReply; onActivityResult reloads only when both this code
     * and result code 1 come back.
     */
    public static final int REQUEST_CODE = 1;
    private View headView;
    private TextView username;
    private TextView detailTime;
    private TextView content;
    private ImageView userpic;
    private TextView title;
    /**
     * Holder for the header's nine picture views, bound to headView in initUi.
     */
    private Detail deatil;
    /**
     * Null until the first successful load. The reply button checks it, and the post, delete and
     * picture paths read it.
     */
    ViewPostBean.Messagee infoInfo;
    /**
     * Reused on every picture click: it is cleared and refilled with the single clicked image URL
     * before the viewer opens.
     */
    private ArrayList<String> imglist = new ArrayList<>();
    /**
     * Colours the "name 回复 name: " prefix of the reply previews; the reply text after it keeps the
     * TextView's own colour.
     */
    private ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
    private static final int normalState = 0;
    private static final int refreshState = 1;
    private static final int loadMoreState = 2;
    /**
     * Starts at normalState and is changed only by refresh(), which sets refreshState. The network
     * callbacks and processCommentData branch on it to decide how to merge data and which list
     * indicator to update.
     */
    private int currentState = normalState;
    /**
     * Backing list handed to MyAdapter. It is mutated in place, so notifyDataSetChanged shows the
     * new contents. Row position p in the list maps to infoData.get(p - 1) because the header
     * occupies position 0.
     */
    List<ViewPostBean.Comments> infoData = new ArrayList<>();
    //临时的commentId
    private String ComPostCommentId;
    @Bind(R.id.ll_bottoma)
    LinearLayout lin;
    @Bind(R.id.iv_block)
    ImageView iv_block;
    @Bind(R.id.btn_post)
    Button post;
    @Bind(R.id.et_comment1)
    EditText mETComment;
    @Bind(R.id.btn_post1)
    ImageView mBtnPost;
    @Bind(R.id.ll_bottom1)
    RelativeLayout lin2;
    @Bind(R.id.zListView)
    ZrcListView listView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        // Must come before initUi, which uses the bound fields lin, post, listView and the others.
        ButterKnife.bind(this);
        initUi();
        getJson();
    }

    private void initUi() {
        initActionBar();
        topTitle.setText("查看帖子详细内容");
        // The header is inflated on its own and added to the list, so the post scrolls together
        // with its comments.
        headView = View.inflate(this, R.layout.activity_detail, null);
        deatil = new Detail(headView);
        userpic = (ImageView) headView.findViewById(R.id.iv_user_pic);
        username = (TextView) headView.findViewById(R.id.tv_detail_name);
        detailTime = (TextView) headView.findViewById(R.id.tv_detail_time);
        title = (TextView) headView.findViewById(R.id.tv_detail_title);
        content = (TextView) headView.findViewById(R.id.tv_content_detail);
        iv_block.setOnClickListener(this);
        mBtnPost.setOnClickListener(this);
        post.setOnClickListener(this);
        //设置适配器
        if (adapter == null) {
            initListView();
            adapter = new MyAdapter(infoData, R.layout.item_zlistview_reply_content);
            listView.setAdapter(adapter);
            listView.addHeaderView(headView);
            listView.refresh();
        }
        initListener();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            // Only a VIP login may reply: the bottom bar lin is swapped for the edit bar lin2 and
            // the keyboard is shown. Any other login type goes to the login screen, and this
            // activity is closed.
            case R.id.btn_post://底部回复按钮弹出编辑框回复
                if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
                    // The post has not loaded yet, so there is no author name for the hint and no
                    // post ID to send.
                    if (infoInfo == null) {
                        break;
                    }
                    lin.setVisibility(View.GONE);
                    lin2.setVisibility(View.VISIBLE);
                    mETComment.setHint("回复:" + infoInfo.getCreaterName());
                    showBottomCommentLayout();
                } else {
                    Intent intent = new Intent(this, ActivityLogin.class);
                    this.startActivity(intent);
                    this.finish();
                    TipsToast.gank("请先登录");
                }
                break;

            // Restores the plain bottom bar and discards the draft text.
            case R.id.iv_block://关闭编辑框
                lin2.setVisibility(View.GONE);
                lin.setVisibility(View.VISIBLE);
                mETComment.setText("");
                break;

            case R.id.btn_post1://发表评论
                // The text is trimmed and then URL-encoded as UTF-8. A blank draft stays empty
                // after encoding, so the emptiness check below still rejects it.
                String comment = mETComment.getText().toString().trim();
                try {
                    comment = URLEncoder.encode(comment, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(comment)) {
                    TipsToast.gank("评论不能为空");
                    break;
                }
                CommonUtil.hideInputMethod(mETComment);
                SendComment(comment);
                break;

            default:
                break;
        }


    }

    //点击看大图
    private void setImgList() {
        Intent intent = new Intent(this, EnlargeImagesActivity.class);
        Bundle bundle = new Bundle();
        // The viewer receives the URL list under "selectImages" inside a Bundle, and that Bundle
        // is stored under the Intent extra "jazz".
        bundle.putStringArrayList("selectImages", imglist);
        intent.putExtra("jazz", bundle);
        this.startActivity(intent);
    }

    //发表评论
    private void SendComment(String comment) {
        RequestParams params = new RequestParams("http://203.0.113.1:8091/ComPostCommnet/AddPostComment");
        params.setConnectTimeout(10 * 1000);// 设置连接超时
        // The comment is sent as a form body: the loaded post's ID, the current member ID, the
        // already encoded text, and FatherCommentId fixed at "0".
        params.addBodyParameter("ComPostId", infoInfo.getComPostId() + "");
        params.addBodyParameter("MemMemberID", BaseApplication.userId + "");
        params.addBodyParameter("PostCommentContent", comment);
        params.addBodyParameter("FatherCommentId", "0");
        sweetDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetDialog.setTitleText("正在发表...");
        sweetDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The list's pull or load-more indicator is reset according to currentState, so it
                // does not stay in its loading state after a failed request.
                switch (currentState) {
                    case refreshState:
                        listView.setRefreshFail("加载失败");
                        break;

                    case loadMoreState:
                        listView.stopLoadMore();
                        break;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }

            @Override
            public void onSuccess(String result) {
                cancelDialog();
                try {
                    JSONObject jsonObject = new JSONObject(StringUtil.filterJson(result));
                    // Any Code other than "1" shows the failure toast and keeps the edit bar open
                    // with its text.
                    if (!"1".equals(jsonObject.getString("Code"))) {
                        TipsToast.gank("评论失败");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On success the edit bar closes, the draft is cleared, and the post is fetched
                // again so the new comment appears.
                TipsToast.gank("评论成功");
                lin2.setVisibility(View.GONE);
                lin.setVisibility(View.VISIBLE);
                mETComment.setText("");
                getJson();
            }

        });
    }

    //显示底部layout
    private void showBottomCommentLayout() {
        // Posts a runnable that opens the soft keyboard on the comment field.
        new Handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                CommonUtil.showInputMethod(mETComment);
            }
        }, 100);
    }

    //获取数据
    private void getJson() {
        // The post ID comes from the launching Intent's "comPostId" extra and is sent as the only
        // request parameter.
        String comPostId = getIntent().getStringExtra("comPostId");
        RequestParams params = new RequestParams("http://203.0.113.1:8091/ComPost/GetPostByPostId");
        params.setConnectTimeout(10 * 1000);// 设置连接超时
        params.addBodyParameter("comPostId", comPostId);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same indicator reset as in SendComment. In normalState nothing is updated.
                switch (currentState) {
                    case refreshState:
                        listView.setRefreshFail("加载失败");
                        break;

                    case loadMoreState:
                        listView.stopLoadMore();
                        break;
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                processData(result);
            }
        });

    }


    //解析数据
    private void processData(String json) {
        // StringUtil.filterJson is applied to the raw response before Gson parses it into
        // ViewPostBean.
        String filterjson = StringUtil.filterJson(json);
        Gson gson = new Gson();
        ViewPostBean postBean = gson.fromJson(filterjson, ViewPostBean.class);
        // A null bean, or any Code other than 1, reports a failed refresh. Otherwise the three
        // steps run in order: the header needs infoInfo, and processView needs the comments
        // already merged into infoData.
        if (postBean != null && postBean.Code == 1) {
            infoInfo = postBean.Message;
            processPostData();
            processCommentData();
            processView();
        } else {
            listView.setRefreshFail("获取数据失败！");
        }

    }


    private void processPostData() {
        username.setText(infoInfo.getCreaterName());
        xUtilsImageLoader.getXUtils().display2(userpic, infoInfo.getCreaterImg());
        // Takes the 13 characters at indexes 6 to 18 of the post date string and formats them with
        // DateUtil. A string shorter than 19 characters throws StringIndexOutOfBoundsException.
        String date = DateUtil.stringToDate(infoInfo.getPostdate().substring(6, 19));
        detailTime.setText(date);
        title.setText(infoInfo.getPostTitle());
        String context = "";
        try {
            // The content is stored URL-encoded. If decoding fails, the header shows an empty
            // body.
            context = URLDecoder.decode(infoInfo.getPostContent(), "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        content.setText(context);
        //帖子有无图片
        if (infoInfo.getImgs().size() <= 0) {
            LinearLayout ll_pic = (LinearLayout) findViewById(R.id.ry_pic);
            ll_pic.setVisibility(View.GONE);
        } else {
            List<ViewPostBean.Imgs> pics = infoInfo.getImgs();
            int picssize = pics.size();
            for (int i = 0; i < picssize; i++) {

                xUtilsImageLoader.getXUtils().display(deatil.pics[i], pics.get(i).getComPostImgSrc());
                deatil.pics[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the header's nine picture views. Clicking one opens that single image in the enlarged
     * viewer.
     */
    class Detail {
        @Bind({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6, R.id.iv_pic7, R.id.iv_pic8, R.id.iv_pic9})
        ImageView[] pics;

        public Detail(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(value = {R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6, R.id.iv_pic7, R.id.iv_pic8, R.id.iv_pic9})
        public void onClickPic(View view) {
            // Finds the index of the clicked view in pics and opens the post image at that same
            // index. For example, a tap on the third picture (index 2) opens getImgs().get(2).
            for (int i = 0; i < ActivityInvitationDetail.this.deatil.pics.length; i++) {
                if (view == ActivityInvitationDetail.this.deatil.pics[i]) {//判断点击的哪一张图片
                    ActivityInvitationDetail.this.imglist.clear();
                    ActivityInvitationDetail.this.imglist.add(ActivityInvitationDetail.this.infoInfo.getImgs().get(i).getComPostImgSrc());
                    ActivityInvitationDetail.this.setImgList();
                }
            }
        }

    }

    //初始化listview
    private void initListView() {
        listView.setOnItemClickListener(this);
        float density = getResources().getDisplayMetrics().density;
        // 设置第一个出现的位置
        listView.setFirstTopOffset((int) (0 * density));

        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        listView.setHeadable(header);

        // 设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
        listView.setFootable(footer);

        // 设置列表项出现动画（可选）
        listView.setItemAnimForTopIn(R.anim.topitem_in);
        listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
    }

    private void initListener() {
        // A pull-down on the list starts refresh(), which reloads the whole post.
        listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                refresh();
            }
        });
    }

    private void refresh() {
        // The state change and the reload are posted to run after the list's own refresh-start
        // handling returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                currentState = refreshState;
                getJson();
            }
        });
    }


    // 设置评论数据
    private void processCommentData() {
        // The comments come from the post response itself. The merge rule depends on currentState:
        // normal and refresh replace the list, and load-more appends.
        List<ViewPostBean.Comments> lastInfo = infoInfo.Comments;
        switch (currentState) {
            case normalState:
                infoData.clear();
                infoData.addAll(lastInfo);
                break;

            case refreshState:
                infoData.clear();
                infoData.addAll(lastInfo);
                // After a refresh the list reports success and re-enables the load-more footer.
                listView.setRefreshSuccess("加载成功");
                listView.startLoadMore();
                break;

            case loadMoreState:
                // An empty or null page ends load-more. Otherwise the page is appended to the
                // existing comments.
                if (lastInfo == null || lastInfo.size() == 0) {
                    listView.stopLoadMore();
                } else {
                    infoData.addAll(lastInfo);
                    listView.setLoadMoreSuccess();
                }
                break;
        }

    }

    // 设置listview
    private MyAdapter adapter;

    /**
     * After initUi has run, the adapter already exists, so this normally just redraws infoData.
     */
    private void processView() {
        if (adapter == null) {
            adapter = new MyAdapter(infoData, R.layout.item_zlistview_reply_content);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    private class MyAdapter extends CommonAdapter<ViewPostBean.Comments> {

        public MyAdapter(List<ViewPostBean.Comments> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, ViewPostBean.Comments item) {
            // Fills one comment row: avatar, author, decoded text and time. It then shows no, one
            // or two reply previews depending on how many replies the comment has.
            xUtilsImageLoader.getXUtils().display2((ImageView) holder.getView(R.id.iv_imagehead_pic), item.MemberHead + "");
            // The tapped comment's ID is saved in the shared field before the confirm dialog
            // opens. Delete_Comment sends whatever ID was saved last.
            holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ComPostCommentId = item.ComPostCommentId + "";
                    initDialog(ActivityInvitationDetail.this.getApplicationContext());
                }
            });
            holder.setTextViewText(R.id.tv_reply_username, item.PingLunName);
            String context = "";
            try {
                context = URLDecoder.decode(item.PostCommentContent, "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            holder.setTextViewText(R.id.tv_reply_user, context);
            holder.setTextViewText(R.id.tv_reply_time, item.PingLunTime);
            // Each of the three branches shows the delete icon only when the user is a VIP login
            // whose name equals the comment author's name.
            if (item.HuifuList.size() == 0) {
                //判断是否登录
                if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
                    //判断是不是用户自己的评论
                    if (BaseApplication.userBean.getName().equals(item.PingLunName)) {
                        holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                    }

                } else {
                    holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                }
                holder.getView(R.id.tv_reply_1).setVisibility(View.GONE);
                holder.getView(R.id.tv_reply_2).setVisibility(View.GONE);
                holder.getView(R.id.tv_more_reply).setVisibility(View.GONE);
                holder.getView(R.id.ve_view1).setVisibility(View.GONE);
            } else if (item.HuifuList.size() == 1) {
                //判断是否登录
                if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
                    //判断是不是用户自己的评论
                    if (BaseApplication.userBean.getName().equals(item.PingLunName)) {
                        holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                    }

                } else {
                    holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                }
                holder.getView(R.id.tv_reply_1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_reply_2).setVisibility(View.GONE);
                holder.getView(R.id.tv_more_reply).setVisibility(View.GONE);
                holder.getView(R.id.ve_view1).setVisibility(View.VISIBLE);
                String context1 = "";
                try {
                    context1 = URLDecoder.decode(item.HuifuList.get(0).PostCommentContent, "utf-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // Builds the prefix "A 回复 B: " from the reply's author and target. For one-letter
                // names that prefix is 8 characters long, so the black span covers indexes 0 to 7
                // and the decoded reply text follows it.
                String contentHead = item.HuifuList.get(0).PingLunName + " 回复 " + item.HuifuList.get(0).BeiPingLunName + ": ";
                SpannableStringBuilder builder = new SpannableStringBuilder(contentHead + context1);
                builder.setSpan(blackSpan, 0, contentHead.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView tv_reply_1 = (TextView) holder.getView(R.id.tv_reply_1);
                tv_reply_1.setText(builder);
            } else if (item.HuifuList.size() == 2 || item.HuifuList.size() > 2) {
                //判断是否登录
                if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
                    //判断是不是用户自己的评论
                    if (BaseApplication.userBean.getName().equals(item.PingLunName)) {
                        holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                    }

                } else {
                    holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                }

                holder.getView(R.id.ve_view1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_reply_1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_reply_2).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_more_reply).setVisibility(View.VISIBLE);
                String context1 = "";
                try {
                    context1 = URLDecoder.decode(item.HuifuList.get(0).PostCommentContent, "utf-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                String contentHead = item.HuifuList.get(0).PingLunName + " 回复 " + item.HuifuList.get(0).BeiPingLunName + ": ";
                SpannableStringBuilder builder = new SpannableStringBuilder(contentHead + context1);
                builder.setSpan(blackSpan, 0, contentHead.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView tv_reply_1 = (TextView) holder.getView(R.id.tv_reply_1);
                tv_reply_1.setText(builder);

                context1 = "";
                try {
                    context1 = URLDecoder.decode(item.HuifuList.get(1).PostCommentContent, "utf-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // The second preview's prefix has a space before the colon, so its length, and
                // with it the span, is one character longer than the first one's.
                String contentHead2 = item.HuifuList.get(1).PingLunName + " 回复 " + item.HuifuList.get(1).BeiPingLunName + " : ";
                SpannableStringBuilder builder2 = new SpannableStringBuilder(contentHead2 + context1);
                builder2.setSpan(blackSpan, 0, contentHead2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView tv_reply_2 = (TextView) holder.getView(R.id.tv_reply_2);
                tv_reply_2.setText(builder2);
            }

        }
    }

    /**
     * list点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Guests are sent to the login screen and this activity closes. A VIP tap on a comment row
     * opens ActivityDetailedReply and expects a result back.
     */
    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        if (BaseApplication.loginType == BaseApplication.LoginType.GUEST) {
            Intent intent = new Intent(this, ActivityLogin.class);
            this.startActivity(intent);
            this.finish();
            TipsToast.gank("请先登录");
        } else if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
            // Position 0 is the post header, so comment rows start at 1. For example, position 3
            // opens infoData.get(2).
            if (position > 0) {
                //自己点击跳转到评论详情界面
                Intent intent = new Intent(this, ActivityDetailedReply.class);
                intent.putExtra("comPostId", infoData.get(position - 1).ComPostId + "");
                intent.putExtra("comPostCommentId", infoData.get(position - 1).ComPostCommentId + "");
                this.startActivityForResult(intent, REQUEST_CODE);
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the reply screen triggers a redraw and a list refresh, which
        // refetches the post.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            adapter.notifyDataSetChanged();
            listView.refresh();
        }
    }

    /**
     * Created as a field while the activity is built, so it runs on the main thread. Message 1
     * starts the delete request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Delete_Comment();
                    break;

            }

        }
    };

    //删除帖子评论
    public void initDialog(Context context) {
        // A confirm dialog is opened only when the current one is not already showing. Its confirm
        // button sends message 1 to the handler.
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
                            handler.sendEmptyMessage(1);

                        }
                    })
                    .show();

        }

    }

    private void Delete_Comment() {

        RequestParams params = new RequestParams("http://203.0.113.1:8091/ComPostCommnet/DeletePostComment");
        params.setConnectTimeout(10 * 1000);// 设置连接超时
        // Sends the comment ID saved by the last tapped delete button.
        params.addBodyParameter("ComPostCommentId", ComPostCommentId + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("网络请求超时，请重新加载");
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }

            @Override
            public void onSuccess(String result) {
                String response = new StringBuilder().append(result).toString();
                String filterJson = StringUtil.filterJson(response);
                try {
                    JSONObject jsonObject = new JSONObject(filterJson);
                    String Code = jsonObject.getString("Code");
                    // Code "0" reports a server failure. Code "1" turns the open dialog into a
                    // success notice and reloads the post so the deleted comment disappears. Any
                    // other code does nothing.
                    if ("0".equals(Code)) {
                        TipsToast.gank("服务器异常，删除失败");
                    } else if ("1".equals(Code)) {
                        sweetDialog.setTitleText("删除成功!")
                                .setContentText("恭喜你,已经成功删除")
                                .setConfirmText("OK")
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        getJson();
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
