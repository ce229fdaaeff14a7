package com.evvezo.e.activities.stress;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.db.table.LifeStyleTable;
import com.evvezo.e.db.table.MoodRecord;
import com.evvezo.e.db.table.StressRecord;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Manage tab's stress and lifestyle screens: a device with an accelerometer, a member whose
 * records this device already holds, and a clock whose time of day the test chooses.
 */
public abstract class ManageTestCase extends AppTestCase {

    private TimeZone zone;
    private Sensor accelerometer;

    @Before
    public void deviceWithAccelerometer() throws Exception {
        zone = TimeZone.getDefault();
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).addSensor(accelerometer);
        // The on-device database outlives one test's application.
        BaseApplication.dbManager.delete(MoodRecord.class);
        BaseApplication.dbManager.delete(StressRecord.class);
        BaseApplication.dbManager.delete(LifeStyleTable.class);
        // Member 1's records were restored on this device before, so none arrive mid-test.
        BaseApplication.mContext.getSharedPreferences("MySharedPreFerences", Context.MODE_PRIVATE)
                .edit().putInt("userId", 1).commit();
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    /** Makes the device's local time of day hour:minute now (the day may change with it). */
    protected static void atLocalTime(int hour, int minute) {
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        long offset = ((hour * 60 + minute - utcMinute) % 1440 + 1440) % 1440;
        if (offset > 720) {
            offset -= 1440;
        }
        TimeZone.setDefault(new SimpleTimeZone((int) (offset * 60000), "local"));
    }

    /** Logs in as 张明, opens the Manage tab and taps the given module. */
    protected static Activity openFromManageTab(int module) throws ClassNotFoundException {
        Activity scores = logIn("13800000001", "123456");
        idle(6000);
        Activity main = follow(scores);
        assertTrue(main instanceof MainActivity);
        click(main, R.id.btn_management);
        idle(100);
        click(main, module);
        return follow(main);
    }

    /** One brisk shake of the phone, then the 2 s the app takes before it listens again. */
    protected void shake() {
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer)
                .setValues(new float[]{25f, 5f, 9.8f})
                .setTimestamp(System.nanoTime())
                .build(), accelerometer);
        idle(2100);
    }

    private static SensorManager sensors() {
        return (SensorManager) BaseApplication.mContext.getSystemService(Context.SENSOR_SERVICE);
    }
}
