/*
 * Shows the home screen: an auto-scrolling image pager with dot indicators, two shortcut text
 * views and a grid of feature entries. Views are bound through xUtils annotations.
 * onActivityCreated builds the dots, the grid and the click handlers, and then starts the pager.
 * Grid cells 0 and 1 open the consultation list in mode 1000 or 2000, logging in to the chat
 * service first when needed. The login callbacks post run through handle to dismiss the progress
 * dialog. onPause and onResume stop and restart the auto scroll, and onPageSelected keeps one dot
 * highlighted.
 */
package com.evvezo.e.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.ActivityNearby;
import com.evvezo.e.activities.HealthMallActivity;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.consult.ActivityConsultList;
import com.evvezo.e.activities.healthManager.HealthManagerActivity;
import com.evvezo.e.activities.healthSelfTest.ActivityTestingWeb;
import com.evvezo.e.activities.store.ActivityHealthPhysiotherapy;
import com.evvezo.e.activities.wiki.ActivityWikii;
import com.evvezo.e.adapter.GridViewAdapter;
import com.evvezo.e.adapter.pager.ImagePagerAdapter;
import com.evvezo.e.anim.AutoScrollViewPager;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.helper.DemoHXSDKHelper;
import com.evvezo.e.model.ImgBean;
import com.evvezo.e.utils.DisplayUtil;
import com.evvezo.e.utils.SourceArrayUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_homepage_layout)
public class HomePageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

	private List<Integer> imageList;

	/**
	 * Holds one dot per entry in SourceArrayUtil.mainPager. onPageSelected indexes it by the page
	 * position modulo its length.
	 */
	private ImageView[] mDotTips;

	@ViewInject(R.id.polling_pic)
	private AutoScrollViewPager mViewPager;

	@ViewInject(R.id.point_container)
	private LinearLayout mPointContainer;

	@ViewInject(R.id.tv_health_condition)
	private TextView mHealthCondition;

	@ViewInject(R.id.tv_health_manager)
	private TextView mHealthManager;

	@ViewInject(R.id.gridview)
	private GridView gridView;
	private GridViewAdapter gridAdapter;
	private List<ImgBean> list;

	private MainActivity mActivity;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity = (MainActivity) getActivity();
		initData();
		initViewpager();
	}

	private void addPoint() {
		mDotTips = new ImageView[SourceArrayUtil.mainPager.length];
		// Clears any previous dots, so a repeated call does not add a second set.
		mPointContainer.removeAllViews();
		int count = mDotTips.length;
		for (int i = 0; i < count; i++) {
			ImageView point = new ImageView(BaseApplication.mContext);
			// Each dot is 20 dp square, converted to pixels by DisplayUtil.dip2px.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtil.dip2px(20), DisplayUtil.dip2px(20));
			point.setLayoutParams(layoutParams);
			// The first dot starts gray, matching page 0. Gray marks the current page and white
			// marks the others.
			point.setBackgroundResource(i == 0 ? R.drawable.dot_gray : R.drawable.dot_white);
			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// A 15 dp left margin spaces the dots apart.
			params.leftMargin = DisplayUtil.dip2px(15);
			mPointContainer.addView(point, params);
			mDotTips[i] = point;
		}
	}

	private void initData() {
		addPoint();
		// 获得数据
		int[] gridImageSource = SourceArrayUtil.getFragmenMainImgSourceID();
		String[] gridTextSource = SourceArrayUtil.getFragmentMainTitles();
		list = new ArrayList<ImgBean>();
		// 将两个数组数据添加到集合
		int len = gridTextSource.length;
		for (int i = 0; i < len; i++) {
			ImgBean bean = new ImgBean();
			bean.setTitle(gridTextSource[i]);
			bean.setImgSourceID(gridImageSource[i]);
			list.add(bean);
		}
		initGridView();

		mHealthCondition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转到健康理疗
				startAnotherActivity(ActivityHealthPhysiotherapy.class);
			}
		});

		// The health manager needs a non-guest login. Guests only get a toast.
		mHealthManager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转到健康管家
				if (BaseApplication.loginType == BaseApplication.LoginType.GUEST) {
					TipsToast.gank("请先登录");
				} else {
					startAnotherActivity(HealthManagerActivity.class);
				}
			}
		});
	}

	private void initGridView() {
		gridAdapter = new GridViewAdapter(list, R.layout.item_grid_content);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow the order of getFragmentMainTitles. Positions above 5 do
				// nothing.
				switch (position) {
					case 0:
						startLogin(1000);
						break;
					case 1:
						startLogin(2000);
						break;
					case 2:// 周边社区
						startAnotherActivity(ActivityNearby.class);
						break;
					case 3: // 健康测试
						startAnotherActivity(ActivityTestingWeb.class);
						break;
					case 4: // 百科词库
						startAnotherActivity(ActivityWikii.class);
						break;
					case 5: // 健康商城
						startAnotherActivity(HealthMallActivity.class);
						break;
				}
			}
		});
	}

	/**
	 * Opens the consultation list directly if the chat session is already logged in. Otherwise a
	 * non-VIP user or a missing userBean gets a toast. A VIP with a profile is logged in with the
	 * mobile number while the dialog shows, and on success resultLogin opens the list with the
	 * same mode.
	 */
	private void startLogin(final int mode) {
		if (DemoHXSDKHelper.getInstance().isLogined()) {
			startActivity(new Intent(mActivity, ActivityConsultList.class).putExtra("mode", mode));
		} else {
			if (BaseApplication.loginType != BaseApplication.LoginType.VIP) {
				TipsToast.gank("请登陆！");
			} else if (BaseApplication.userBean == null) {
				TipsToast.gank("找不到用户资料");
			} else {
				mActivity.initDialog(mActivity);
				EMChatManager.getInstance().login(BaseApplication.userBean.getMobile(), "YOUR_CHAT_PASSWORD", new EMCallBack() {// 回调
							@Override
							public void onSuccess() {
								// The dialog dismissal is posted through handle, and resultLogin
								// follows directly inside the callback.
								handle.post(run);
								resultLogin(mode);
							}

							@Override
							public void onProgress(int progress, String status) {

							}

							@Override
							public void onError(int code, String message) {
								System.out.println(message);
								// The dismissal and the toast are posted in that order, so the
								// dialog closes before the failure toast appears.
								handle.post(run);
								handle.post(new Runnable() {

									@Override
									public void run() {
										TipsToast.gank("登录失败，请重试");
									}
								});
							}
						});
			}
		}
	}

	/**
	 * Stores the mobile number and password on the application instance before opening the list
	 * with the requested mode.
	 */
	private void resultLogin(int mode) {
		BaseApplication.getInstance().setUserName(BaseApplication.userBean.getMobile());
		BaseApplication.getInstance().setPassword(BaseApplication.userBean.getPassWord());
		Intent intent = new Intent(mActivity, ActivityConsultList.class);
		intent.putExtra("mode", mode);
		startActivity(intent);
	}

	/**
	 * handle and run are shared by both login callbacks to close the dialog.
	 */
	private Handler handle = new Handler();
	Runnable run = new Runnable() {

		@Override
		public void run() {
			mActivity.cancelDialog();
		}
	};

	private void initViewpager() {
		imageList = initViewPagerDatas();
		// The pager shows the integers from getTestColorArray through ImagePagerAdapter, and the
		// page-change listener drives the dots.
		mViewPager.setAdapter(new ImagePagerAdapter(getActivity(), imageList));
		mViewPager.startAutoScroll();
		mViewPager.setOnPageChangeListener(this);
	}

	private List<Integer> initViewPagerDatas() {
		if (imageList == null) {
			imageList = new ArrayList<Integer>();
		}
		// The list from getTestColorArray becomes the pager data.
		imageList = SourceArrayUtil.getTestColorArray();
		return imageList;
	}

	/**
	 * 进入后台时的调用
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (mViewPager != null) {
			// Stops the auto scroll while the fragment is paused. onResume restarts it.
			mViewPager.stopAutoScroll();
		}

	}

	/**
	 * 重新进入页面时调用
	 */
	@Override
	public void onResume() {
		super.onResume();
		mViewPager.startAutoScroll();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Resets the home title each time this fragment is shown again.
			mActivity.setTitle(R.string.navigation_homepage);
		}
	}

	/**
	 * 销毁时调用
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// The modulo maps any page position to a dot. For example, with 4 dots, position 6 selects
		// dot 2.
		int selected = position % mDotTips.length;
		for (int i = 0; i < mDotTips.length; i++) {
			if (i == selected) {
				mDotTips[selected].setBackgroundResource(R.drawable.dot_gray);
			} else {
				mDotTips[i].setBackgroundResource(R.drawable.dot_white);
			}
		}
	}

}
