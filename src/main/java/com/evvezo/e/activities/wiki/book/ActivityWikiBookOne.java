/*
 * Loads the book category list from the server and shows each category name, and tapping a row
 * opens ActivityWikiBookTwo for that category. onCreate wires the list view, then sends the
 * request. A successful response replaces the list field and attaches a new adapter, and the click
 * listener reads that same field by row position. A progress dialog stays up for the whole request
 * and is closed in onFinished.
 */
package com.evvezo.e.activities.wiki.book;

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
import com.evvezo.e.model.wiki.BookClassBean;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityWikiBookOne extends BaseActivity {

    ListView lv;
    private MyAdapter mAdapter;
    private List<BookClassBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_ont_lisetview);
        initView();
        getRequest();
    }
    private void initView(){
        initActionBar();
        topTitle.setText(R.string.wiki_book);
        lv = (ListView)findViewById(R.id.wiki_one_listview);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityWikiBookOne.this,ActivityWikiBookTwo.class);
                // ActivityWikiBookTwo reads these back under the same "id" and "name" keys, so
                // renaming either key here breaks that screen.
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("name",list.get(position).getName());
                startActivity(intent);
            }
        });

    }
    private void getRequest(){
        RequestParams param = new RequestParams("http://203.0.113.10:8091/"+
                "BKBook/GetBookTngouList");
        // The timeout is in milliseconds, so the request gives up connecting after ten seconds and
        // then reports through onError.
        param.setConnectTimeout(10000);

        initDialog(this);
        x.http().get(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                GeneralBean data = gson.fromJson(result, GeneralBean.class);
                // The response is an envelope with a status code and a message string, and only
                // code 1 counts as success. The message is itself a JSON array, so it is parsed a
                // second time into category beans. A TypeToken is needed there because generic
                // list types are erased at runtime. With any other code the list stays null and
                // nothing is shown.
                if(data!=null&&data.getCode()==1) {
                    Type type = new TypeToken<List<BookClassBean>>() {
                    }.getType();
                    list = gson.fromJson(data.getMessage(), type);
                    mAdapter = new MyAdapter(list,R.layout.item_wiki_one_listview);
                    lv.setAdapter(mAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActivityWikiBookOne.this, "网络请求失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                // Runs after onSuccess or onError, so the dialog opened by initDialog is closed
                // either way.
                cancelDialog();
            }
        });
    }
    private class MyAdapter extends CommonAdapter<BookClassBean> {
        public MyAdapter(List<BookClassBean> results, int mFile) {
            super(results, mFile);
        }
        @Override
        public void convert(ViewHolder holder, BookClassBean wiki) {
            holder.setTextViewText(R.id.tv_wikeone,wiki.getName());
        }
    }
}
