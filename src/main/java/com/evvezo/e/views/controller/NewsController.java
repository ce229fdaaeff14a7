/*
 * Builds one news-category page: a pull-to-refresh list whose header holds auto-rotating banner
 * images with indicator dots. initData shows cached JSON for the category first and skips the
 * network if that cache is under ten minutes old. Refresh and load-more callbacks set currentState
 * and the page number, then call getDataFromNet. processData merges the parsed items into infoData
 * according to currentState. processView then rebuilds the dots, creates or notifies both adapters
 * and restarts the rotation task.
 */
package com.evvezo.e.views.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.infomation.DetailUI;
import com.evvezo.e.adapter.NewsAdapter;
import com.evvezo.e.model.infomation.InfoBean;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.views.list.zrc.SimpleFooter;
import com.evvezo.e.views.list.zrc.SimpleHeader;
import com.evvezo.e.views.list.zrc.ZrcListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.news_list_pager)
public class NewsController extends MenuController implements ViewPager.OnPageChangeListener, ZrcListView.OnItemClickListener {

	private static final String TAG = "NewsListController";

	// 资讯列表接口地址
	private static final String NEWS_CET_URL = "http://203.0.113.1:8091/InfoInfo/GetInfoInfoByCategoryId";

	@ViewInject(R.id.news_list_pic_pager)
	private ViewPager mPicPager;
	@ViewInject(R.id.news_list_point_container)
	private LinearLayout mPointContainer;
	@ViewInject(R.id.news_list_view)
	private ZrcListView mListView;
	private View picLayout;

	// 当前的加载状态标识
	private int currentState = 1;
	// 正常加载状态
	private static final int normalState = 0;
	// 正在刷新中
	private static final int refreshState = 1;
	// 正在加载更多
	private static final int loadMoreState = 2;

	
	private TopPicPagerAdapter topPicPagerAdapter;

	private List<InfoBean.NewsCenterBean> infoData = new ArrayList<InfoBean.NewsCenterBean>();
	private List<InfoBean.InfoNavImg> imgData;
	private NewsAdapter adapter;
	
	private AutoSwitchPicTask mAutoSwitchTask;

	private Handler handler;
	
	/**
	 * Category id sent to the server and appended to the cache key; it is the constructor index
	 * plus one, so tab 0 requests category 1.
	 */
	private int position;
	/**
	 * Refresh resets this to 1, and each load-more increments it before its request.
	 */
	private int currenPage = 1;// 当前页码
	
	private ImageOptions imageOptions;
	
	public NewsController(Context context, int position) {
		super(context);
		this.position = position+1;
	}

	@Override
	protected View initView(Context context) {

		// The logo drawable serves as both the loading and the failure image for banner pictures.
		imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP).setLoadingDrawableId(R.drawable.logo)
				.setFailureDrawableId(R.drawable.logo).build();
		
		handler = new Handler();
		View view = View.inflate(mContext, R.layout.news_list_pager, null);
		x.view().inject(this, view);
		// A page taken off the screen stops switching its pictures.
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			public void onViewAttachedToWindow(View v) {
			}

