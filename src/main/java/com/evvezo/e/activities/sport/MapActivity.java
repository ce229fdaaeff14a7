/*
 * Runs one tracked exercise session on a map: it shows distance left, speed, elapsed time and a
 * progress bar toward a target distance, and lets the user save or discard the result. Location
 * fixes are handled by MyLocationListener, which keeps running totals in static fields, draws on
 * the static mBaiduMap and posts codes to the Handler this activity installs in
 * BaseApplication.mapHandler. Code 0 refreshes the text views from those totals. initData reads
 * the session type and target from the Intent and records the start time. onDestroy stops the
 * location service and resets the listener's static state for the next session.
 */
package com.evvezo.e.activities.sport;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.sport.progressBar.NumberProgressBar;
import com.evvezo.e.activities.sport.progressBar.OnProgressBarListener;
import com.evvezo.e.activities.sport.table.SportRecordDao;
import com.evvezo.e.activities.sport.table.SportRecordT;
import com.evvezo.e.activities.sport.util.DateUtil;
import com.evvezo.e.activities.sport.util.MathUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.Timer;

public class MapActivity extends BaseActivity implements OnProgressBarListener {
    MapView mMapView = null;
    /**
     * Shared with MyLocationListener, which draws the track on this map and ignores fixes while it
     * is null; it is set in initView and cleared in onDestroy.
     */
    public static BaiduMap mBaiduMap = null;

    @Bind(R.id.gps_text)
    TextView gps_text;
    
    @Bind(R.id.place)
    LinearLayout layout;
    @Bind(R.id.number_progress_bar)
    NumberProgressBar npb;

    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.tv_5)
    TextView tv_5;

    @Bind(R.id.over)
    TextView bt_over;
    @Bind(R.id.bt_exit)
    TextView bt_exit;

    EditText et_1;
    EditText et_2;
    Button et_save;

    LocationManager lm;

    /**
     * Holds the most recently built exit or save dialog; each show method replaces it.
     */
    AlertDialog dialog;

    /**
     * Start stamps taken once in initData: save writes startDate and startTime into the record,
     * and startLongTime is the base for the saved duration.
     */
    String startTime;
    String startDate;
    String startDateTime;
    long startLongTime;
    SportRecordDao dao;

    /**
     * Session kind from the Intent extra "type", default 1, stored on the saved record.
     */
    int type = 1;

    Timer timer;

    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);
        // Binding must come before initView, which dereferences the bound views straight away.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initData() {
        dao = SportRecordDao.getInstance();
        Intent i = getIntent();
        type = i.getIntExtra("type", 1);
        // The target distance goes into the static MyLocationListener.taget, default 1000, which
        // updateView, save and the listener's stop check all read.
        MyLocationListener.taget = i.getIntExtra("taget", 1000);
        startLongTime = System.currentTimeMillis();
        // The start moment is formatted three ways; save reads only startDate and startTime.
        startDateTime = DateUtil.getDate("yyyy-MM-dd HH:mm:ss");
        startDate = DateUtil.getDate("yyyy-MM-dd");
        startTime = DateUtil.getDate("HH:mm:ss");
    }

    void initView() {
        npb.setOnProgressBarListener(this);
        bt_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialogInfo();
            }
        });
        bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialogInfo();
            }
        });
        // The Handler is created in onCreate on the main thread, so messages the listener posts
        // are handled there and can update views.
        BaseApplication.mapHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // Code 0 follows an accepted GPS step and refreshes the figures; code 1 follows a
                // rejected jump and only marks the GPS as calibrating.
                switch (msg.what) {
                    case 0:
                        gps_text.setTextColor(getResources().getColor(R.color.green_light));
                        gps_text.setText("GPS正常");
                        updateView(MyLocationListener.location);
                        break;
                    case 1:
                        gps_text.setTextColor(getResources().getColor(R.color.my_red));
                        gps_text.setText("GPS校准中");
                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        // The map layer is set up only when a fix already exists, because initBaiDuMap reads its
        // latitude and longitude.
        if (MyLocationListener.location != null) {
            initBaiDuMap();
        }
    }

    /**
     * Turns on the my-location layer at the last known fix in FOLLOWING mode, then sets zoom level
     * 15.
     */
    private void initBaiDuMap() {
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationData locData = new MyLocationData.Builder().accuracy(0)
                .direction(100).latitude(MyLocationListener.location.getLatitude())
                .longitude(MyLocationListener.location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // 配置地图SDK自带的定位图层
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                true, null);
        mBaiduMap.setMyLocationConfigeration(config);
        mBaiduMap.setMyLocationEnabled(true);

        MapStatus mMapStatus = new MapStatus.Builder().zoom(15).build();
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and drops the map reference the listener checks.
        // MyLocationListener.clear then returns distance, target and track points to their
        // defaults before the next session.
        mMapView.onDestroy();
        mBaiduMap.setMyLocationEnabled(false);
        BaseApplication.locationService.stop();
        mBaiduMap = null;
        BaseApplication.mapHandler = null;
        MyLocationListener.clear();
        BaseApplication.stepRuning = true;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is driven by the activity lifecycle, so resume and pause are forwarded to
        // it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Builds one record from the listener's running totals; the cast truncates the distance, so
     * 1234.56 becomes 1234.
     */
    void save() {
        int distance = (int) MyLocationListener.distance;
        // Whole seconds since initData; a session begun 125500 ms ago gives 125.
        int second = (int) ((System.currentTimeMillis() - startLongTime) / 1000);
        SportRecordT rt = new SportRecordT();
        rt.setDate(DateUtil.getDate("yyyy-MM-dd"));
        rt.setDistance(distance);
        rt.setProgress(MathUtil.toProgress(MyLocationListener.taget, distance));
        rt.setSpeed(MathUtil.countSpeed(second, distance));
        rt.setTaget((int) MyLocationListener.taget);
        
        // Overwrites the date set above, so the record carries the day the session started, not
        // the day it was saved.
        rt.setDate(startDate);
        rt.setUseTime(MathUtil.longToUseTime(second));
        rt.setTime(startTime);
        rt.setType(type);
        dao.saveByType(rt);
    }

    /**
     * Confirming finishes without calling save, so nothing is stored; cancelling only dismisses
     * the dialog.
     */
    private void showExitDialogInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("取消此次运动记录？");
        builder.setTitle("提示");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Confirming saves before finishing, so the record is built while the listener's totals are
     * still set; onDestroy clears them afterwards.
     */
    private void showSaveDialogInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("保存此次运动记录？");
        builder.setTitle("提示");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                save();
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Runs on handler code 0. The remaining distance is taget minus distance, so a target of 1000
     * with 350.5 covered shows 649.5.
     */
    void updateView(BDLocation location) {
        if (location != null) {
            // Elapsed seconds are measured from MyLocationListener.timeSign, not from this
            // activity's startLongTime.
            int second = (int) ((System.currentTimeMillis() - MyLocationListener.timeSign) / 1000);
            tv_1.setText("距离:" + (MyLocationListener.taget - MyLocationListener.distance) + "m");
            tv_3.setText("速度:" + MathUtil.countSpeed((int) second, MyLocationListener.distance) + "km/h");
            npb.setProgress(MathUtil.toProgress(MyLocationListener.taget, MyLocationListener.distance));
            tv_5.setText("时间:" + MathUtil.longToUseTime(second));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted so leaving always goes through the discard confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           showExitDialogInfo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgressChange(int current, int max) {
        // Equal values mean the target distance has been covered, and the finish toast is shown.
        if (current == max) {
            TipsToast.gank(getString(R.string.sport_finish));
        }
    }
}
