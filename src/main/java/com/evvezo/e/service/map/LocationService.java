/*
 * Configures one location client with fixed options (high-accuracy mode, bd09ll coordinates, GPS
 * on, a fix every 2000 ms) and exposes listener registration plus start and stop.
 */
package com.evvezo.e.service.map;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务，包装百度LocationClient
 */
public class LocationService {
    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");// 百度经纬度坐标
        option.setScanSpan(2000);// 每2秒定位一次
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    /**
     * A null listener returns false and is not registered; no duplicate check is made here.
     */
    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    /**
     * synchronized together with the isStarted check, so concurrent or repeated start and stop
     * calls do not start or stop the client twice.
     */
    public synchronized void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public synchronized void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
