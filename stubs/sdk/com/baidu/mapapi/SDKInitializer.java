// Stand-in for the Baidu map SDK class of this name, keeping only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /** Nothing to set up: the stand-in map draws nothing. */
    public static void initialize(Context context) {
    }
}
