/*
 * Shows today's walking progress against a fixed 3000 m target and refreshes it once a second.
 * onCreate binds the views, prepares the ring and return button, then loads today's type 2 record
 * through SportRecordDao.findWalk. A background thread sends an empty message every second to a
 * Handler, and the Handler copies the static StepDetector values into the views. The volatile
 * stopped flag is shared by the thread, the Handler and onDestroy, and it ends both the polling
 * and the updates.
 */
package com.evvezo.e.activities.sport;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.sport.table.SportRecordDao;
import com.evvezo.e.activities.sport.table.SportRecordT;
import com.evvezo.e.service.stepCount.StepDetector;
import com.evvezo.e.views.progress.CircularProgressBar;

public class StepActivity extends BaseActivity {

    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.progress)
    TextView progress;
    @Bind(R.id.bottom_return)
    ImageView bt_return;
    @Bind(R.id.taget)
    TextView taget;
    @Bind(R.id.type_img)
    ImageView type_img;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.circular_progress_bar)
    CircularProgressBar mCircularProgressBar;
    @Bind(R.id.speed)
    TextView speed;
    @Bind(R.id.other_distance)
    TextView other_distance;

    /**
     * The field is volatile so that the polling thread sees the write made by onDestroy on the
     * main thread.
     */
    private volatile boolean stopped;


    int[] typeImgs = {R.drawable.movement_bike_white, R.drawable.movement_run_white, R.drawable.movement_walk_white};

    /**
     * 当活动第一次被创建的时候会调用
     */
    @SuppressLint("HandlerLeak") @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //给当前activity指定布局文件
        setContentView(R.layout.sport_data_map);
        ButterKnife.bind(this);
        initView();
        // initData needs the bound views and the reset ring, so it runs after initView.
        initData();
    }

    void initView() {
        mCircularProgressBar.setBackgroundColor(getResources().getColor(R.color.gray));
        mCircularProgressBar.setPrimaryColor(getResources().getColor(R.color.white));
        mCircularProgressBar.setProgress(0);

        bt_return.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {

        SportRecordT rt = SportRecordDao.getInstance().findWalk();
        if (rt != null) {
            distance.setText(rt.getDistance() + "m");
            speed.setText(rt.getSpeed() + "km/h");
            time.setText(rt.getUseTime());
            taget.setText(rt.getTaget() + "m");
            progress.setText(rt.getProgress() + "%");
            type_img.setBackgroundResource(typeImgs[rt.getType()]);
            // The remaining distance is measured against the fixed 3000 and not against the
            // record's own target. For example, a distance of 1200 shows 1800m.
            other_distance.setText((int) (3000.0 - rt.getDistance()) + "m");
            mCircularProgressBar.setProgress(rt.getProgress());

        }
        //开启线程
        new Thread(new Runnable() {

            @Override public void run() {
                while (!stopped) {
                    handler.sendEmptyMessage(0);
                    try {
                        // An interrupt is only printed. The loop goes on, and only the flag ends
                        // it.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * The Handler is built during activity construction without a Looper argument, so it binds to
     * the main thread's Looper, and the views are touched only there.
     */
    public Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            // The flag is checked again because the thread can post once more after onDestroy has
            // cleared the queue.
            if (!stopped) {
                updateStepData();
            }
        }
    };

    /**
     * The values come straight from the static StepDetector fields. For example, a distance of
     * 1250 with progress 41 shows 1250m, 1750m remaining and the ring at 41.
     */
    void updateStepData() {
        distance.setText(StepDetector.distance + "m");
        speed.setText(StepDetector.speed + "km/h");
        time.setText(StepDetector.time);
        taget.setText(3000 + "m");
        progress.setText(StepDetector.progress + "%");
        other_distance.setText((int) (3000.0 - StepDetector.distance) + "m");
        mCircularProgressBar.setProgress(StepDetector.progress);

    }

    @Override protected void onDestroy() {
        // Setting the flag first and then clearing the queue stops new sends and drops any message
        // still pending.
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
