/*
 * Shows the top-level list of symptom body places. getRequest fetches a list of body groups,
 * flattens each group's places into one list, and shows them by name. The list field is created in
 * initView and filled in place by the success callback. It is therefore the same object that the
 * adapter displays and the tap handler reads. A tap sends the place's "id" and "name" to
 * ActivityWikiSymptomTwo.
 */
package com.evvezo.e.activities.wiki.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.model.wiki.BodyBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @ClassName: ActivityWikiSymptomOne
 * @Description: 症状百科一级界面
 */
public class ActivityWikiSymptomOne extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_ont_lisetview);
        initView();
        getRequest();
    }


    private void initView() {
        initActionBar();
        topTitle.setText(R.string.wiki_symptom);
        // This list is filled with addAll rather than replaced, so it must exist before the
        // response arrives.
        list = new ArrayList<BodyBean.Body>();
        lv = (ListView) findViewById(R.id.wiki_one_listview);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityWikiSymptomOne.this, ActivityWikiSymptomTwo.class);
                // The id is that of the flattened place at the tapped row, not that of its parent
                // group.
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("name", list.get(position).getName());
                startActivity(intent);
            }
        });
    }

    ListView lv;
    private MyAdapter mAdapter;
    private List<BodyBean.Body> list;

    private class MyAdapter extends CommonAdapter<BodyBean.Body> {

        public MyAdapter(List<BodyBean.Body> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, BodyBean.Body item) {
            // Appending "" turns a null name into the text "null" instead of passing null to the
            // view.
            holder.setTextViewText(R.id.tv_wikeone, item.getName() + "");
        }
    }

    private void getRequest() {
        // 实例化用于访问网络的Xutils的RequestParams类，addHeader，设置头信息，addBodyParameter，设置请求参数
        RequestParams params = new RequestParams("http://203.0.113.10:8091/BKDisease/GetDiseaseTngouList");
        // 设置的是连接超时时间
        params.setConnectTimeout(10000);
        // The dialog is closed in onFinished after success, error or cancellation.
        initDialog(this);// 显示缓冲对话框
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) { // 取消网络访问
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) { // 访问网络有误或者访问失败的时候回调
                Toast.makeText(ActivityWikiSymptomOne.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() { // 访问网络结束的时候会回调，无论访问成功还是失败
                cancelDialog();
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                GeneralBean bean = gson.fromJson(result, GeneralBean.class);

                if (bean != null && bean.getCode() == 1) {
                    // The response decodes as groups whose places are themselves Body items. Only
                    // the places are shown; the group rows themselves are dropped.
                    Type type = new TypeToken<List<BodyBean.Body>>() {
                    }.getType();
                    // 每个部位下的子部位合并成一个列表
                    List<BodyBean.Body> newList = new Gson().fromJson(bean.getMessage(), type);
                    // Places keep their server order, group by group. For example, groups with 3
                    // and 2 places give 5 rows: the first group's 3, then the second group's 2.
                    for (BodyBean.Body body : newList) {
                        list.addAll(body.getPlaces());
                    }

                    mAdapter = new MyAdapter(list, R.layout.item_wiki_one_listview);
                    lv.setAdapter(mAdapter);
                } else {
                    // For a null envelope or a code other than 1, nothing is shown and no error
                    // toast appears.
                    return;
                }

            }
        });
    }
}
