/*
 * Shows a community screen: a list of hot posts loaded page by page from a server, with a header
 * grid of featured topics above it. After the host activity is created, initView wires the list,
 * the header, and the pull-to-refresh and load-more callbacks, and initData fills the header grid
 * from two local resource arrays. The refresh and load-more callbacks post work to the handler,
 * which sets currenPage and currentState and then calls getDataFromNet. processData parses the
 * JSON reply and, depending on currentState, either replaces or appends to infoData, the list that
 * MyAdapter renders. Tapping a row or a grid cell opens another screen with an id taken from the
 * position.
 */
package com.evvezo.e.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.community.ActivityChoiceness;
import com.evvezo.e.activities.community.ActivityInvitationDetail;
import com.evvezo.e.activities.community.ActivityMoreCommunity;
import com.evvezo.e.adapter.MeGridViewAdapter;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.model.ImgBean;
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

public class CommunityFragment extends BaseFragment implements View.OnClickListener, ZrcListView.OnItemClickListener {

    /**
     * Inflated in onCreateView. initView finds every view through it, so onCreateView must run
     * before onActivityCreated.
     */
    private View main_view;
    /**
     * Cast to MainActivity because setTitle, initDialog and startAnotherActivity are called on it.
     * Hosting this fragment in any other activity throws ClassCastException here.
     */
    private MainActivity mActivity;
    private ZrcListView listView;
    private RelativeLayout rl_reload;

    /**
     * Built only once, on infoData. Later calls only notify it of changes.
     */
    private MyAdapter adapter;

    // 精选话题
    private View view1;
    private GridView gridView;
    private MeGridViewAdapter gridAdapter;
    private ArrayList<ImgBean> imgList;
    // 请求网络状态
    private static final int normalState = 0;
    private static final int refreshState = 1;
    private static final int loadMoreState = 2;
    private int currentState = normalState;// 当前状态，默认为正常状态

    /**
     * Mutated in place with clear and addAll, never reassigned, so the adapter always reads the
     * same list instance.
     */
    List<HotTopicBean.Message> infoData = new ArrayList<HotTopicBean.Message>();// 装入页面数据

    /**
     * One-based page number sent as currentPage. A refresh resets it to 1, and a load-more
     * increments it before the request. A failed or empty load-more decrements it again, so the
     * next attempt asks for the same page. Example: after page 3 has loaded, a load-more asks for
     * page 4; if page 4 comes back empty, the value returns to 3.
     */
    private int currenPage = 1;

