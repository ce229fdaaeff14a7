// Stand-in for the Baidu location SDK class of this name, keeping only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the location set by the system properties baidu.location.lat, baidu.location.lng,
 * baidu.location.city and baidu.location.type (the fix type, GPS by default). start() delivers
 * one fix to the listeners on the main looper; with a scan span of 1000 ms or more, as the real
 * SDK does, it goes on delivering a fix every scan span until stop() (a test moves the host by
 * changing the properties between fixes).
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public void start() {
        started = true;
        handler.removeCallbacks(scan);
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    public boolean isStarted() {
        return started;
    }

    private void deliver() {
        BDLocation location = currentLocation();
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }

    private static BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(System.getProperty("baidu.location.lat", "22.5431"));
        location.longitude = Double.parseDouble(System.getProperty("baidu.location.lng", "114.0579"));
        location.locType = Integer.parseInt(System.getProperty("baidu.location.type",
                String.valueOf(BDLocation.TypeGpsLocation)));
        location.city = System.getProperty("baidu.location.city", "深圳市");
        return location;
    }
}
