/*
 * Stores up to three mood values per member and day in mood_record_t through xUtils, and holds the
 * logic that fills and reads them. sou finds the member's row for today by its yyyy-MM-dd date
 * string and picks a slot from the clock, using the 8:00, 12:00 and 18:00 boundaries from getTime.
 * It then inserts a new row or fills an empty slot of the existing one. getStress counts today's
 * filled slots whose value is not 5. getWeekData tallies the values 1 to 5 across this week's past
 * days. All lookups go through BaseApplication.userId and BaseApplication.dbManager.
 */
package com.evvezo.e.db.table;

import android.annotation.SuppressLint;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

/**
 * One row per member and date string, under its own generated id. Each time slot holds a mood
 * value, and 0 means the slot is still empty.
 */
@Table(name = "mood_record_t")
public class MoodRecord {

    @Column(isId = true, name = "id") private int id;

    @Column(name = "date") private String date;

    @Column(name = "moonning") private int moonning;

    @Column(name = "noon") private int noon;

    @Column(name = "night") private int night;

    @Column(name = "memmemberid") private int memmemberid;

    /**
     * Backed by the update_statu column; sou sets it to 0 whenever it adds a mood to an existing
     * row.
     */
    @Column(name = "update_statu") private int updataStatu;

    public MoodRecord() {
    }

