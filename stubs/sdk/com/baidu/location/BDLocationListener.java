// Stand-in for the Baidu location SDK class of this name, keeping only the members this app calls.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
