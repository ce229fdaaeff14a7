/*
 * Runs the home measurement flow of the health manager's sixth tool with the PC300 device, whose
 * readings the tests set as pc300.* system properties. Opening the tool starts PC300Activity2,
 * which starts ConnectActivity2 straight away. The tests build both activities with Robolectric
 * controllers, let the connect dialog finish, and then pause and resume the measurement screen to
 * match how the dialog covered it. The screen controller is kept in a field so that the @After
 * step can tear it down and clear the properties. The @Before step resets the static connection
 * flags so that no test starts with a connected device.
 */
package com.evvezo.e.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.creative.SpotCheck.StatusMsg;
import com.evvezo.e.R;
import com.evvezo.e.activities.healthManager.HealthManagerActivity;
import com.evvezo.e.activities.healthManager.HealthManagerTestCase;
import com.evvezo.e.views.pc300.bluetooth.ConnectActivity2;
import com.evvezo.e.views.pc300.bluetooth.MyBluetoooth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home measurement with the PC300 device (the SDK stand-in reports the pc300.* settings). */
public class PC300Test extends HealthManagerTestCase {

    /**
     * These are the properties the tests set, and leave() clears each of them after every test so
     * that no reading carries into the next test.
     */
    private static final String[] READINGS = {"pc300.sys", "pc300.dia", "pc300.pulse", "pc300.spo2", "pc300.temp"};
    /**
     * openMeasurement assigns this controller, and a test that destroys the screen itself sets it
     * back to null, so leave() tears down only a live screen.
     */
    private ActivityController<PC300Activity2> screen;

