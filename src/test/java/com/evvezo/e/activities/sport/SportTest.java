/*
 * Robolectric tests of the sport module: the home screen's type choice and target dialog, rides
 * tracked on the map screen, the day chart, and the record list with its report. Records are
 * written straight into the local database with saveRecord after login and before the screen that
 * reads them opens; @Before empties that table. A rider is moved by setting two system properties
 * that the next location fix reads. The tracked path is checked in BaseApplication.points. The
 * helpers chain: manageTab logs in and opens the Manage tab, sportHome opens the sport screen, and
 * start taps start and builds MapActivity from the intent it fired.
 */
package com.evvezo.e.activities.sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.activities.sport.table.SportRecordDao;
import com.evvezo.e.activities.sport.table.SportRecordT;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SportTest extends AppTestCase {

    @Before
    public void clearLocalRecords() throws Exception {
        // The app's database outlives one test's application.
        BaseApplication.dbManager.delete(SportRecordT.class);
        // Member 1's records were restored on this device before, so none arrive mid-test.
        BaseApplication.mContext.getSharedPreferences("MySharedPreFerences", Context.MODE_PRIVATE)
                .edit().putInt("userId", 1).commit();
    }

    /** Logs in as 张明 and opens the Manage tab, once the main screen's start-up sync has had its reply. */
    static Activity manageTab() throws Exception {
        // Login lands on a screen that moves on to the main screen by itself; idling 6000 ms lets
        // that happen so follow finds the main screen.
        Activity scores = logIn("13800000001", "123456");
        idle(6000);
        Activity main = follow(scores);
        // Half a second of real time, not looper time, so that work answering on other threads can
        // finish before the tab is clicked.
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
        click(main, R.id.btn_management);
        idle(100);
        return main;
    }

    static Activity sportHome() throws Exception {
        Activity main = manageTab();
        click(main, R.id.iv_sport);
        return follow(main);
    }

    /**
     * Progress is an integer percent computed with integer division, for example 1500*100/3000 =
     * 50, which the home screen later shows as "50%"; a target of 0 would throw.
     */
    static void saveRecord(String date, int type, int distance, int target) {
        SportRecordT rt = new SportRecordT();
        rt.setDate(date);
        rt.setTime("07:30:00");
        rt.setType(type);
        rt.setDistance(distance);
        rt.setTaget(target);
        rt.setProgress(distance * 100 / target);
        rt.setUseTime("0时20分0秒");
        SportRecordDao.getInstance().saveByType(rt);
    }

    static String today() {
        return com.evvezo.e.activities.sport.util.DateUtil.getDate("yyyy-MM-dd");
    }

    static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    /**
     * The start button checks whether the GPS provider is enabled, so each ride test sets it
     * first.
     */
    static void setGps(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * Values are stored as strings; the fix after the next idle reports this point.
     */
    static void moveTo(double lat, double lng) {
        System.setProperty("baidu.location.lat", String.valueOf(lat));
        System.setProperty("baidu.location.lng", String.valueOf(lng));
    }

    /** Sets the target dialog's digits and unit, then dismisses it (any dismissal commits). */
    static void pickTarget(Activity home, int hundreds, int tens, int ones, int unit) {
        // Each of p1 to p3 holds one digit, and p4 picks the unit: (0,5,0,0) gives "50米" and
        // (0,0,2,1) gives "2千米", so 0 means metres and 1 means kilometres.
        click(home, R.id.data);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.p1)).setValue(hundreds);
        ((NumberPicker) dialog.findViewById(R.id.p2)).setValue(tens);
        ((NumberPicker) dialog.findViewById(R.id.p3)).setValue(ones);
        ((NumberPicker) dialog.findViewById(R.id.p4)).setValue(unit);
        dialog.dismiss();
        // Lets the dismiss listener write the new target into the label before it is read.
        idle(10);
    }

    @Test
    public void homeShowsTodaysProgressAndSetsABikeTarget() throws Exception {
        Activity main = manageTab();
        // Saved after login but before the sport screen opens, so the home screen reads it: the
        // type-2 record at 1500 of 3000.
        saveRecord(today(), 2, 1500, 3000);
        click(main, R.id.iv_sport);
        Activity home = follow(main);
        assertTrue(home instanceof SportMainActivity);
        // The help overlay covers the screen on entry; it must be tapped away before the type
        // icons respond, as every test here does.
        assertEquals(View.VISIBLE, home.findViewById(R.id.sport_help).getVisibility());
        click(home, R.id.sport_help);
        assertEquals(View.GONE, home.findViewById(R.id.sport_help).getVisibility());
        assertEquals("徒步", text(home, R.id.type_text));
        assertEquals("50%", text(home, R.id.progress_text));

        click(home, R.id.img1);
        assertEquals("骑车", text(home, R.id.type_text));
        assertEquals(View.VISIBLE, home.findViewById(R.id.data).getVisibility());
        // Switching to the bike shows a default target of 1 km before any pick.
        assertEquals("1千米", text(home, R.id.taget_value));
        pickTarget(home, 0, 5, 0, 0);
        assertEquals("50米", text(home, R.id.taget_value));
        pickTarget(home, 0, 0, 2, 1);
        assertEquals("2千米", text(home, R.id.taget_value));
    }

    /** Picks the bike (1 km target) and taps start; returns the map screen, started as Android would. */
    static ActivityController<MapActivity> startRide(Activity home) {
        click(home, R.id.sport_help);
        click(home, R.id.img1);
        return start(home);
    }

    static ActivityController<MapActivity> start(Activity home) {
        click(home, R.id.start);
        Intent[] next = new Intent[1];
        // A one-element array carries the started intent out of the lambda, which cannot assign a
        // local variable.
        waitUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(MapActivity.class.getName(), next[0].getComponent().getClassName());
        // setup runs create, start and resume on the map screen with the exact intent the home
        // screen sent, so it sees the same extras.
        return Robolectric.buildActivity(MapActivity.class, next[0]).setup();
    }

    static double number(String text) {
        // Strips everything except digits, dots and minus signs, so a label with text and units
        // reads as its signed number.
        return Double.parseDouble(text.replaceAll("[^0-9.-]", ""));
    }

    @Test
    public void rideIsTrackedFromTheLocationsAndSaved() throws Exception {
        setGps(true);
        moveTo(22.5400, 114.0500);
        Activity home = sportHome();
        click(home, R.id.sport_help);
        click(home, R.id.img1);
        // Target of 30 m: 0 hundreds, 3 tens, 0 ones, metres.
        pickTarget(home, 0, 3, 0, 0);
        ActivityController<MapActivity> controller = start(home);
        MapActivity ride = controller.get();
        // The first fix is the starting point; more than a second of real time then passes before
        // the rider moves.
        idle(2000);
        Thread.sleep(1100);
        moveTo(22.5401, 114.0500);
        idle(2000);
        // A jump of about 0.01° of latitude (about 1.1 km) is not added to the path and switches
        // the status to calibrating; a normal step after it restores "GPS正常".
        moveTo(22.5501, 114.0500);
        idle(2000);
        assertEquals("GPS校准中", text(ride, R.id.gps_text));
        moveTo(22.5402, 114.0500);
        idle(2000);
        assertEquals("GPS正常", text(ride, R.id.gps_text));
        // Each 0.0001° step is about 11.13 m, so after two counted steps 22.26 m are ridden and
        // tv_1 shows 30 - 22.26 = 7.74 remaining.
        assertEquals(30 - 22.26, number(text(ride, R.id.tv_1)), 0.01);
        assertTrue(text(ride, R.id.tv_3).startsWith("速度:"));
        assertTrue(text(ride, R.id.tv_5).startsWith("时间:0时0分"));
        moveTo(22.5403, 114.0500);
        idle(2000);
        // The third step brings the total to 33.39 m, past the 30 m target, which raises the
        // completion toast.
        assertEquals("恭喜，运动目标已完成", lastToast());
        moveTo(22.5404, 114.0500);
        idle(2000);
        // After the fix at 22.5404 the distance still counts three steps (33.39 m), so the
        // remaining figure is negative, 30 - 33.39 = -3.39, and the path holds four points ending
        // at 22.5403.
        assertEquals(30 - 33.39, number(text(ride, R.id.tv_1)), 0.01);
        assertEquals(4, BaseApplication.points.size());
        assertEquals(22.5400, BaseApplication.points.get(0).latitude, 1e-9);
        assertEquals(22.5403, BaseApplication.points.get(3).latitude, 1e-9);

        click(ride, R.id.over);
        ride.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(ride.isFinishing());
        // The finished activity is driven through pause, stop and destroy as Android would before
        // the database is read.
        controller.pause().stop().destroy();
        assertTrue(BaseApplication.stepRuning);
        List<SportRecordT> records = SportRecordDao.getInstance().findAllRecord();
        assertEquals(1, records.size());
        // The ride is saved as type 0 with distance 33 (33.39 truncated), target 30 and progress
        // 100, although 33/30 is 110%.
        assertEquals(0, records.get(0).getType());
        assertEquals(33, (int) records.get(0).getDistance());
        assertEquals(30, records.get(0).getTaget());
        assertEquals(100, records.get(0).getProgress());
        assertEquals(today(), records.get(0).getDate());
    }

    @Test
    public void leavingARideDiscardsIt() throws Exception {
        setGps(true);
        moveTo(22.5400, 114.0500);
        ActivityController<MapActivity> controller = startRide(sportHome());
        idle(2000);
        Thread.sleep(1100);
        moveTo(22.5401, 114.0500);
        idle(2000);
        // Exiting and confirming leaves no record and clears the tracked points.
        click(controller.get(), R.id.bt_exit);
        controller.get().dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertTrue(SportRecordDao.getInstance().findAllRecord().isEmpty());
        assertTrue(BaseApplication.points.isEmpty());
    }

    @Test
    public void aRideNeedsATargetAndGps() throws Exception {
        // With GPS off, a running target of 0 km is refused with a toast and nothing starts; a 3
        // km target then passes the target check, and start opens the location settings instead of
        // the map.
        setGps(false);
        Activity home = sportHome();
        click(home, R.id.sport_help);
        click(home, R.id.img2);
        assertEquals("跑步", text(home, R.id.type_text));
        pickTarget(home, 0, 0, 0, 1);
        click(home, R.id.start);
        idle(10);
        assertEquals("请选设置目标", lastToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        pickTarget(home, 0, 0, 3, 1);
        click(home, R.id.start);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void guestsAreSentToLogIn() throws Exception {
        // A guest enters through login_free; both the sport and nutrition icons send a guest to
        // the login screen.
        Activity login = launch(ActivityLogin.class);
        click(login, R.id.login_free);
        Activity main = follow(login);
        click(main, R.id.btn_management);
        idle(100);
        click(main, R.id.iv_sport);
        assertTrue(follow(main) instanceof ActivityLogin);
        click(main, R.id.iv_nutrition);
        assertTrue(follow(main) instanceof ActivityLogin);
    }

    /** Another day of this month (the chart's date picker keeps the current year). */
    static Calendar otherDay() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        return day;
    }

    static String format(Calendar day) {
        // %tF formats as yyyy-MM-dd, the same form as today().
        return String.format("%tF", day);
    }

    @Test
    public void chartShowsOneDaysDistances() throws Exception {
        Activity main = manageTab();
        saveRecord(today(), 2, 1200, 3000);
        saveRecord(today(), 1, 600, 1000);
        saveRecord(today(), 0, 200, 1000);
        Calendar other = otherDay();
        saveRecord(format(other), 1, 5000, 5000);
        click(main, R.id.iv_sport);
        Activity home = follow(main);
        click(home, R.id.waterWaveProgress1);
        Activity chart = follow(home);
        assertTrue(chart instanceof SportChartActivity);
        // The count sums today's three distances, 1200 + 600 + 200 = 2000, and text1 to text3 show
        // types 2, 1 and 0 in that order; the other day's 5000 is left out.
        assertEquals("2000", text(chart, R.id.count));
        assertEquals("1200米", text(chart, R.id.text1));
        assertEquals("600米", text(chart, R.id.text2));
        assertEquals("200米", text(chart, R.id.text3));

        click(chart, R.id.date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Confirming the picked date reloads the chart with that day's single type-1 record, so
        // the other two types show "0米".
        picker.updateDate(other.get(Calendar.YEAR), other.get(Calendar.MONTH), other.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        // The day is shown zero-padded, for example "01".
        assertEquals(String.format("%02d", other.get(Calendar.DAY_OF_MONTH)), text(chart, R.id.text_day));
        assertEquals("5000", text(chart, R.id.count));
        assertEquals("0米", text(chart, R.id.text1));
        assertEquals("5000米", text(chart, R.id.text2));
        assertEquals("0米", text(chart, R.id.text3));
    }

    @Test
    public void recordListOpensOneRecord() throws Exception {
        Activity main = manageTab();
        saveRecord(format(otherDay()), 1, 5000, 5000);
        saveRecord(today(), 0, 200, 1000);
        click(main, R.id.iv_sport);
        Activity home = follow(main);
        click(home, R.id.img_clock);
        Activity records = follow(home);
        ListView list = (ListView) records.findViewById(R.id.list_view);
        // The list order is not assumed; the loop finds the row holding the type-0 record, and the
        // last match wins.
        int ride = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SportRecordT rt = (SportRecordT) list.getAdapter().getItem(i);
            ride = rt.getType() == 0 ? i : ride;
        }
        View row = list.getAdapter().getView(ride, null, list);
        assertEquals("目标:1000米", ((TextView) row.findViewById(R.id.value)).getText().toString());
        // 200*100/1000 = 20, shown as "20%".
        assertEquals("20%", ((TextView) row.findViewById(R.id.progress_value)).getText().toString());
        // The date "MM月dd日" is cut from today's yyyy-MM-dd: characters 5–7 give the month and 8
        // onward the day.
        assertEquals(today().substring(5, 7) + "月" + today().substring(8) + "日",
                ((TextView) row.findViewById(R.id.date)).getText().toString());

        shadowOf(list).performItemClick(ride);
        Activity report = follow(records);
        assertTrue(report instanceof SportReportActivity);
        assertEquals("200.0m", text(report, R.id.distance));
        assertEquals("1000m", text(report, R.id.taget));
        // The report shows what is left to reach the target: 1000 - 200 = 800 m.
        assertEquals("800m", text(report, R.id.other_distance));
        assertEquals("20%", text(report, R.id.progress));
        assertEquals("0时20分0秒", text(report, R.id.time));
    }
}
