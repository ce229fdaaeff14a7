/*
 * Shows the branch stores under one agency. onCreate binds the views, and initView reads the
 * agency id and the caller's coordinates from the intent extras. getRequest then fetches the
 * branch list over HTTP with xUtils. On success the body is filtered and parsed with Gson into
 * bean, and only then is the adapter attached, because the adapter reads bean directly. Each row
 * shows a branch's name, address and distance in metres from the stored coordinates, plus a phone
 * icon that opens the dialer. Tapping a row opens ActivityStoreDetail for that branch with the
 * same coordinates.
 */
package com.evvezo.e.activities.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.store.ByStoreIdGetSubbranchBean;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.map.MapUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 分店
 */
public class ActivitySubbranch extends BaseActivity {

    /**
     * Parent agency id sent as the request's AgencyId parameter; initView sets it from the intent
     * before getRequest runs.
     */
    int AgencyId;
    /**
     * The caller's position, read from the now_lat/now_lng extras (Bundle.getDouble yields 0.0 for
     * a missing key). It is used for row distances and forwarded to the detail screen.
     */
    Double getLat;
    Double getLng;

    @Bind(R.id.ly_subbranch)
    ListView lv;

    /**
     * Created in initView but attached to lv only after the response arrives.
     */
    private MyAdapter mAdapter;

    /**
     * Parsed response, null until onSuccess runs; the adapter and the row click listener both
     * index its Message list.
     */
    private ByStoreIdGetSubbranchBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subbranch);
        // Binding must follow setContentView so that lv can be found in the inflated layout.
        ButterKnife.bind(this);
        // initView must run before getRequest, because the request body uses AgencyId.
        initView();
        getRequest();
    }

    private void getRequest() {
        RequestParams params = new RequestParams("http://203.0.113.1:8091/SysAgency/GetSysAgencyByParentIdList");
        // The id is sent as a string, e.g. 12 becomes "12".
        params.addBodyParameter("AgencyId", AgencyId + "");
        // 10000 ms connect timeout; a failure reaches onError below.
        params.setConnectTimeout(10000);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Every error shows this same timeout message, and nothing is retried.
                TipsToast.gank("网络请求超时，请重新加载");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {

                // The raw body passes through StringUtil.filterJson before Gson sees it.
                String rep = StringUtil.filterJson(arg0);

                Gson gson = new Gson();
                bean = gson.fromJson(rep, ByStoreIdGetSubbranchBean.class);
                // Setting the adapter here rather than in initView means getCount is first called
                // once bean holds data.
                lv.setAdapter(mAdapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        Intent intent = new Intent(ActivitySubbranch.this, ActivityStoreDetail.class);
                        // arg2 is the tapped row position, which indexes the same Message list the
                        // adapter draws from, so row n opens branch n.
                        intent.putExtra("AgencyId", bean.Message.get(arg2).AgencyId);
                        Bundle bundle = new Bundle();
                        bundle.putDouble("now_lat", getLat);
                        bundle.putDouble("now_lng", getLng);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void initView() {
        initActionBar();
        topTitle.setText("分店");
        Bundle bunde = getIntent().getExtras();
        bunde.getDouble("height");
        AgencyId = bunde.getInt("AgencyId");

        getLat = bunde.getDouble("now_lat");
        getLng = bunde.getDouble("now_lng");

        // Built with the activity as context so rows can be inflated; it holds no data of its own.
        mAdapter = new MyAdapter(this);
    }


    /**
     * Renders one row per entry of bean.Message. getItem returns null and getItemId returns 0, so
     * the position is the only key into the data.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return bean.Message.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A row is inflated only when convertView is null, and its
            // ViewHolder is stored as the tag so reused rows skip findViewById.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_subbranch, null);
                holder = new ViewHolder();

                holder.storename = (TextView) convertView.findViewById(R.id.tv_storename);
                holder.address = (TextView) convertView.findViewById(R.id.tv_address);
                holder.distance = (TextView) convertView.findViewById(R.id.tv_m);
                holder.phone = (ImageView) convertView.findViewById(R.id.iv_phone);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.storename.setText(bean.Message.get(position).AgencyName);
            holder.address.setText(bean.Message.get(position).Address);

            // The distance text is set only when both stored coordinates are non-null; otherwise a
            // toast is shown for each row drawn.
            if (!"".equals(getLat) && getLat != null && !"".equals(getLng) && getLng != null) {
                // GetShortDistance takes longitude before latitude for both points. The result is
                // rounded and suffixed with 米, e.g. 1234.6 becomes "1235米".
                holder.distance.setText(new StringBuilder().append(Math.round(MapUtil.GetShortDistance(getLng.doubleValue(), getLat.doubleValue(), bean.Message.get(position).Longitudines, bean.Message.get(position).Latitude))).append("米").toString());
            } else {
                TipsToast.gank("GPS定位出错.请返回再进");
            }

            // A new listener is set on every getView call, replacing the one left from the row's
            // previous position, so the captured position matches the row now shown.
            holder.phone.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse(new StringBuilder().append("tel:").append(bean.Message.get(position).ConnectMobile).toString()));
                    // NEW_TASK is set on the dial intent before it is started from the activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            return convertView;

        }

    }

    /**
     * Caches the four child views of one row; it is stored as that row view's tag.
     */
    public final class ViewHolder {
        public TextView storename;
        public TextView address;//地址
        public TextView distance;//距离
        public ImageView phone;//电话
    }

}
