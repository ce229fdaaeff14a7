/*
 * Shows the details of one store. It reads the agency id and the current coordinates from the
 * starting intent, fetches the store record over HTTP, and parses it with Gson into bean. From
 * bean it fills the texts, ratings, distance, two image strips and two lists. Navigation set-up
 * runs in onCreate only when a folder on external storage is ready, and the route button then asks
 * the Baidu navigation manager to plan from the current spot to the store. Each instance stays in
 * the static activityList from onCreate to onDestroy, and the route listener checks that list
 * before opening the guide screen.
 */
package com.evvezo.e.activities.store;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.google.gson.Gson;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.store.map.BNDemoGuideActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.store.ByStoreIdGetStoreInfoBean;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.map.MapUtil;
import com.evvezo.e.views.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能：门店详情 描述 与之对应的逻辑处理
 ***/
public class ActivityStoreDetail extends BaseActivity implements View.OnClickListener
{
	@Bind(R.id.iv_phone)			ImageView 					phone;					// 拨打电话
	@Bind(R.id.ry_shop)				RelativeLayout 				ry_shop;				// 门店点击跳转

	@Bind(R.id.rb_technology)		RatingBar 					technology;				// 技术评分
	@Bind(R.id.rb_synthesize)		RatingBar 					synthesize;				// 综合评分
	@Bind(R.id.lv_technician_name)	ListView 					technician;				// 名师坐贤 列表
	@Bind(R.id.horizontalListView1)	HorizontalListView 			horizontalListView1; 	// 门店图片
	@Bind(R.id.tv_address)			TextView 					address; 				// 门店地址
	@Bind(R.id.tv_agencyname)		TextView 					agencyname;				// 机构名称
	@Bind(R.id.tv_clubname)			TextView 					clubname;				// 导航里程碑（门店名称）
	@Bind(R.id.tv_technology)		TextView 					tv_technology;			// 平均技术分
	@Bind(R.id.horizontalListView2)	HorizontalListView 			horizontalListView2; 	// 证件图片
	@Bind(R.id.lv_proj_name)		ListView 					services;				// 项目
	@Bind(R.id.ll_navi_route)		LinearLayout				ll_navi_route;			// 路线 百度地图
	@Bind(R.id.bt_back)				Button 						btBack;					// 关闭
	@Bind(R.id.tv_brief)			TextView 					brief;					// 门店简介
	@Bind(R.id.tv_environment)		TextView 					tv_environment;			// 环境得分
	@Bind(R.id.tv_synthesize)		TextView 					tv_synthesize;			// 综合得分
	@Bind(R.id.rb_environment)		RatingBar 					environment;			// 环境评分条
	@Bind(R.id.tv_distance)			TextView 					distance;				// 距离

	/**
	 * Read in initView, with 0 when the extra is absent. It is sent as the request parameter and
	 * passed on to the branch screen.
	 */
	private int 							AgencyId;										// 机构账号
	/**
	 * Null until a response is parsed. The phone and route handlers test for null, while the view
	 * setters assume bean is set.
	 */
	private ByStoreIdGetStoreInfoBean 		bean;											// 数据集
	/**
	 * Boxed doubles filled from the extras in initView. A missing key reads as 0.0.
	 */
	private Double 							now_lat, now_lng;								// 当前纬度、经度

	// 导航数据存放的SD卡路径
	private String 							mSDCardPath = null;

	private static final String 			APP_FOLDER_NAME = "BNSDKSimpleDemo";
	/**
	 * Shared by all instances: each store detail screen adds itself in onCreate and removes itself
	 * in onDestroy.
	 */
	public static List<Activity> 			activityList = new LinkedList<Activity>();
	/**
	 * Key under which the start node is handed to the guide screen.
	 */
	public static final String 				ROUTE_PLAN_NODE = "routePlanNode";
	public static final String 				SHOW_CUSTOM_ITEM = "showCustomItem";
	public static final String 				RESET_END_NODE = "resetEndNode";
	public static final String 				VOID_MODE = "voidMode";
	// 门店图片、证件图片
	private ArrayList<String> 				imglist = new ArrayList<String>(), imglist2 = new ArrayList<String>(); 	// 原图集合

