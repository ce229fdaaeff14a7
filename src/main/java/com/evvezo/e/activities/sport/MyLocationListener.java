/*
 * Turns a stream of location fixes into a filtered track. Each GPS fix is compared with the last
 * accepted point, and a step counts only if it is short enough; the allowed length grows after
 * each rejection. Accepted steps add to the running distance, are appended to
 * BaseApplication.points, are drawn as a polyline on MapActivity.mBaiduMap and are announced with
 * message 0 to BaseApplication.mapHandler. A run of rejections sends message 1 once. Totals live
 * in static fields so MapActivity can read them, and clear() resets them between sessions.
 */
package com.evvezo.e.activities.sport;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.activities.sport.util.Arith;
import com.evvezo.e.activities.sport.util.MapUtil;

public class MyLocationListener implements BDLocationListener {

    /**
     * Latest fix, stored even when the rest of onReceiveLocation is skipped, so MapActivity can
     * read it.
     */
    public static BDLocation location = null;
    public static double distance = 0;

    public static double latC = 0;
    public static double longC = 0;

    public static double sLat = 0;
    public static double sLong = 0;
    public static double eLat = 0;
    public static double eLong = 0;
    public static float direction = 0;
    public static double taget = 1000;
    public static long timeSign = 0;

    /**
     * False until the first accepted step; it selects throwLeft before that step and throwRight
     * after it.
     */
    private static boolean isSucess = false;
    private static int ruleCount = 1;

    public static double tempDistance = 0d;
    public static boolean isFirst = true;

    /**
     * Set to 1 once message 1 is posted and back to 0 after an accepted step, so the calibration
     * message is sent once per run of rejections.
     */
    int send1 = 0;
    /**
     * The allowed step length, in the units MapUtil.getDistance2 returns, starts at rule and
     * widens by step for each consecutive rejection counted in stepCount.
     */
    int rule = 20;
    int step = 5;
    int stepCount = 0;

    @Override
    public void onReceiveLocation(BDLocation location) {
        MyLocationListener.location = location;
        // Processing stops once distance reaches taget, and while no map is attached.
        if (location == null || MapActivity.mBaiduMap == null || distance >= taget)
            return;
        StringBuffer sb = new StringBuffer(256);
        String lstr = location.getLatitude() + " "
                + location.getLongitude();
        // Only GPS fixes feed the track; every other location type is only logged.
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            godLike();
            sb.append("GPS定位结果:" + lstr);
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            sb.append("网络定位结果:" + lstr);
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
            sb.append("离线定位结果:" + lstr);
        } else if (location.getLocType() == BDLocation.TypeServerError) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }
        Log.i("BaiduLocationApi", sb.toString());
    }

    public static void clear() {
        isSucess = false;
        ruleCount = 1;
        distance = 0;
        latC = 0;
        longC = 0;

        sLat = 0;
        eLat = 0;
        eLong = 0;
        direction = 0;
        taget = 1000;
        timeSign = 0;
        isFirst = true;
        //清除坐标轨迹点
        BaseApplication.points.clear();
    }

    void godLike() {
        eLat = location.getLatitude();
        eLong = location.getLongitude();
        direction = location.getDirection();

        // The first GPS fix only seeds the start point, and no distance is counted for it.
        if (sLat == 0 || sLong == 0) {
            sLat = eLat;
            sLong = eLong;
            return;
        }
        if (isSucess) {
            throwRight();
        } else {
            throwLeft();
        }

    }

    /**
     * Before any success the start point always moves to the new fix, so a rejected early jump is
     * dropped and the next step is measured from it.
     */
    void throwLeft() {
        if (inRule()) {
            countWork();
            stepCount = 0;
            isSucess = true;
        } else {
            if (send1 != 1) {
                BaseApplication.mapHandler.sendEmptyMessage(1);
                send1 = 1;
            }
        }
        sLat = eLat;
        sLong = eLong;
    }

    /**
     * After the first success, a rejected fix leaves the start point in place. Later fixes are
     * measured from the last accepted point while inRule's limit widens.
     */
    void throwRight() {
        if (inRule()) {
            countWork();
            stepCount = 0;
            sLat = eLat;
            sLong = eLong;
        } else {
            if (send1 != 1) {
                BaseApplication.mapHandler.sendEmptyMessage(1);
                send1 = 1;
            }
        }
    }

    // 两点距离超过阈值视为漂移，阈值随连续失败次数逐步放宽
    boolean inRule() {
        double d = MapUtil.getDistance2(sLong, sLat, eLong, eLat);
        // With no rejections the limit is 20; after two rejections it is 20 + 5*2 = 30, so a
        // 28-unit step is then accepted and the caller resets stepCount.
        if (d > rule + step * stepCount) {
            stepCount++;
            return false;
        }
        return true;
    }

    void countWork() {
        LatLng p1 = new LatLng(sLat, sLong);
        LatLng p2 = new LatLng(eLat, eLong);

        // The segment's start point is stored only for the first accepted step; each later start
        // equals the end point already in the list.
        if (isFirst) {
            BaseApplication.points.add(p1);
            isFirst = false;
        }
        BaseApplication.points.add(p2);

        tempDistance = MapUtil.getDistance2(sLong, sLat, eLong, eLat);
        distance = Arith.add(distance, tempDistance);
        // The running total is kept rounded to two decimal places after each step.
        distance = Arith.round(distance, 2);
        tempDistance = 0d;

        if (eLat != 0 && eLong != 0) {
            MyLocationData locData = new MyLocationData.Builder().accuracy(0).direction(direction)
                    .latitude(eLat).longitude(eLong).build();
            MapActivity.mBaiduMap.setMyLocationData(locData);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(p2);
            MapActivity.mBaiduMap.animateMapStatus(u);

        }
        // The polyline is added only once more than two points exist; each call adds a new overlay
        // built from the whole point list.
        if (BaseApplication.points.size() > 2) {
            OverlayOptions ooPolyline = new PolylineOptions().width(10)
                    .color(0xAAFF0000).points(BaseApplication.points)
                    .customTextureList(BaseApplication.customList)
                    .textureIndex(BaseApplication.index);
            //在地图上添加折线并显示
            MapActivity.mBaiduMap.addOverlay(ooPolyline);
        }

        // Message 0 makes MapActivity refresh its text, and send1 returns to 0 so the next
        // rejection reports calibration again.
        BaseApplication.mapHandler.sendEmptyMessage(0);
        if (send1 != 0) {
            send1 = 0;
        }
    }

}
