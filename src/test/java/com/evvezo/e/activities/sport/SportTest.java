package com.evvezo.e.activities.sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SportTest extends AppTestCase {

    @Before
    public void clearLocalRecords() throws Exception {
        // The app's database outlives one test's application.
        BaseApplication.dbManager.delete(SportRecordT.class);
    }

    /** Logs in as 张明 and taps the Manage tab's sport image. */
    static Activity sportHome() throws Exception {
        Activity scores = logIn("13800000001", "123456");
        idle(6000);
        Activity main = follow(scores);
        click(main, R.id.btn_management);
        idle(100);
        click(main, R.id.iv_sport);
        return follow(main);
    }

    static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    static void setGps(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    static void moveTo(double lat, double lng) {
        System.setProperty("baidu.location.lat", String.valueOf(lat));
        System.setProperty("baidu.location.lng", String.valueOf(lng));
    }

    /** Sets the target dialog's digits and unit, then dismisses it (any dismissal commits). */
    static void pickTarget(Activity home, int hundreds, int tens, int ones, int unit) {
        click(home, R.id.data);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.p1)).setValue(hundreds);
        ((NumberPicker) dialog.findViewById(R.id.p2)).setValue(tens);
        ((NumberPicker) dialog.findViewById(R.id.p3)).setValue(ones);
        ((NumberPicker) dialog.findViewById(R.id.p4)).setValue(unit);
        dialog.dismiss();
        idle(10);
    }

    @Test
    public void homeShowsTodaysProgressAndSetsABikeTarget() throws Exception {
        Activity home = sportHome();
        assertTrue(home instanceof SportMainActivity);
        assertEquals(View.VISIBLE, home.findViewById(R.id.sport_help).getVisibility());
        click(home, R.id.sport_help);
        assertEquals(View.GONE, home.findViewById(R.id.sport_help).getVisibility());
        assertEquals("徒步", text(home, R.id.type_text));
        assertEquals("0%", text(home, R.id.progress_text));

        click(home, R.id.img1);
        assertEquals("骑车", text(home, R.id.type_text));
        assertEquals(View.VISIBLE, home.findViewById(R.id.data).getVisibility());
        assertEquals("1千米", text(home, R.id.taget_value));
        pickTarget(home, 0, 5, 0, 0);
        assertEquals("50米", text(home, R.id.taget_value));
        pickTarget(home, 0, 0, 2, 1);
        assertEquals("2千米", text(home, R.id.taget_value));
    }
}