    /**
     * 描述：添加情绪
     */
    public String sou(int moodType) {
        // Returns a status message. It starts as the success text and is replaced when the
        // database is missing or fails, when the slot is taken, or when the time fits no slot.
        String mood = null;
        if (BaseApplication.dbManager == null) {
            mood = "无法获取数据库";
        } else {
            try {
                mood = "记录成功";
                String dateStr = DateUtil.getDate("yyyy-MM-dd");
                MoodRecord mr = BaseApplication.dbManager.selector(MoodRecord.class).where("date", "=", dateStr).and("memmemberid", "=", BaseApplication.userId).findFirst();
                long now = new Date().getTime();
                // Boundaries for today at 8:00, 12:00 and 18:00. A time at or before 8:00 matches
                // no slot: a new row is then not saved and an existing row is not updated.
                long morn = getTime(8);
                long noon = getTime(12);
                long night = getTime(18);
                if (mr == null) {//如果是空 则新增一条数据
                    mr = new MoodRecord();
                    mr.setMemmemberid(BaseApplication.userId);
                    mr.setDate(dateStr);
                    // At 13:30, for example, the noon slot gets moodType and the other two are set
                    // to 0, marking them empty.
                    if (now > morn && now < noon) {
                        mr.setMoonning(moodType);
                        mr.setNoon(0);
                        mr.setNight(0);
                    } else if (now >= noon && now < night) {
                        mr.setMoonning(0);
                        mr.setNoon(moodType);
                        mr.setNight(0);
                    } else if (now >= night) {
                        mr.setMoonning(0);
                        mr.setNoon(0);
                        mr.setNight(moodType);
                    } else {
                        return "无效的操作";
                    }
                    BaseApplication.dbManager.save(mr);
                } else {
                    // An added mood makes the row new again for the next backup.
                    mr.setUpdataStatu(0);
                    // The updataStatu reset above is written only when one of the update calls
                    // below runs; when the slot is already filled, the stored row stays unchanged.
                    if (now > morn && now < noon) {
                        // A filled slot is never overwritten; the message names the slot's time
                        // range instead.
                        if (mr.getMoonning() == 0) {
                            mr.setMoonning(moodType);
                            BaseApplication.dbManager.update(mr);
                        } else {
                            mood = "8:00~12:00已经添加过心情了";
                        }
                    } else if (now >= noon && now < night) {
                        if (mr.getNoon() == 0) {
                            mr.setNoon(moodType);
                            BaseApplication.dbManager.update(mr);
                        } else {
                            mood = "12:00~18:00已经添加过心情了";
                        }
                    } else if (now >= night) {
                        if (mr.getNight() == 0) {
                            mr.setNight(moodType);
                            BaseApplication.dbManager.update(mr);
                        } else {
                            mood = "18:00以后已经添加过心情了";
                        }
                    } else {
                        mood = "无效的操作";
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
                mood = "数据库异常";
            }
        }
        return mood;
    }

    int getMoodRecordByDate(String date) {
        return 0;
    }

    /**
     * 统计今天各时段中心情值不为5的记录条数
     */
    public int getStress() {
        // Morning 3, noon 5 and an empty night give 1, since both 5 and 0 are skipped.
        int sum=0;
        String date = DateUtil.getDate("yyyy-MM-dd");
        try {
            MoodRecord mr= BaseApplication.dbManager.selector(MoodRecord.class).where("memmemberid","=",BaseApplication.userId).and("date","=",date).findFirst();
            if (mr!=null){
                if(mr.getMoonning()>0&&mr.getMoonning()!=5){
                    sum++;
                }
                if(mr.getNoon()>0&&mr.getNoon()!=5){
                    sum++;
                }
                if(mr.getNight()>0&&mr.getNight()!=5){
                    sum++;
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sum;
    }

    /**
     * 统计本周已过去的日期中各心情值(1~5)出现的次数，无记录的日期按早上心情为5计
     */
    public int[] getWeekData() {
        // arr[k] counts the mood value k + 1, so stored values must be 1 to 5. A larger value
        // throws ArrayIndexOutOfBoundsException, which the DbException catch does not handle.
        int[] arr = new int[5];
        String[] dateArr = DateUtil.getThisWeekDateOnlyPass();
        DbManager dbManager = BaseApplication.dbManager;
        try {
            // Without a database manager the result stays all zeros.
            if (dbManager != null) {
                List<MoodRecord> list = new ArrayList<>();
                for (String date : dateArr) {
                    MoodRecord m = BaseApplication.dbManager.selector(MoodRecord.class).where("memmemberid", "=", BaseApplication.userId).and("date", "=", date).findFirst();
                    if (m == null) {
                        m = new MoodRecord();
                        m.setDate(date);
                        m.setMemmemberid(BaseApplication.userId);
                        m.setMoonning(5);
                        m.setNoon(0);
                        m.setNight(0);
                    }
                    list.add(m);
                }
                if (list != null) {
                    // Three past days, one row with morning 2 and noon 2 and two days without
                    // rows, give [0, 2, 0, 0, 2].
                    for (MoodRecord mr : list) {
                        if (mr.getMoonning() > 0) {
                            arr[mr.getMoonning() - 1]++;
                        }
                        if (mr.getNoon() > 0) {
                            arr[mr.getNoon() - 1]++;
                        }
                        if (mr.getNight() > 0) {
                            arr[mr.getNight() - 1]++;
                        }
                    }
                    return arr;
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return arr;
    }

    @SuppressLint("SimpleDateFormat")
    public String checkTime(int hour){
        // Formats today at the given hour with minutes and seconds zeroed; hour 18 gives today's
        // date followed by 18:00:00.
        Calendar c= Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY,hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND,0);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time=sdf.format(c.getTime());
        return time;
    }
    public Long getTime(int hour){
        // Epoch milliseconds of today at the given hour. Minutes and seconds are zeroed but the
        // millisecond field keeps the current clock's value, so a boundary can fall up to 999 ms
        // after the hour.
        Calendar c= Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY,hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getMoonning() {
        return moonning;
    }

    public void setMoonning(int moonning) {
        this.moonning = moonning;
    }

    public int getNoon() {
        return noon;
    }

    public void setNoon(int noon) {
        this.noon = noon;
    }

    public int getNight() {
        return night;
    }

    public void setNight(int night) {
        this.night = night;
    }

    public int getMemmemberid() {
        return memmemberid;
    }

    public void setMemmemberid(int memmemberid) {
        this.memmemberid = memmemberid;
    }

    public int getUpdataStatu() {
        return updataStatu;
    }

    public void setUpdataStatu(int updataStatu) {
        this.updataStatu = updataStatu;
    }
}
