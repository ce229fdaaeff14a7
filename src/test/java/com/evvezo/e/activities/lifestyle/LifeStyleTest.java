/*
 * Exercises the lifestyle feature: the manage screen's daily total and per-type scores, the daily
 * plan list, recording events by shaking on ActivitySharkOff, and the per-day history. Several
 * tests seed the local database through record() with rows at fixed minutes after today's
 * midnight. They then open screens from the Manage tab and compare the shown text with sums of
 * those scores. Time-dependent scoring is pinned with atLocalTime before shaking, and prompts are
 * read from Robolectric's latest dialog.
 */
package com.evvezo.e.activities.lifestyle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.stress.ManageTestCase;
import com.evvezo.e.db.table.LifeStyleTable;
import com.evvezo.e.utils.GetTimeUtil;

import org.junit.Test;
import org.xutils.db.sqlite.WhereBuilder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LifeStyleTest extends ManageTestCase {

    /**
     * Milliseconds in one minute. Times of day are built as day + minutes * MINUTE.
     */
    private static final long MINUTE = 60 * 1000L;

    /**
     * Reads the TextView with the given id under any view, so the same helper serves decor views,
     * list rows and dialogs.
     */
    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The score an ImageViewInText shows. */
    private static String score(Activity on, int id) {
        // The score widget holds its own child with id text, so the lookup takes two steps.
        return text(on.findViewById(id), R.id.text);
    }

    /**
     * Today's midnight in milliseconds, made by turning today's year-month-day string back into a
     * time.
     */
    private static long today() {
        return GetTimeUtil.timeChangeMllisecond2(GetTimeUtil.getYearMonthDay());
    }

    /** A record 张明's device already holds: type at minutes after the day's midnight. */
    private static void record(long day, int type, int minutes, int score) throws Exception {
        // The fourth argument is the member id, as the delete in
        // historyLeavesOutAnotherMembersRecords matches it against memmemberid = 2.
        BaseApplication.dbManager.save(new LifeStyleTable(0, type, day + minutes * MINUTE, 1, score,
                day, 0, GetTimeUtil.getYearMonthDay(day)));
    }

    /**
     * Reads the score saved for member 1 today for one type, so a shake's result can be checked
     * without the screen.
     */
    private static int scoreToday(int type) {
        return new LifeStyleTable().checkScore(1, type, today());
    }

    private static SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void todaysLifestyleScore() throws Exception {
        // Seeds getting up with 8, two drink records with 7 and 6, and smoking (type 5) with -1.
        // The expected total 20 is 8 + 7 + 6 - 1, with drink shown as +13 and the unrecorded sleep
        // and work as +0.
        record(today(), 1, 7 * 60, 8);
        record(today(), 2, 7 * 60 + 25, 7);
        record(today(), 2, 9 * 60, 6);
        record(today(), 5, 10 * 60, -1);
        Activity manage = openFromManageTab(R.id.iv_life);
        assertTrue(manage instanceof ActivityLifeStyleManage);
        // The help overlay shows when the screen first opens and hides after one tap.
        View guide = manage.findViewById(R.id.fryout1);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());

        assertEquals("20", text(manage.getWindow().getDecorView(), R.id.tv_gross_score));
        assertEquals("+8", score(manage, R.id.tvv_getup));
        assertEquals("+13", score(manage, R.id.tvv_drink));
        assertEquals("+0", score(manage, R.id.tvv_sleep));
        assertEquals("+0", score(manage, R.id.tvv_work));
        assertEquals("-1", score(manage, R.id.tvv_smok));
        Calendar now = Calendar.getInstance();
        // Calendar months count from zero, hence the + 1.
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1),
                text(manage.getWindow().getDecorView(), R.id.tv_month));
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)),
                text(manage.getWindow().getDecorView(), R.id.tv_day));
    }

    @Test
    public void theDailyPlan() throws Exception {
        Activity manage = openFromManageTab(R.id.iv_life);
        click(manage, R.id.ry_1);
        Activity plan = follow(manage);
        assertTrue(plan instanceof ActivityCheckPlan);
        // The short idle gives the list time to lay out its rows before getChildAt reads the
        // first.
        idle(100);
        ListView list = (ListView) plan.findViewById(R.id.lv_check_plan);
        assertEquals(16, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("07:00", text(first, R.id.tv_time));
        assertEquals("起床", text(first, R.id.tv_name));
        assertEquals("早睡早起，7点前后起床最好", text(first, R.id.tv_introduce));
    }

    @Test
    public void recordALifestyleEventByShaking() throws Exception {
        // At 07:10 getting up scores 8, the value later expected in the history and on the manage
        // screen.
        atLocalTime(7, 10);
        Activity manage = openFromManageTab(R.id.iv_life);
        click(manage, R.id.ry_2);
        Activity shakeOff = follow(manage);
        assertTrue(shakeOff instanceof ActivitySharkOff);
        shake();
        assertEquals("起床啦，摇一摇记录起床时间", lastToast());
        assertTrue(dialog().isShowing());
        assertEquals("记录成功", text(dialog().getWindow().getDecorView(),
                cn.pedant.SweetAlert.R.id.title_text));

        // Cancelling the success dialog closes it and starts the history. The started intent is
        // replayed with launch so that screen can be checked.
        dialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle(100);
        assertFalse(dialog().isShowing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity history = launch(ActivityLifeRecord.class, next);
        idle(100);
        assertEquals("8分", text(history.getWindow().getDecorView(), R.id.textView4));
        history.finish();

        // Back is consumed by onKeyDown. The result the shake screen set is then handed to the
        // manage screen through receiveResult, which refreshes the getting-up score to +8 and the
        // total to 8.
        assertTrue(shakeOff.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(manage).receiveResult(shakeOff.getIntent(), shadowOf(shakeOff).getResultCode(),
                shadowOf(shakeOff).getResultIntent());
        assertEquals("+8", score(manage, R.id.tvv_getup));
        assertEquals("8", text(manage.getWindow().getDecorView(), R.id.tv_gross_score));
    }

    @Test
    public void scoresFollowTheTimeOfDayAndRepeatsAreRefused() throws Exception {
        // At 10:00 a getting-up shake scores 6, less than the 8 given at 07:10.
        atLocalTime(10, 0);
        logIn("13800000001", "123456");
        Activity shakeOff = launch(ActivitySharkOff.class);
        shake();
        assertEquals(6, scoreToday(1));
        // A second getting-up shake on the same day is refused with a dialog.
        click(shakeOff, R.id.iv_bed);
        shake();
        assertEquals("你已经摇过一次,一天起床数据只上传一次!", text(dialog().getWindow().getDecorView(),
                cn.pedant.SweetAlert.R.id.content_text));
        click(shakeOff, R.id.iv_smork);
        assertEquals("吸烟有害健康，摇一摇记录(扣1分)", text(shakeOff.getWindow().getDecorView(), R.id.tv_hint));
        shake();
        assertEquals(-1, scoreToday(5));
        // A repeat smoking shake within 30 minutes is refused, and the stored -1 stays as it was.
        shake();
        assertEquals("30分钟能只能摇一次噢!", text(dialog().getWindow().getDecorView(),
                cn.pedant.SweetAlert.R.id.content_text));
        assertEquals(-1, scoreToday(5));

        // The clock is moved before each tab so the score reflects that time: sleep at 22:10
        // stores 8, and work at 13:20 stores 7.
        atLocalTime(22, 10);
        click(shakeOff, R.id.iv_sleep);
        shake();
        assertEquals(8, scoreToday(3));
        atLocalTime(13, 20);
        click(shakeOff, R.id.iv_work);
        shake();
        assertEquals(7, scoreToday(4));
        shakeOff.finish();
    }

    @Test
    public void lifestyleHistoryByDay() throws Exception {
        long today = today();
        // Twelve hours before today's midnight falls on the previous day, so converting that day's
        // date gives yesterday's midnight.
        long yesterday = GetTimeUtil.timeChangeMllisecond2(GetTimeUtil.getYearMonthDay(today - 12 * 60 * MINUTE));
        record(yesterday, 1, 8 * 60, 6);
        record(today, 1, 7 * 60 + 5, 8);
        record(today, 2, 7 * 60 + 30, 7);
        record(today, 2, 9 * 60, 6);
        record(today, 4, 13 * 60, 7);
        record(today, 5, 15 * 60, -1);
        record(today, 3, 22 * 60 + 5, 8);
        Activity manage = openFromManageTab(R.id.iv_life);
        click(manage, R.id.ww);
        Activity history = follow(manage);
        assertTrue(history instanceof ActivityLifeRecord);
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.expendlist);
        // Groups are yesterday at index 0 and today at index 1. Expanding today's group puts its
        // detail row at child index 2.
        list.expandGroup(1);
        idle(100);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        View day = list.getChildAt(1);
        assertEquals(new SimpleDateFormat("EEE", Locale.CHINA).format(new Date(today)),
                text(day, R.id.textView_sunday));
        assertEquals(new SimpleDateFormat("dd", Locale.CHINA).format(new Date(today)) + "日",
                text(day, R.id.textView1_time));
        // Today's total 35 is 8 + 7 + 6 + 7 - 1 + 8 over the six records seeded for today.
        // Yesterday's single record gives 6.
        assertEquals("35分", text(day, R.id.textView4));
        assertEquals("6分", text(list.getChildAt(0), R.id.textView4));

        View detail = list.getChildAt(2);
        String date = GetTimeUtil.getYearMonthDay(today);
        // The detail shows the getting-up time 07:05 and the sleep time 22:05. It then shows
        // counts: 2 for the two drink records and 1 each for the single work and smoking records.
        assertEquals(date + " 07:05", text(detail, R.id.textView2));
        assertEquals(date + " 22:05", text(detail, R.id.textView4));
        assertEquals("2", text(detail, R.id.textView8));
        assertEquals("1", text(detail, R.id.textView10));
        assertEquals("1", text(detail, R.id.textView6));
    }

    @Test
    public void historyLeavesOutAnotherMembersRecords() throws Exception {
        record(today(), 2, 9 * 60, 7);
        // A same-day row for member 2, whose score 6 must not appear in member 1's history, which
        // shows only 7.
        BaseApplication.dbManager.save(new LifeStyleTable(0, 2, today() + 10 * 60 * MINUTE, 2, 6, today(), 0,
                GetTimeUtil.getYearMonthDay(today())));
        try {
            logIn("13800000001", "123456");
            Activity history = launch(ActivityLifeRecord.class);
            idle(100);
            assertEquals("7分", text(history.getWindow().getDecorView(), R.id.textView4));
        } finally {
            // The delete is in finally so member 2's row is removed even when the assertion fails.
            BaseApplication.dbManager.delete(LifeStyleTable.class, WhereBuilder.b("memmemberid", "=", 2));
        }
    }

    @Test
    public void aDayPastAHundredPointsStillShows() throws Exception {
        // Fifteen drink records of 7, half an hour apart from 07:00, make 105. This checks that a
        // total over 100 is still shown in full.
        for (int i = 0; i < 15; i++) {
            record(today(), 2, 7 * 60 + 30 * i, 7);
        }
        logIn("13800000001", "123456");
        Activity manage = launch(ActivityLifeStyleManage.class);
        assertEquals("105", text(manage.getWindow().getDecorView(), R.id.tv_gross_score));
        assertEquals("+105", score(manage, R.id.tvv_drink));
    }
}
