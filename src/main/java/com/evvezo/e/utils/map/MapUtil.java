/*
 * Computes great-circle distance by the haversine formula on a sphere with the WGS-84 equatorial
 * radius in metres.
 */
package com.evvezo.e.utils.map;

/**
 * 地图距离计算
 */
public class MapUtil {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两点间的距离(米), 经度在前; 相同的两点得0
     */
    public static double GetShortDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double sinLat = Math.sin((radLat2 - radLat1) / 2);
        double sinLng = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double h = sinLat * sinLat + Math.cos(radLat1) * Math.cos(radLat2) * sinLng * sinLng;
        // Capping at 1 keeps asin in range when rounding pushes sqrt(h) slightly over 1 near
        // antipodes. As a check, one degree of latitude along a meridian gives about 111319 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
