/*
 * Shows the articles in one knowledge category chosen in ActivityWikiKnowledgeOne. The category id
 * and name come from the intent. The id is sent as the "id" parameter of an HTTP GET, and the
 * reply is parsed into Lore items listed with title, description, count and image. Tapping a row
 * sends the whole Lore, serialized, and its title to ActivityWikiKnowledgeThree. initView sets id
 * before getRequest reads it.
 */
package com.evvezo.e.activities.wiki.knowledge;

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
import com.evvezo.e.model.wiki.Lore;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityWikiKnowledgeTwo extends BaseActivity {
	private List<Lore> list;
	private ListView lv;
	/**
	 * Category id from the intent; it is 0 when the extra is missing.
	 */
	private int id;
	private MyAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wiki_two_lisetview);
		initView();
		getRequest();
	}
	private void initView(){
		initActionBar();
		list = new ArrayList<>();
		Intent intent = getIntent();
		id= intent.getIntExtra("id",0);
		String name = intent.getStringExtra("name");
		topTitle.setText(name);
		lv = (ListView) findViewById(R.id.wiki_one_listview);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
				Intent intent = new Intent(ActivityWikiKnowledgeTwo.this, ActivityWikiKnowledgeThree.class);
				// The Serializable cast picks the putExtra overload that
				// ActivityWikiKnowledgeThree reads back with getSerializableExtra under the same
				// "lore" key.
				intent.putExtra("lore",(Serializable) list.get(position));
				// The title, not a name, becomes the next screen's heading.
				intent.putExtra("name",list.get(position).getTitle());
				startActivity(intent);
			}
		});
	}
	private void getRequest() {
		RequestParams params = new RequestParams("http://203.0.113.10:8091/BKKnowledge/GetKnowledgeListById");
		// The id is sent as text, e.g. 7 becomes "7".
		params.addBodyParameter("id", id+"");
		params.setConnectTimeout(1000 * 10);
		initDialog(this);
		// The dialog opened above is dismissed in onFinished, whichever way the request ends.
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(ActivityWikiKnowledgeTwo.this, "网络请求失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {
				cancelDialog();
			}

			@Override
			public void onSuccess(String arg0) {
				Gson gson = new Gson();
				GeneralBean generalBean = gson.fromJson(arg0, GeneralBean.class);
				// Code 1 means success; message is itself a JSON array string, parsed again into
				// Lore objects.
				if (generalBean != null && generalBean.getCode() == 1) {
					Type listType = new TypeToken<List<Lore>>() {
					}.getType();
					Gson gs = new Gson();
					// Replacing list here keeps click positions aligned with the adapter's rows.
					list = gs.fromJson(generalBean.getMessage(), listType);
					mAdapter = new MyAdapter(list, R.layout.item_wiki_two_listview);
					lv.setAdapter(mAdapter);
				}
			}
		});
	}
	private class MyAdapter extends CommonAdapter<Lore> {

		public MyAdapter(List<Lore> mDatas, int itemLayoutId) {
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder helper, Lore item) {
			helper.setTextViewText(R.id.tv_name, item.getTitle());
			helper.setTextViewText(R.id.tv_department,  item.getDescription());
			// Count is turned into text by appending an empty string.
			helper.setTextViewText(R.id.tv_count, item.getCount() + "");
			// The image path is appended to a fixed base address before the string is passed to
			// the ViewHolder.
			helper.setImageResource(R.id.im_pic,"http://tnfs.tngou.net/image"+ item.getImg());
		}

	}
}