    @Before
    public void noDeviceYet() {
        // Static fields keep their values between tests in the same JVM, so both flags are reset
        // before each test.
        MyBluetoooth.isConnected = false;
        StatusMsg.ECG_DEVICE_STATUS = 0;
    }

    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        for (String reading : READINGS) {
            System.clearProperty(reading);
        }
    }

    private static Intent next(Activity from) {
        // A one-element array lets the lambda store the intent it finds, because a lambda cannot
        // assign to a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda saves the intent in
        // the same call that tests it for null.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The health manager's 居家检测 tool, which first opens the connect dialog. */
    private ActivityController<ConnectActivity2> openMeasurement() throws Exception {
        return openMeasurement(openHealthManager("13800000001"));
    }

    private ActivityController<ConnectActivity2> openMeasurement(HealthManagerActivity manager) {
        GridView grid = (GridView) manager.findViewById(R.id.record_gridview);
        // Both the position and the id are 5, the measurement tool's place in the grid.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        // The measurement screen is built from the intent the manager started, and it in turn
        // starts the connect dialog that is read next.
        screen = Robolectric.buildActivity(PC300Activity2.class, next(manager)).setup();
        Intent connect = next(screen.get());
        assertEquals(ConnectActivity2.class.getName(), connect.getComponent().getClassName());
        return Robolectric.buildActivity(ConnectActivity2.class, connect).setup();
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    @Test
    public void connectThenMeasureBloodPressureTemperatureOxygenGlucoseAndEcg() throws Exception {
        System.setProperty("pc300.sys", "150");
        System.setProperty("pc300.dia", "95");
        System.setProperty("pc300.pulse", "66");
        System.setProperty("pc300.spo2", "96");
        System.setProperty("pc300.temp", "37.8");
        ActivityController<ConnectActivity2> connect = openMeasurement();
        // 1500 ms of idle time gives the dialog time to connect and to finish with RESULT_OK.
        idle(1500);
        assertTrue(connect.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(connect.get()).getResultCode());
        connect.pause().stop().destroy();
        // the dialog covered the screen: it is paused, then resumed
        screen.pause().resume();

        // Changing the temperature property after the first value appears checks that the screen
        // keeps reading, rather than showing a single value.
        waitUntil(() -> "37.8".equals(text(R.id.realplay_pc300_tv_temp)));
        System.setProperty("pc300.temp", "36.9"); // a second reading
        waitUntil(() -> "36.9".equals(text(R.id.realplay_pc300_tv_temp)));
        waitUntil(() -> "96".equals(text(R.id.realplay_pc300_tv_spo)));
        assertEquals("66", text(R.id.realplay_pc300_tv_pr));
        // Glucose has no property in READINGS, yet the screen is still expected to show 5.6.
        waitUntil(() -> "5.6".equals(text(R.id.realplay_pc300_tv_glu)));

        // The wave progress view starts the blood pressure measurement, and 150 over 95 is
        // expected to show 轻度高血压.
        screen.get().findViewById(R.id.waterWaveProgress1).performClick();
        waitUntil(() -> "轻度高血压".equals(text(R.id.tv_result)));
        assertEquals("150", text(R.id.realplay_pc300_tv_sys));
        assertEquals("95", text(R.id.realplay_pc300_tv_dia));

        // The ECG start button is expected to show the normal message and the pulse of 66 set
        // above.
        screen.get().findViewById(R.id.ly_ecg_start).performClick();
        waitUntil(() -> "未见异常".equals(text(R.id.realplay_pc300_tv_msg)));
        assertEquals("66", text(R.id.tv_ecg));
    }

    @Test
    public void leavingLetsTheDeviceGoAndTheNextVisitConnectsAgain() throws Exception {
        System.setProperty("pc300.temp", "37.8");
        HealthManagerActivity manager = openHealthManager("13800000001");
        // Both passes share one manager, so the second pass succeeds only if leaving the first
        // screen let the device connect again.
        for (int visit = 0; visit < 2; visit++) {
            ActivityController<ConnectActivity2> connect = openMeasurement(manager); // asks to connect
            idle(1500);
            connect.pause().stop().destroy();
            screen.pause().resume();
            waitUntil(() -> "37.8".equals(text(R.id.realplay_pc300_tv_temp)));
            screen.get().onBackPressed();
            screen.pause().stop().destroy();
            // The field is set to null so that leave() does not destroy this controller a second
            // time.
            screen = null;
        }
    }

    @Test
    public void aRecreatedScreenStillShowsTheReadings() throws Exception {
        System.setProperty("pc300.temp", "37.8");
        // The connect dialog from the first opening is destroyed at once, and recreating the
        // screen makes it start a new connect request.
        openMeasurement().pause().stop().destroy();
        screen.recreate(); // e.g. the screen turns; it asks to connect again
        // The recreated activity's own next started intent is the new connect request.
        ActivityController<ConnectActivity2> connect = Robolectric.buildActivity(ConnectActivity2.class, next(screen.get())).setup();
        idle(1500);
        connect.pause().stop().destroy();
        screen.pause().resume();
        waitUntil(() -> "37.8".equals(text(R.id.realplay_pc300_tv_temp)));
    }

    @Test
    public void withoutTheDeviceMeasuringAsksToConnect() throws Exception {
        ActivityController<ConnectActivity2> connect = openMeasurement();
        // the user closes the connect dialog at once
        connect.get().onBackPressed();
        connect.pause().stop().destroy();
        screen.pause().resume();
        assertTrue(!MyBluetoooth.isConnected);

        screen.get().findViewById(R.id.ly_ecg_start).performClick();
        // Without a connection, the ECG button only shows a toast. The pressure button also starts
        // the connect dialog again, and the systolic field keeps showing "--".
        waitUntil(() -> "请先连接检测设备".equals(lastToast()));
        screen.get().findViewById(R.id.waterWaveProgress1).performClick();
        waitUntil(() -> "由于没有连接PC300成功,现在重新连接".equals(lastToast()));
        assertEquals(ConnectActivity2.class.getName(), next(screen.get()).getComponent().getClassName());
        assertEquals("--", text(R.id.realplay_pc300_tv_sys));
    }
}