	/**
	 * The order matters. Views are bound before initView sets listeners on them, and initView
	 * reads AgencyId before getRequest sends it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_detail);
		ButterKnife.bind(this);

		activityList.add(this);
		initView(); // 初始化各控件 及各种监听

		if (initDirs())
		{
			initNavi(); 	// 初始化调用百度地图
		}
		getRequest(); 	// 数据请求
	}

	/**
	 * 数据请求
	 */
	private void getRequest()
	{
		// The agency id goes in as a string parameter with a 10 second connect timeout. The
		// loading dialog opened next is closed in onFinished once the request ends.
		RequestParams params = new RequestParams("http://203.0.113.10:8091/SysAgency/GetSysAgencyDisp");
		params.addBodyParameter("AgencyId", AgencyId + "");
		params.setConnectTimeout(10 * 1000);

		initDialog(this); 	// 显示加载对话框

		x.http().get(params, new Callback.CommonCallback<String>()
		{
			@Override
			public void onCancelled(Callback.CancelledException cex)
			{
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback)
			{
				// Only a toast is shown. bean stays null, so the screen keeps its layout defaults
				// and the phone and route taps do nothing.
				TipsToast.gank("网络请求超时，请重新加载");
			}

			@Override
			public void onFinished()
			{
				cancelDialog();
			}

			@Override
			public void onSuccess(String result)
			{
				// The reply is filtered before parsing because the parser needs bare JSON.
				String response = StringUtil.filterJson(result); // 过滤 干扰json数据的 头尾
				getMyJson(response);
			}
		});
	}

	/**
	 * 对接受到的json数据进行解析 以及与之对应的ui
	 * 
	 * @param response
	 *            json数据
	 */
	private void getMyJson(String response)
	{
		// Every setter below reads bean.Message, so they can only run after this parse.
		bean = new Gson().fromJson(response, ByStoreIdGetStoreInfoBean.class); 	// gson解析器
		setView(); 		// 填充门店信息
		setListView(); 	// listview 具体设置
		setStorePic(); 	// 门店图片
		setCertificatePic(); // 证件图片
	}

