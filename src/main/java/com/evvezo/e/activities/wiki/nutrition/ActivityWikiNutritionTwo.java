/*
 * Shows the foods in one nutrition category. initView reads the category "id" and "name" extras
 * sent by ActivityWikiNutritionOne, and getRequest sends that id to the server. The success
 * callback parses the nested food list into the shared list field and builds the adapter over it.
 * A tap serializes the chosen Food into the intent for ActivityWikiNutritionThree, so the detail
 * screen needs no further request. initView must run first, because getRequest reads id.
 */
package com.evvezo.e.activities.wiki.nutrition;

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
import com.evvezo.e.model.wiki.Food;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @ClassName: ActivityWikiNutritionTwo
 * @Description: 营养百科 二分类
 */
public class ActivityWikiNutritionTwo extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_two_lisetview);
        initView();
        getRequest();

    }

    private void initView() {
        initActionBar();
        // This is an empty placeholder; the success callback replaces it with the parsed food
        // list.
        list=new ArrayList<Food>();
        Intent intent = getIntent();
        // If the extra is missing, id falls back to 0 and that value is still sent to the server.
        id = intent.getIntExtra("id", 0);
        String name = intent.getStringExtra("name");
        topTitle.setText(name);
        lv = (ListView) findViewById(R.id.wiki_one_listview);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityWikiNutritionTwo.this, ActivityWikiNutritionThree.class);
                // The whole Food object travels in the intent. ActivityWikiNutritionThree reads it
                // back with getSerializableExtra under the same "food" key.
                intent.putExtra("food", (Serializable) list.get(position));
                intent.putExtra("name", list.get(position).getName());
                startActivity(intent);
            }
        });
    }

    private ListView lv;
    private List<Food> list;
    private MyAdapter mAdapter;
    private int id;
    private class MyAdapter extends CommonAdapter<Food> {

        public MyAdapter(List<Food> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        /**
         * Each row shows the name, description and count, plus an image. Appending "" turns the
         * numeric count into text. The image URL is a fixed host prefix followed by the item's img
         * path, so img is expected to begin with a path separator.
         */
        @Override
        public void convert(ViewHolder holder, Food item) {
            holder.setTextViewText(R.id.tv_name, item.getName());
            holder.setTextViewText(R.id.tv_department, item.getDescription());
            holder.setTextViewText(R.id.tv_count, item.getCount()+"");
            holder.setImageResource(R.id.im_pic, "http://tnfs.tngou.net/image"+item.getImg());
        }
    }


    private void getRequest() {
        // 实例化用于访问网络的Xutils的RequestParams类，addHeader，设置头信息，addBodyParameter，设置请求参数
        RequestParams params = new RequestParams("http://203.0.113.10:8091/BKNutrition/GetNutritionListById");
        // The id is sent as text; for example, category 12 becomes the parameter id=12.
        params.addBodyParameter("id",id+"");
        // 设置的是连接超时时间
        params.setConnectTimeout(10000);
        // The dialog is closed in onFinished, whatever the outcome.
        initDialog(this);// 显示缓冲对话框
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) { // 取消网络访问
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) { // 访问网络有误或者访问失败的时候回调
                Toast.makeText(ActivityWikiNutritionTwo.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() { // 访问网络结束的时候会回调，无论访问成功还是失败
                cancelDialog();
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                GeneralBean bean = gson.fromJson(result, GeneralBean.class);

                // Any code other than 1 leaves the list screen empty and shows no toast.
                if (bean != null && bean.getCode() == 1) {
                    Type type = new TypeToken<List<Food>>() {
                    }.getType();
                    // The message field is parsed again as a JSON array of Food. The reference in
                    // list is replaced, so the tap handler reads these parsed items.
                    list = new Gson().fromJson(bean.getMessage(), type);
                    mAdapter = new MyAdapter(list, R.layout.item_wiki_two_listview);
                    lv.setAdapter(mAdapter);
                }
            }
        });
    }

}