    /**
     * refresh and loadMore post through this handler. The state change and the request therefore
     * run in a later message-loop pass, not inside the list's start callback.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (MainActivity) getActivity();
        main_view = inflater.inflate(R.layout.activity_community_home, null);
        return main_view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first. initData ends in initGridView, which uses the gridView that
        // initView finds inside the header view.
        initView();
        initData();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Resets the activity title each time this fragment is shown again after being hidden.
            mActivity.setTitle(R.string.colletion_community);
        }
    }

    private void initView() {
        listView = (ZrcListView) main_view.findViewById(R.id.zListView);
        rl_reload = (RelativeLayout) main_view.findViewById(R.id.rl_reload);

        // 装载精选话题的表头
        view1 = View.inflate(mActivity, R.layout.grid_listvie, null);
        // 更多精选话题
        view1.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startAnotherActivity(ActivityMoreCommunity.class);
            }
        });
        // The grid lives inside the header view, not in main_view.
        gridView = (GridView) view1.findViewById(R.id.gv_my_record);

        rl_reload.setOnClickListener(this);

        // Only the first call builds the adapter, adds the header and starts a refresh. A repeated
        // call, such as the one from the reload click, only notifies the adapter.
        if (adapter == null) {
            adapter = new MyAdapter(infoData, R.layout.item_zlistview_community);
            listView.setAdapter(adapter);
            listView.addHeaderView(view1);
            listView.refresh(); // 主动下拉刷新
        } else {
            adapter.notifyDataSetChanged();
        }
        initListView();
        initListener();
    }

    private void initData() {
        imgList = new ArrayList<ImgBean>();
        // Both arrays are indexed by the same position. The loop runs over the title count, so the
        // image array must be at least that long, or the loop throws
        // ArrayIndexOutOfBoundsException.
        int[] gridImageSource = SourceArrayUtil.getFragmentCommunityImgSourceID();
        String[] gridTextSource = SourceArrayUtil.getFragmentCommunityTitles();
        // 将两个数组数据添加到集合
        int len = gridTextSource.length;
        for (int i = 0; i < len; i++) {
            ImgBean bean = new ImgBean();
            bean.setTitle(gridTextSource[i]);
            bean.setImgSourceID(gridImageSource[i]);
            imgList.add(bean);
        }

        initGridView();
    }

    private void initGridView() {
        gridAdapter = new MeGridViewAdapter(imgList, R.layout.item_gridview_record_select);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, ActivityChoiceness.class);
                // The ids come from the cell position. Cell 0 sends infoCategoryId 1 and
                // ComcircleId 3, and cell 1 sends 2 and 4.
                intent.putExtra("infoCategoryId", position + 1);
                intent.putExtra("ComcircleId", position + 3);
                startActivity(intent);
            }
        });
    }

    private void initListView() {
        listView.setOnItemClickListener(this);
        // 设置滑动距离头部与top的偏移量
        float density = getResources().getDisplayMetrics().density;
        // 0 dp times any density is 0 px, so the first row starts flush with the top.
        listView.setFirstTopOffset((int) (0 * density));// setFirstTopOffset在setHeadable前面设置
        // 设置下拉刷新视图(简单视图)
        SimpleHeader simpleHeader = new SimpleHeader(mActivity);
        // ARGB values with an alpha of ff, so both colours are fully opaque.
        simpleHeader.setTextColor(0xff0066aa);
        simpleHeader.setCircleColor(0xff33bbee);
        listView.setHeadable(simpleHeader);

        // 设置加载更多视图
        SimpleFooter footer = new SimpleFooter(mActivity);
        footer.setCircleColor(0xff33bbee);
        listView.setFootable(footer);
        // 主动加载更多
        listView.startLoadMore();
    }

    private void initListener() {
        // 下拉刷新事件回调
        listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {

            @Override
            public void onStart() {
                refresh();
            }
        });
        // 加载更多事件回调
        listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {

            @Override
            public void onStart() {
                loadMore();
            }
        });
    }

    /**
     * 刷新页面
     */
    private void refresh() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Resets to the first page. processData then clears infoData before adding the
                // result.
                currenPage = 1;
                currentState = refreshState;
                getDataFromNet();
            }
        });

    }

    /**
     * 加载页面
     */
    private void loadMore() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // 加载数据
                currentState = loadMoreState;
                // 每次加载需要当前页面，这里需要叠加,currenPage初始赋值为1
                ++currenPage;
                getDataFromNet();
            }
        });

    }

    private void getDataFromNet() {
        // A new request is built on every call, so it always carries the current currenPage.
        RequestParams params = new RequestParams("http://203.0.113.10:8091/ComPost/GetHotPosts");

        // Ten posts per page. The page number is sent as a decimal string.
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("currentPage", currenPage + "");
        // Connect timeout in milliseconds. A connection slower than one second ends in onError.
        params.setConnectTimeout(1000);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
                // 主动调用取消请求的回调方法
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // 请求网络错误
                switch (currentState) {
                    // On a failed refresh the header shows a failure message, and infoData keeps
                    // its old rows.
                    case refreshState:
                        listView.setRefreshFail("加载失败");
                        break;
                    // Rolls back the increment made in loadMore, so the next load-more requests
                    // the same page.
                    case loadMoreState:
                        --currenPage;
                        listView.stopLoadMore();
                        break;
                    // currentState is normalState only before the first refresh or load-more,
                    // because nothing sets it back.
                    default:
                        TipsToast.gank("请检查网络");
                        break;
                }
            }

            @Override
            public void onFinished() {
                // 网络请求完成的回调方法
            }

            @Override
            public void onSuccess(String result) {
                // The reload panel is hidden on any reply that arrives, even when its Code is not
                // 1.
                rl_reload.setVisibility(View.GONE);
                processData(result);
            }
        });
    }

    /**
     * 解析服务器数据
     *
     * @param json
     */
    private void processData(String json) {
        // The reply string goes through StringUtil.filterJson before Gson parses it.
        json = StringUtil.filterJson(json);
        try {
            Gson gson = new Gson();
            HotTopicBean bean;

            bean = gson.fromJson(json, HotTopicBean.class);
            // Code 1 marks usable data. Any other code is only logged, and processView still runs
            // with infoData unchanged.
            if (bean.Code == 1) { // 服务器返回正确数据,设置数据到页面上
                List<HotTopicBean.Message> infoInfo = bean.Message;
                switch (currentState) {
                    case refreshState:
                        // 将已经有的数据清空，赋予新的值
                        infoData.clear();
                        // A null Message list makes addAll throw NullPointerException. That lands
                        // in the catch block below as a refresh failure.
                        infoData.addAll(infoInfo);
                        listView.setRefreshSuccess("加载成功"); // 通知界面显示
                        // Re-arms load-more once a fresh first page is in place.
                        listView.startLoadMore(); // 重新设置加载更多
                        break;
                    case loadMoreState:
                        // An empty or missing page is treated as the end of the data: the page
                        // number is rolled back and load-more stops.
                        if (infoInfo == null || infoInfo.size() == 0) {
                            --currenPage;
                            listView.stopLoadMore();
                        } else {
                            infoData.addAll(infoInfo);
                            listView.setLoadMoreSuccess();
                        }
                        break;
                    // Replaces the data without telling the list view about a refresh or load-more
                    // result.
                    case normalState:
                        // 初始状态
                        infoData.clear();
                        infoData.addAll(infoInfo);
                        break;
                }
            } else {
                LogUtil.e("服务器数据有误！");
            }
            // Runs for every reply that parses, whatever its Code.
            processView();
        } catch (Exception e) {
            // Any exception, whether malformed JSON, a null bean or a null list, is reported
            // through the refresh header, whatever currentState is.
            listView.setRefreshFail("服务器错误！");
        }

    }

    /**
     * 设置界面数据
     */
    private void processView() {
        // The adapter normally already exists from initView, so this usually only notifies it.
        if (adapter == null) {
            adapter = new MyAdapter(infoData, R.layout.item_zlistview_community);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_reload:
                // Reload shows the activity's dialog, hides the panel and reruns initView, which
                // only notifies because the adapter exists. It then requests the current page with
                // currentState left as it was.
                mActivity.initDialog(mActivity);
                rl_reload.setVisibility(View.GONE);
                initView();
                initListener();
                getDataFromNet();
                break;
        }

    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        if (position < 1) { // 表头不对应帖子
            return;
        }
        // Row 1 maps to infoData index 0. The post id is passed as a string extra.
        Intent intent = new Intent(mActivity, ActivityInvitationDetail.class);
        // 列表含表头，位置需减一
        intent.putExtra("comPostId", infoData.get(position - 1).getComPostId() + "");
        startActivity(intent);
    }

    /**
     * Binds one HotTopicBean.Message to a row of item_zlistview_community, through the ViewHolder
     * that CommonAdapter passes in.
     */
    private class MyAdapter extends CommonAdapter<HotTopicBean.Message> {

        public MyAdapter(List<HotTopicBean.Message> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, HotTopicBean.Message mBean) {
            // The row layout depends on the image count. With 0 images only the text shows. With 1
            // or 2, only that many slots show images. With 3 or more, the first three show and the
            // rest are ignored. Rows are recycled, so each branch sets the visibility of every
            // view it relies on.
            if (mBean.getImgs().size() <= 0) { // 若无图片，显示文本信息
                holder.getView(R.id.tv_contentt).setVisibility(View.VISIBLE);
                holder.getView(R.id.ly_lyout).setVisibility(View.GONE);
                String context = "";
                try { // 内容以URL编码保存
                    // Content is URL-encoded text in UTF-8. If the text is malformed and decode
                    // throws, context stays empty and the row shows no text.
                    context = URLDecoder.decode(mBean.getContent(), "utf-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                holder.setTextViewText(R.id.tv_contentt, context);
            } else if (mBean.getImgs().size() > 0) {
                holder.getView(R.id.tv_contentt).setVisibility(View.GONE);
                holder.getView(R.id.ly_lyout).setVisibility(View.VISIBLE);
                if (mBean.getImgs().size() == 1) {
                    holder.getView(R.id.iv_img1).setVisibility(View.VISIBLE);
                    // INVISIBLE, not GONE, so the unused slots keep their space in the layout.
                    holder.getView(R.id.iv_img2).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.iv_img3).setVisibility(View.INVISIBLE);
                    xUtilsImageLoader.getXUtils().display((ImageView) holder.getView(R.id.iv_img1), mBean.getImgs().get(0).getComPostImgSrc());
                } else if (mBean.getImgs().size() == 2) { // 两张图
                    holder.getView(R.id.iv_img1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_img2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_img3).setVisibility(View.INVISIBLE);
                    xUtilsImageLoader.getXUtils().display((ImageView) holder.getView(R.id.iv_img1), mBean.getImgs().get(0).getComPostImgSrc());
                    xUtilsImageLoader.getXUtils().display((ImageView) holder.getView(R.id.iv_img2), mBean.getImgs().get(1).getComPostImgSrc());
                } else if (mBean.getImgs().size() == 3 || mBean.getImgs().size() >= 3) { // 三张图
                    holder.getView(R.id.iv_img1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_img2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_img3).setVisibility(View.VISIBLE);
                    xUtilsImageLoader.getXUtils().display((ImageView) holder.getView(R.id.iv_img1), mBean.getImgs().get(0).getComPostImgSrc());
                    xUtilsImageLoader.getXUtils().display((ImageView) holder.getView(R.id.iv_img2), mBean.getImgs().get(1).getComPostImgSrc());
                    xUtilsImageLoader.getXUtils().display((ImageView) holder.getView(R.id.iv_img3), mBean.getImgs().get(2).getComPostImgSrc());
                }
            }
            // These fields are set for every row, whichever image branch ran.
            holder.setTextViewText(R.id.tv_hottopic_title, mBean.getTitle());
            holder.setTextViewText(R.id.tv_communityname, mBean.getFromCategory());
            holder.setTextViewText(R.id.tv_time, mBean.getLatestTime());
            holder.setTextViewText(R.id.tv_username, mBean.getCreaterName());
            // The avatar is loaded with display2, unlike the post images, which use display.
            xUtilsImageLoader.getXUtils().display2((ImageView) holder.getView(R.id.tv_user_headpic), mBean.getCreaterImg());
        }
    }

}
