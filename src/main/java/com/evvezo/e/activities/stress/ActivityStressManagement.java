/*
 * Shows the user's stress level and a five-bar chart of weekly mood counts, both taken from
 * MoodRecord. getProgress maps the stress sum 0 to 3 onto a bar percentage and a label.
 * setprogress then steps the progress bar up on a worker thread, posting each step, and finally
 * warningView, to the main thread through handler. getData scales the weekly counts against their
 * maximum, and createAnima grows each bar and lifts its label. initView must run first because the
 * other steps use its views; onResume repeats the three steps.
 */
package com.evvezo.e.activities.stress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.db.table.MoodRecord;

/**
 * 压力管理
 */
public class ActivityStressManagement extends BaseActivity {
    private Button toPressure;

    private Button toMood;
    ImageView iv_return, iv_record;

    ProgressBar pb;
    RelativeLayout warnning;
    TextView tv_warnning;

    /**
     * Percentage shown by the bar: 0, 30, 60 or 100, set by getProgress.
     */
    int progress = 0;

    int width = 0, height = 0;
    String warnningText;

    Context context;


    View v1;
    View v2;
    View v3;
    View v4;
    View v5;

    /**
     * Bar heights scaled to at most 80; tempVal keeps the raw counts shown in the labels.
     */
    int[] val;
    int[] tempVal = new int[5];

    TextView t1;
    TextView t2;
    TextView t3;
    TextView t4;
    TextView t5;

    View[] views;
    TextView[] textViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stress_management);
        initView();
        setprogress();
        getData();
    }

    /**
     * 设置进度
     */
    void setprogress() {
        getProgress();
        pb.setProgress(0);
        if (progress > 0) {
            // A progress of 0 starts no thread, leaving the bar at 0.
            new Thread(new Runnable() {
                int tempCount = 0;

                @Override
                public void run() {
                    while (tempCount <= progress) {
                        try {
                            // Total run time stays near 1.5 s: progress 60 sleeps 25 ms per step
                            // over 61 steps (0 through 60).
                            Thread.sleep(1500 / progress);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        final int value = tempCount;
                        // Views may only be touched on the main thread, so each value is posted
                        // through handler.
                        handler.post(new Runnable() {
                            public void run() {
                                pb.setProgress(value);
                            }
                        });
                        tempCount++;
                    }
                    // The marker animation is posted only after the last bar step.
                    handler.post(new Runnable() {
                        public void run() {
                            warningView();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Created with the activity on the main thread, so posted runnables run there.
     */
    Handler handler = new Handler();

    /**
     * 生成图表动画
     */
    public void createAnima(View[] viewList, TextView[] textList, int[] val) {
        DisplayMetrics metric = new DisplayMetrics();
        ActivityStressManagement.this.getWindowManager().getDefaultDisplay().getMetrics(metric);

        for (int i = 0; i < viewList.length; i++) {
            // Labels show raw counts from tempVal, not the scaled values.
            textList[i].setText(tempVal[i] + "");

            // Scales each bar vertically from 1 to -val about its top edge, flipping it so it
            // extends upward by val times its height.
            ScaleAnimation sAnima = new ScaleAnimation(1.0f, 1.0f, 1.0f, val[i] * -1);
            sAnima.setDuration(2000);
            sAnima.setFillAfter(true);
            viewList[i].startAnimation(sAnima);

            // Moves the label up by val density-independent pixels, e.g. val 80 at density 2 is
            // 160 px.
            TranslateAnimation tAnima = new TranslateAnimation(0, 0, 1, val[i] * -1
                    * metric.density);
            tAnima.setDuration(2000);
            tAnima.setFillAfter(true);

            textList[i].startAnimation(tAnima);
        }
    }

    /**
     * 获取进度条进度
     */
    int getProgress() {
        int sum = new MoodRecord().getStress();

        // Any sum other than 0 to 3 leaves progress and the label as they were.
        switch (sum) {
            case 0:
                progress = 0;
                tv_warnning.setText("无");
                break;
            case 1:
                progress = 30;
                tv_warnning.setText("偏低");
                break;
            case 2:
                progress = 60;
                tv_warnning.setText("中等");
                break;
            case 3:
                progress = 100;
                tv_warnning.setText("偏高");
                break;
        }
        return progress;
    }

    /**
     * 压力条
     */
    void warningView() {
        ViewTreeObserver vto = warnning.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on first call so the animation runs once per warningView call.
                warnning.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = warnning.getWidth();
                height = warnning.getHeight();
                // Subtracts 80 from the width and takes the progress share, e.g. width 500 at
                // progress 60 gives (500 - 80) * 0.6 = 252.
                int finalwidth = (int) ((width - 80) * (progress / 100.0f));
                TranslateAnimation tAnima = new TranslateAnimation(1, finalwidth, 0, 0);

                tAnima.setDuration(1500);
                tAnima.setFillAfter(true);

                warnning.startAnimation(tAnima);
            }
        });
    }

    @SuppressLint("InflateParams")
    /**
     * 初始化界面
     */
    void initView() {
        context = this;

        warnning = (RelativeLayout) findViewById(R.id.warnning);
        pb = (ProgressBar) findViewById(R.id.progressBar);
        tv_warnning = (TextView) findViewById(R.id.tv_warnning);
        iv_return = (ImageView) findViewById(R.id.bottom_return);
        iv_return.setOnClickListener(this);
        toPressure = (Button) findViewById(R.id.bt_make_plan);
        toPressure.setOnClickListener(this);
        toMood = (Button) findViewById(R.id.bt_look);
        toMood.setOnClickListener(this);

        v1 = findViewById(R.id.v1);

        v2 = findViewById(R.id.v2);

        v3 = findViewById(R.id.v3);

        v4 = findViewById(R.id.v4);

        v5 = findViewById(R.id.v5);

        t1 = (TextView) findViewById(R.id.text1);
        t2 = (TextView) findViewById(R.id.text2);
        t3 = (TextView) findViewById(R.id.text3);
        t4 = (TextView) findViewById(R.id.text4);
        t5 = (TextView) findViewById(R.id.text5);

        views = new View[]{v1, v2, v3, v4, v5};
        textViews = new TextView[]{t1, t2, t3, t4, t5};
    }

    /**
     * 获取数据
     */
    void getData() {
        int[] count = new MoodRecord().getWeekData();
        // max starts at 0, so when all counts are 0 the division is 0f / 0 = NaN and the int cast
        // gives 0 for every bar.
        int max = 0;
        for (int va : count) {
            if (va > max) {
                max = va;
            }
        }
        val = new int[5];
        for (int j = 0; j < count.length; j++) {
            float f = count[j];
            // Scales against the largest count, e.g. counts {2, 4, 0, 1, 3} give {40, 80, 0, 20,
            // 60}.
            val[j] = (int) ((f / max) * 80);
            tempVal[j] = count[j];
        }

        createAnima(views, textViews, val);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setprogress();
        warningView();
        getData();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.bottom_return:
                finish();
                break;
            case R.id.bt_make_plan:
                // The make-plan button opens the mood recorder, and the look button opens
                // ActivityStressSharkOff.
                startAnotherActivity(ActivityRecordMood.class);
                break;
            case R.id.bt_look:
                startAnotherActivity(ActivityStressSharkOff.class);
                break;
        }
    }
}
