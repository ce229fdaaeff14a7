/*
 * Exercises the stress screen and its mood, relief and history screens for the member,
 * accelerometer and chosen local time that ManageTestCase sets up. Each test seeds or clears
 * MoodRecord and StressRecord rows, opens a screen from the Manage tab or launches it directly,
 * sends shakes, and reads the outcome from views, the last toast, the local database or
 * server.store. Helpers read a view's text, measure how far a chart bar's animation has scaled it,
 * run one screen's lifecycle around a single shake, and check a day's upload flag.
 */
package com.evvezo.e.activities.stress;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.db.table.MoodRecord;
import com.evvezo.e.db.table.StressRecord;
import com.evvezo.e.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.xutils.ex.DbException;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StressManagementTest extends ManageTestCase {

    /**
     * Casts without a check, so the id must name a TextView on that screen.
     */
    private static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    /** How many times its height a chart bar has grown, upward, once its animation has run. */
    private static float grown(Activity on, int bar) {
        // The bar must already carry an animation; sampling it at the current animation clock
        // gives its state after however much idle time has passed, which the caller waits out
        // first.
        Animation grow = on.findViewById(bar).getAnimation();
        Transformation now = new Transformation();
        grow.getTransformation(AnimationUtils.currentAnimationTimeMillis(), now);
        float[] matrix = new float[9];
        now.getMatrix().getValues(matrix);
        // The bar grows upward, which its matrix holds as a negative Y scale, so the sign is
        // flipped: a scale of -80 returns 80.
        return -matrix[Matrix.MSCALE_Y];
    }

    @Test
    public void stressLevelAndThisWeeksMoods() throws Exception {
        // Today's mood for member 1, the userId ManageTestCase stores, saved before the screen
        // opens so its first load counts it; as the assertions show, the values 1, 3 and 5 raise
        // text1, text3 and text5.
        MoodRecord today = new MoodRecord();
        today.setMemmemberid(1);
        today.setDate(DateUtil.getDate("yyyy-MM-dd"));
        today.setMoonning(1);
        today.setNoon(3);
        today.setNight(5);
        BaseApplication.dbManager.save(today);

        Activity stress = openFromManageTab(R.id.iv_stress);
        assertTrue(stress instanceof ActivityStressManagement);
        ProgressBar bar = (ProgressBar) stress.findViewById(R.id.progressBar);
        // The bar is set after loading, so this polls for 60 and only then reads the level label.
        waitUntil(() -> bar.getProgress() == 60);
        assertEquals("中等", text(stress, R.id.tv_warnning));
        // Each earlier day of this week without a record counts as one 平和.
        int earlierDays = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals("1", text(stress, R.id.text1));
        assertEquals("0", text(stress, R.id.text2));
        assertEquals("1", text(stress, R.id.text3));
        // earlierDays counts the week's days before today with Monday first: Calendar gives Monday
        // 2, so (2 + 5) % 7 = 0, and Sunday 1, so 6; on a Wednesday text5 expects 1 + 2 = 3.
        assertEquals(String.valueOf(1 + earlierDays), text(stress, R.id.text5));
        // The tallest bar grows to 80 times its 1 dp and the others to their share, out of their
        // columns, with each number raised above its bar: neither the row nor a column cuts them off.
        idle(2000);
        // The most common mood's bar reaches 80; the other bar's share uses integer division in
        // the test, so on a Wednesday v1 must scale to exactly 80 / 3 = 26 with a delta of 0.
        assertEquals(80, grown(stress, R.id.v5), 0);
        assertEquals(80 / (1 + earlierDays), grown(stress, R.id.v1), 0);
        // v1's parent is its column and the column's parent is the row; every child of the row is
        // cast to ViewGroup, so each column must be a layout.
        ViewGroup row = (ViewGroup) stress.findViewById(R.id.v1).getParent().getParent();
        assertFalse(row.getClipChildren());
        for (int i = 0; i < row.getChildCount(); i++) {
            assertFalse(((ViewGroup) row.getChildAt(i)).getClipChildren());
        }
    }

    @Test
    public void aCountThatFallsToZeroWhileTheScreenIsOpenShowsZero() throws Exception {
        MoodRecord today = new MoodRecord();
        today.setMemmemberid(1);
        today.setDate(DateUtil.getDate("yyyy-MM-dd"));
        // Only noon is set, and its value 2 shows up as a count of one in text2.
        today.setNoon(2);
        BaseApplication.dbManager.save(today);
        Activity stress = openFromManageTab(R.id.iv_stress);
        assertEquals("1", text(stress, R.id.text2));
        // The week turns while the screen stays open: the day's mood leaves this week's counts.
        BaseApplication.dbManager.delete(MoodRecord.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(stress);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(stress);
        assertEquals("0", text(stress, R.id.text2));
    }

    @Test
    public void recordAMoodByShaking() throws Exception {
        // At 20:00 the shake falls in the evening part of the day, and the screen's clock line
        // must show that hour.
        atLocalTime(20, 0);
        Activity stress = openFromManageTab(R.id.iv_stress);
        click(stress, R.id.bt_make_plan);
        Activity mood = follow(stress);
        assertTrue(mood instanceof ActivityRecordMood);
        assertTrue(text(mood, R.id.time).contains(" 20:"));
        View help = mood.findViewById(R.id.bgm_help);
        assertEquals(View.VISIBLE, help.getVisibility());
        click(mood, R.id.bgm_help);
        assertEquals(View.GONE, help.getVisibility());

        // button04 picks the mood that the shake then saves, which text4 counts on the stress
        // screen opened afterwards.
        click(mood, R.id.button04);
        shake();
        assertEquals("记录成功", lastToast());
        // A fresh stress screen is launched so its counts and level come from the database after
        // the new mood, not from the instance opened earlier.
        mood.finish();
        Activity again = launch(ActivityStressManagement.class);
        assertEquals("1", text(again, R.id.text4));
        assertEquals("偏低", text(again, R.id.tv_warnning));
    }

    /** Opens the mood or relief screen from the stress screen, shakes the phone there and goes back. */
    private void shakeIn(Activity stress, int button, Class<? extends Activity> screen) {
        // The click only queues an intent; building the activity from that intent with setup()
        // creates, starts and resumes it so it listens to the sensor, and tearing it down
        // afterwards keeps two screens from both taking the next shake.
        click(stress, button);
        ActivityController<? extends Activity> on =
                Robolectric.buildActivity(screen, shadowOf(stress).getNextStartedActivity()).setup();
        shake();
        on.pause().stop().destroy();
    }

    private static boolean backedUp(String day) {
        // Matches on the date only, so the first row of that day is checked whoever owns it; a
        // DbException becomes an AssertionError so waitUntil's lambda throws no checked exception.
        try {
            return BaseApplication.dbManager.selector(MoodRecord.class).where("date", "=", day).findFirst().getUpdataStatu() == 1;
        } catch (DbException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void moodsAndReliefsAddedToABackedUpDayAreBackedUpAgain() throws Exception {
        // 11:50 puts the first mood and relief in the 8:00~12:00 part; moving the clock forward
        // twenty minutes later gives 12:10, the next part of the same date.
        atLocalTime(11, 50);
        Activity stress = openFromManageTab(R.id.iv_stress);
        shakeIn(stress, R.id.bt_make_plan, ActivityRecordMood.class);
        shakeIn(stress, R.id.bt_look, ActivityStressSharkOff.class);
        launch(MainActivity.class); // the main screen starting again backs up
        String today = DateUtil.getDate("yyyy-MM-dd");
        // The day's row must be flagged as uploaded before more is added to it, so the second
        // upload is of an already backed-up day.
        waitUntil(() -> backedUp(today));
        // twenty minutes on: noon of the same day
        TimeZone.setDefault(new SimpleTimeZone(TimeZone.getDefault().getRawOffset() + 20 * 60000, "local"));
        // The day's second mood goes to noon and its second relief updates the same row, raising
        // Mind from 1 to 2.
        shakeIn(stress, R.id.bt_make_plan, ActivityRecordMood.class);
        shakeIn(stress, R.id.bt_look, ActivityStressSharkOff.class);
        launch(MainActivity.class);
        // The server's copy must carry the new noon mood and the second relief, and the morning
        // mood from the first upload must still be 1, so the re-upload sent the whole day.
        waitUntil(() -> server.store.find("MyMoodTableList", "Date", today).get("Noon").getAsInt() == 1
                && server.store.find("MyStressList", "Date", today).get("Mind").getAsInt() == 2);
        assertEquals(1, server.store.find("MyMoodTableList", "Date", today).get("Moonning").getAsInt());
    }

    @Test
    public void anotherMembersDayOnThePhoneLeavesThisMembersDayToThem() throws Exception {
        // Member 2 already holds a mood and a relief for today on this phone; member 1's shakes
        // must be saved as new rows, as the recorded-rather-than-updated toasts show, and the
        // history must list a single day.
        atLocalTime(20, 0);
        MoodRecord mood = new MoodRecord();
        mood.setMemmemberid(2);
        mood.setDate(DateUtil.getDate("yyyy-MM-dd"));
        mood.setNight(3);
        BaseApplication.dbManager.save(mood);
        StressRecord relief = new StressRecord();
        relief.setMemmemberid(2);
        relief.setDate(mood.getDate());
        relief.setMind(4);
        BaseApplication.dbManager.save(relief);

        Activity stress = openFromManageTab(R.id.iv_stress);
        shakeIn(stress, R.id.bt_make_plan, ActivityRecordMood.class);
        assertEquals("记录成功", lastToast());
        shakeIn(stress, R.id.bt_look, ActivityStressSharkOff.class);
        assertEquals("记录添加成功", lastToast());
        Activity history = launch(ActivityStrManagRecord.class);
        idle(100);
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.expendlist);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("1次", text(history, R.id.textView4));
    }

    @Test
    public void eachPartOfTheDayTakesOneMoodAndNoneBeforeEight() throws Exception {
        // The mood screen is launched directly, relying on the userId stored in setup; at 10:00 a
        // first shake saves, a second in the same part is refused, and at 7:30, before eight, it
        // is refused as invalid.
        atLocalTime(10, 0);
        Activity mood = launch(ActivityRecordMood.class);
        shake();
        assertEquals("记录成功", lastToast());
        shake();
        assertEquals("8:00~12:00已经添加过心情了", lastToast());
        atLocalTime(7, 30);
        shake();
        assertEquals("无效的操作", lastToast());
        mood.finish();
    }

    @Test
    public void recordAStressReliefByShakingAndSeeItsHistory() throws Exception {
        // The first shake creates today's relief record and the second updates it, so the history
        // expects one expanded day group with two reliefs.
        atLocalTime(21, 0);
        Activity stress = openFromManageTab(R.id.iv_stress);
        click(stress, R.id.bt_look);
        Activity relief = follow(stress);
        assertTrue(relief instanceof ActivityStressSharkOff);
        assertTrue(text(relief, R.id.time).contains(" 21:"));
        click(relief, R.id.bgm_help);
        click(relief, R.id.button04);
        shake();
        assertEquals("记录添加成功", lastToast());
        shake();
        assertEquals("更新成功", lastToast());

        click(relief, R.id.check_record);
        Activity history = follow(relief);
        assertTrue(history instanceof ActivityStrManagRecord);
        // Gives the history list time to load its groups and expand the first before they are
        // read.
        idle(100);
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.expendlist);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(0));
        assertEquals(DateUtil.getDate("yyyy-MM-dd"), text(history, R.id.txt));
        assertEquals("2次", text(history, R.id.textView1));
        assertEquals("0次", text(history, R.id.textView4));
    }

    @Test
    public void historyWithoutRecordsShowsTodayAtZero() throws Exception {
        // Setup empties the tables, yet the history still shows one entry dated today with a count
        // of zero.
        Activity history = launch(ActivityStrManagRecord.class);
        idle(100);
        assertEquals(DateUtil.getDate("yyyy-MM-dd"), text(history, R.id.txt));
        assertEquals("0次", text(history, R.id.textView1));
    }

    @Test
    public void aShakeWhileTheReliefScreenIsHiddenRecordsNothing() throws Exception {
        // setup() then pause() and stop() leave the relief screen created but hidden; no
        // StressRecord may be saved, so the screen must not record while stopped.
        ActivityController<ActivityStressSharkOff> relief =
                Robolectric.buildActivity(ActivityStressSharkOff.class).setup().pause().stop();
        shake();
        relief.destroy();
        assertEquals(0, BaseApplication.dbManager.selector(StressRecord.class).count());
    }

    @Test
    public void helpStaysUntilItIsTapped() throws Exception {
        Activity relief = launch(ActivityStressSharkOff.class);
        assertEquals(View.VISIBLE, relief.findViewById(R.id.bgm_help).getVisibility());
        // Leaving by the back arrow closes the screen without dismissing help, so help shows again
        // on the next launch; only tapping it keeps it hidden on later opens.
        click(relief, R.id.iv_top_return);
        assertTrue(relief.isFinishing());
        relief = launch(ActivityStressSharkOff.class);
        assertEquals(View.VISIBLE, relief.findViewById(R.id.bgm_help).getVisibility());
        click(relief, R.id.bgm_help);
        relief.finish();
        relief = launch(ActivityStressSharkOff.class);
        assertEquals(View.GONE, relief.findViewById(R.id.bgm_help).getVisibility());
    }

    @Test
    public void guestIsSentToLogIn() throws Exception {
        Activity login = launch(com.evvezo.e.activities.init.ActivityLogin.class);
        click(login, R.id.login_free);
        Activity main = follow(login);
        click(main, R.id.btn_management);
        idle(100);
        click(main, R.id.iv_stress);
        assertTrue(follow(main) instanceof com.evvezo.e.activities.init.ActivityLogin);
    }
}
