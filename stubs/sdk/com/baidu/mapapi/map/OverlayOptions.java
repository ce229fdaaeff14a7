// Stand-in for the Baidu map SDK class of this name, keeping only the members this app calls.
package com.baidu.mapapi.map;

/** Base of the overlay builders; BaiduMap.addOverlay turns one into an Overlay. */
public abstract class OverlayOptions {

    Overlay newOverlay() {
        return new Overlay(this);
    }
}
