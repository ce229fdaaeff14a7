/*
 * Runs the sport home screen: the user picks cycling, running or walking, sets a distance goal and
 * starts a session, while a water-wave ball shows today's combined progress from stored records.
 * Clicks from every registered view go through onClick. The type icons swap images and tags so
 * that the img3 slot carries the chosen type, and that choice decides which goal panel shows and
 * where start leads. Walking opens the step screen at once; the other types need a goal and GPS,
 * then a background thread waits three seconds for a location fix, reporting through the
 * main-thread handler, before opening the map screen.
 */
package com.evvezo.e.activities.sport;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.sport.table.SportRecordDao;
import com.evvezo.e.activities.sport.table.SportRecordT;
import com.evvezo.e.activities.sport.util.DateUtil;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.views.waterWave.WaterWaveProgress;

import java.util.List;

/**
 * 运动主界面
 */
public class SportMainActivity extends BaseActivity {

    @Bind(R.id.taget_value)
    TextView taget_value;
    @Bind(R.id.waterWaveProgress1)
    WaterWaveProgress waveProgress;
    @Bind(R.id.data_walk)
    LinearLayout setTagetWalk;
    /**
     * Anchor view for the help overlay; onWindowFocusChanged reads its window position and size to
     * place imgHelp.
     */
    @Bind(R.id.help_location)//标识
            TextView help_location;
    @Bind(R.id.data)
    LinearLayout setTaget;
    @Bind(R.id.img_help)
    ImageView imgHelp;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.start)
    ImageView start;
    @Bind(R.id.sport_help)
    LinearLayout sportHelp;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.progress_text)
    TextView progress_text;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.type_text)
    TextView type_text;
    @Bind(R.id.bottom_return)
    ImageView bottom_return;

    @Bind(R.id.img_clock)
    ImageView img_clock;

    /**
     * 单位
     */
    String[] units = {"米", "千米"};
    /**
     * One row per type index (0 cycling, 1 running, 2 walking, matching typeDiscreps and the tags
     * set in initView); column 1 is drawn on the img3 slot for the chosen type, column 0 on the
     * icon it swaps out.
     */
    int[][] imgs = {{R.drawable.movement_bike, R.drawable.movement_bike_green}, {R.drawable.movement_run, R.drawable.movement_run_green}, {R.drawable.movement_walk, R.drawable.movement_walk_green}};
    /**
     * 选择的运动类型 骑车？跑步？走步？
     */
    int selectType = 2;


    /**
     * Created with the activity on the main thread, so messages sent from the location-wait thread
     * are handled here, where toasts can be shown: what 0 reports a failed fix, what 1 shows the
     * countdown number carried under the "count" key.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    TipsToast.gank("定位失败,请重试");
                    break;
                case 1:
                    TipsToast.gank(msg.getData().getString("count"));
                    break;
            }
            super.handleMessage(msg);
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_main);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Fetches the DAO before getTodayProgress queries it; onResume also relies on the dao set
     * here.
     */
    private void initData() {
        dao = SportRecordDao.getInstance();
        //初始化进度
        getTodayProgress();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                // Walking skips the goal and GPS checks and opens the step screen with a fixed
                // target of 3000 rather than tagetDistance.
                if (selectType == 2) {
                    Intent intent = new Intent(this, StepActivity.class);
                    intent.putExtra("taget", 3000);
                    intent.putExtra("type", selectType);
                    startActivity(intent);
                    break;
                }

                // lock is set before the thread starts and cleared at its end, so taps on start
                // during the three-second wait are ignored instead of starting a second wait.
                if (!lock) {
                    // tagetDistance stays 0 until a non-walking type is chosen (toSetTaget sets
                    // 1000) or the picker closes; a picker total of 0 also lands here.
                    if (tagetDistance == 0) {
                        TipsToast.gank("请选设置目标");
                        break;
                    }
                    // With GPS off, the settings screen is opened and this start is abandoned; the
                    // user must tap start again after returning.
                    if (!checkGps()) {
                        onGps();
                        break;
                    }

                    lock = true;
                    TipsToast.gank("正在定位...");
                    lock = true;
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            boolean gpsOk = false;
                            // The loop posts the countdown 3, 2, 1 one second apart and samples
                            // MyLocationListener.location before each sleep, overwriting gpsOk
                            // each time, so only the last sample, taken about two seconds in,
                            // decides the outcome.
                            BaseApplication.locationService.start();
                            int count = 3;
                            // 倒计时3秒等待定位结果
                            while (count > 0) {
                                try {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    Bundle b = new Bundle();
                                    b.putString("count", String.valueOf(count));
                                    msg.setData(b);
                                    handler.sendMessage(msg);
                                    count--;
                                    if (MyLocationListener.location != null) {
                                        gpsOk = true;

                                    } else
                                        gpsOk = false;
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }


                            // On success the map screen gets the goal in meters and the type, and
                            // the listener's timeSign is set just after the launch; on failure the
                            // location service started above is stopped and the listener's clear
                            // is called.
                            if (gpsOk) {
                                BaseApplication.stepRuning = false;
                                Intent intent = new Intent(SportMainActivity.this,
                                        MapActivity.class);
                                intent.putExtra("taget", tagetDistance);
                                intent.putExtra("type", selectType);
                                startActivity(intent);
                                MyLocationListener.timeSign = System
                                        .currentTimeMillis();
                            } else {
                                handler.sendEmptyMessage(0);
                                BaseApplication.locationService.stop();
                                MyLocationListener.clear();
                            }
                            // Cleared on both paths so start responds again.
                            lock = false;
                        }
                    }).start();

                }
                break;
            case R.id.bottom_return:
                finish();
                break;
            case R.id.img_clock:
                startAnotherActivity(SportRecordActivity.class);
                break;
            case R.id.waterWaveProgress1:
                startAnotherActivity(SportChartActivity.class);
                break;
            // Only img1 and img2 are handled; a tap on img3, which holds the current choice after
            // any swap, falls to default.
            case R.id.img1:
            case R.id.img2:
                clickTypeImg(view);
                break;
            case R.id.data:
                onclickTagetValue();

                break;
            // Hides the first-run help overlay and stores firstSport=1, so initView does not show
            // it again.
            case R.id.sport_help:
                sportHelp.setVisibility(View.GONE);
                SPUtil.saveData("firstSport", 1);
                break;

            default:
                break;
        }

    }

    /**
     * 设置进度条和进度文字
     */
    void setBallProgress(int t, int v) {

        // The percentage is rounded up, then capped: t=3000 and v=1000 give 33.33, shown as 34%,
        // and any v above t shows 100%.
        double d = ((double) v / (double) t) * 100;
        int progress = (int) Math.ceil(d);
        if (progress > 100) {
            progress = 100;
        }
        waveProgress.setProgress(progress);
        progress_text.setText(progress + "%");
    }

    /**
     * Walking shows the walk panel and leaves the goal alone; each switch to another type resets
     * the goal to 1 km (1000 m), replacing any distance picked before.
     */
    void toSetTaget() {
        if (selectType == 2) {
            setTaget.setVisibility(View.GONE);
            setTagetWalk.setVisibility(View.VISIBLE);
        } else {
            setTaget.setVisibility(View.VISIBLE);
            setTagetWalk.setVisibility(View.GONE);
            tagetStr = "1千米";
            taget_value.setText(tagetStr);
            tagetDistance = 1000;
        }
    }

    SportRecordDao dao;

    /**
     * Swaps the tapped icon with the img3 slot: with img1 tagged 0 and img3 tagged 2, tapping img1
     * paints img3 with imgs[0][1] and img1 with imgs[2][0], swaps the tags to img3=0 and img1=2,
     * and sets selectType to 0. The tags are parsed as integers, which initView provides.
     */
    public void clickTypeImg(View view) {
        int viewTag = Integer.parseInt(view.getTag().toString());
        int img3Tag = Integer.parseInt(img3.getTag().toString());
        img3.setBackgroundResource(imgs[viewTag][1]);
        view.setBackgroundResource(imgs[img3Tag][0]);
        img3.setTag(viewTag);
        view.setTag(img3Tag);
        selectType = viewTag;

        toSetTaget();
        type_text.setText(typeDiscreps[selectType]);
    }

    /**
     * Gives the three icons tags 0, 1 and 2, which index imgs and typeDiscreps; img3 starts with
     * 2, matching the initial selectType. The help overlay appears only while the stored
     * firstSport flag is still 0.
     */
    private void initView() {
        img_clock.setOnClickListener(this);
        bottom_return.setOnClickListener(this);
        start.setOnClickListener(this);
        img1.setOnClickListener(this);
        img1.setTag(0);
        img2.setOnClickListener(this);
        img2.setTag(1);
        img3.setOnClickListener(this);
        img3.setTag(2);
        waveProgress.setOnClickListener(this);
        waveProgress.setWaterAlpha(0.3f);
        waveProgress.animateWave();
        waveProgress.setProgress(0);
        progress_text.setText("0%");
        setTaget.setOnClickListener(this);
        sportHelp.setOnClickListener(this);
        int first = Integer.parseInt(SPUtil.getData("firstSport", 0)
                .toString());
        if (first == 0) {
            sportHelp.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int[] location = new int[2];

        help_location.getLocationInWindow(location);
        // Runs on each focus change, after layout has measured the views, so widths and heights
        // are not zero; with help_location at x=300 and width 40 and imgHelp width 100, the
        // translation is 300 - 50 - 20 = 230.
        imgHelp.setTranslationX(location[0] - imgHelp.getWidth() / 2
                - help_location.getWidth() / 2);
        imgHelp.setTranslationY(location[1] - imgHelp.getHeight() / 2
                - help_location.getHeight() / 2);
    }

    /**
     * 获取今日进度
     */
    void getTodayProgress() {
        // Sums distance and goal over today's records and shows distance as a truncated share of
        // the goal: 2500 of 3000 gives 83%. A share above 0 and below 1 shows as 1%, and the
        // result is capped at 100. With no records both sums are 0, the division gives NaN, every
        // comparison fails and 0% is shown; a positive distance against a zero goal gives
        // infinity, which is capped to 100%.
        List<SportRecordT> list = dao.findRecordByDate(DateUtil
                .getDate("yyyy-MM-dd"));
        int distance = 0;
        int taget = 0;
        for (SportRecordT rt : list) {
            distance += rt.getDistance();
            taget += rt.getTaget();
        }
        int totalProgress = 0;
        double prg = ((double) distance / (double) taget) * 100.0d;
        if (prg > 0 && prg < 1) {
            totalProgress = 1;
        }
        if (prg >= 1) {
            totalProgress = (int) prg;
        }
        if (totalProgress > 100) {
            totalProgress = 100;
        }
        waveProgress.setProgress(totalProgress);
        progress_text.setText(totalProgress + "%");
    }

    String[] typeDiscreps = {"骑车", "跑步", "徒步"};

    Dialog dialog;
    NumberPicker p1;
    NumberPicker p2;
    NumberPicker p3;
    NumberPicker p4;

    /**
     * Each digit picker covers 0 to 9, so the dialog can express goals from 0 to 999 in the chosen
     * unit.
     */
    void pickerValue(NumberPicker np) {
        np.setMinValue(0);
        np.setMaxValue(9);
    }

    String tagetStr = "";
    /**
     * Goal in meters passed to the map screen; 0 means no goal is set and blocks start.
     */
    int tagetDistance = 0;

    void onclickTagetValue() {


        // Builds a new dialog on each tap, with digit pickers p1, p2 and p3 and unit picker p4
        // preset to 001 km, shown full width at the bottom of the screen.
        dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.activity_sport_plan);
        p1 = (NumberPicker) dialog.findViewById(R.id.p1);
        p2 = (NumberPicker) dialog.findViewById(R.id.p2);
        p3 = (NumberPicker) dialog.findViewById(R.id.p3);
        p4 = (NumberPicker) dialog.findViewById(R.id.p4);
        pickerValue(p1);
        pickerValue(p2);
        pickerValue(p3);
        p4.setDisplayedValues(units);
        p4.setMinValue(0);
        p4.setMaxValue(units.length - 1);
        p3.setValue(1);
        p4.setValue(units.length - 1);
        dialog.setCancelable(true);// 让界面会根据Back键而消失
        dialog.setCanceledOnTouchOutside(true);// 让界面会根据外面的点击而消失
        // dialog内容的布局控制
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;// 宽度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 高度
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);// 显示的位置
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reads the pickers whenever the dialog closes, including by back or an outside
                // touch, so closing applies the shown values: digits 0, 2, 5 with unit index 1
                // give 25, the label "25千米" and a goal of 25000 m, while unit index 0 keeps the
                // number as meters.
                int num1 = p1.getValue();
                int num2 = p2.getValue();
                int num3 = p3.getValue();
                int num = num1 * 100 + num2 * 10 + num3;
                String unit = units[p4.getValue()];
                tagetStr = num + "" + unit;
                taget_value.setText(tagetStr);
                switch (p4.getValue()) {
                    case 0:
                        tagetDistance = num;
                        break;
                    case 1:
                        tagetDistance = num * 1000;
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();


    }

    /**
     * 检查是否打开gps
     */
    private boolean checkGps() {
        // Reports only whether the GPS provider is enabled, not whether a fix is available; the
        // start thread checks for a fix afterwards.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开gps设置界面
     */
    private void onGps() {
        // Opens location settings in a new task. If no activity handles that action, general
        // settings are tried, and a failure there is ignored, so the tap then does nothing.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // 找不到定位设置界面时打开系统设置
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the ball each time the screen comes back, so it reflects records stored while
        // another screen was open.
        getTodayProgress();
    }

    /**
     * Guards the start button while the location-wait thread runs; it is set on the main thread
     * and cleared on the worker thread.
     */
    boolean lock = false;

}
