/*
 * Lets the user pick one of five moods and record it by shaking the device. Each mood button goes
 * through setSelected, which marks that button, swaps the face image and sets moodType. A MyShake
 * callback then hands moodType to MoodRecord.sou and shows the returned text as a toast. Shakes
 * count only between onResume and onPause, through isForeground. A help overlay stays visible
 * until the user taps it once, which stores the "firstMood" flag.
 */
package com.evvezo.e.activities.stress;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.db.table.MoodRecord;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 心情记录
 */
public class ActivityRecordMood extends BaseActivity {

    /**
     * Written only by setImage as index + 1, so button03 (index 2) gives 3.
     */
    int moodType = 1; // 1：伤心 2：焦躁 3：沮丧 4：开心 5：平和
    LinearLayout bgm_help;
    MyShake ms;
    /**
     * True only while this screen is in the foreground; shakes are ignored otherwise.
     */
    boolean isForeground = false;

    private Button button01;
    private Button button02;
    private Button button03;
    private Button button04;
    private Button button05;

    private TextView tv_time;
    private ImageView shark_img;
    List<Button> list = new ArrayList<Button>();
    /**
     * Rebuilt one-hot by every setSelected call, e.g. index 3 gives {0, 0, 0, 1, 0}.
     */
    int[] moodCounts = new int[]{1, 0, 0, 0, 0}; // 伤心、焦躁、沮丧、开心、平和

    // 5 张笑脸的数组
    private static final int[] faces = new int[]{R.drawable.stress_mood_sad, R.drawable.stress_mood_agitated, R.drawable.stress_mood_depressed, R.drawable.stress_mood_happy, R.drawable.stress_mood_peace};

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_mood);
        initView();
    }

    private void initView() {
        initActionBar();
        bgm_help = (LinearLayout) findViewById(R.id.bgm_help);
        bgm_help.setOnClickListener(this);
        // The stored value comes back as an Object and is parsed from its string form; the default
        // 0 keeps the overlay visible until the bgm_help click saves 1.
        int first = Integer.parseInt(SPUtil.getData("firstMood", 0).toString());
        if (first == 0) { // 第一次使用
            bgm_help.setVisibility(View.VISIBLE);
        }
        topReturn.setVisibility(View.VISIBLE);
        topReturn.setOnClickListener(this);
        topTitle.setText("心情记录");
        topReturn.setVisibility(View.VISIBLE);
        topReturn.setOnClickListener(this);
        shark_img = (ImageView) findViewById(R.id.sk_img);
        button01 = (Button) findViewById(R.id.button01);
        button02 = (Button) findViewById(R.id.button02);
        button03 = (Button) findViewById(R.id.button03);
        button04 = (Button) findViewById(R.id.button04);
        button05 = (Button) findViewById(R.id.button05);
        button01.setOnClickListener(this);
        button02.setOnClickListener(this);
        button03.setOnClickListener(this);
        button04.setOnClickListener(this);
        button05.setOnClickListener(this);
        list.add(button01);
        list.add(button02);
        list.add(button03);
        list.add(button04);
        list.add(button05);
        tv_time = (TextView) findViewById(R.id.time);
        tv_time.setText(DateUtil.dateToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
        // Starts with the first mood selected, so a shake before any tap records moodType 1.
        setSelected(button01.getId(), 0);
        // The listener gets the application context and the face image; its callback runs addMood
        // only while the screen is in the foreground.
        ms = new MyShake(BaseApplication.mContext, new MyShake.Shark() {
            @Override
            public void OnShark() {
                if (isForeground) addMood();
            }
        }, shark_img);
    }

    void setImage(int index) {
        moodType = index + 1;
        shark_img.setBackgroundResource(faces[index]);
    }

    void setSelected(int id, int index) {
        setImage(index);
        // Only the button whose id matches is marked selected; every other button is cleared.
        for (int i = 0; i < list.size(); i++) {
            Button bt = list.get(i);
            if (bt.getId() == id) {
                bt.setSelected(true);
            } else {
                bt.setSelected(false);
            }
        }
        moodCounts = new int[5];
        moodCounts[index] = 1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.button01:
                setSelected(id, 0);
                break;
            case R.id.button02:
                setSelected(id, 1);
                break;
            case R.id.button03:
                setSelected(id, 2);
                break;
            case R.id.button04:
                setSelected(id, 3);
                break;
            case R.id.button05:
                setSelected(id, 4);
                break;
            case R.id.iv_top_return:
                finish();
                break;
            case R.id.bgm_help:
                bgm_help.setVisibility(View.GONE);
                SPUtil.saveData("firstMood", 1);
                break;
        }
    }

    /**
     * 甩动以后调用方法，添加心情记录
     */
    void addMood() {
        // The current moodType is passed to MoodRecord.sou, and whatever string it returns is
        // shown as the toast.
        String msg = new MoodRecord().sou(moodType);
        TipsToast.gank(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so a shake that arrives while pausing is ignored.
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shake listener and drops the reference after the activity is torn down.
        ms.stopListener();
        ms = null;
    }
}
