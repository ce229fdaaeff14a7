/*
 * Screen for logging daily life events by shaking the phone. Tapping one of five quick-pick icons
 * sets index, which picks the matching hint string, the large preview image from IMGS and the
 * highlighted icon from ICONS. A shake detected by MyShake while the screen is in the foreground
 * stores a record of type index + 1 with the current time through LifeStyleTable. It also shows
 * the current hint as a toast and refreshes the date and time labels. The back key and the top
 * return button both finish with RESULT_CODE.
 */
package com.evvezo.e.activities.lifestyle;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.stress.MyShake;
import com.evvezo.e.db.table.LifeStyleTable;
import com.evvezo.e.utils.GetTimeUtil;
import com.evvezo.e.utils.TipsToast;

public class ActivitySharkOff extends BaseActivity {

    @Bind(R.id.tv_hint)
    TextView tv_hint;
    @Bind(R.id.now_time)
    TextView now_time;

    @Bind(R.id.iv_show)
    ImageView iv_show;// 中间动态显示图标

    // 快速选择图标
    @Bind(R.id.iv_drink)
    ImageView iv_drink;// 喝水
    @Bind(R.id.now_time_hours)
    TextView now_time_hours;// 时间的时
    @Bind(R.id.iv_smork)
    ImageView iv_smork;// 抽烟
    @Bind(R.id.iv_work)
    ImageView iv_work;// 工作
    @Bind(R.id.add_message)
    RelativeLayout add_message;// 手动添加生活习惯按钮
    @Bind(R.id.iv_sleep)
    ImageView iv_sleep;// 睡眠
    @Bind(R.id.iv_bed)
    ImageView iv_bed;// 起床
    private MyShake ms;
    /**
     * Position of the selected event in IMGS, ICONS and hints; it stays 0, the getting-up entry,
     * until an icon is tapped.
     */
    private int index = 0;
    String[] hints;
    private LifeStyleTable lifeStyleTable;
    /**
     * IMGS and ICONS share one order (bed, drink, sleep, work, smoke) with the life_hints array,
     * so a single index picks all three; reordering one without the others mismatches them.
     */
    private static final int[] IMGS = {R.drawable.friend_add_bed,
            R.drawable.friend_add_drink, R.drawable.friend_add_sleep,
            R.drawable.friend_add_work, R.drawable.friend_add_smork};

    private static final int[] ICONS = {R.drawable.left_way_plan_get_bed,
            R.drawable.left_way_plan_drink, R.drawable.left_way_plan_sleep,
            R.drawable.left_way_plan_work, R.drawable.left_way_plan_smork};
    /**
     * substring holds the first ten characters of the formatted time and substring2 the rest,
     * shown in now_time and now_time_hours.
     */
    private String substring;
    private String substring2;
    private String currentTime2;
    public static final int RESULT_CODE = 1;
    /**
     * True only while this screen is in the foreground; shakes are ignored otherwise.
     */
    private boolean isForeground = false;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shark_off);
    // Binding must happen before initView, which uses the bound views.
    ButterKnife.bind(this);
    initView();
    initData();
}

private void initView() {
    initActionBar();
    topTitle.setText("记录生活");
    now_time.setText(substring);
    now_time_hours.setText(substring2);
    iv_bed.setOnClickListener(this);
    iv_drink.setOnClickListener(this);
    iv_smork.setOnClickListener(this);
    iv_sleep.setOnClickListener(this);
    iv_work.setOnClickListener(this);

    lifeStyleTable = new LifeStyleTable();
    // onClick reads hints with the same index as IMGS, so the array needs at least five entries.
    hints = getResources().getStringArray(R.array.life_hints);
}

private void initData() {

    currentTime2 = GetTimeUtil.getCurrentTime2(System.currentTimeMillis());
    // 分割开年月日 和 小时分钟
    substring = currentTime2.substring(0, 10);
    // Everything from character 10 on goes to the hour label; the formatted string must be at
    // least ten characters long or substring throws.
    substring2 = currentTime2.substring(10);
    now_time.setText(substring);
    now_time_hours.setText(substring2);

    // Shark off 功能
    ms = new MyShake(BaseApplication.mContext, new MyShake.Shark() {

        @Override
        public void OnShark() {
            // The listener lives until onDestroy, so shakes still arrive while the screen is
            // paused; the flag set in onResume and onPause drops those.
            if (isForeground) setShark();
        }
    }, iv_show);

}

