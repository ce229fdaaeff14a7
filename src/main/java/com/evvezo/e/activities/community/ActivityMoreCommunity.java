/*
 * Lists every community circle in a grid and opens ActivityChoiceness for the tapped cell.
 * onCreate inflates the layout, binds gridView through ButterKnife and sets the title, then
 * getRequestData fetches the circles while a progress dialog is shown. The response goes through
 * getMyJson, which parses it with Gson, to showListView, which installs the adapter and the tap
 * handler.
 */
package com.evvezo.e.activities.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.community.MoreCommunityBean;
import com.evvezo.e.utils.SourceArrayUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityMoreCommunity extends BaseActivity {

    @Bind(R.id.gv_more)
    GridView gridView;
    public List<MoreCommunityBean.Message> Message =new ArrayList<MoreCommunityBean.Message>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_community);
        // Binding must follow setContentView, since the generated binder requires gv_more to exist
        // in the inflated layout.
        ButterKnife.bind(this);
        initView();
        getRequestData();
    }
    private void initView() {
        initActionBar();
        topTitle.setText("全部社区");
    }
    private void getRequestData(){
        RequestParams params = new RequestParams("http://203.0.113.10:8091/ComCircle/GetAllComCircle");
        params.setConnectTimeout(10000);
        // The dialog is opened before the request and closed in onFinished, so it ends after
        // success, error or cancellation alike.
        initDialog(this);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                getMyJson(result);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("网络请求超时，请重新加载");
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
    /**
     * No Code check is made here; whatever list Gson produces in bean.Message is handed straight
     * to the adapter.
     */
    private void getMyJson(String jsonstr){
        String json=StringUtil.filterJson(jsonstr);
        Gson gson=new Gson();
        MoreCommunityBean bean=gson.fromJson(json, MoreCommunityBean.class);
        showListView(bean);
    }
    public void showListView(MoreCommunityBean bean){
        MyAdapter myAdapter=new MyAdapter(bean.Message,R.layout.grid_item1);
        gridView.setAdapter(myAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Grid positions are zero-based, so the first cell passes 1.
                    getIntent(position+1);
            }
        });
    }

/**
 * Overloads the no-argument Activity.getIntent by its int parameter, so calls without arguments
 * still return the launch intent. Both extras come from the same number: the third cell (position
 * 2) sends infoCategoryId 3 and ComcircleId 5.
 */
private void getIntent(int  num){

    Intent intent = new Intent(getApplicationContext(), ActivityChoiceness.class);
    intent.putExtra("infoCategoryId", num);
    intent.putExtra("ComcircleId", num+2);
    startActivity(intent);

}

    class  MyAdapter extends  CommonAdapter<MoreCommunityBean.Message>{
        public MyAdapter(List<MoreCommunityBean.Message> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }
        @Override
        public void convert(ViewHolder holder, MoreCommunityBean.Message item) {
            holder.setTextViewText(R.id.tv_more_name,item.InfoCategoryName);
            // Images are taken by grid position from SourceArrayUtil.getMoreCommunityImg(), so
            // that array needs at least as many entries as the server returns circles, or binding
            // throws ArrayIndexOutOfBoundsException.
            holder.setImageResource(R.id.tv_more_img, SourceArrayUtil.getMoreCommunityImg()[holder.getPosition()]);
        }
    }
}
