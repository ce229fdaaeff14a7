/*
 * Shows the illnesses under one place chosen in ActivityWikiIllnessOne. The place id and name
 * arrive as intent extras. The id is sent as the "id" parameter of an HTTP GET, and the reply is
 * parsed into Tngou items shown with name, count, description and image. Tapping a row passes the
 * whole Tngou, serialized, plus its name to ActivityWikiIllnessThree. initView must run first so
 * that id is set before getRequest builds the request.
 */
package com.evvezo.e.activities.wiki.illness;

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
import com.evvezo.e.model.wiki.Tngou;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityWikiIllnessTwo extends BaseActivity {
	private List<Tngou> list;
	private ListView lv;
	/**
	 * Place id from the intent; it is 0 when the extra is absent.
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
				Intent intent = new Intent(ActivityWikiIllnessTwo.this, ActivityWikiIllnessThree.class);
				// The cast to Serializable selects the putExtra overload that stores the object
				// itself, which ActivityWikiIllnessThree reads back with getSerializableExtra.
				intent.putExtra("illness",(Serializable) list.get(position));
				intent.putExtra("name",list.get(position).getName());
				startActivity(intent);
			}
		});
	}
	private void getRequest() {
		RequestParams params = new RequestParams("http://203.0.113.10:8091/BKDisease/GetDiseaseListById");
		// The int id is sent as a string, e.g. 12 becomes "12".
		params.addBodyParameter("id", id+"");
		params.setConnectTimeout(1000 * 10);
		initDialog(this);
		// The dialog opened above is dismissed in onFinished, after success or error alike.
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(ActivityWikiIllnessTwo.this, "网络请求失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {
				cancelDialog();
			}

			@Override
			public void onSuccess(String arg0) {
				Gson gson = new Gson();
				GeneralBean generalBean = gson.fromJson(arg0, GeneralBean.class);
				// Only code 1 counts as success; message holds the illness array as a JSON string,
				// so it is parsed again with the TypeToken's generic type.
				if (generalBean != null && generalBean.getCode() == 1) {
					Type listType = new TypeToken<List<Tngou>>() {
					}.getType();
					Gson gs = new Gson();

					// Replaces the empty list created in initView, so clicks index the same list
					// the new adapter shows.
					list = gs.fromJson(generalBean.getMessage(), listType);
					mAdapter = new MyAdapter(list, R.layout.item_wiki_two_listview);
					lv.setAdapter(mAdapter);
				}
			}
		});
	}
	private class MyAdapter extends CommonAdapter<Tngou> {

		public MyAdapter(List<Tngou> mDatas, int itemLayoutId) {
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder helper, Tngou item) {
			helper.setTextViewText(R.id.tv_name, item.getName());
			// Count is shown as text by appending an empty string.
			helper.setTextViewText(R.id.tv_count, item.getCount() + "");
			helper.setTextViewText(R.id.tv_department, item.getDescription());
			// The img path is appended to a fixed image base address, and the resulting string is
			// handed to the ViewHolder for the row's image view.
			helper.setImageResource(R.id.im_pic, "http://tnfs.tngou.net/image" + item.getImg());
		}

	}
}
