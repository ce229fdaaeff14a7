/*
 * Shows the first level of the illness wiki. On creation it fetches a list of body entries over
 * HTTP, flattens each entry's places into one list and shows their names in a ListView. Tapping a
 * row opens ActivityWikiIllnessTwo with that place's id and name. initView must run before
 * getRequest: it creates the list that the success callback fills and the click listener reads,
 * and it finds the ListView that later receives the adapter.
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
import com.evvezo.e.model.wiki.BodyBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 症状范围界面
 *
 */
public class ActivityWikiIllnessOne extends BaseActivity {
	ListView lv;
	/**
	 * Holds the flattened places, not the top-level body entries, so a ListView row position
	 * indexes straight into it.
	 */
	private List<BodyBean.Body> list;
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
		topTitle.setText(R.string.wiki_health_wellness);
		lv = (ListView) findViewById(R.id.wiki_one_listview);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ActivityWikiIllnessOne.this, ActivityWikiIllnessTwo.class);
				// The position maps directly into list because the adapter was built on that same
				// list object.
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("name", list.get(position).getName());
				startActivity(intent);
			}
		});
	}

	private void getRequest() {

		RequestParams params = new RequestParams("http://203.0.113.10:8091/BKDisease/GetDiseaseTngouList");
		// Connection timeout of 10 000 ms (1000 * 10).
		params.setConnectTimeout(1000 * 10);
		// The progress dialog opened here is closed in onFinished, which runs after either success
		// or error.
		initDialog(this);
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Toast.makeText(ActivityWikiIllnessOne.this, "网络请求失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {
				cancelDialog();
			}

			@Override
			public void onSuccess(String arg0) {
				Gson gson = new Gson();
				GeneralBean generalBean = gson.fromJson(arg0, GeneralBean.class);
				// The server wraps the payload: only code 1 counts as success, and message carries
				// a JSON string that is parsed a second time into the list.
				if (generalBean != null && generalBean.getCode() == 1) {
					// The anonymous TypeToken subclass keeps the generic element type, so Gson
					// builds Body objects rather than maps.
					Type listType = new TypeToken<List<BodyBean.Body>>() {
					}.getType();
					List<BodyBean.Body> tepmList = gson.fromJson(generalBean.getMessage(), listType);
					// flatten the places of every body part into one list
					for (BodyBean.Body body : tepmList) {
						// Each body's places are appended in server order, so for two bodies with
						// 3 and 2 places the list holds 5 rows.
						list.addAll(body.getPlaces());
					}
					mAdapter = new MyAdapter(list, R.layout.item_wiki_one_listview);
					lv.setAdapter(mAdapter);
				}
			}
		});
	}

	private class MyAdapter extends CommonAdapter<BodyBean.Body> {

		public MyAdapter(List<BodyBean.Body> mDatas, int itemLayoutId) {
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder helper, BodyBean.Body item) {
			// Appending an empty string turns a null name into the text "null" instead of passing
			// null.
			helper.setTextViewText(R.id.tv_wikeone, item.getName() + "");

		}

	}
}
