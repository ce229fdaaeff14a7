/*
 * Shows the posts of one community in a pull-to-refresh list whose header carries that community's
 * name, picture and synopsis. The intent's infoCategoryId picks the header texts and is sent with
 * the post request, while ComcircleId is only passed on to the publish screen. Each load goes
 * through getDataFromNet, whose callback hands the JSON to processData; that fills the shared
 * infoData list, which MyAdapter renders, and currentState tells the callbacks how to finish the
 * list's refresh or load-more animation. onCreate must bind views before initUi, and initUi must
 * inflate the header before setCommunityName reads it.
 */
package com.evvezo.e.activities.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.community.HotTopicBean;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.utils.SourceArrayUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;
import com.evvezo.e.views.list.zrc.SimpleFooter;
import com.evvezo.e.views.list.zrc.SimpleHeader;
import com.evvezo.e.views.list.zrc.ZrcListView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *精选社区
 */
public class ActivityChoiceness extends BaseActivity implements ZrcListView.OnItemClickListener{

    @Bind(R.id.zListView) ZrcListView listView;
    TextView actionBarTitle;
    @Bind(R.id.rl_reload) RelativeLayout rl_reload;
    TextView tv_synopsis;//社区简介
    TextView community_name;
    ImageView community_pic;
    @Bind(R.id.bt_publish)Button publish;
    /**
     * Load modes kept in currentState; refresh() sets refreshState before its request so that
     * processData and onError know how to end the list's animation.
     */
    private static final int normalState = 0;
    private static final int refreshState = 1;
    private static final int loadMoreState = 2;
    private View view1;
    private int currentState = normalState;
    private Handler handler;
    private MyAdapter adapter;
    /**
     * Backing list shared with MyAdapter; processData clears and refills it in place, so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    List<HotTopicBean.Message> infoData = new ArrayList<>();
    int ComcircleId;
    HotTopicBean.Message info;
    /**
     * Parallel to synopsis: index i belongs to infoCategoryId i+1, so id 1 gives the first name
     * and the first slogan; ids outside 1 to 7 fall outside both arrays.
     */
    String[] nameStrings = {"精选社区", "育儿社区", "情感社区", "疾病社区", "保健社区", "两性社区", "医疗技术社区"};
    String[] synopsis = {"饭后百步走，能活九十九", "给年轻的育儿妈妈一些建议", "帮助更多人，解决情感问题", "关爱自己的身体.关爱家人健康", "生命在于锻炼", "专注两性问题探讨", "技术讨论"};
    /**创建View，增加Header
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        // Fills the @Bind fields through the generated binder; initUi uses listView, rl_reload and
        // publish right after, so this has to come first.
        ButterKnife.bind(this);
        initUi();
        setCommunityName();
    }

    private void initUi(){
        initActionBar();
        // The header is kept in view1 because setCommunityName later fills its text and image
        // views.
        view1 = View.inflate(this,R.layout.item_choiceness,null);//列表头部
        rl_reload.setOnClickListener(this);//重新加载控件
        // Hides the layout's bottom bar and shows the publish button in its place.
        findViewById(R.id.ll_bottoma).setVisibility(View.GONE);
        publish.setVisibility(View.VISIBLE);
        publish.setOnClickListener(this);
        handler = new Handler();
        // adapter is null on first setup, so the list, adapter and header are set up once; the
        // refresh() call here starts the first load through the pull-to-refresh path.
        if(adapter == null){
            initListView();//初始化zListView
            adapter = new MyAdapter(infoData, R.layout.item_zlistview_community);
            listView.setAdapter(adapter);
            listView.addHeaderView(view1);
            listView.refresh();
        }
        // Registered after refresh() was requested; the list calls it on the next loop.
        initListener();//监听做了刷新监听
    }
    /**设置社区名称*/
    private void setCommunityName() {
        view1.setEnabled(false);
        tv_synopsis = (TextView) view1.findViewById(R.id.tv_comsynopsis);
        community_name = (TextView) view1.findViewById(R.id.tv_community_name);
        community_pic = (ImageView) view1.findViewById(R.id.community_pic);
        actionBarTitle = (TextView) view1.findViewById(R.id.tv_top_title);
        Intent intent = getIntent();
        int infoCategoryId = intent.getIntExtra("infoCategoryId", 0);
        ComcircleId = intent.getIntExtra("ComcircleId", 0);
        // Category ids are 1-based while the arrays are 0-based; a missing extra reads as 0 and
        // gives index -1, so callers must pass an id from 1 to 7.
        setNameAndPic(infoCategoryId-1);
    }

