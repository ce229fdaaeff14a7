/*
 * Shows the partner shops of one area as a list and as markers on a Baidu map, so the user can
 * pick one. onCreate binds the views and sets up the map and geocoder. It then reads the city,
 * area, area id and current position from the launching intent, starts a geocode of the area name,
 * and fetches the area's shops over HTTP. The geocode reply and the HTTP reply can arrive in
 * either order; both paths end in addStoreMarkers, which does nothing until the shop data is
 * parsed. Tapping a list row opens ActivityStoreDetail with the shop id and the current position.
 */
package com.evvezo.e.activities.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.store.ByAreaIdGetStoreBean;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 功能：查询意向合作店
 */
public class ActivitySelectShop extends BaseActivity implements
		OnGetGeoCoderResultListener {
	@Bind(R.id.bmapView)
	MapView mMapView;
	@Bind(R.id.lv_shop_select)
    ListView lv;

	@Bind(R.id.tv_cityname)
	TextView cityname;

	@Bind(R.id.tv_areaname)
	TextView areaname;
	
	private String cityName;
	private String areaName;
	private String areaID;
	double latitude;
	double longitude;
	/**
	 * Current position passed in by the caller; it is forwarded to ActivityStoreDetail when a shop
	 * is chosen.
	 */
	private Double now_lat;
	private Double now_lng;
	/**
	 * Most recently added marker; clearOverlay resets it to null.
	 */
	private Marker mMarkerA;
	private InfoWindow mInfoWindow;

	GeoCoder mSearch = null;
	BaiduMap mBaiduMap = null;
	/**
	 * Marker icon, created once and shared by every store marker; onDestroy releases it.
	 */
	private BitmapDescriptor bdA;
	/**
	 * Shop list parsed from the HTTP reply; it stays null until then, which addStoreMarkers
	 * checks.
	 */
	private ByAreaIdGetStoreBean bean;
	ArrayList<HashMap<String, Object>> listItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_select);
		ButterKnife.bind(this);

		// The order matters: initOfflineLayout creates mSearch, which SearchButtonProcess uses,
		// and SearchButtonProcess sets areaID, which getRequest sends.
		initOfflineLayout();
		SearchButtonProcess();
		getRequest();
	}

	private void initOfflineLayout() {
		mBaiduMap = mMapView.getMap();
		//缩放级别
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.0f);
		mBaiduMap.setMapStatus(msu);

		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);

		mBaiduMap.setMapStatus(MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(13.0f).build()));

        initActionBar();
        topTitle.setText("店铺选择");
	}

	/**
	 * 联网获取店铺信息
	 */
	private void getRequest() {
		String url = "http://203.0.113.10:8091/SysAgency/GetAreaByAreaIDList";
		RequestParams params = new RequestParams(url);
		params.setConnectTimeout(10000);
		// Concatenating with an empty string turns a missing areaID into the text "null" rather
		// than throwing.
		params.addBodyParameter("AreaID", areaID + "");

		// onFinished dismisses this dialog after either onSuccess or onError.
		initDialog(this);
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				TipsToast.gank("网络请求超时，请重新加载");
			}

			@Override
			public void onFinished() {
				cancelDialog();
			}

			@Override
			public void onSuccess(String result) {
				getMyJson(result);

			}
		});
	}

	/**
	 * 处理JSON数据
	 *
	 * @param result
	 */
	private void getMyJson(String result) {
		// The reply passes through StringUtil.filterJson before Gson maps it onto
		// ByAreaIdGetStoreBean, whose Message list holds one entry per shop.
		String res = StringUtil.filterJson(result);
		Gson gson = new Gson();
		bean = gson.fromJson(res, ByAreaIdGetStoreBean.class);
		if (bean.Message.size()==(0) || ( bean.Message.size()+"").equals("0")) {
			// With an empty shop list only this toast appears, so the list and the map stay empty.
			TipsToast.gank("此区域暂时没有任何合作店铺...");
		} else {
			getAdapter();
		}
	}

	/**
	 * adapter
	 */
	private void getAdapter() {
		MyAdapter mAdapter = new MyAdapter(bean.Message,
				R.layout.item_shop_select);
		lv.setAdapter(mAdapter);
		addStoreMarkers();

	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            Intent intent=new Intent(getApplicationContext(), ActivityStoreDetail.class);
	            // position indexes bean.Message directly because the adapter shows the entries in
	            // that same order.
	            intent.putExtra("AgencyId",bean.Message.get(position).AgencyId);
	            Bundle bd=new Bundle();
	            bd.putDouble("now_lat",now_lat);
	            bd.putDouble("now_lng",now_lng);
	            intent.putExtras(bd);
	            intent.putExtras(bd);
	            startActivity(intent);
	        }
	    });
	}

	// 为每个店铺添加一个地图标记
	private void addStoreMarkers() {
		if (bean == null) {
			return;
		}
		// 设置覆盖物标志图标
		if (bdA == null) {
			bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		}
		// Coordinates arrive as strings, and Double.parseDouble throws on text that is not a
		// number.
		for (ByAreaIdGetStoreBean.Message item : bean.Message) {
			latitude = Double.parseDouble(item.Latitude);
			longitude = Double.parseDouble(item.Longitudines);
			// 设置覆盖物A经纬度
			LatLng llA = new LatLng(latitude, longitude);
			// 设置覆盖物
			MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA)
					.zIndex(5);
			mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
			Bundle info = new Bundle();
			info.putString("title", item.Address);
			// The address stored here is the text the popup shows when this marker is tapped.
			mMarkerA.setExtraInfo(info);
			setTitle(item.Address);
		}
	}

	// 点击地图标记时，弹出显示title的信息窗口
	private void setTitle(final String title) {
		// Each call replaces the map's single marker click listener, so after the loop one
		// listener serves all markers. It reads the tapped marker's own title, and the captured
		// title is used only when a marker has no extra info.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(Marker marker) {
				Button button = new Button(getApplicationContext());
				button.setBackgroundResource(R.drawable.popup);
				Bundle info = marker.getExtraInfo();
				button.setText(info != null ? info.getString("title") : title);
				button.setTextColor(getResources().getColor(R.color.black));
				button.setOnClickListener(new View.OnClickListener() {
					// Tapping the popup closes it.
					public void onClick(View v) {
						mBaiduMap.hideInfoWindow();
					}
				});
				LatLng ll = marker.getPosition();
				mInfoWindow = new InfoWindow(button, ll, -47);
				mBaiduMap.showInfoWindow(mInfoWindow);// 显示此infoWindow
				return true;
			}
		});
	}

	/**
	 * 地理编码搜索
	 */
	public void SearchButtonProcess() {
		Intent it=getIntent();
		Bundle bd=it.getExtras();
		// All five values come from the launching intent's extras; getDouble yields 0.0 when a key
		// is absent.
		cityName = bd.getString("cityName"); 
		areaName = bd.getString("areaName");
		areaID = bd.getString("areaID");
		now_lat=bd.getDouble("now_lat");
		now_lng=bd.getDouble("now_lng");

		cityname.setText(cityName);
		areaname.setText(areaName);

		// Geo搜索
		mSearch.geocode(new GeoCodeOption().city(cityName).address(areaName));
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A failed geocode is ignored, so the map keeps its current center and markers.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		// clear removes every overlay on the map, so the store markers are added again
		// afterwards.
		mBaiduMap.clear();
		addStoreMarkers();

		// Centers the map on the geocoded area, for example the area name looked up within the
		// given city.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			TipsToast.gank("抱歉，未能找到结果");
		} else {
			// On success the overlays are cleared and the map is centered on the result, without
			// adding the store markers again.
			mBaiduMap.clear();

			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
		}
	}

	/**
	 * 清除所有Overlay
	 * 
	 * @param view
	 */
	public void clearOverlay(View view) {
		mBaiduMap.clear();
		// Resetting mMarkerA keeps it from pointing at a removed overlay.
		mMarkerA = null;
	}

	/**
	 * 重置Overlay（清除所有Overlay）
	 * 
	 * @param view
	 */
	public void resetOverlay(View view) {
		// Delegates to clearOverlay, so reset and clear have the same effect.
		clearOverlay(null);
	}

	@Override
	protected void onPause() {
		// These forwarding calls keep the MapView in step with the activity lifecycle.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
		// The icon is released only if addStoreMarkers created it.
		if ("".equals(bdA) || bdA == null) {

		} else {
			// bdA holds the one descriptor shared by all store markers.
			bdA.recycle();
		}
	}

	private class MyAdapter extends
			CommonAdapter<ByAreaIdGetStoreBean.Message> {

		public MyAdapter(List<ByAreaIdGetStoreBean.Message> mDatas,
						 int itemLayoutId) {
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder,
				ByAreaIdGetStoreBean.Message item) {
			// Fills one row from its Message entry with the name, brief, address and phone.
			holder.setTextViewText(R.id.tv_clubname, item.AgencyName);
			holder.setTextViewText(R.id.tv_brief, item.Brief);
			holder.setTextViewText(R.id.tv_address, item.Address);
			holder.setTextViewText(R.id.tv_connectPhone,
					"Tel:" + item.ConnectMobile);

			ImageOptions imageOptions = new ImageOptions.Builder()
					.setCrop(true).setImageScaleType(ImageView.ScaleType.CENTER_CROP)
					.setLoadingDrawableId(R.drawable.therapy_store07)
					.setFailureDrawableId(R.drawable.therapy_store07)
					.build();
			// xUtils loads the logo asynchronously and shows the placeholder drawable while
			// loading and when loading fails.
			x.image().bind((ImageView) ((holder.getView(R.id.imageView1))),
					item.LogoImage, imageOptions);
		}
	}
}
