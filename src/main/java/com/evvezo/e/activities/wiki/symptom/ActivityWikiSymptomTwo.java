/*
 * Shows the symptoms under one body place. initView reads the "id" and "name" extras from
 * ActivityWikiSymptomOne, and getRequest sends the id to the server. The success callback assigns
 * the parsed symptoms to list and builds the adapter over it. A tap serializes the chosen Symptom
 * under "symptom" for ActivityWikiSymptomThree. initView must run first, because getRequest reads
 * id.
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
import com.evvezo.e.model.wiki.SymptomListBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @ClassName: ActivityWikiSymptomTwo
 * @Description: 症状百科二级界面
 */
public class ActivityWikiSymptomTwo extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_two_lisetview);
        initView();
        getRequest();
    }

    private void initView() {
        initActionBar();
        Intent intent = getIntent();
        // If the extra is missing, id falls back to 0 and that value is still sent.
        id = intent.getIntExtra("id", 0);
        String name = intent.getStringExtra("name");
        topTitle.setText(name);
        lv = (ListView) findViewById(R.id.wiki_one_listview);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(ActivityWikiSymptomTwo.this,ActivityWikiSymptomThree.class);
                // The detail screen reads this object back with getSerializableExtra under the
                // same "symptom" key.
                intent.putExtra("symptom",(Serializable) list.get(position));
                intent.putExtra("name",list.get(position).getName());
                startActivity(intent);
            }
        });
    }

    ListView lv;
    MyAdapter mAdapter;
    /**
     * Unlike the other list screens, list is not created up front. Rows exist only after the
     * success callback has assigned it and built the adapter, so the tap handler reads it only
     * once it is set.
     */
    private List<SymptomListBean.Symptom> list;
    private int id;

    private class MyAdapter extends CommonAdapter<SymptomListBean.Symptom> {

        public MyAdapter(List<SymptomListBean.Symptom> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        /**
         * Each row shows the name, description and count, plus an image. The image URL is a fixed
         * host prefix followed by the item's img path, and appending "" turns the numeric count
         * into text.
         */
        @Override
        public void convert(ViewHolder holder, SymptomListBean.Symptom item) {
            holder.setTextViewText(R.id.tv_name, item.getName());
            holder.setTextViewText(R.id.tv_department, item.getDescription());
            holder.setTextViewText(R.id.tv_count, item.getCount() + "");
            holder.setImageResource(R.id.im_pic, "http://tnfs.tngou.net/image" + item.getImg());
        }
    }


    private void getRequest() {
        // 实例化用于访问网络的Xutils的RequestParams类，addHeader，设置头信息，addBodyParameter，设置请求参数
        RequestParams params = new RequestParams("http://203.0.113.10:8091/BKSymptom/GetSymptomListById");
        // The id is sent as text; for example, place 7 becomes id=7.
        params.addBodyParameter("id", id + "");
        // 设置的是连接超时时间
        params.setConnectTimeout(10000);
        initDialog(this);// 显示缓冲对话框
        // This writes the request URL and id to standard output. It is built separately from
        // params, so it must be kept in step with the URL above by hand.
        System.out.println("http://203.0.113.10:8091/BKSymptom/GetSymptomListById?id=" + id);
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) { // 取消网络访问
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) { // 访问网络有误或者访问失败的时候回调
                Toast.makeText(ActivityWikiSymptomTwo.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() { // 访问网络结束的时候会回调，无论访问成功还是失败
                cancelDialog();
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                GeneralBean bean = gson.fromJson(result, GeneralBean.class);

                // Only a response with code 1 fills the list; otherwise the screen stays empty and
                // shows no toast.
                if (bean != null && bean.getCode() == 1) {
                    Type type = new TypeToken<List<SymptomListBean.Symptom>>() {
                    }.getType();
                    // The message field is parsed a second time as a JSON array of Symptom
                    // objects.
                    list = new Gson().fromJson(bean.getMessage(), type);
                    mAdapter = new MyAdapter(list, R.layout.item_wiki_two_listview);
                    lv.setAdapter(mAdapter);
                }
            }
        });
    }
}