    private void setNameAndPic(int num){//设置图片和社区名字
        community_name.setText(nameStrings[num]);
        topTitle.setText(nameStrings[num]);
        // The picture comes from the same index of SourceArrayUtil's community image array.
        community_pic.setImageResource(SourceArrayUtil.getMoreCommunityImg()[num]);
        tv_synopsis.setText(synopsis[num]);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_reload:
                // Hides the retry overlay that onError shows, then asks for the posts again;
                // currentState keeps whatever value it had.
                rl_reload.setVisibility(View.GONE);
                initDialog(this);
                getDataFromNet("http://203.0.113.10:8091/ComPost/GetHotPosts");
                break;
            case R.id.bt_publish://当点击发布按钮的时候，进入发布界面
                // Only VIP logins may publish; anyone else is sent to the login screen and this
                // activity is finished, so leaving the login screen does not come back here.
                if(BaseApplication.loginType== BaseApplication.LoginType.VIP){
                    Intent intent1 = new Intent(this, ActivityPublish.class);
                    intent1.putExtra("ComcircleId", ComcircleId);
                    // Request code 0; the result arrives in onActivityResult, which checks only
                    // the result code.
                    startActivityForResult(intent1,0);
                }else{
                    Intent intent = new Intent(this, ActivityLogin.class);
                    startActivity(intent);
                    finish();
                    TipsToast.gank("请先登录");
                }
                break;
        }
    }

    /**
     * 点击加号创造完帖子之后，返回时刷新
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 reloads the posts through the list's refresh, which reaches refresh() via
        // the start listener.
        switch (resultCode) {
            case 0:
                adapter.notifyDataSetChanged();
                listView.refresh();//刷新
                break;
        }
    }

    private void initListView() {
        listView.setOnItemClickListener(this);
        float density = getResources().getDisplayMetrics().density;
        // 0 dp times density is 0 px, so the first item starts at the very top; a nonzero factor
        // would give a dp-based offset.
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



    private void initListener()
    {
        //设置一个下拉刷新的监听器
        listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                refresh();
            }
        });
    }


    /**
     * 下拉刷新
     */
    private void refresh()
    {
        // Posting defers the request to the main thread's queue, so it runs after the list's
        // onStart callback returns, and currentState is set before any response can arrive.
        handler.post(new Runnable() {
            @Override
            public void run()
            {
                currentState = refreshState;
                getDataFromNet("http://203.0.113.10:8091/ComPost/GetHotPosts");
            }
        });
    }

    private void getDataFromNet(String url){
        //精选社区1,育儿社区2,情感社区3,疾病社区4,保健社区5,两性社区6
        int infoCategoryId = getIntent().getIntExtra("infoCategoryId", 0);
        RequestParams params = new RequestParams("http://203.0.113.10:8091/ComPost/GetPostsByCircleId");//获取帖子数据
        // 10-second connect timeout; a timeout ends in onError like any other failure.
        params.setConnectTimeout(10000);
        params.addBodyParameter("infoCategoryId", infoCategoryId+"");
        // The dialog opened here is closed in onFinished, which runs after success or error.
        initDialog(this);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                processData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any failure shows the retry overlay. In refreshState the pull-down is also ended
                // with a failure message, and in normalState the list is told nothing.
                rl_reload.setVisibility(View.VISIBLE);
                switch (currentState) {
                    case normalState:
                        break;
                    case refreshState:
                        listView.setRefreshFail("加载失败");
                        break;
                    case loadMoreState:
                        listView.stopLoadMore();
                        break;
                }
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

    private void processData(String json)
    {
        // The response is cleaned by StringUtil.filterJson before Gson parses it into
        // HotTopicBean.
        json = StringUtil.filterJson(json);
        try {
            HotTopicBean hotTopicBean = new Gson().fromJson(json, HotTopicBean.class);
            // Code 1 means usable data; for any other code only a log line is written and infoData
            // keeps its current items.
            if (hotTopicBean.Code == 1) {
                List<HotTopicBean.Message> info = hotTopicBean.Message;
                switch (currentState) {
                    case normalState:
                        // A first load replaces the items without touching the list's refresh
                        // indicator.
                        infoData.clear();
                        infoData.addAll(info);
                        break;
                    case refreshState:
                        infoData.clear();
                        infoData.addAll(info);
                        listView.setRefreshSuccess("加载成功");
                        // After a successful refresh the footer's load-more is started.
                        listView.startLoadMore();
                        break;
                    case loadMoreState:
                        // An empty or null page ends load-more; otherwise the new posts are
                        // appended after the existing ones.
                        if(info==null || info.size()==0){
                            listView.stopLoadMore();
                        }else{
                            infoData.addAll(info);
                            listView.setLoadMoreSuccess();
                        }
                        break;
                }
            } else {
                LogUtil.e("服务器数据有误！");
            }
            // Runs after both branches, so the adapter is notified even when Code is not 1.
            processView();//处理View，进行显示界面
        }catch (Exception e){
            // Any exception while parsing or updating, such as a malformed body or a null Message
            // list on refresh, is reported to the list as a failed refresh.
            listView.setRefreshFail("服务器错误！");
        }

    }
    private void processView() {
        // The adapter normally exists already from initUi; the null branch only creates and
        // attaches one if it is missing.
        if (adapter == null) {
            adapter = new MyAdapter(infoData, R.layout.item_zlistview_community);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**点击子项跳转到详情页面
     * */
    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // Position 0 is the header view1, so item positions are shifted by one: position 3 opens
        // infoData item 2.
        if(position>0){
            Intent intent = new Intent(this, ActivityInvitationDetail.class);
            intent.putExtra("comPostId",infoData.get(position -1).getComPostId()+"");//传递ID到详情页面
            startActivity(intent);
        }
    }


    /**
     * 实现适配，设置子项的显示内容
     */
    public class MyAdapter extends CommonAdapter<HotTopicBean.Message> {

        public MyAdapter(List<HotTopicBean.Message> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        /**
         * Called for each visible row with that row's post; row views are reused, so each branch
         * sets the visibility of every view it depends on.
         */
        @Override
        public void convert(ViewHolder holder, HotTopicBean.Message item) {

            // Posts without images show their text, URL-decoded as UTF-8; if decoding throws, the
            // text stays empty.
            if(item.getImgs().size()<=0){
                holder.getView(R.id.tv_contentt).setVisibility(View.VISIBLE);
                holder.getView(R.id.ly_lyout).setVisibility(View.GONE);
                String context = "";
                try {
                    context = URLDecoder.decode(item.getContent(), "utf-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                holder.setTextViewText(R.id.tv_contentt, context);

            }else if(item.getImgs().size()>0) {
                holder.getView(R.id.tv_contentt).setVisibility(View.GONE);
                holder.getView(R.id.ly_lyout).setVisibility(View.VISIBLE);
                // Unused image slots are INVISIBLE rather than GONE, so the filled slots keep
                // their places in the row.
                if(item.getImgs().size()==1){
                    holder.getView(R.id.iv_img1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_img2).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.iv_img3).setVisibility(View.INVISIBLE);
                    xUtilsImageLoader.getXUtils().display((ImageView)holder.getView(R.id.iv_img1), item.getImgs().get(0).getComPostImgSrc());
                }else if(item.getImgs().size()==2){
                    holder.getView(R.id.iv_img1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_img2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_img3).setVisibility(View.INVISIBLE);
                    xUtilsImageLoader.getXUtils().display((ImageView)holder.getView(R.id.iv_img1), item.getImgs().get(0).getComPostImgSrc());
                    xUtilsImageLoader.getXUtils().display((ImageView)holder.getView(R.id.iv_img2), item.getImgs().get(1).getComPostImgSrc());
                }else if((item.getImgs().size()==3)||(item.getImgs().size()>=3)){
                    holder.getView(R.id.iv_img1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_img2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_img3).setVisibility(View.VISIBLE);
                    xUtilsImageLoader.getXUtils().display((ImageView)holder.getView(R.id.iv_img1), item.getImgs().get(0).getComPostImgSrc());
                    xUtilsImageLoader.getXUtils().display((ImageView)holder.getView(R.id.iv_img2), item.getImgs().get(1).getComPostImgSrc());
                    xUtilsImageLoader.getXUtils().display((ImageView)holder.getView(R.id.iv_img3), item.getImgs().get(2).getComPostImgSrc());
                }
            }
            // These fields are set for every post, whatever its image count.
            holder.setTextViewText(R.id.tv_hottopic_title,item.getTitle());
            holder.setTextViewText(R.id.tv_communityname,item.getFromCategory());
            holder.setTextViewText(R.id.tv_time,item.getLatestTime());
            holder.setTextViewText(R.id.tv_username,item.getCreaterName());
            xUtilsImageLoader.getXUtils().display2((ImageView) holder.getView(R.id.tv_user_headpic),item.getCreaterImg());
        }
    }
}