/**
 * Records the selected event one-based: with the drink icon chosen, index 1 is stored as type 2.
 * The same timestamp then feeds the label refresh, so the shown time matches the stored record.
 */
private void setShark() {
            /*
            创建时间
             */
    long currentTimeMillis = System.currentTimeMillis();

            /*
            事件进入数据库
             */
    lifeStyleTable.setLife(index + 1, currentTimeMillis, ActivitySharkOff.this);
    // The toast text comes from tv_hint, which onClick keeps in step with index.
    TipsToast.gank(tv_hint.getText().toString());
    currentTime2 = GetTimeUtil.getCurrentTime2(currentTimeMillis);
    substring = currentTime2.substring(0, 10);
    substring2 = currentTime2.substring(10);
    now_time.setText(substring);
    now_time_hours.setText(substring2);

}

@Override
public void onResume() {
    super.onResume();
    isForeground = true;
}

@Override
public void onPause() {
    isForeground = false;
    super.onPause();
}

@Override
public void onDestroy() {
    super.onDestroy();
    if (ms != null) {
        // Stopping the shake listener here ends the callbacks that isForeground only filtered.
        ms.stopListener();
    }
}

@Override
public void onClick(View v) {
    super.onClick(v);
    // Each icon case resets all five icons with setImage before highlighting itself, so only one
    // looks selected. The hint and preview are updated after the switch for every click, using
    // whatever index is current then.
    switch (v.getId()) {
        case R.id.iv_bed:
            index = 0;
            setImage();
            iv_bed.setBackground(getResources().getDrawable(
                    ICONS[index]));
            break;
        case R.id.iv_drink:
            index = 1;
            setImage();
            iv_drink.setBackground(getResources().getDrawable(
                    ICONS[index]));
            break;
        case R.id.iv_sleep:
            index = 2;
            setImage();
            iv_sleep.setBackground(getResources().getDrawable(
                    ICONS[index]));
            break;

        case R.id.iv_work:
            index = 3;
            setImage();
            iv_work.setBackground(getResources()
                    .getDrawable(ICONS[index]));
            break;

        case R.id.iv_smork:
            index = 4;
            setImage();
            iv_smork.setBackground(getResources().getDrawable(
                    ICONS[index]));
            break;
        case R.id.iv_top_return:
                    /*返回键
                    设置一个返回值
                     */
            Intent intent = new Intent();
            // An empty Intent is returned, so the caller learns only RESULT_CODE.
            setResult(RESULT_CODE, intent);
            finish();
            break;
        default:
            break;
    }
    tv_hint.setText(hints[index]);
    iv_show.setBackground(getResources()
            .getDrawable(IMGS[index]));

}

/**
 * 把所有快速选择图标重置为未选中的背景
 */
private void setImage() {
    // Each icon has its own unselected drawable, distinct from its ICONS entry used for the
    // selected state.
    iv_bed.setBackground(getResources().getDrawable(
            R.drawable.left_way_classification04));
    iv_smork.setBackground(getResources().getDrawable(
            R.drawable.left_way_classification05));
    iv_sleep.setBackground(getResources().getDrawable(
            R.drawable.left_way_classification01));
    iv_drink.setBackground(getResources().getDrawable(
            R.drawable.left_way_classification02));
    iv_work.setBackground(getResources().getDrawable(
            R.drawable.left_way_classification03));

}

/*
物理返回键的重写
*/
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Consumes the back key after setting the same result as the top return button, so the default
    // back handling is skipped.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
              /*
                返回键
                设置一个返回值
                 */
        Intent intent = new Intent();
        setResult(RESULT_CODE, intent);
        finish();
        return true;
    }
    return super.onKeyDown(keyCode, event);
}
}
