// Stand-in for the Baidu navigation SDK class of this name, keeping only the members this app calls.
package com.baidu.navisdk.adapter;

import android.app.Activity;

import java.util.List;

/**
 * Navigation without an engine: init always succeeds and every route plan succeeds, so the
 * caller's callbacks run. Nothing is drawn.
 */
public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    private static final BaiduNaviManager instance = new BaiduNaviManager();
    private static boolean inited = false;

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return instance;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    /** ttsCallback: an outside speech player; the stand-in speaks nothing, so it is unused. */
    public void init(Activity activity, String sdcardRoot, String appFolderName,
            NaviInitListener listener, Object ttsCallback) {
        listener.initStart();
        listener.onAuthResult(0, "");
        inited = true;
        listener.initSuccess();
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
            boolean isGPSNav, RoutePlanListener listener) {
        if (!inited || nodes == null || nodes.size() < 2) {
            listener.onRoutePlanFailed();
            return false;
        }
        listener.onJumpToNavigator();
        return true;
    }
}
