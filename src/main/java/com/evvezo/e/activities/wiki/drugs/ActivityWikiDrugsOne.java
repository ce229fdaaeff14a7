/*
 * Loads the drug category list from the server and shows each category name. Tapping a row opens
 * ActivityWikiDrugsTwo with that category's id and name. initView creates an empty list and wires
 * the click listener, then getRequest replaces the list with the parsed response and attaches a
 * new adapter over it. A progress dialog is shown for as long as the request runs.
 */
package com.evvezo.e.activities.wiki.drugs;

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
import com.evvezo.e.model.wiki.DrugClassBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityWikiDrugsOne extends BaseActivity {

	ListView lv;
	private MyAdapter mAdapter;
	private List<DrugClassBean> list;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_ont_lisetview);
        initView();
        getRequest();
    }

    private void initView(){
        initActionBar();
        // The list is empty until the response arrives, so the field is never null, and with no
        // adapter yet no row can be tapped.
        list = new ArrayList<>();
        topTitle.setText(R.string.wiki_drug);
        lv = (ListView)findViewById(R.id.wiki_one_listview);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityWikiDrugsOne.this,ActivityWikiDrugsTwo.class);
                // ActivityWikiDrugsTwo reads these under the same "id" and "name" keys, and there
                // the id defaults to 0 if it is missing.
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("name",list.get(position).getName());
                startActivity(intent);
            }
        });

    }
    private void getRequest(){
        RequestParams param = new RequestParams("http://203.0.113.10:8091/"+
                "BKDrugs/GetDrugsTngouList");
        // Allows ten seconds, in milliseconds, to connect before the call fails into onError,
        // which shows a short toast.
        param.setConnectTimeout(10000);
        
        initDialog(this);
        x.http().get(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                GeneralBean data = gson.fromJson(result, GeneralBean.class);
                // Success needs a parsed envelope with code 1. Its message string is a JSON array
                // of categories and is parsed a second time with a TypeToken, because the generic
                // list type is erased at runtime.
                if(data!=null&&data.getCode()==1) {
                    Type type = new TypeToken<List<DrugClassBean>>() {
                    }.getType();
                    list = gson.fromJson(data.getMessage(), type);
                    mAdapter = new MyAdapter(list,R.layout.item_wiki_one_listview);
                    lv.setAdapter(mAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActivityWikiDrugsOne.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Called after both success and error, so the dialog always closes.
                cancelDialog();
            }
        });
    }
 private class MyAdapter extends CommonAdapter<DrugClassBean> {

        public MyAdapter(List<DrugClassBean> results, int mFile) {
            super(results, mFile);
        }

        @Override
        public void convert(ViewHolder holder, DrugClassBean wiki) {
            holder.setTextViewText(R.id.tv_wikeone,wiki.getName());
        }
    }
}
