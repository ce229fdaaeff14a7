// Stand-in for the Baidu map SDK class of this name, keeping only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    Marker(MarkerOptions options) {
        super(options);
    }

    private android.os.Bundle extraInfo;

    public void setExtraInfo(android.os.Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public android.os.Bundle getExtraInfo() {
        return extraInfo;
    }

    public LatLng getPosition() {
        return ((MarkerOptions) options).position;
    }
}
