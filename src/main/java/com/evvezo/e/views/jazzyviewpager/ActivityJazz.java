/*
 * Shows a list of image paths, passed in a bundle under "jazz", as full-screen pages of a
 * pinch-zoom pager with a page counter. onCreate wires the views, reads the bundle, then builds an
 * adapter that recycles page views through viewCache. When deletion is allowed, the delete button
 * removes the current path, and leaving by the return button or back key hands the remaining list
 * back with result code 4. Deleting the only image does the same at once.
 */
package com.evvezo.e.views.jazzyviewpager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.utils.xUtilsImageLoader;
import com.evvezo.e.views.store.PinchImageView;
import com.evvezo.e.views.store.PinchImageViewPager;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 轮播图选择 和  大图展示
 */
public class ActivityJazz extends Activity implements View.OnClickListener {
	int defaultPosition = 0;

	TextView pageNum;
	ImageView topreturn;

	ImageView topDel;

	Intent intent;

	PagerAdapter adapter;
	private JazzyViewPager mJazzy;
	PinchImageViewPager pager;

	ArrayList<String> selectImages;

	Context context;

	/**
	 * Page views removed by destroyItem wait here for instantiateItem to reuse them, so scrolling
	 * does not create a new view for every page.
	 */
	final LinkedList<PinchImageView> viewCache = new LinkedList<PinchImageView>();
	int index;
	private boolean isDel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jazz);
		context = this;
		// initView has to run first: initData writes to pageNum and topDel.
		initView();
		initData();

		pager = (PinchImageViewPager) findViewById(R.id.jazzy_pager);
		adapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return selectImages.size();
			}
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PinchImageView piv;
				if (viewCache.size() > 0) {
					piv = viewCache.remove();
					// Clears the zoom left from the image this view showed before.
					piv.reset();
				} else {
					piv = new PinchImageView(ActivityJazz.this);
				}
				xUtilsImageLoader.getXUtils().display(piv, selectImages.get(position));
				container.addView(piv);
				return piv;
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				PinchImageView piv = (PinchImageView) object;
				container.removeView(piv);
				viewCache.add(piv);

			}

			@Override
			public void setPrimaryItem(ViewGroup container, int position, Object object) {
				// Tells the pager which view receives pinch and drag gestures: the one now in
				// front.
				pager.setMainPinchImageView((PinchImageView) object);
			}

			@Override
			public int getItemPosition(Object object) {
				// After a deletion every page is made again, so none keeps a deleted image.
				return POSITION_NONE;
			}
		};
		pager.setAdapter(adapter);
		pager.setCurrentItem(defaultPosition);
		pager.setOnPageChangeListener(new PinchImageViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pageNum.setText("(" + (position + 1) + "/" + selectImages.size() + ")");
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}


	private void initData() {
		Bundle b = getIntent().getBundleExtra("jazz");
		// The bundle must exist and hold selectImages; position is a 0-based index into that list.
		defaultPosition = b.getInt("position");
		/**设置点击图片用于展示是否有删除按钮*/
		isDel = b.getBoolean("isDel", true);
		b.getInt("Effect", 0);
		selectImages = b.getStringArrayList("selectImages");
		pageNum.setText("(" + (defaultPosition + 1) + "/" + selectImages.size() + ")");
		if (!isDel) {
			topDel.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_retrun:
			/**图片轮播图的已选中的图片传回 轮播生成图片*/
			if (isDel) {
				intent = new Intent();
				intent.putStringArrayListExtra("selectedImages", selectImages);
				// With deletion off, no result is set and the caller gets nothing back.
				setResult(4, intent);
			}
			finish();
			break;
		case R.id.top_del:
			int from = pager.getCurrentItem();
			int to = from;
			// Deleting the only image ends the viewer and returns an empty list.
			if (selectImages.size() == 1) {
				selectImages.remove(from);
				intent = new Intent();
				intent.putStringArrayListExtra("selectedImages", selectImages);
				setResult(4, intent);
				finish();
				break;
			}
			// to is the 1-based number of the page shown after the removal: the next image, which
			// takes the deleted one's place, or the new last page when the last one was deleted.
			if (from != (selectImages.size() - 1)) {
				to++;
			}
			selectImages.remove(from);
			adapter.notifyDataSetChanged();
			// Example: with five images, deleting index 2 gives to=3, shows index 2 (the old
			// fourth image) and labels it (3/4); deleting index 4 leaves to=4, shows index 3,
			// labeled (4/4).
			pager.setCurrentItem(to - 1, true);
			pageNum.setText("(" + to + "/" + selectImages.size() + ")");
			break;
		default:
			break;
		}
	}

	private void initView() {
		topreturn = (ImageView) findViewById(R.id.top_retrun);
		topDel = (ImageView) findViewById(R.id.top_del);
		pageNum = (TextView) findViewById(R.id.page_num);
		topreturn.setOnClickListener(this);
		topDel.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Back with deletion on returns the list and reports the key as unhandled by returning
		// false; other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && isDel) {
			intent = new Intent();
			intent.putStringArrayListExtra("selectedImages", selectImages);
			setResult(4, intent);
			finish();
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
}