	/**
	 * 门店图片
	 */
	private void setStorePic()
	{
		// Collects the original-size path of each album entry in order, so position i in the strip
		// matches index i of the list passed to showImage.
		int size = bean.Message.ShopGroupAlbumslist.size();
		for (int i = 0 ; i < size ; i++)
		{
			imglist.add(bean.Message.ShopGroupAlbumslist.get(i).OriginalPath); 	// 放原图地址
		}

		HorizontalAdapter adapter = new HorizontalAdapter(imglist, R.layout.item_horizontal_list_store); // 门店图片
		horizontalListView1.setAdapter(adapter);

		horizontalListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() // 跳转浏览图片界面
		{
			@Override
			public void onItemClick(AdapterView<?> parent, final View v, int position, long id)
			{
				showImage(imglist, position);
			}
		});
	}

	/**
	 * 证件图片
	 */
	private void setCertificatePic()
	{
		// A fresh list on each call means imglist2 holds only the certificate paths of the latest
		// response.
		imglist2 = new ArrayList<String>();
		int size = bean.Message.shopGroupPaperAlbumslist.size();
		for (int i = 0 ; i < size ; i++)
		{
			imglist2.add(bean.Message.shopGroupPaperAlbumslist.get(i).OriginalPath); 	// 放原图地址
		}

		HorizontalAdapter adapter = new HorizontalAdapter(imglist2, R.layout.item_horizontal_list_store); // 证件图片
		horizontalListView2.setAdapter(adapter);
		horizontalListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() // 跳转浏览图片界面
		{
			@Override
			public void onItemClick(AdapterView<?> parent, final View v, int position, long id)
			{
				showImage(imglist2, position);
			}
		});
	}

	/**
	 * 跳转查看大图界面
	 * 
	 * @param imglist
	 *            大图 URL
	 * @param position
	 *            点击位置
	 **/
	private void showImage(ArrayList<String> imglist, int position)
	{
		// The list and the tapped position are nested in a bundle under the key jazz. The viewer
		// screen must unpack that bundle to find selectImages and position.
		Intent intent = new Intent(this, EnlargeImagesActivity.class); 
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("selectImages", imglist);
		bundle.putInt("position", position);
		intent.putExtra("jazz", bundle);
		startActivity(intent);
	}

	/**
	 * 填充门店信息、评分及距离
	 */
	private void setView()
	{
		agencyname.setText(bean.Message.model.AgencyName + "");
		// Two tabs indent the first line of the introduction.
		brief.setText("\t\t" + bean.Message.model.Brief);
		synthesize.setRating(bean.Message.model.SynthesizeScore);
		environment.setRating(bean.Message.model.EnvironmentScore);
		technology.setRating(bean.Message.model.TechnologyScore);
		// Each score is shown both as a rating bar and as text followed by 分.
		tv_synthesize.setText(bean.Message.model.SynthesizeScore + "分");
		tv_environment.setText(bean.Message.model.EnvironmentScore + "分");
		tv_technology.setText(bean.Message.model.TechnologyScore + "分");
		clubname.setText(bean.Message.model.AgencyName);
		address.setText(bean.Message.model.Address);

		// The distance from the current position to the store is rounded to whole metres, with
		// longitude passed before latitude. Above 1000 it is shown in kilometres as a float, so
		// 2345 gives 2.345千米, while exactly 1000 still reads 1000米.
		long round = Math.round(MapUtil.GetShortDistance(now_lng, now_lat, bean.Message.model.Longitudines, bean.Message.model.Latitude));
		if (round > 1000)
		{
			distance.setText((float) round / 1000 + "千米");
		} else
		{
			distance.setText(round + "米");
		}
	}

	/**
	 * listview 具体设置
	 */
	private void setListView()
	{
		// Tapping a row opens the product screen with that row's project id. The id is read from
		// the same list the adapter shows, so the row position and the list index agree.
		MyAdapter adpter_services = new MyAdapter(bean.Message.shopProductProjectlist, R.layout.item_pro_name); 		// 项目
		services.setAdapter(adpter_services);
		services.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(ActivityStoreDetail.this, ActivityMerchandiseNews.class);
				intent.putExtra("ShopProductProjectId",bean.Message.shopProductProjectlist.get(position).ShopProductProjectId);
				startActivity(intent);
			}
		});

		MyAdapter2 adpter_technician = new MyAdapter2(bean.Message.shopFamouslist, R.layout.item_famous_teacher); 		// 名师坐贤
		technician.setAdapter(adpter_technician);
		technician.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(ActivityStoreDetail.this,ActivityTeacherData.class);
				intent.putExtra("ShopFamousId", bean.Message.shopFamouslist.get(position).ShopFamousId);
				startActivity(intent);
			}
		});
	}

	/**
	 * 初始化各控件 及各种监听
	 */
	private void initView()
	{
		Intent intent = getIntent();
		// 0 when the starting intent carries no AgencyId.
		AgencyId = intent.getIntExtra("AgencyId", 0);
		
		// Same extras as above; the coordinates are read from them as doubles.
		Bundle bunde = getIntent().getExtras();
		now_lat = bunde.getDouble("now_lat"); // 纬
		now_lng = bunde.getDouble("now_lng"); // 经

		ry_shop.setOnClickListener(this);
		btBack.setOnClickListener(this);
		ll_navi_route.setOnClickListener(this);
		phone.setOnClickListener(this);
	}

	/**
	 * view监听
	 **/
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.bt_back: 	// 关闭
				this.finish();
				break;
			case R.id.ll_navi_route: 	// 路线 百度地图
				// Route planning starts only once the navigation manager reports it has finished
				// initialising. Before that, the tap does nothing.
				if (BaiduNaviManager.isNaviInited())
				{
					// 百度地图
					routeplanToNavi(BNRoutePlanNode.CoordinateType.BD09LL);
				}
				break;
			case R.id.iv_phone: 	// 拨打电话
				// Before the response arrives there is no phone number, so the tap is ignored.
				if (bean == null)
				{
					break;
				}
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.Message.model.ConnectMobile)); // 跳转到拨号界面，同时传递电话号码
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			case R.id.ry_shop: 	// 门店点击跳转
				// Forwards the agency id and the same coordinates to the branch screen.
				Intent intent1 = new Intent(this, ActivitySubbranch.class);
				Bundle bundle = new Bundle();
				bundle.putInt("AgencyId", AgencyId);
				bundle.putDouble("now_lat", now_lat);
				bundle.putDouble("now_lng", now_lng);
				intent1.putExtras(bundle);
				startActivity(intent1);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Back finishes the activity and still passes the key to the superclass, whose result is
	 * returned.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写返回键事件
        if (keyCode == event.KEYCODE_BACK) {     
        	ActivityStoreDetail.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		// Removes this instance from the shared list so the route listener no longer sees it.
		activityList.remove(this);
		super.onDestroy();
	}

	/**
	 * 初始化文件夹
	 */
	private boolean initDirs()
	{
		// Returns false when external storage is not mounted or mkdir throws. A false result makes
		// onCreate skip navigation set-up.
		mSDCardPath = getSdcardDir();
		if (mSDCardPath == null)
		{
			return false;
		}
		File f = new File(mSDCardPath, APP_FOLDER_NAME);
		if (!f.exists())
		{
			try
			{
				f.mkdir();
			} catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * Holds the key check message from onAuthResult, where status 0 counts as success.
	 */
	String authinfo = null;

	private void initNavi()
	{
		// The manager gets the storage path and folder name prepared by initDirs. Only the auth
		// callback does anything.
		BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener()
		{
			@Override
			public void onAuthResult(int status, String msg)
			{
				if (0 == status)
				{
					authinfo = "key校验成功!";
				} else
				{
					authinfo = "key校验失败, " + msg;
				}
			}

			@Override
			public void initSuccess()
			{
			}

			@Override
			public void initStart()
			{
			}

			@Override
			public void initFailed()
			{
			}
		}, null);
	}

	private String getSdcardDir()
	{
		// Returns null unless external storage is mounted, which makes initDirs fail.
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
		{
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/**
	 * 启动导航
	 */
	private void routeplanToNavi(BNRoutePlanNode.CoordinateType coType)
	{
		// Only BD09LL builds nodes, and only once bean exists. Any other type, or a missing bean,
		// leaves both nodes null, so nothing is launched. The start uses the current coordinates
		// and the end uses the store's.
		BNRoutePlanNode sNode = null;
		BNRoutePlanNode eNode = null;
		switch (coType)
		{
			case BD09LL:
				if (bean == null)
				{
					break;
				}
				sNode = new BNRoutePlanNode(now_lng, now_lat, " " , null, coType);
				eNode = new BNRoutePlanNode(bean.Message.model.Longitudines, bean.Message.model.Latitude, " ", null, coType);			

				break;
			default:
				break;
		}

		if (sNode != null && eNode != null)
		{
			List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
			list.add(sNode);
			list.add(eNode);
			// The start and end nodes go in that order. The listener keeps the start node to hand
			// to the guide screen.
			BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new DemoRoutePlanListener(sNode));
		}
	}

	public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener
	{
		private BNRoutePlanNode mBNRoutePlanNode = null;

		public DemoRoutePlanListener(BNRoutePlanNode node)
		{
			mBNRoutePlanNode = node;
		}

		@Override
		public void onJumpToNavigator()
		{
			// If any activity in the shared list has a class name ending in BNDemoGuideActivity, a
			// guide screen counts as already open and no new one is started.
			for (Activity ac : activityList)
			{

				if (ac.getClass().getName().endsWith("BNDemoGuideActivity"))
				{

					return;
				}
			}
			Intent intent = new Intent(ActivityStoreDetail.this, BNDemoGuideActivity.class);
			Bundle bundle = new Bundle();
			// The guide screen receives the start node under ROUTE_PLAN_NODE.
			bundle.putSerializable(ROUTE_PLAN_NODE, (BNRoutePlanNode) mBNRoutePlanNode);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		@Override
		public void onRoutePlanFailed()
		{
		}
	}

	/**
	 * 门店图片 适配器
	 **/
	private class HorizontalAdapter extends CommonAdapter<String>
	{

		public HorizontalAdapter(List<String> mDatas, int itemLayoutId)
		{
			super(mDatas, itemLayoutId);
		}

		@Override
		public long getItemId(int position)
		{
			return super.getItemId(position);
		}

		@Override
		public void convert(ViewHolder holder, String item)
		{
			// Each item is an image URL string, passed to the holder's image setter for
			// iv_horizontal.
			holder.setImageResource(R.id.iv_horizontal, item);
		}

	}

	/**
	 * 名师坐贤列表适配器
	 **/
	private class MyAdapter2 extends CommonAdapter<ByStoreIdGetStoreInfoBean.Message.shopFamouslist>
	{
		public MyAdapter2(List<ByStoreIdGetStoreInfoBean.Message.shopFamouslist> mDatas, int itemLayoutId)
		{
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, ByStoreIdGetStoreInfoBean.Message.shopFamouslist item)
		{
			// Fills one teacher row from the item's name, job title, working time, remark and head
			// image.
			holder.setTextViewText(R.id.tv_name, item.Name);
			holder.setTextViewText(R.id.tv_jobtitle, item.JobTitle);
			holder.setTextViewText(R.id.tv_workingtime, item.Working);
			holder.setTextViewText(R.id.tv_remark, item.Remark);
			holder.setImageResource(R.id.imageView1, item.Head);
		}
	}

	/**
	 * 项目列表适配器
	 **/
	private class MyAdapter extends CommonAdapter<ByStoreIdGetStoreInfoBean.Message.shopProductProjectlist>
	{
		public MyAdapter(List<ByStoreIdGetStoreInfoBean.Message.shopProductProjectlist> mDatas, int itemLayoutId)
		{
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, ByStoreIdGetStoreInfoBean.Message.shopProductProjectlist item)
		{
			holder.setTextViewText(R.id.tv_projname, item.ProjectName);
			// The preferential price gets a ¥ prefix, while the market price is shown exactly as
			// received.
			holder.setTextViewText(R.id.tv_preferential, "¥" + item.Preferential);
			holder.setTextViewText(R.id.tv_marketprice, item.MarketPrice);
			holder.setImageResource(R.id.imageView1, item.ProjectImages);
		}
	}
}
