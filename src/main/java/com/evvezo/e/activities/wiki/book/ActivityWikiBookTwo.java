/*
 * Lists the books in one category and opens ActivityWikiBookThree for the tapped book. The
 * category id and title arrive as the "id" and "name" extras from ActivityWikiBookOne. initView
 * reads them before getRequest, which sends the id, unwraps the JSON envelope and binds the
 * returned books through MyAdapter. The whole Book object is handed on as a Serializable extra, so
 * the detail screen needs no further request.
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
import com.evvezo.e.model.wiki.Book;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityWikiBookTwo extends BaseActivity {
	
	private ListView lv;
	/**
	 * Category id from the launching intent; it defaults to 0 when the extra is absent.
	 */
	private int id;
	private MyAdapter mAdapter;
    private List<Book> list ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wiki_two_lisetview);
		initView();
		getRequest();
	}
	
	private void initView(){
        initActionBar();
        // Starts empty so the field is never null before a successful response replaces it.
        list = new ArrayList<>();
        Intent intent = getIntent();
        id = intent.getIntExtra("id",0);
        String name = intent.getStringExtra("name");
        topTitle.setText(name);
        lv = (ListView)findViewById(R.id.wiki_one_listview);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityWikiBookTwo.this,ActivityWikiBookThree.class);
                // The cast selects the Serializable overload of putExtra, and
                // ActivityWikiBookThree reads the object back under the "book" key.
                intent.putExtra("book",(Serializable) list.get(position));
                intent.putExtra("name",list.get(position).getName());
                startActivity(intent);
            }
        });
    
	}
	private void getRequest(){
		RequestParams params  = new RequestParams("http://203.0.113.10:8091/"+
				                     "BKBook/GetBookListintById");
		// The id is sent as its decimal text, so category 7 goes out as "7".
		params.addBodyParameter("id",id+"");
        params.setConnectTimeout(10000);
        initDialog(this);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson =new Gson();
                GeneralBean data = gson.fromJson(result,GeneralBean.class);
                // Only code 1 counts as success. The message field is itself a JSON array of books
                // and is parsed a second time with a TypeToken. Any other code leaves the empty
                // list in place with no adapter attached.
                if(data!=null&&data.getCode()==1) {
                    Type type = new TypeToken<List<Book>>() {
                    }.getType();
                    Gson gsontype = new Gson();
                    list = gsontype.fromJson(data.getMessage(), type);
                    mAdapter = new MyAdapter(list, R.layout.item_wiki_two_listview);
                    lv.setAdapter(mAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActivityWikiBookTwo.this, "网络请求失败", Toast.LENGTH_SHORT).show();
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
	
	private class MyAdapter extends CommonAdapter<Book> {

        public MyAdapter(List<Book> results, int mFile) {
            super(results, mFile);
        }

        @Override
        public void convert(ViewHolder holder, Book wiki) {
            holder.setTextViewText(R.id.tv_name,wiki.getName());
            holder.setTextViewText(R.id.tv_department,wiki.getDescription());
            // Count is an integer, so it is turned into text before being set on the view.
            holder.setTextViewText(R.id.tv_count,wiki.getCount()+"");
            // The image is loaded from a fixed host prefix joined with the book's image path.
            holder.setImageResource(R.id.im_pic,"http://tnfs.tngou.net/image"+wiki.getImg());
        }
    }
}
