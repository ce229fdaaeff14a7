// Stand-in for the Baidu search SDK class of this name, keeping only the members this app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Geocoding without a server: every address resolves to the location set by the system
 * properties baidu.location.lat and baidu.location.lng (as the location stand-in reports). The
 * answer reaches the listener before geocode() returns.
 */
public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        LatLng location = new LatLng(
                Double.parseDouble(System.getProperty("baidu.location.lat", "22.5431")),
                Double.parseDouble(System.getProperty("baidu.location.lng", "114.0579")));
        if (listener != null) {
            listener.onGetGeoCodeResult(new GeoCodeResult(location));
        }
        return true;
    }
}
