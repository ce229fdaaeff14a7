/*
 * Sets up a ViewPager screen for images. It reads the selectImages string list from the intent
 * extras, or an empty list when there are no extras. It then attaches a PagerAdapter to the
 * viewpager view in the activ_baseuserinfo layout. The adapter is created before the pager is
 * looked up and does not read selectImages.
 */
package com.evvezo.e.activities.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityPicViewPager extends BaseActivity{
	ViewPager pager;
	MyAdapter adapter;
	List<View> list;
	List<String> selectImages;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activ_baseuserinfo);
		initData();
	}

	private void initData() {
		list = new ArrayList<View>();
		intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle!=null){
			// When extras exist without this key, selectImages stays null, because
			// getStringArrayList returns null for a missing key.
			selectImages = bundle.getStringArrayList("selectImages");
		}else{
			selectImages = new ArrayList<String>();
		}
		adapter = new MyAdapter();
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(adapter);
	}
	class MyAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return false;
		}
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			return super.instantiateItem(container, position);
		}
	}
}
