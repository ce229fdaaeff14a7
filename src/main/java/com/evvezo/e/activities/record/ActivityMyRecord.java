/*
 * Lists the current user's medical records and lets them add or open one. On creation it asks for
 * camera permission, then shows records from a shared-preferences cache keyed by the request URL.
 * It goes to the server only when there is no cache or the cache is older than the limit. A server
 * reply is cached with its save time and parsed by Gson into a DossierBean, whose message list
 * feeds the row adapter. Returning from the add or detail screen with result 1 fetches the list
 * again.
 */
package com.evvezo.e.activities.record;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.HorizontalListViewAdapter;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.cons.Constant;
import com.evvezo.e.model.record.DossierBean;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.views.HorizontalListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * desc:病历管理
 */

public class ActivityMyRecord extends BaseActivity {

    private ListView recordListView;
    private MyRecordAdapter adapter;
    /**
     * Holds the last parsed reply and is replaced on each parseJson call.
     */
    private DossierBean dossierBean = new DossierBean();
    boolean isCreate = true;
    /**
     * Request code passed to requestPermissions for the camera request.
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record);
        getPersimmions();
        initViews();
        initData();
    }

    /**
     * 初始化top
     */
    private void initTitleBar() {
        initActionBar();
        topTitle.setText(R.string.record_upload_case);//病例上传
        // Both title bar buttons are routed to this activity's onClick.
        topReturn.setOnClickListener(this);
        //右边图标
        setVisibility(topUpload, View.VISIBLE);
        topUpload.setOnClickListener(this);


    }

    private void initViews() {
        initTitleBar();
        recordListView = (ListView) findViewById(R.id.lv_my_records);
    }

    private void initData() {
        // The URL string doubles as the cache key, and the _date key holds the save time in
        // milliseconds. That time defaults to 0, so a missing time counts as stale.
        String json = (String) SPUtil.getData("http://203.0.113.10:8091/Dossier/GetDossierByMemMemberId", "");
        long date = (Long) SPUtil.getData("http://203.0.113.10:8091/Dossier/GetDossierByMemMemberId_date", 0l);
        if (!TextUtils.isEmpty(json)) {
            parseJson(json);
            // 600000000 ms is about 6.9 days. A reply saved 5 days ago (432000000 ms) is used
            // alone. One saved 8 days ago is shown first and then replaced by a fresh fetch.
            if (System.currentTimeMillis() - date < 600000000L) {
                LogUtil.d("使用缓存，不使用网络");
                return;
            }
        }
        getDissorFromServer();
    }

    private void getDissorFromServer() {
        RequestParams params = new RequestParams("http://203.0.113.10:8091/Dossier/GetDossierByMemMemberId");
        params.addBodyParameter("MemMemberId", String.valueOf(BaseApplication.userId));
        params.setConnectTimeout(10 * 1000);
        // The progress dialog shown here is cancelled in onFinished, which xUtils runs after
        // success, error or cancel.
        initDialog(ActivityMyRecord.this);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw reply is cached before parsing, so a reply that fails to parse is still
                // stored and later reused by initData.
                SPUtil.saveData("http://203.0.113.10:8091/Dossier/GetDossierByMemMemberId", result);
                SPUtil.saveData("http://203.0.113.10:8091/Dossier/GetDossierByMemMemberId_date", System.currentTimeMillis());
                parseJson(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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

    /***
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_top_return:
                finish();//点击左箭头返回之前的页面
                break;
            case R.id.iv_top_upload:
                createNewRecord();//跳转到上传页面
                break;
        }
    }

    /**
     * 跳转到上传页面
     */
    private void createNewRecord() {
        // Request code 0 ties the result to the refresh check in onActivityResult.
        startActivityForResult(new Intent(ActivityMyRecord.this, ActivityNewCase.class), 0);
    }

    /**
     * desc:数据解析
     */
    private void parseJson(final String resStr) throws NullPointerException {
        try {
            dossierBean = new Gson().fromJson(StringUtil.filterJson(resStr), DossierBean.class);
            // A null bean, a null list or an empty list shows the hint toast. Only a null bean
            // returns there, so an empty list still installs a new adapter and clears earlier
            // rows.
            if (dossierBean == null || dossierBean.getMessage() == null || dossierBean.getMessage().size() == 0) {
                TipsToast.gank("点击右上角按钮添加病历！");
                if (dossierBean == null) {
                    return;
                }
            }
            adapter = new MyRecordAdapter(ActivityMyRecord.this, dossierBean.getMessage(), R.layout.item_my_records);
            recordListView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上传完成后刷新数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 1 triggers a refetch. The isUpdate extra defaults
        // to true, so only an explicit false skips it.
        if (requestCode == 0 && resultCode == 1) {
            boolean isUpdate = data.getBooleanExtra("isUpdate", true);
            if (isUpdate) {
                getDissorFromServer();
            }
        }
    }

    private void getPersimmions() {
        // Runtime permissions exist from API 23 on; below that, nothing is requested here.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * 权限获取回调
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        System.out.println(requestCode);
    }

    /**
     * 添加权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Adds the permission and returns false only when it is not granted and no rationale is
        // due. When a rationale is due, it is neither added nor reported as missing.
        boolean result = true;
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                permissionsList.add(permission);
                result = false;
            }
        }
        return result;
    }

    class MyRecordAdapter extends CommonAdapter<DossierBean.Message> {

        /**
         * Reassigned for every converted row, so it only refers to the strip adapter of the most
         * recently bound row.
         */
        private HorizontalListViewAdapter adapter;

        public MyRecordAdapter(Context context, List<DossierBean.Message> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, final DossierBean.Message item) {
            // The server's creation time is turned into display text by DateUtil.jsonStringToDate.
            holder.setTextViewText(R.id.tv_records_date, DateUtil.jsonStringToDate(item.getCreateTime()));
            TextView viewDetail = holder.getView(R.id.tv_records_view_detail);//查看详情
            viewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ActivityMyRecord.this, ActivityNewCase.class);
                    // Opens the same screen used for uploading, with entrance RECORD_VIEW, the
                    // record id and the whole record. Request code 0 lets a return with result 1
                    // refresh this list.
                    intent.putExtra("Entrance", Constant.ENTRANCE.RECORD_VIEW);
                    intent.putExtra("HealDossierId", item.getHealthDossierId());//病历ID
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Record", item);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                }
            });
            //图片滚动
            HorizontalListView mHlv = holder.getView(R.id.hsv_records);
            // Each row gets its own image-strip adapter, built from that record's detail list.
            adapter = new HorizontalListViewAdapter(item.getDossierDetailList(), R.layout.item_horizontal_list);
            mHlv.setAdapter(adapter);
            mHlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped index is passed along so the viewer can open at that image.
                    viewImage(item.getDossierDetailList(), position);
                }
            });
        }

        //放大查看原图
        private void viewImage(List<DossierBean.DossierDetailList> list, int position) {
            Intent intent = new Intent();
            intent.setClass(ActivityMyRecord.this, ActivityViewOriginalImage.class);
            intent.putExtra("position", position);
            // The cast requires the bean's list to be Serializable; the whole list goes to the
            // viewer together with the start index.
            intent.putExtra("list", (Serializable) list);
            startActivity(intent);
        }

    }
}
