/*
 * Shows today's lifestyle score for the current user. onCreate finds the views, shows a guide
 * overlay on the first launch, then getRequest1 reads today's totals from LifeStyleTable into a
 * three-segment ring and five per-type badges. Tapping the ring or either row opens another
 * screen. The remember screen is started for a result, and when it finishes with result code
 * REQUEST_CODE the scores are read again.
 */
package com.evvezo.e.activities.lifestyle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.db.table.LifeStyleTable;
import com.evvezo.e.model.life.HomePage;
import com.evvezo.e.utils.GetTimeUtil;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.views.lifestyle.ImageViewInText;
import com.evvezo.e.views.lifestyle.WheelIndicatorItem;
import com.evvezo.e.views.lifestyle.WheelIndicatorView;

import java.util.Calendar;

public class ActivityLifeStyleManage extends BaseActivity {

    private TextView gross_score, getUp, drink, smok, sleep, work,life_plan,tv_remember,
            month,day;
    private ImageViewInText tgetUp, tdrink, tsmok, tsleep, twork;
    private WheelIndicatorView wheelIndicatorView;
    int score_i, penalty_i, from_total_score_i;
    HomePage bean;
    Time time;
    private RelativeLayout check_plan,remember;
    private FrameLayout fr1;
    /**
     * Used both as the request code and as the result code that onActivityResult waits for.
     */
    public static final int REQUEST_CODE=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_style_manage);
        initView();
        initGuide();
        getRequest1();
    }

    private void initGuide(){
        // The flag defaults to true, so the overlay shows on the first launch; it is saved as
        // false right away, before any tap, so later launches skip it even if the overlay was
        // never dismissed.
        boolean isFrist=(boolean) SPUtil.getData("lifestyle_is_frist",true);
        if(isFrist){
            fr1.setVisibility(View.VISIBLE);
            fr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fr1.setVisibility(View.GONE);
                }
            });
            SPUtil.saveData("lifestyle_is_frist",false);
        }
    }





    private void getRequest1() {
        // The ring and total are set first. Then each badge shows, with a plus sign, the
        // checkScore result for types 1 to 4 on today's date.
        setAnnulus();
        String nowTime=GetTimeUtil.getYearMonthDay();

                tgetUp.setText("+" + new LifeStyleTable().checkScore(BaseApplication.userId, 1,GetTimeUtil.timeChangeMllisecond2(nowTime)));
                tdrink.setText("+" + new LifeStyleTable().checkScore(BaseApplication.userId, 2,GetTimeUtil.timeChangeMllisecond2(nowTime)));
                tsleep.setText("+" + new LifeStyleTable().checkScore(BaseApplication.userId, 3,GetTimeUtil.timeChangeMllisecond2(nowTime)));
                twork.setText("+" + new LifeStyleTable().checkScore(BaseApplication.userId, 4,GetTimeUtil.timeChangeMllisecond2(nowTime)));
                // The minus sign is text only. Type 5 rows score -1 each, so the sum is shown
                // without its own sign.
                tsmok.setText("-" + Math.abs(new LifeStyleTable().checkScore(BaseApplication.userId, 5,GetTimeUtil.timeChangeMllisecond2(nowTime))));//评分数据

    }


    private void initView() {
        initActionBar();
        // initGuide uses this overlay, so it must run after initView has looked it up.
        fr1=(FrameLayout)findViewById(R.id.fryout1);
        topTitle.setText("生活方式管理");

        time = new Time();
        gross_score = (TextView) findViewById(R.id.tv_gross_score);
        getUp = (TextView) findViewById(R.id.tv_getup);
        tgetUp = (ImageViewInText) findViewById(R.id.tvv_getup);
        drink = (TextView) findViewById(R.id.tv_drink);
        tdrink = (ImageViewInText) findViewById(R.id.tvv_drink);
        smok = (TextView) findViewById(R.id.tv_smok);
        tsmok = (ImageViewInText) findViewById(R.id.tvv_smok);
        sleep = (TextView) findViewById(R.id.tv_sleep);
        tsleep = (ImageViewInText) findViewById(R.id.tvv_sleep);
        work = (TextView) findViewById(R.id.tv_work);
        twork = (ImageViewInText) findViewById(R.id.tvv_work);
        life_plan=(TextView)findViewById(R.id.tv_life_plan);
        tv_remember=(TextView)findViewById(R.id.tv_remember);
        month=(TextView)findViewById(R.id.tv_month);
        day=(TextView)findViewById(R.id.tv_day);


        // The return button and both rows send their clicks to this activity's onClick.
        topReturn.setVisibility(View.VISIBLE);
        topReturn.setOnClickListener(this);

        check_plan=(RelativeLayout)findViewById(R.id.ry_1);
        check_plan.setOnClickListener(this);

        remember=(RelativeLayout)findViewById(R.id.ry_2);
        remember.setOnClickListener(this);

        wheelIndicatorView = (WheelIndicatorView) findViewById(R.id.ww);
        wheelIndicatorView.setOnClickListener(this);
        setTime();
    }

    private void setTime(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added; neither value is zero-padded.
        String str1 = "" + (calendar.get(Calendar.MONTH) + 1) ;
        String str2 = "" + calendar.get(Calendar.DAY_OF_MONTH);
        month.setText(str1);
        day.setText(str2);
    }


    /**
     * 设置圆环图
     */
    private void setAnnulus() {
        // Both totals cover today's date converted to milliseconds; pointsScore is asked only for
        // type 5.
        String nowTime=GetTimeUtil.getYearMonthDay();
        int zongScore= new LifeStyleTable().checkZongScore(BaseApplication.userId,GetTimeUtil.timeChangeMllisecond2(nowTime));
        int ponitsScore=new LifeStyleTable().pointsScore(BaseApplication.userId,5,GetTimeUtil.timeChangeMllisecond2(nowTime));

            //为了圆环
             score_i = zongScore-ponitsScore;
             // Example: with checkZongScore 70 and pointsScore -5, score_i is 75, penalty_i is -5
             // and from_total_score_i is max(0, 100-70) = 30, and the text shows 70.
             penalty_i = ponitsScore;
             // This is the grey remainder up to 100; a total above 100 clamps it to 0 so the item
             // never gets a negative value.
             from_total_score_i = Math.max(0, 100-(score_i+penalty_i));

        WheelIndicatorItem score = new WheelIndicatorItem(score_i,
                Color.parseColor("#0fb188"));

        // Math.abs makes the red segment's length positive whatever the sign of the penalty.
        WheelIndicatorItem penalty = new WheelIndicatorItem(Math.abs(penalty_i),
                Color.parseColor("#e50c37"));
        WheelIndicatorItem from_total_score = new WheelIndicatorItem(from_total_score_i,
                Color.parseColor("#22ffffff"));
        System.out.println(score_i+"==="+penalty_i+"==="+from_total_score_i);


            // The list is cleared first because this method runs again after onActivityResult and
            // would otherwise add three more segments to the ring.
            wheelIndicatorView.cleanList();
            wheelIndicatorView.addWheelIndicatorItem(score);
            wheelIndicatorView.addWheelIndicatorItem(penalty);
            wheelIndicatorView.addWheelIndicatorItem(from_total_score);
            wheelIndicatorView.startItemsAnimation();

            //为了显示出来
            gross_score.setText((score_i+penalty_i)+"");


    }

    @Override
    public void onClick(View view) {
        // Each click goes to BaseActivity.onClick first and is then routed by view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ww:
                startAnotherActivity(ActivityLifeRecord.class);
                break;
            case R.id.ry_1:
                startAnotherActivity(ActivityCheckPlan.class);
                break;
            case R.id.ry_2:
                startActivityForResult(new Intent(this,ActivitySharkOff.class),REQUEST_CODE);
                break;
            case R.id.iv_top_return:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1. Any other result leaves the shown scores as they were.
        if(requestCode==REQUEST_CODE&&resultCode==REQUEST_CODE){
            getRequest1();
        }
    }
}
