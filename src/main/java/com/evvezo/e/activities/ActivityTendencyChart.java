/*
 * Trend chart screen: it posts the user's mobile number as the card number to a health service and
 * asks for the latest 7 check-ups. The JSON reply is parsed into TendencyChartInfo and turned into
 * one string array per measure, and eight DemoBean rows are built from those arrays. Message 1
 * then goes to the handler, which sets the adapter on the bound list.
 */
package com.evvezo.e.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.MyDemoAdapter;
import com.evvezo.e.model.DemoBean;
import com.evvezo.e.model.TendencyChartInfo;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 体检趋势图界面
 */
public class ActivityTendencyChart extends BaseActivity {

    @Bind(R.id.mylistView)
    ListView demolist;

    private TendencyChartInfo tcbean;
    private MyDemoAdapter mdemo;
    // X轴标签
    String[] xlabels = new String[] {
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            };
    private List<DemoBean> mlist = new ArrayList<DemoBean>();
    String[] SJbin = {};
    String[] SJbin2 = {};

    /**
     * Nine entries, but the bean loop stops before the last one, so at most eight chart rows are
     * built.
     */
    private String[] provinces = new String[] {
            "血压管理", "血氧管理", "血糖管理","血红蛋白","体温管理","体重管理","脂肪比例","静息心率","全选"
    };
    /**
     * Only what == 1 is handled, by building the adapter; any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    getAdapter();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tendency_chart);
        ButterKnife.bind(this);
        initView();
        // Runs after ButterKnife.bind, so demolist is already set when the handler later builds
        // the adapter.
        getRequest();
    }

    private void getAdapter() {
        mdemo = new MyDemoAdapter(mlist, R.layout.item_demo);
        demolist.setAdapter(mdemo);

        demolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });

    }

    private void initView() {
        initActionBar();
        topTitle.setText("趋势图");
    }
    private void getRequest() {
        RequestParams params = new RequestParams("http://203.0.113.1:8091/HealthBase/GetHealthBaseByCardNo");
        params.addBodyParameter("CardNo", BaseApplication.userBean.getMobile());
        params.addBodyParameter("Top", "7");// 查询最近的7次体检数据
        // 10 second connect timeout; on error a toast is shown, nothing is parsed and the list
        // keeps no adapter.
        params.setConnectTimeout(10*1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                getMyJson(response);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                TipsToast.gank("网络请求超时，请重新加载");
            }

            @Override
            public void onCancelled(CancelledException e) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * 解析体检数据并生成各项趋势图数据
     * @param jsonstr
     */
    private void getMyJson(String jsonstr) {
        String json = StringUtil.filterJson(jsonstr);
        Gson gson = new Gson();
        tcbean = gson.fromJson(json, TendencyChartInfo.class);
        // Nine rows, one per measure, and one column per record; for example, 3 records give
        // String[9][3]. With zero records every row is empty, so the beans carry empty data.
        String[][] intArray = new String[9][tcbean.Message.size()];
        for (int i = 0; i < intArray[0].length; i++) {
            intArray[0][i] = tcbean.Message.get(i).Glu+"";
            intArray[1][i] = tcbean.Message.get(i).Bo+"";
            intArray[2][i] = tcbean.Message.get(i).Bmi+"";
            intArray[3][i] = tcbean.Message.get(i).Pulse+"";
            intArray[4][i] = tcbean.Message.get(i).Hb+"";
            intArray[5][i] = tcbean.Message.get(i).ErWen+"";
            intArray[6][i] = tcbean.Message.get(i).Weight+"";
            intArray[7][i] = tcbean.Message.get(i).Sbp+"";
            intArray[8][i] = tcbean.Message.get(i).Dbp+"";
        }
        // Runs for i = 0 to 7 and uses rows 0 to 7 of intArray; row 8 is reached only through the
        // branch below.
        for (int i = 0; i < provinces.length - 1; i++) {
            DemoBean bean = new DemoBean();
            bean.yDatas = intArray[i];
            bean.xlabels = xlabels;
            // Only the last bean (i == 7) takes a second series, pairing Sbp as yDatas with Dbp
            // from row 8 as yDatas2.
            if (i == provinces.length - 2) {
                // 第二组数据点集合
                bean.yDatas2 = intArray[8];
            }
            // mlist is only appended to and never cleared, so each parse adds eight more beans.
            mlist.add(bean);
        }
        // The adapter is built in handleMessage rather than here; the handler was created with the
        // activity, so the work runs on its thread.
        mHandler.sendEmptyMessage(1);

    }
}
