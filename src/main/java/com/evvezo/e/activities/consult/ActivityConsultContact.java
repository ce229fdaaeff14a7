/*
 * Screen for choosing whom a consultation is for. onCreate prepares the inflater and layout
 * parameters, requests the user's family members and adds two consult_contact_item2 rows to
 * layout2. When the reply arrives, each member is stored in map by member id and drawn as a row in
 * layout1; tapping a row returns that member's sex, name and age with result code 1 and finishes.
 * The add_contact row opens ActivityConsultAddContact, and each result code 1 from it appends
 * another row to layout2 and scrolls to the bottom.
 */
package com.evvezo.e.activities.consult;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.utils.xUtilsImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 问诊界面 选择联系人
 */
public class ActivityConsultContact extends BaseActivity {
    @Bind(R.id.add_contact) LinearLayout add_contact;
    @Bind(R.id.list_layout) LinearLayout layout1;
    @Bind(R.id.list_layout2) LinearLayout layout2;
    @Bind(R.id.scroll) ScrollView scroll;
    LayoutInflater inflater;
    ViewGroup.LayoutParams lp;
    /**
     * Family members keyed by member id. A repeated id in the reply replaces the earlier entry, so
     * only one row is drawn for it.
     */
    Map<Integer, Mode> map = new HashMap<>();
    /**
     * The same sex-code-to-drawable table as the booking screen, where codes 0 and 1 map to the
     * male image.
     */
    int[] sexs = {R.drawable.family_men, R.drawable.family_men, R.drawable.family_female};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_contact);
        ButterKnife.bind(this);
        // initView must run first because it sets inflater and lp, which the loop below and the
        // list builders use.
        initView();
        initFamily();
        for (int i = 0; i < 2; i++) {
            View v = inflater.inflate(R.layout.consult_contact_item2, null);
            layout2.addView(v, lp);
        }

    }

    /**
     * 初始化家庭成员
     */
    private void initFamily() {
        RequestParams params = new RequestParams("http://203.0.113.10:8091/DossierFamily/GetFamilyDossierList");
        params.setConnectTimeout(10000);
        params.addBodyParameter("Mobile", BaseApplication.userBean.getMobile());
        initDialog(this);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject res = new JSONObject(s);
                    if (res.getInt("Code") == 1) {
                        // Message is itself a JSON string whose list array holds one object per
                        // family member.
                        JSONArray arr = new JSONObject(res.getString("Message")).getJSONArray("list");
                        JSONObject o;
                        for (int i = 0; i < arr.length(); i++) {
                            o = ((JSONObject) arr.get(i));
                            Mode mode = new Mode();
                            mode.id = o.getInt("MemMemberId");
                            mode.name = o.getString("Name");
                            mode.sex = o.getInt("Sex");
                            mode.expNo = o.getInt("ExcepNo");
                            mode.headImg = o.getString("Head");
                            mode.age = o.getInt("Age");
                            map.put(mode.id, mode);
                        }
                        // Rows are built only after the whole list parses. A JSON error part way
                        // through leaves map partly filled and draws no rows.
                        initFamilyList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(ActivityConsultContact.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // onFinished closes the dialog, so neither onSuccess nor onError does.
                cancelDialog();
            }
        });
    }

    /**
     * 生成家庭成员列表
     */
    private void initFamilyList() {
        // HashMap iteration order decides the row order, which need not match the server's list
        // order.
        for (Integer i : map.keySet()) {
            View v = inflater.inflate(R.layout.consult_contact_item, null);
            TextView tv_name = (TextView) v.findViewById(R.id.name);
            ImageView tv_img = (ImageView) v.findViewById(R.id.img);
            ImageView tv_sex = (ImageView) v.findViewById(R.id.sex);
            TextView tv_exp = (TextView) v.findViewById(R.id.exp);
            Mode mode = map.get(i);
            tv_name.setText(mode.name);
            tv_sex.setBackgroundResource(sexs[mode.sex]);
            tv_exp.setText("共" + mode.expNo + "项异常数据");
            xUtilsImageLoader.getXUtils().display2(tv_img, mode.headImg);
            // The tag carries the member id, which the click handler uses to look the member up in
            // map.
            v.setTag(i);
            layout1.addView(v, lp);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    Mode temp = map.get(v.getTag());
                    it.putExtra("sex", temp.sex);
                    it.putExtra("name", temp.name);
                    it.putExtra("age", temp.age);
                    // Result code 1 with sex, name and age is what ActivityConsultBook reads in
                    // its onActivityResult.
                    ActivityConsultContact.this.setResult(1, it);
                    finish();
                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.add_contact:
                startActivityForResult(new Intent(this, ActivityConsultAddContact.class), 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ActivityConsultAddContact sets result code 1 as soon as it starts, so returning from it
        // normally lands here and adds one row. The row's content comes from the layout, not from
        // data.
        if (resultCode == 1) {
            View v = inflater.inflate(R.layout.consult_contact_item2, null);
            layout2.addView(v, lp);
            // Scrolling is posted so it runs after the new row has been laid out; scrolling right
            // away could stop short of it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scroll.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取界面控件
     */
    private void initView() {
        initActionBar();
        topTitle.setText("选择问诊人");
        add_contact.setOnClickListener(this);
        inflater = getLayoutInflater();
        // Rows fill the width and take their own height.
        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One family member as parsed from the reply: id is MemMemberId, and expNo is the count of
     * abnormal data items shown on the row.
     */
    class Mode {
        int id;
        String name;
        int sex;
        String headImg;
        int age;
        int expNo;
    }
}