			public void onViewDetachedFromWindow(View v) {
				if (mAutoSwitchTask != null) {
					mAutoSwitchTask.stop();
				}
			}
		});
		
		// The header layout is inflated and injected separately; processView adds it to the list
		// only once.
		picLayout = View.inflate(mContext, R.layout.news_top_pic, null);
		x.view().inject(this, picLayout);
		
		initListView();
		initListener();

		return view;
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initListener() {
		mPicPager.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Log.d(TAG, "按下去，停止轮播");
					mAutoSwitchTask.stop();
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					Log.d(TAG, "抬起，开始轮播");
					mAutoSwitchTask.start();
					break;
				default:
					break;
				}
				// Returning false leaves the touch to the pager, so swiping still works while
				// rotation is paused.
				return false;
			}
		});
		
		mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {

			@Override
			public void onStart() {
				refresh(); //刷新的的处理
			}
		});

		mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			
			@Override
			public void onStart() {
				loadMore();//已跑到底部自动加载更多
			}
		});
		
	}

	/**
	 * 初始化ListView
	 */
	private void initListView() {
		mListView.setOnItemClickListener(this);
		// 设置偏移量
		float density = mContext.getResources().getDisplayMetrics().density;
		mListView.setFirstTopOffset((int) (0 * density));

		// 设置样式
		SimpleHeader header = new SimpleHeader(mContext);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		mListView.setHeadable(header);

		// 设置加载更多样式
		SimpleFooter footer = new SimpleFooter(mContext);
		footer.setCircleColor(0xff33bbee);
		mListView.setFootable(footer);

		// 设置列表项出现动画
		mListView.setItemAnimForTopIn(R.anim.topitem_in);
		mListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
		// 启动上拉加载更多
		mListView.startLoadMore();
	}

	@Override
	public void initData() {
		//先判断有没有缓存,且缓存时间不到10分钟就使用本地的缓存
		String key = NEWS_CET_URL+position;
		String saveJson = (String) SPUtil.getData(key, "");
		// A missing timestamp defaults to 0, so the cache counts as expired.
		long saveTimeDate = (Long) SPUtil.getData(key+"_date", Long.valueOf(0L));
		if (!TextUtils.isEmpty(saveJson)) {
			processData(saveJson);
			// The limit is 600000 ms; for example, a cache saved 240000 ms ago returns here, while
			// an older one is shown and then refetched.
			if((System.currentTimeMillis()-saveTimeDate)<1000*60*10){
				LogUtil.d("使用缓存，不使用网络");
				return;
			}
		}
		// normalState makes the network result replace the list without touching the refresh
		// header.
		currentState = normalState;
		getDataFromNet(NEWS_CET_URL);
		
	}

	/**
	 * 请求网络数据
	 * @param url
	 */
	private void getDataFromNet(final String url) {
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("infocategoryId", position+"");//直接传递类型ID
		// 添加当前页码
		params.addBodyParameter("currentPage", currenPage + "");
		// Each page holds 10 items.
		params.addBodyParameter("pageSize", "10");
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onFinished() {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				faileProces();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				faileProces();
			}

			/**
			 * 网络请求失败是,隐藏刷新或加载视图
			 */
			public void faileProces() {
				// In normalState a failure changes nothing visible, so the list keeps any cached
				// data.
				switch (currentState) {
				case refreshState:
					mListView.setRefreshFail("加载失败");
					break;
				case loadMoreState:
					mListView.stopLoadMore();
					break;
				default:
					break;
				}
			}

			@Override
			public void onSuccess(String result) {
				// Only a successful first-page response replaces the cache for this category.
				if (currenPage == 1) {
					// These keys match the ones read in initData.
					SPUtil.saveData(url+position, result);
					SPUtil.saveData(url+position+"_date", Long.valueOf(System.currentTimeMillis()));
				}
				processData(result);
			}
		});
	}

	/**
	 * 处理数据
	 * @param json
	 */
	private void processData(String json) {
		
		String filterJson = StringUtil.filterJson(json);
		try {

			Gson gson = new Gson();
			InfoBean infoBean = gson.fromJson(filterJson, InfoBean.class);

			// A Code other than 1 leaves infoData and imgData unchanged, but processView still
			// runs.
			if (infoBean.Code == 1) { // 判断返回的数据属性是否正确
				List<InfoBean.NewsCenterBean> newsCenterBeans = infoBean.Message.InfoInfo;
			
				//加载状态处理
				switch (currentState) {
				case normalState:
					infoData.clear();
					infoData.addAll(newsCenterBeans);
					break;
				case refreshState:
					infoData.clear();
					infoData.addAll(newsCenterBeans);
					mListView.setRefreshSuccess("加载成功"); // 通知刷新成功!
					// 设置能够加载更多.
					mListView.startLoadMore();
					break;
				case loadMoreState:
					// 判断当数据加载完毕，隐藏加载更多的布局
					if(newsCenterBeans==null||newsCenterBeans.size()==0){
						mListView.stopLoadMore();
						break;
					}
					infoData.addAll(newsCenterBeans);
					mListView.setLoadMoreSuccess();  // 通知加载成功!
					break;
				default:
					break;
				}
				// Banner images are replaced only on a successful response.
				imgData = infoBean.Message.InfoNavImg;
			} else {
				LogUtil.e("服务器数据有误！");
			}
			processView();
		} catch (Exception e) {
			// Any exception, including one thrown by processView, is reported through the list's
			// refresh-failure state.
			mListView.setRefreshFail("服务器错误！");
		}
	}

	/**
	 * 处理视图
	 */
	private void processView() {

		// 点的初始化
		picPoint();
		// The adapter is created once; later calls only notify it of the new imgData.
		if (topPicPagerAdapter == null) {
			topPicPagerAdapter = new TopPicPagerAdapter();
			mPicPager.setAdapter(topPicPagerAdapter);
		} else {
			topPicPagerAdapter.notifyDataSetChanged();
		}

		mPicPager.setOnPageChangeListener(this);

		// 在ViewPager上添加滚动任务
		if (mAutoSwitchTask == null) {
			mAutoSwitchTask = new AutoSwitchPicTask();
		}
		// start cancels any pending post first, so repeated calls never stack rotations.
		mAutoSwitchTask.start();

		// 设置适配器
		if (adapter == null) {
			// The adapter shares the infoData list, so clear and addAll in processData take effect
			// on notifyDataSetChanged.
			adapter = new NewsAdapter(infoData, R.layout.item_news);
			// 增加头视图
			mListView.addHeaderView(picLayout);
			// 设置适配器
			mListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * 圆点的处理
	 */
	private void picPoint() {
		// Dots are rebuilt on every processView so their count follows imgData; the first dot
		// starts focused.
		mPointContainer.removeAllViews();
		// 设置小圆点
		for (int i = 0; i < imgData.size(); i++) {
			View point = new View(mContext);
			point.setBackgroundResource(R.drawable.dot_normal);
			// 15 by 15 pixels, with an 8-pixel gap before every dot but the first.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
			if (i != 0) {
				layoutParams.leftMargin = 8;
			} else {
				point.setBackgroundResource(R.drawable.dot_focus);
			}
			mPointContainer.addView(point, layoutParams);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}

	class TopPicPagerAdapter extends PagerAdapter {

		public int getCount() {
			// Returns 0 until images have arrived, so the pager shows nothing.
			return imgData!=null?imgData.size(): 0;
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(mContext);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			// The logo shows until the image loader fills in the URL.
			iv.setImageResource(R.drawable.logo);
			x.image().bind(iv, imgData.get(position).InfoNavImgSrc, imageOptions);
			container.addView(iv);
			return iv;
		}
		
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	/**
	 * 顶部图片轮播任务
	 */
	@SuppressLint("HandlerLeak")
	class AutoSwitchPicTask extends Handler implements Runnable {

		// 轮播
		public void start() {
			// 首先停止
			stop();
			// The first switch happens 2000 ms after start.
			this.postDelayed(this, 2000);
		}

		// 停止轮播
		public void stop() {
			this.removeCallbacks(this);
		}

		public void run() {
			// Advances one page and wraps from the last to the first; with 3 images the order is
			// 0, 1, 2, 0.
			int currentItem = mPicPager.getCurrentItem();
			if (currentItem != mPicPager.getAdapter().getCount() - 1) {
				mPicPager.setCurrentItem(++currentItem);
			} else {
				mPicPager.setCurrentItem(0);
			}
			// Re-posting itself keeps the cycle going until stop removes the pending callback.
			this.postDelayed(this, 2000);
		}
	}

	/**
	 * Only the dot whose index matches the selected page is focused.
	 */
	public void onPageSelected(int position) {
		int childCount = mPointContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = mPointContainer.getChildAt(i);
			view.setBackgroundResource(position == i ? R.drawable.dot_focus : R.drawable.dot_normal);
		}
	}

	/**
	 * 列表项的点击事件
	 */
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		// Clicks are ignored until one successful response has set imgData.
		if(imgData!=null){
			// 减去头视图占的位置
			int pos = position -1;
			Log.d(TAG, "点击的位置"+pos);
			// The bounds check also rejects the header itself, which gives -1.
			if(pos>=0&&pos<infoData.size()){
				InfoBean.NewsCenterBean newbean = infoData.get(pos);
				Intent intent = new Intent(BaseApplication.mContext,DetailUI.class);
				intent.putExtra("url", newbean);
				// FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		}
	}
	
	/**
	 * 刷新的处理
	 */
	private void refresh() {
		// Posting defers the state change and request until after the list's start callback has
		// returned.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				Log.d(TAG, "回调了正在刷新");
				currenPage = 1;// 重置当前页码为1
				currentState = refreshState;
				getDataFromNet(NEWS_CET_URL);
			}
		});
	}
	//加载更多
	private void loadMore() {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				Log.d(TAG, "回调了加载更多");
				currentState = loadMoreState;
				// Page 1 becomes 2 before the request, so the server returns the next 10 items.
				currenPage ++;
				getDataFromNet(NEWS_CET_URL);
			}
		});
	
	}
	
}
