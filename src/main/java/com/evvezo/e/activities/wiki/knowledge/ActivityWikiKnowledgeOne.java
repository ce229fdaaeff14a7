/*
 * Shows the first level of the health-knowledge wiki. It fetches knowledge categories over HTTP,
 * parses them into LoreClassBean items and lists their names. Tapping a row opens
 * ActivityWikiKnowledgeTwo with that category's id and name. The list created in initView is
 * replaced by the parsed list in the success callback. The click listener reads whichever list is
 * current, which matches the adapter's data.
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
import com.evvezo.e.model.wiki.LoreClassBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityWikiKnowledgeOne extends BaseActivity {
	ListView lv;
	private List<LoreClassBean> list;
	private MyAdapter mAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wiki_ont_lisetview);
		initView();
		getRequest();
	}

	private void initView() {
		initActionBar();
		list = new ArrayList<>();
		topTitle.setText(R.string.wiki_health_common_sense);
		lv = (ListView) findViewById(R.id.wiki_one_listview);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ActivityWikiKnowledgeOne.this, ActivityWikiKnowledgeTwo.class);
				// Row position indexes into list, the same list the adapter was built on.
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("name", list.get(position).getName());
				startActivity(intent);
			}
		});
	}

	private void getRequest() {

		RequestParams params = new RequestParams("http://203.0.113.10:8091/BKKnowledge/GetKnowledgeTngouList");
		// Connection timeout of 10 seconds.
		params.setConnectTimeout(1000 * 10);
		// The dialog shown for the request is dismissed by onFinished after success or error.
		initDialog(this);
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// On failure only a short toast is shown, and the list stays empty.
				Toast.makeText(ActivityWikiKnowledgeOne.this, "网络请求失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {
				cancelDialog();
			}

			@Override
			public void onSuccess(String arg0) {
				Gson gson = new Gson();
				GeneralBean generalBean = gson.fromJson(arg0, GeneralBean.class);
				// Only code 1 is treated as success; message holds the category array as a JSON
				// string, so it is parsed a second time with the TypeToken's generic type.
				if (generalBean != null && generalBean.getCode() == 1) {
					Type listType = new TypeToken<List<LoreClassBean>>() {
					}.getType();
					Gson gs = new Gson();
					list = gs.fromJson(generalBean.getMessage(), listType);
					mAdapter = new MyAdapter(list, R.layout.item_wiki_one_listview);
					lv.setAdapter(mAdapter);
				}
			}
		});
	}

	private class MyAdapter extends CommonAdapter<LoreClassBean> {

		public MyAdapter(List<LoreClassBean> mDatas, int itemLayoutId) {
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder helper, LoreClassBean item) {
			// Each row shows only the category name.
			helper.setTextViewText(R.id.tv_wikeone, item.getName());
		}

	}
}
