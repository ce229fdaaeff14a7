/*
 * Shows the user's position on a Baidu map and marks the current city's stores that lie within a
 * chosen radius. Startup runs in a fixed order: onCreate opens the dialog and starts one location
 * request, then onReceiveLocation centres the map and posts the city name. The reply is kept in
 * bean and drawn by showStores. Changing the radio button only re-filters the kept bean and sends
 * no new request. Tapping a marker looks up its store in markers and opens the store detail with
 * the user's coordinates.
 */
package com.evvezo.e.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.store.ActivityStoreDetail;
import com.evvezo.e.cons.ConstantUrl;
import com.evvezo.e.model.store.ByCityGetStoreNameBean;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.map.MapUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 周边: 地图上显示当前位置, 以及所选距离内的合作店铺; 点标记进入店铺详情
 */
public class ActivityNearby extends BaseActivity implements BDLocationListener {

    /** btn1..btn4 对应的距离(米) */
    private static final int[] RADIUS = {1000, 3000, 5000, 10000};

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient locationClient;
    /**
     * Last located coordinates; they stay 0 until the first fix arrives and are passed on to the
     * store detail screen.
     */
    private double now_lat, now_lng;
    /**
     * Current filter radius in metres, always one of the RADIUS values; it starts at the first
     * entry.
     */
    private int radius = RADIUS[0];
    /**
     * Last store list from the server, kept so a radius change can redraw without another request;
     * null until the reply arrives.
     */
    private ByCityGetStoreNameBean bean;
    /**
     * Links each drawn marker to its store; it is emptied together with the map overlays, so no
     * marker from an earlier drawing stays as a key.
     */
    private Map<Marker, ByCityGetStoreNameBean.Message> markers = new HashMap<Marker, ByCityGetStoreNameBean.Message>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        mMapView = (MapView) findViewById(R.id.map);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14.0f));
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A marker that is not in the map returns false, which leaves the click to the
                // map's own handling.
                ByCityGetStoreNameBean.Message store = markers.get(marker);
                if (store == null) {
                    return false;
                }
                Intent intent = new Intent(ActivityNearby.this, ActivityStoreDetail.class);
                intent.putExtra("AgencyId", store.AgencyId);
                Bundle bundle = new Bundle();
                bundle.putDouble("now_lat", now_lat);
                bundle.putDouble("now_lng", now_lng);
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }
        });
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids are matched by index against RADIUS, so btn3 gives 5000; an id
                // outside this list leaves radius unchanged but still redraws.
                int[] ids = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i] == checkedId) {
                        radius = RADIUS[i];
                    }
                }
                showStores();
            }
        });
        // The dialog opens before locating and closes either on a failed fix or when the store
        // request finishes.
        initDialog(this);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only one fix is needed, so the listener is removed and the client stopped at the first
        // callback, whether or not it succeeded.
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
        // A fix without a city name counts as failed, because the store request is keyed by city.
        if (location == null || location.getCity() == null) {
            cancelDialog();
            TipsToast.gank("定位失败，请稍后重试");
            return;
        }
        now_lat = location.getLatitude();
        now_lng = location.getLongitude();
        mBaiduMap.setMyLocationData(new MyLocationData.Builder().latitude(now_lat).longitude(now_lng).build());
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(now_lat, now_lng)));
        getRequest(location.getCity());
    }

    /** 当前城市的合作店铺 */
    private void getRequest(String cityName) {
        RequestParams params = new RequestParams(ConstantUrl.BASE_URL + "SysAgency/GetCityNameList");
        params.setConnectTimeout(10000);
        params.addBodyParameter("CityName", cityName);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                bean = new Gson().fromJson(StringUtil.filterJson(result), ByCityGetStoreNameBean.class);
                showStores();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("网络请求超时，请重新加载");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }
        });
    }

    /** 在地图上标出所选距离内的店铺 */
    private void showStores() {
        // Every call starts from an empty map, so stores outside a smaller new radius disappear.
        // Before bean loads, or when its Code is not 1, nothing more is drawn and no tip is shown.
        mBaiduMap.clear();
        markers.clear();
        if (bean == null || bean.Code != 1 || bean.Message == null) {
            return;
        }
        for (ByCityGetStoreNameBean.Message store : bean.Message) {
            double lat, lng;
            // A store whose coordinates are missing or not numeric makes parseDouble throw and is
            // skipped without a marker.
            try {
                lat = Double.parseDouble(store.Latitude);
                lng = Double.parseDouble(store.Longitudines);
            } catch (Exception e) {
                continue;
            }
            // GetShortDistance takes longitude before latitude for both points, and its result is
            // compared with radius: a store 2400 m away shows with the 3000 or larger radii but
            // not with 1000.
            if (MapUtil.GetShortDistance(now_lng, now_lat, lng, lat) <= radius) {
                Marker marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(new LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
                markers.put(marker, store);
            }
        }
        if (markers.isEmpty()) {
            TipsToast.gank("附近暂时没有合作店铺");
        }
    }

    @Override
    protected void onResume() {
        // MapView needs the activity lifecycle forwarded to it in onResume, onPause and onDestroy.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here also covers leaving the screen before any fix arrived.
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
        mMapView.onDestroy();
        cancelDialog();
        super.onDestroy();
    }
}
