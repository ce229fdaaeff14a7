/*
 * Shows a list of dossier images full screen in a swipeable pager, with an "n/total" counter, and
 * any tap on an image closes the screen. initViews attaches the adapter while the list is still
 * empty. getBundle then loads the "list" and "position" extras, jumps to the starting page and
 * refreshes the adapter. onPageSelected keeps the counter in step while the user swipes.
 */
package com.evvezo.e.activities.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.record.DossierBean;
import com.evvezo.e.utils.xUtilsImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览原始图片
 *
 */
public class ActivityViewOriginalImage extends BaseActivity implements ViewPager.OnPageChangeListener{
	private static final String TAG = "ActivityViewOriginalImage";
	private List<DossierBean.DossierDetailList> list = new ArrayList<>();
	private ImageAdapter adapter;
	private TextView imagePosition;
	private ViewPager imageViewPager;
	private xUtilsImageLoader imageLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_view_original_image);
		initViews();
		// Must run after initViews, because it uses the pager, adapter and counter views.
		getBundle();
	}
	
	/**
	 * get intent
	 * @return
	 */
	private boolean getBundle(){
		Intent intent = getIntent();
		if(intent!=null){
			 int position = intent.getIntExtra("position", 0);
			list = (List<DossierBean.DossierDetailList>) intent.getSerializableExtra("list");
			if(list.size()!=0){
				imageViewPager.setCurrentItem(position);
				adapter.notifyDataSetChanged();
				// Counter is 1-based; for example position 2 in a list of 5 shows "3/5".
				imagePosition.setText((position+1)+"/"+list.size());
			}else{
				return false;
			}
			return true;
		}else{
			return false;
		}
	}
	
	private void initViews(){
		imagePosition = (TextView)findViewById(R.id.tv_image_position);
		// Makes the counter background partly transparent (alpha 100 on the 0–255 scale).
		imagePosition.getBackground().setAlpha(100);
		imageViewPager = (ViewPager)findViewById(R.id.vp_image_list);
		adapter = new ImageAdapter();
		imageViewPager.setAdapter(adapter);
		imageViewPager.setOnPageChangeListener(this);
	}
	
	/**
	 * ImageAdapter
	 *
	 */
	class ImageAdapter extends PagerAdapter{
		private ImageView imageView;
		private LayoutInflater inflater = getLayoutInflater();
		
		public ImageAdapter(){
			// Sets the activity's loader, which instantiateItem uses for every page.
			imageLoader = new xUtilsImageLoader();
		}
		@Override
		public int getCount() {
			return (list.size() != 0)?list.size():0;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its inflated view, so identity comparison is enough and
			// destroyItem can remove it directly.
			return view == (object);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int pos) {
			View view = inflater.inflate(R.layout.item_horizontal_list2, container, false);
			imageView = (ImageView)view.findViewById(R.id.iv_horizontal1);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// Loads the image from the item's HealthImgSrc path or URL into the page view.
			imageLoader.display(imageView, list.get(pos).getHealthImgSrc());
			container.addView(view, 0);
			return view;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
		imagePosition.setText((pos+1)+"/"+list.size());
		Log.e(TAG, "Page Selected position is = "+" "+pos);
	}
}
