/*
 * Tests how local health records are synced with the server when the main screen opens. A walk
 * stored on the device with update status 0 is uploaded and marked 1. A failed upload leaves it at
 * 0. Logging in on a fresh device restores member 1's server rows into the local database, and
 * that restore leaves another member's local rows in place. Sync runs in the background, so tests
 * wait on the server store, the stored status or the userId in shared preferences.
 */
package com.evvezo.e.activities.settingAndHelp;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.activities.nutritionManager.table.FoodT;
import com.evvezo.e.activities.sport.table.SportRecordT;
import com.evvezo.e.db.table.LifeStyleTable;
import com.evvezo.e.db.table.MoodRecord;
import com.evvezo.e.db.table.StressRecord;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.xutils.db.sqlite.WhereBuilder;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.Replies;

import static org.junit.Assert.assertEquals;

/** The main screen backs up a member's new local health records and restores them on a new device. */
public class BackupTest extends MeTabTestCase {

    /**
     * The app keeps userId in these preferences. A userId of 1 is what the restore tests wait for.
     */
    private static SharedPreferences restoredFor() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPreFerences", Context.MODE_PRIVATE);
    }

    /** The seeded day's walk, grown on this device since it was backed up; the device already holds member 1's records. */
    private static SportRecordT recordWalk() throws Exception {
        // commit writes at once, so userId is stored before the main screen reads it.
        restoredFor().edit().putInt("userId", 1).commit();
        SportRecordT walk = new SportRecordT();
        walk.setMemmemberid(1);
        walk.setDate("2026-12-16");
        walk.setTime("18:00:00");
        walk.setType(2);
        walk.setDistance(2700);
        walk.setProgress(90);
        walk.setSpeed(1.1);
        walk.setTaget(3000);
        walk.setUseTime("0时37分30秒");
        // saveBindingId stores the row and sets its id on walk. status later uses that id to
        // reload the row.
        BaseApplication.dbManager.saveBindingId(walk);
        return walk;
    }

    private static int status(SportRecordT walk) throws Exception {
        // Reloads the row from the database, because sync changes the stored row and not this
        // object.
        return BaseApplication.dbManager.findById(SportRecordT.class, walk.getId()).getUpdateStatu();
    }

    @Test
    public void newRecordsAreBackedUpAndMarked() throws Exception {
        SportRecordT walk = recordWalk();
        mainScreenAs("13800000001");
        // The server row for that date first holds another duration. Waiting for "0时37分30秒" shows
        // the device's values replaced it.
        waitUntil(() -> "0时37分30秒".equals(server.store.find("MySportList", "Date", "2026-12-16").get("UseTime").getAsString()));
        JsonObject row = server.store.find("MySportList", "Date", "2026-12-16");
        assertEquals(1, row.get("MemMemberId").getAsInt());
        assertEquals(2700, row.get("Distance").getAsDouble(), 0);
        assertEquals(1, count("MySportList")); // the day's walk sent again replaced its row
        // status throws checked exceptions, so the condition rethrows them as AssertionError to
        // fail the test.
        waitUntil(() -> {
            try {
                return status(walk) == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void failedBackupKeepsRecordsForTheNextStart() throws Exception {
        SportRecordT walk = recordWalk();
        AtomicBoolean answered = new AtomicBoolean();
        // Makes the backup endpoint answer with a 500 failure and note that the request arrived.
        server.route("/GuanLi/AddGuanLi", r -> {
            answered.set(true);
            return Replies.fail(500, "服务器错误");
        });
        mainScreenAs("13800000001");
        waitUntil(answered::get);
        // Waits a little after the answer so a status change would already have been written
        // before 0 is checked.
        idle(500);
        assertEquals(0, status(walk));
    }

    @Test
    public void newDeviceGetsTheMembersRecordsBack() throws Exception {
        // the member had oats on two days
        JsonObject oats = server.store.find("MyFoodTableList", "Food_Name", "燕麦").deepCopy();
        oats.addProperty("Meal_Time", "2026-12-17 08:00:00");
        server.store.table("MyFoodTableList").add(oats);
        mainScreenAs("13800000001");
        // userId becomes 1 when the restore for member 1 is done.
        waitUntil(() -> restoredFor().getInt("userId", 0) == 1);
        List<SportRecordT> sport = BaseApplication.dbManager.findAll(SportRecordT.class);
        assertEquals(1, sport.size());
        assertEquals("2026-12-16", sport.get(0).getDate());
        // The restored walk carries the server's distance of 2400. Its status of 1 counts it as
        // already backed up.
        assertEquals(2400, sport.get(0).getDistance(), 0);
        assertEquals(1, sport.get(0).getUpdateStatu());
        assertEquals(2, BaseApplication.dbManager.findAll(LifeStyleTable.class).size());
        // Both days of oats are restored, so the local food rows match the server's count of
        // member 1 rows.
        assertEquals(count("MyFoodTableList"), BaseApplication.dbManager.findAll(FoodT.class).size());
    }

    @Test
    public void restoringAMemberKeepsAnotherMembersRecords() throws Exception {
        // Seeds one row for member 2 in each of the five tables, then logs in as member 1.
        BaseApplication.dbManager.save(new LifeStyleTable(0, 2, System.currentTimeMillis(), 2, 7, 0, 0, "2026-12-17"));
        SportRecordT ride = new SportRecordT();
        ride.setMemmemberid(2);
        ride.setDate("2026-12-17");
        ride.setType(0);
        BaseApplication.dbManager.save(ride);
        MoodRecord mood = new MoodRecord();
        mood.setMemmemberid(2);
        mood.setDate("2026-12-17");
        BaseApplication.dbManager.save(mood);
        StressRecord relief = new StressRecord();
        relief.setMemmemberid(2);
        relief.setDate("2026-12-17");
        BaseApplication.dbManager.save(relief);
        FoodT meal = new FoodT();
        meal.setMemmemberid(2);
        meal.setFoodName("米饭");
        BaseApplication.dbManager.save(meal);
        // finally removes member 2's rows even when an assertion fails, so later tests start
        // without them.
        try {
            mainScreenAs("13800000001");
            waitUntil(() -> restoredFor().getInt("userId", 0) == 1);
            assertEquals(1, BaseApplication.dbManager.selector(LifeStyleTable.class).where("memmemberid", "=", 2).count());
            assertEquals(1, BaseApplication.dbManager.selector(SportRecordT.class).where("memmemberid", "=", 2).count());
            for (Class<?> table : new Class<?>[]{MoodRecord.class, StressRecord.class, FoodT.class}) {
                assertEquals(1, BaseApplication.dbManager.selector(table).where("memmemberid", "=", 2).count());
            }
        } finally {
            BaseApplication.dbManager.delete(LifeStyleTable.class, WhereBuilder.b("memmemberid", "=", 2));
            BaseApplication.dbManager.delete(SportRecordT.class, WhereBuilder.b("memmemberid", "=", 2));
            BaseApplication.dbManager.delete(MoodRecord.class, WhereBuilder.b("memmemberid", "=", 2));
            BaseApplication.dbManager.delete(StressRecord.class, WhereBuilder.b("memmemberid", "=", 2));
            BaseApplication.dbManager.delete(FoodT.class, WhereBuilder.b("memmemberid", "=", 2));
        }
    }

    /**
     * Counts a server table's rows whose MemMemberId is 1. Every row must carry that field.
     */
    private int count(String table) {
        int n = 0;
        for (JsonElement row : server.store.table(table)) {
            n += row.getAsJsonObject().get("MemMemberId").getAsInt() == 1 ? 1 : 0;
        }
        return n;
    }
}
