/*
 * Gives the distance in meters between two points by passing longitude first to the app-wide
 * MapUtil.
 */
package com.evvezo.e.activities.sport.util;

/**
 * 运动轨迹的距离计算, 交给 utils.map.MapUtil
 */
public class MapUtil {

    /**
     * 两点间的距离(米), 经度在前
     */
    public static double getDistance2(double lng1, double lat1, double lng2, double lat2) {
        return com.evvezo.e.utils.map.MapUtil.GetShortDistance(lng1, lat1, lng2, lat2);
    }
}
