/*
 * Runs the step-counting service under Robolectric with a shadow accelerometer. It checks that
 * alternating acceleration readings become steps, that the walking screen shows distance and
 * progress for them, and that the day's walk record keeps its distance across a service restart.
 * Setup clears the stored sport records and registers the accelerometer before any test builds a
 * service. runAskedService creates the service from the intent the app itself started. walk then
 * feeds sensor events until StepDetector's static count has risen by the number of steps asked
 * for.
 */
package com.evvezo.e.service.stepCount;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.sport.StepActivity;
import com.evvezo.e.activities.sport.table.SportRecordDao;
import com.evvezo.e.activities.sport.table.SportRecordT;
import com.evvezo.e.receiver.DateChangeReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StepCounterTest extends AppTestCase {

    private Application app;
    private SensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void addAccelerometer() throws Exception {
        // The app's database outlives one test's application.
        BaseApplication.dbManager.delete(SportRecordT.class);
        // The fields are reassigned before each test from that test's application.
        app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added here, before a test calls runAskedService, so it already exists when
        // the service is created.
        shadowOf(sensors).addSensor(accelerometer);
    }

    /** Creates the step service the app last asked for, as Android would. */
    private ServiceController<StepCounterService> runAskedService() {
        Intent asked;
        do {
            asked = shadowOf(app).getNextStartedService();
        } while (!StepCounterService.class.getName().equals(asked.getComponent().getClassName()));
        // Passes the app's own intent with flags 0 and start id 1, as a first start.
        return Robolectric.buildService(StepCounterService.class, asked).create().startCommand(0, 1);
    }

    /** Moves the phone up and down as a walker does, until the counter has taken the steps. */
    private void walk(int steps) throws InterruptedException {
        // The target is relative because CURRENT_SETP is static and keeps counts from earlier
        // walks and earlier tests.
        int target = StepDetector.CURRENT_SETP + steps;
        long end = System.currentTimeMillis() + 20000;
        for (boolean up = true; StepDetector.CURRENT_SETP < target; up = !up) {
            assertTrue("steps not counted", System.currentTimeMillis() < end);
            float a = up ? 12f : 7.6f;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{a, a, a}).build());
            // Each loop sends one event and waits 150 ms, so the 20-second limit allows about 133
            // events.
            Thread.sleep(150);
        }
    }

    private static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    @Test
    public void stepsAreCountedAndTodaysWalkShown() throws Exception {
        ServiceController<StepCounterService> service = runAskedService();
        Activity scores = logIn("13800000001", "123456");
        idle(6000);
        Activity main = follow(scores);
        click(main, R.id.btn_management);
        idle(100);
        click(main, R.id.iv_sport);
        Activity home = follow(main);
        click(home, R.id.start);
        Activity walkScreen = follow(home);
        assertTrue(walkScreen instanceof StepActivity);

        walk(4);
        waitUntil(() -> text(walkScreen, R.id.distance).equals("3.0m"));
        assertEquals("1%", text(walkScreen, R.id.progress));
        assertEquals("3000m", text(walkScreen, R.id.taget));
        // Four steps give 3.0 m, which implies 0.75 m per step; 2997 is the 3000 m target less
        // those 3.0 m.
        assertEquals("2997m", text(walkScreen, R.id.other_distance));
        SportRecordT walk = SportRecordDao.getInstance().findWalk();
        assertEquals(3.0, walk.getDistance(), 0);
        // The walk is saved under member id 1, which the test expects for the account logged in
        // above.
        assertEquals(1, walk.getMemmemberid());
        service.destroy();
    }

    @Test
    public void todaysCountSurvivesARestartOfTheService() throws Exception {
        // Logs in before the service starts, the reverse of the first test's order.
        logIn("13800000001", "123456");
        ServiceController<StepCounterService> service = runAskedService();
        boolean dayWatched = false;
        for (ShadowApplication.Wrapper r : shadowOf(app).getRegisteredReceivers()) {
            // ACTION_TIME_TICK is broadcast every minute, so this finds a DateChangeReceiver that
            // is woken as time passes.
            dayWatched |= r.getBroadcastReceiver() instanceof DateChangeReceiver
                    && r.getIntentFilter().hasAction(Intent.ACTION_TIME_TICK);
        }
        assertTrue(dayWatched);

        walk(4);
        service.destroy();
        ServiceController<StepCounterService> restarted = runAskedService();
        walk(2);
        // Six steps at 0.75 m give 4.5 m; had the count restarted at zero after the restart, the
        // two new steps would give 1.5 m.
        assertEquals(4.5, SportRecordDao.getInstance().findWalk().getDistance(), 0);
        restarted.destroy();
    }
}
