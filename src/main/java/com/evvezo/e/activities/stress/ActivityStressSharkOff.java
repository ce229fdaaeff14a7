/*
 * A screen where the user picks one of five stress-relief types with buttons, and the matching
 * picture is shown. Shaking the device, detected through MyShake, saves a StressRecord for the
 * picked type and shows the returned message as a toast. A help overlay appears until it is tapped
 * once, and that choice is stored under the "firstStress" preference. onResume and onPause switch
 * shake handling on and off, and onDestroy stops the shake listener.
 */
package com.evvezo.e.activities.stress;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.db.table.StressRecord;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.Date;

/**
 * 压力管理：摇一摇记笔记
 */

public class ActivityStressSharkOff extends BaseActivity {

    @Bind(R.id.bgm_help)
    LinearLayout bgm_help;
    @Bind(R.id.check_record)
    TextView tv_checkRecord;
    @Bind(R.id.time)
    TextView tv_time;
    @Bind(R.id.sk_img_fuck)
    ImageView shark_img;

    /**
     * Index order matters: setImage(i) shows faces[i] and sets typeId to i + 1, which addMood maps
     * to a record flag. For example, index 2 shows leisure activities, gives typeId 3, and sets
     * setHuodong(1).
     */
    int[] faces = {R.drawable.stress_record_breathe_whale,
            R.drawable.stress_record_psychological,
            R.drawable.stress_record_leisure_activities,
            R.drawable.stress_record_music,
            R.drawable.stress_record_incentive};
    /**
     * Holds 0 only until the first setImage call; after that it is 1 to 5.
     */
    int typeId = 0;
    MyShake ms;
    /**
     * True only while this screen is in the foreground; shakes are ignored otherwise.
     */
    boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stressshark_off);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        initActionBar();
        topTitle.setText("压力管理记一笔");
        bgm_help.setOnClickListener(this);
        // The stored value is read with a default of 0, turned into a string and parsed. A 0 means
        // the overlay was never dismissed, so it is shown.
        int first = Integer.parseInt(SPUtil.getData("firstStress", 0).toString());
        if (first == 0) bgm_help.setVisibility(View.VISIBLE);
        tv_checkRecord.setOnClickListener(this);
        findViewById(R.id.button01).setOnClickListener(this);
        findViewById(R.id.button02).setOnClickListener(this);
        findViewById(R.id.button03).setOnClickListener(this);
        findViewById(R.id.button04).setOnClickListener(this);
        findViewById(R.id.button05).setOnClickListener(this);
        // Shows the time the screen was opened; nothing updates it afterwards.
        tv_time.setText(DateUtil.dateToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
        // The default selection is index 1, the psychological image, so typeId starts at 2.
        setImage(1);
        // Created last so a shake can never arrive before shark_img and typeId are set; the
        // callback saves a record for the current typeId while this screen is in the foreground.
        ms = new MyShake(BaseApplication.mContext, new MyShake.Shark() {
            @Override
            public void OnShark() {
                if (isForeground) addMood();
            }
        }, shark_img);
    }

    void setImage(int index) {
        typeId = index + 1;
        shark_img.setBackgroundResource(faces[index]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_return:
                finish();
                break;
            case R.id.bgm_help:
                bgm_help.setVisibility(View.GONE);
                // Storing 1 keeps the help overlay hidden on later visits, because initView only
                // shows it when the value is 0.
                SPUtil.saveData("firstStress", 1);
                break;
            case R.id.button01:
                setImage(0);
                break;
            case R.id.button02:
                setImage(1);
                break;
            case R.id.button03:
                setImage(2);
                break;
            case R.id.button04:
                setImage(3);
                break;
            case R.id.button05:
                setImage(4);
                break;
            case R.id.check_record:
                startAnotherActivity(ActivityStrManagRecord.class);
                break;
        }
    }

    /**
     * Builds a record with only the flag for the current typeId set to 1, then saves it with that
     * typeId. The message returned by saveStress is shown as a toast.
     */
    void addMood() {
        StressRecord sr = new StressRecord();
        switch (typeId) {
            case 1:
                sr.setBreath(1);
                break;
            case 2:
                sr.setMind(1);
                break;
            case 3:
                sr.setHuodong(1);
                break;
            case 4:
                sr.setMusic(1);
                break;
            case 5:
                sr.setGuli(1);
                break;
        }
        String msg = sr.saveStress(typeId);
        TipsToast.gank(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause so that no shake is recorded once pausing has begun.
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops shake detection and releases the sound pool; ms is always set in onCreate through
        // initView.
        ms.stopListener();
    }
}
