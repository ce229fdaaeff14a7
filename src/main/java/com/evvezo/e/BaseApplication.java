/*
 * Application subclass that sets up process-wide services when the app process starts and holds
 * static state that the activities read, such as the user bean, user id, handlers and the database
 * manager. onCreate initializes the map SDK and a location service with its listener, records the
 * application context and instance, then calls init. init sets up the crash handler and chat
 * helper with that context, starts the step counter service, and opens the xUtils database. The
 * username and password accessors pass straight through to the shared chat helper.
 */
package com.evvezo.e;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.evvezo.e.activities.nutritionManager.table.FoodT;
import com.evvezo.e.activities.sport.MyLocationListener;
import com.evvezo.e.db.table.MoodRecord;
import com.evvezo.e.db.table.StressRecord;
import com.evvezo.e.helper.DemoHXSDKHelper;
import com.evvezo.e.model.UserBean;
import com.evvezo.e.model.UserConfig;
import com.evvezo.e.service.map.LocationService;
import com.evvezo.e.service.stepCount.StepCounterService;
import com.evvezo.e.utils.app.CrashHandler;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class BaseApplication extends Application {

    public static enum LoginType {
        GUEST, VIP
    }

    public static boolean stepRuning = true;

    public static List<BitmapDescriptor> customList = new ArrayList<>();
    public static List<Integer> index = new ArrayList<>();
    public static List<LatLng> points = new ArrayList<>();

    /**
     * Stays -1 until another component assigns it; ConditionOrderActivity sends it as the member
     * id in its order list URL.
     */
    public static int userId = -1;
    public static Handler stepHandler;
    public static Handler mapHandler;
    public static Handler mainHandler;
    public static UserConfig userConfig;
    public static LoginType loginType = LoginType.GUEST;
    public static boolean IS_NET_CONNECTED = true;
    /**
     * Starts as an empty bean rather than null, so readers such as ActivityTendencyChart can call
     * getMobile before any user data is loaded.
     */
    public static UserBean userBean = new UserBean();
    public static String currentUserNick = "";
    public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
    public static DbManager dbManager;
    public static Context mContext;
    private static BaseApplication instance;
    /**
     * Instance field, so it is built before onCreate runs; init opens the database with it, and
     * the listener runs when the installed database's stored version differs from 2.
     */
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("eHealthCare")
            .setDbVersion(2)
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    // Version 2 keys mood, stress and food rows by a generated id instead of their
                    // date or food name; the old tables can't take the new key, so they start anew.
                    try {
                        db.dropTable(MoodRecord.class);
                        db.dropTable(StressRecord.class);
                        db.dropTable(FoodT.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
    public Vibrator mVibrator;
    public static LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // The map SDK has to be initialized before LocationService or any map view uses it.
        SDKInitializer.initialize(getApplicationContext());
        /***
         * 初始化定位sdk
         */
        locationService = new LocationService(getApplicationContext());
        locationService.registerListener(new MyLocationListener());

        // Set before init() because init hands mContext to the crash handler and the chat helper.
        mContext = getApplicationContext();
        // getInstance returns null until this line has run.
        instance = this;
        System.out.println("baseapplication创建!!");
        init();
    }

    public void init() {
        // 初始化崩溃处理
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(mContext);

        hxSDKHelper.onInit(mContext);

        Intent service = new Intent(this, StepCounterService.class);
        startService(service);

        // x.Ext.init has to come before x.getDb here and before the x.http() calls the activities
        // make.
        x.Ext.init(this);
        dbManager = x.getDb(daoConfig);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * These four accessors keep no state of their own; they read and write the id and password
     * held by the static hxSDKHelper.
     */
    public String getUserName() {
        return hxSDKHelper.getHXId();
    }

    public String getPassword() {
        return hxSDKHelper.getPassword();
    }

    public void setUserName(String username) {
        hxSDKHelper.setHXId(username);
    }

    public void setPassword(String pwd) {
        hxSDKHelper.setPassword(pwd);
    }
}
