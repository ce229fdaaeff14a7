/*
 * On each broadcast it compares the current yyyy-MM-dd date with the last one seen and, when it
 * differs, zeroes the static step, distance, progress, time and speed fields that StepDetector
 * shares.
 */
package com.evvezo.e.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvezo.e.activities.sport.util.DateUtil;
import com.evvezo.e.service.stepCount.StepDetector;

/**
 * 监听系统时间（ACTION_TIME_TICK），日期变化时把计步数据清零
 */
public class DateChangeReceiver extends BroadcastReceiver {

    /**
     * Set when this receiver object is created, so the first reset happens on the first tick that
     * falls on a later date.
     */
    private String today = DateUtil.getDate("yyyy-MM-dd");

    @Override
    public void onReceive(Context context, Intent intent) {
        String date = DateUtil.getDate("yyyy-MM-dd");
        // The fixed format makes plain string comparison enough; ticks at 23:59 and 00:00 give
        // different strings and trigger one reset.
        if (!date.equals(today)) {
            today = date;
            StepDetector.CURRENT_SETP = 0;
            StepDetector.total_step = 0;
            StepDetector.distance = 0;
            StepDetector.progress = 0;
            StepDetector.time = "0小时0分0秒";
            StepDetector.speed = "0 m/h";
            StepDetector.speedValue = 0;
        }
    }
}
