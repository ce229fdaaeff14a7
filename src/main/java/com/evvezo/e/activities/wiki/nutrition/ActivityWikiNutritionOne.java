/*
 * Shows the top-level list of nutrition categories. onCreate inflates the layout and calls
 * initView, which sets the title and the tap handler. It then calls getRequest, which fetches the
 * categories asynchronously and installs an adapter when they arrive. The list field is shared:
 * the success callback replaces it with the parsed categories, and the tap handler reads it to
 * pass the chosen category's "id" and "name" extras to ActivityWikiNutritionTwo. initView must run
 * before getRequest, because the callback sets the adapter on lv.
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
import com.evvezo.e.model.wiki.NutritionCategoryBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @ClassName: ActivityWikiNutritionOne
 * @Description: 营养百科一分类
 */
public class ActivityWikiNutritionOne extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_ont_lisetview);
        initView();
        getRequest();

    }

    private void initView() {
        initActionBar();
        topTitle.setText(R.string.wiki_nutrition);
        // This is an empty placeholder until the response arrives; the success callback swaps in a
        // new list object instead of filling this one.
        list=new ArrayList<NutritionCategoryBean>();
        lv= (ListView) findViewById(R.id.wiki_one_listview);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(ActivityWikiNutritionOne.this,ActivityWikiNutritionTwo.class);
                // The tapped position can index list directly because the adapter was built over
                // this same list object.
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("name",list.get(position).getName());
                startActivity(intent);
            }
        });
    }

    ListView lv;
    private MyAdapter mAdapter;
    private List<NutritionCategoryBean> list;
    /**
     * Each row shows only the category name, in tv_wikeone of item_wiki_one_listview.
     */
    private class MyAdapter extends CommonAdapter<NutritionCategoryBean>{

        public MyAdapter(List<NutritionCategoryBean> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, NutritionCategoryBean item) {
            holder.setTextViewText(R.id.tv_wikeone,item.getName());
        }
    }

    private void getRequest() {
        // 实例化用于访问网络的Xutils的RequestParams类，addHeader，设置头信息，addBodyParameter，设置请求参数
        RequestParams params = new RequestParams("http://203.0.113.10:8091/BKNutrition/GetNutritionTngouList");
        // 设置的是连接超时时间
        params.setConnectTimeout(10000);
        // The dialog opens before the request is sent and closes in onFinished, which xUtils calls
        // after success, error or cancellation, so it is never left showing.
        initDialog(this);// 显示缓冲对话框

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException arg0) { // 取消网络访问
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) { // 访问网络有误或者访问失败的时候回调
                Toast.makeText(ActivityWikiNutritionOne.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() { // 访问网络结束的时候会回调，无论访问成功还是失败
                cancelDialog();
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                GeneralBean bean = gson.fromJson(result, GeneralBean.class);

                // Only an envelope whose code equals 1 is used. For any other code, or a null
                // envelope, no adapter is set and the screen stays blank with no toast.
                if (bean != null&&bean.getCode()==1) {
                    // The anonymous TypeToken subclass keeps the generic type
                    // List<NutritionCategoryBean>, which a plain Class object cannot express. Gson
                    // needs it to build category beans rather than maps.
                    Type type = new TypeToken<List<NutritionCategoryBean>>() {
                    }.getType();
                    // The envelope's message is parsed a second time, so the category array is
                    // nested inside the outer JSON response.
                    list=gson.fromJson(bean.getMessage(),type);
                    mAdapter=new MyAdapter(list,R.layout.item_wiki_one_listview);
                    lv.setAdapter(mAdapter);

                }
            }
        });
    }
}
