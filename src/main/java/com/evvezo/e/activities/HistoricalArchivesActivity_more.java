/*
 * Shows one stored health check report, taking the record id and its timestamp from the launching
 * Intent. onCreate binds the views, then initView reads both extras and writes the formatted time,
 * then initDate sends an HTTP request for the record by id. The JSON reply is parsed with Gson in
 * processResult, which fills name, age, sex and agency (falling back to the logged-in user for
 * missing name or age), keeps the message in messageList and attaches MyAdpter. The adapter reads
 * messageList on every call, so it is only attached after messageList is assigned.
 */
package com.evvezo.e.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.Hisroty_excepdata_more;
import com.evvezo.e.utils.TipsToast;
import com.google.gson.Gson;

import java.util.Calendar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HistoricalArchivesActivity_more extends BaseActivity {

    @Bind(R.id.histroy_meassage_user_name)
    TextView histroyMeassageUserName;
    @Bind(R.id.histroy_meassage_user_age)
    TextView histroyMeassageUserAge;
    @Bind(R.id.histroy_meassage_user_sex)
    TextView histroyMeassageUserSex;
    @Bind(R.id.histroy_meassage_list_categer)
    ListView histroyMeassageList_categer;
    @Bind(R.id.histroy_meassage_text_time)
    TextView histroyMeassageTextTime;
    @Bind(R.id.histroy_meassage_address)
    TextView histroyMeassageAddress;
    /**
     * Sent as the "Id" request parameter; set in initView before getMessager runs.
     */
    private String id;
    private String time;

    /**
     * Null until a reply with code 1 is parsed; MyAdpter reads its data list for every row.
     */
    private Hisroty_excepdata_more.Message messageList;
    // 解析具体项目

    private void processResult(String json) {
        // Any exception while parsing or filling the views is caught and only printed, so the
        // screen keeps whatever it showed before.
        try {
            Gson gson = new Gson();
            Hisroty_excepdata_more hrBean = gson.fromJson(json, Hisroty_excepdata_more.class);
            // Only code 1 counts as success; a null bean or any other code shows the "no data"
            // toast instead.
            if (hrBean != null && hrBean.getCode() == 1) {
                messageList = hrBean.getMessage();
                messageList.getExcepDataList().size();
                int age = messageList.getAge();
                String agency = messageList.getAgency();
                if (agency == null) {
                    histroyMeassageAddress.setText("示例机构");
                } else {
                    histroyMeassageAddress.setText(agency);
                }

                String userName = messageList.getUserName();
                // An age of 0 is treated as missing, so the logged-in user's age from
                // BaseApplication.userBean is shown instead.
                if (age == 0) {
                    histroyMeassageUserAge.setText("年龄：" + BaseApplication.userBean.getAge());
                } else {
                    histroyMeassageUserAge.setText("年龄：" + age);
                }
                if (messageList.getUserName() == null) {
                    histroyMeassageUserName.setText("姓名：" + BaseApplication.userBean.getName());

                } else {
                    histroyMeassageUserName.setText("姓名：" + userName);
                }

                // A sex value of 1 shows male; every other value shows female.
                histroyMeassageUserSex.setText("性别：" + (messageList.getSex() == 1 ? "男" : "女"));
                setRecentDetectAdapter();

            } else {
                TipsToast.gank("没有检测数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRecentDetectAdapter() {
        MyAdpter myadter = new MyAdpter();
        histroyMeassageList_categer.setAdapter(myadter);


    }

    private void initDate() {
        getMessager();
    }

    // 访问网络获取历史记录详情
    private void getMessager() {
        RequestParams params = new RequestParams("http://203.0.113.10:8091/HealthBase/GetSelectById");
        params.addBodyParameter("Id", id);
        // Connect timeout of 10000 ms, i.e. 10 seconds.
        params.setConnectTimeout(10000);
        // The progress dialog opened here is closed in onFinished, which xUtils calls after
        // success, error or cancel.
        initDialog(this);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                processResult(result);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                TipsToast.gank("网络连接异常");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                cancelDialog();
            }

        });
    }

    //展示当前界面数据
    private void initView() {
        initActionBar();
        //接收Itent传递的值
        Intent intent = getIntent();
        id = intent.getStringExtra("Id");
        time = intent.getStringExtra("text_time");
        topTitle.setText("健康检测报告单");
        Calendar now = Calendar.getInstance();
        // The extra holds epoch milliseconds as a string; a null or non-numeric value makes
        // parseLong throw inside onCreate.
        now.setTimeInMillis(Long.parseLong(time));
        int year = now.get(Calendar.YEAR); //获取年
        // Calendar.MONTH is zero-based, hence the month + 1 in the text below.
        int month = now.get(Calendar.MONTH); //获取月
        int date = now.get(Calendar.DAY_OF_MONTH); //获取日期
        int hour = now.get(Calendar.HOUR_OF_DAY); //获取时
        int minute = now.get(Calendar.MINUTE); //获取分
        int second = now.get(Calendar.SECOND); //获取秒
        Integer integer = new Integer(minute);
        //为了规范化显示时间格式
        if (integer.toString().length() == 1) {
            histroyMeassageTextTime.setText(year + "-" + (month + 1) + "-" + date + "   " + hour + ":" + "0" + minute + ":" + (second < 10 ? "0" : "") + second);

        } else {
            histroyMeassageTextTime.setText(year + "-" + (month + 1) + "-" + date + "   " + hour + ":" + minute + ":" + (second < 10 ? "0" : "") + second);
        }


    }

    /**
     * Supplies one row per entry of messageList's exception data list.
     */
    class MyAdpter extends BaseAdapter {
        private TextView project_name;
        private TextView project_result;
        private TextView project_standard;

        @Override
        public int getCount() {
            // Requires messageList to be non-null, which holds because the adapter is only set
            // after it is assigned.
            return messageList.getExcepDataList().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the entry; rows fetch their entry from
            // messageList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored; the three TextView
            // fields are overwritten for each row and hold no per-row state.
            View inflate = View.inflate(getApplicationContext(), R.layout.activity_historical_archives_more_item, null);
            project_name = (TextView) inflate.findViewById(R.id.tv_project_name);
            project_result = (TextView) inflate.findViewById(R.id.tv_project_result);
            project_standard = (TextView) inflate.findViewById(R.id.tv_project_standard);
            project_name.setText(messageList.getExcepDataList().get(position).getName());
            //判断是否有异常或者异常消息
            if (messageList.getExcepDataList().get(position).getExectionMsg() == null) {
                project_result.setText(messageList.getExcepDataList().get(position).getVal());
            } else {
                project_name.setTextColor(Color.parseColor("#e50c37"));
                project_result.setTextColor(Color.parseColor("#e50c37"));
                project_standard.setTextColor(Color.parseColor("#e50c37"));
                project_result.setText(messageList.getExcepDataList().get(position).getVal() + "(" + messageList.getExcepDataList().get(position).getExectionMsg() + ")");

            }
            // The reference value is shown in both cases.
            project_standard.setText(messageList.getExcepDataList().get(position).getReferenceValue());
            return inflate;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_archives_more);
        // Must come before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        initView();
        initDate();
    }
}
