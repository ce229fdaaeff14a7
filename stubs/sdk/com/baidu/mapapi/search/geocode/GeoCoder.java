// Stand-in for the Baidu search SDK class of this name, keeping only the members this app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Geocoding without a server, from a small place table: the city and districts the stand-in
 * server's seed data holds (a district is looked up in its city; the city's own name, or no
 * address, answers the city). A name it does not know gets a
 * result with error RESULT_NOT_FOUND and no location. The answer reaches the listener before
 * geocode() returns.
 */
public class GeoCoder {

    /** City, district ("" for the city itself), latitude, longitude. */
    private static final Object[][] PLACES = {
            {"深圳市", "", 22.5431, 114.0579},
            {"深圳市", "罗湖区", 22.5485, 114.1313},
            {"深圳市", "福田区", 22.5222, 114.0551},
            {"深圳市", "南山区", 22.5333, 113.9304},
    };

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
        GeoCodeResult result = new GeoCodeResult(null);
        String address = option.address == null || option.address.equals(option.city) ? "" : option.address;
        for (Object[] place : PLACES) {
            if (place[0].equals(option.city) && place[1].equals(address)) {
                result = new GeoCodeResult(new LatLng((Double) place[2], (Double) place[3]));
            }
        }
        if (result.getLocation() == null) {
            result.error = GeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
        }
        if (listener != null) {
            listener.onGetGeoCodeResult(result);
        }
        return true;
    }
}
