// Stand-in for the Baidu navigation SDK class of this name, keeping only the members this app calls.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

/** A point of a route to plan: its coordinates, name and description. */
public class BNRoutePlanNode implements Serializable {

    public enum CoordinateType {
        BD09LL
    }

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;
    private final CoordinateType coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
            CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }
}
