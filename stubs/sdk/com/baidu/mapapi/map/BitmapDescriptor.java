// Stand-in for the Baidu map SDK class of this name, keeping only the members this app calls.
package com.baidu.mapapi.map;

/** An icon, held as its drawable resource id. */
public class BitmapDescriptor {

    int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        resourceId = 0;
    }
}
