/*
 * Stores one lifestyle check-in per row in lifeStyleTable through xUtils, and holds the query and
 * recording logic that works on those rows. setLife is the entry point. It looks up the day's rows
 * for a type via ByDate and lastTimeDate and decides whether a new entry is allowed. It then hands
 * off to saveLife, which scores the entry with timeCompare, writes it through saveBean and turns
 * the warning dialog into a success dialog in showDialog. The sum and grouped queries read the
 * rows back by member, day key (nowdate) and type, passing results through the instance fields
 * list, life, fenshu and dbModels.
 */
package com.evvezo.e.db.table;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.activities.lifestyle.ActivityLifeRecord;
import com.evvezo.e.utils.GetTimeUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

/**
 * 类描述：生活方式表
 * 注意点：用到了数据库中的sum()函数
 * 特殊说明：数据也可以根据日期查询
 */
@Table(name = "lifeStyleTable")
public class LifeStyleTable implements Parcelable {


    //列名
    public static String MemMemberId = "memmemberid";//会员id
    public static String TypeId = "typeid";//分值组名
    public static String Time = "time";
    /**
     * Target clock time per type, read as TIMES[typeid - 1] by timeCompare, so only types 1 to 4
     * have an entry; type 5 is handled before the array is touched.
     */
    private static final String[] TIMES = new String[]{
            "07:00:00", "07:25:00","22:00:00","13:00:00"
    }; // 各指标(1~4)的标准时间
    /**
     * Assigned by the database on insert, so each save of a new object adds a new row rather than
     * replacing one.
     */
    @Column(name = "id",isId = true,autoGen = true) private int id;
    @Column(name = "typeid") private int typeid;
    @Column(name = "time") private long time;
    @Column(name = "memmemberid") private int memmemberid;
    @Column(name = "score") private int score;
    /**
     * nowdate is the day key that every per-day query matches on, while time keeps the exact
     * moment of the entry.
     */
    @Column(name = "nowdate") private long nowdate;
    @Column(name = "update_statu") private int update_statu;
    @Column(name = "daytime") private String daytime;//当前日期
    List<LifeStyleTable> list = new ArrayList<>();
    LifeStyleTable life;
    private int fenshu;
    List<DbModel> dbModels;

    public LifeStyleTable() {
    }

    /**
     * groupid is stored as typeid.
     */
    public LifeStyleTable(int id, int groupid, long time, int memmemberid, int score, long nowdate, int update_statu, String daytime) {
        this.id = id;
        this.typeid = groupid;
        this.time = time;
        this.memmemberid = memmemberid;
        this.score = score;
        this.nowdate = nowdate;
        this.update_statu = update_statu;
        this.daytime = daytime;
    }

    public String getDaytime() {
        return daytime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMemmemberid() {
        return memmemberid;
    }

    public void setMemmemberid(int memmemberid) {
        this.memmemberid = memmemberid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getNowdate() {
        return nowdate;
    }

    public void setNowdate(long nowdate) {
        this.nowdate = nowdate;
    }

    public int getUpdate_statu() {
        return update_statu;
    }

    public void setUpdate_statu(int update_statu) {
        this.update_statu = update_statu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order id, memmemberid, typeid, time, score, update_statu,
        // nowdate, daytime, and anything rebuilding the object from the Parcel must read them in
        // that order. The non-column fields are not written.
        dest.writeInt(this.id);
        dest.writeInt(this.memmemberid);//会员id
        dest.writeInt(this.typeid);
        dest.writeLong(this.time);
        dest.writeInt(this.score);
        dest.writeInt(this.update_statu);
        dest.writeLong(this.nowdate);
        dest.writeString(this.daytime);
    }

    /**
     * 描述：根据日期(年月日)和人的userId来查询当天的指标的集合
     */
    public List<LifeStyleTable> ByDate(int typeid, int memid, long nowdate) {
        // On a DbException the method returns whatever list already holds: an empty list on a new
        // object, or an earlier query's result on a reused one.
        try {
            list = BaseApplication.dbManager.selector(LifeStyleTable.class).where(TypeId, "=", typeid).and("nowdate", "=", nowdate).
                    and(MemMemberId, "=", memid).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 描述：获取指标按时间查询的最后一条数据
     */
    public LifeStyleTable lastTimeDate(final int typeid, int memid, long nowdate) {
        try {
            // orderBy with desc set to true sorts the latest time first, so findFirst yields the
            // newest entry of that type on that day. It returns null when there is none, and also
            // on a DbException.
            life = BaseApplication.dbManager.selector(LifeStyleTable.class).where(TypeId, "=", typeid).and(MemMemberId, "=", memid).and("nowdate", "=", nowdate).orderBy("time", true).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
        return life;
    }

    /**
     * 描述：存入一个bean
     */
    public boolean saveBean(LifeStyleTable lt) {
        boolean isSave = true;
        try {
            // save inserts a new row; false is returned only when it throws DbException.
            BaseApplication.dbManager.save(lt);
        } catch (DbException e) {
            e.printStackTrace();
            isSave = false;
            return isSave;
        }
        return isSave;
    }

    /**
     * 描述：查询某一天某个类别的总分
     */
    public int checkScore(int memid, int typeid, long nowdate) {
        try {
            // Adds the score of every row of this type on this day. For example, two type-2
            // entries scored 7 and 6 give 13 on a fresh object. A DbException leaves fenshu as it
            // was.
            list = BaseApplication.dbManager.selector(LifeStyleTable.class).where(TypeId, "=", typeid).and(MemMemberId, "=", memid).and("nowdate", "=", nowdate).findAll();
            if (list == null) return 0;
            for (LifeStyleTable lifea : list) {
                fenshu = fenshu + lifea.getScore();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return fenshu;
    }

    /**
     * 描述：获取一天所有指标的总分(综合分)
     * 注意：此时typeid不能作为查询条件
     */
    public int checkZongScore(int memid, long nowdate) {
        try {
            // Same summation without the type filter, so rows of every type for the day count,
            // including the -1 that type 5 entries carry; scores 8, 7 and -1 give 14.
            list = BaseApplication.dbManager.selector(LifeStyleTable.class).where("nowdate", "=", nowdate).and(MemMemberId, "=", memid).findAll();
            if (list == null) return 0;
            for (LifeStyleTable lifea : list) {
                fenshu = fenshu + lifea.getScore();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return fenshu;
    }

    public int pointsScore(int memid, int typeid, long nowdate) {
        try {
            // Same result as checkScore; only the order of the where conditions differs.
            list = BaseApplication.dbManager.selector(LifeStyleTable.class).where(TypeId, "=", typeid).and("nowdate", "=", nowdate).and(MemMemberId, "=", memid).findAll();
            if (list == null) return 0;
            for (LifeStyleTable lifea : list) {
                fenshu = fenshu + lifea.getScore();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return fenshu;
    }

    /**
     * 描述：筛选出每天总分并进行带指标筛选
     */
    public List<DbModel> findDay(int id, long date) {
        try {
            // Each result row is one day for the member. sum(score) totals the day, and each
            // sum(typeid=k) counts that day's rows of type k, because SQLite evaluates the
            // comparison to 1 or 0. time is not grouped, so its value comes from one of the
            // group's rows. Returns null on DbException.
            dbModels = BaseApplication.dbManager.selector(LifeStyleTable.class).groupBy("nowdate").select("nowdate", "time", "sum(score)", "sum(typeid=1)", "sum(typeid=2)", "sum(typeid=3)", "sum(typeid=4)", "sum(typeid=5)").where(MemMemberId, "=", id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
        return dbModels;
    }

    /**
     * 描述：筛选指标 起床时间的 数据
     */
    public List<DbModel> findDayBed(int id, long date,int typeid) {
        try {
            // Filters to one type and one day before grouping, so at most one row comes back,
            // holding that day's score total and count for the type.
            dbModels = BaseApplication.dbManager.selector(LifeStyleTable.class).groupBy("nowdate").select("nowdate", "time", "sum(score)", "sum(typeid=1)", "sum(typeid=2)", "sum(typeid=3)", "sum(typeid=4)", "sum(typeid=5)").where("typeid","=",typeid).and("nowdate","=",date).and(MemMemberId, "=", id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
        return dbModels;
    }
    /**
     * 描述：筛选指标 睡觉时间的 数据
     */
    public List<DbModel> findDaySleep(int id, long date,int typeid) {
        try {
            // Same query as findDayBed.
            dbModels = BaseApplication.dbManager.selector(LifeStyleTable.class).groupBy("nowdate").select("nowdate", "time", "sum(score)", "sum(typeid=1)", "sum(typeid=2)", "sum(typeid=3)", "sum(typeid=4)", "sum(typeid=5)").where("typeid","=",typeid).and("nowdate","=",date).and(MemMemberId, "=", id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
        return dbModels;
    }



    /**
     * 描述：记录摇一摇指标
     */
    public void setLife(int intetag, long currentTime, Activity context) {
        // One dialog serves both the warnings below and, through saveLife, the success message.
        SweetAlertDialog sweetDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        sweetDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetDialog.setTitleText("提示:");
        // Day key for currentTime, matched against nowdate in the lookups.
        long dateTime = GetTimeUtil.timeChangeMllisecond2(GetTimeUtil.getYearMonthDay(currentTime));
        if (BaseApplication.dbManager != null) {
            list = new LifeStyleTable().ByDate(intetag, BaseApplication.userId, dateTime);
            try {
                // With no row of this type for the day the entry is saved at once; otherwise the
                // type decides.
                if (list == null || list.size() <= 0 || list.isEmpty()) {
                    saveLife(intetag, currentTime, sweetDialog);
                } else if (list != null && list.size() > 0) {
                    // Types 1 and 3 allow one entry per day. Types 2, 4 and 5 allow another entry
                    // once 30 minutes have passed since the latest one. Any other type that
                    // already has a row does nothing.
                    switch (intetag) {
                        case 1:
                            if (!sweetDialog.isShowing())
                                sweetDialog.setContentText("你已经摇过一次,一天起床数据只上传一次!").show();
                            break;
                        case 3:
                            if (sweetDialog != null)
                                sweetDialog.setContentText("你已经摇过一次,一天睡觉数据只上传一次!").show();
                            break;
                        case 2:
                        case 4:
                        case 5:
                            LifeStyleTable last_list = new LifeStyleTable().lastTimeDate(intetag, BaseApplication.userId, dateTime);
                            // The gap is measured from the system clock, not from currentTime:
                            // with the latest entry at 10:00, a try at 10:20 shows the warning and
                            // one at 10:31 is saved. A null from lastTimeDate throws here and
                            // lands in the catch below.
                            long last_time = last_list.getTime();
                            long now = System.currentTimeMillis();
                            if (Math.abs(now - last_time) >= 30 * 60 * 1000) {
                                saveLife(intetag, currentTime, sweetDialog);
                            } else if (Math.abs(now - last_time) < 30 * 60 * 1000) {
                                if (sweetDialog != null)
                                    sweetDialog.setContentText("30分钟能只能摇一次噢!").show();
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception from the branch, including ones from saveLife and timeCompare,
                // ends in this retry toast instead of reaching the caller.
                e.printStackTrace();
                TipsToast.gank("数据异常，请稍后重试！");
            }
        } else {
            // Without a database manager nothing is read or saved.
            TipsToast.gank("数据库异常，请重新登陆！");

        }
    }

    /**
     * desc 保存摇一摇数据
     */
    private void saveLife(int intetag, long currentTime, SweetAlertDialog sweetDialog) {
        LifeStyleTable lt = new LifeStyleTable();
        lt.setMemmemberid(BaseApplication.userId);
        // nowdate comes from currentTime while daytime comes from the clock's current date, so the
        // two name the same day only when currentTime falls on today.
        String nowTime = GetTimeUtil.getYearMonthDay();
        lt.setNowdate(GetTimeUtil.timeChangeMllisecond2(GetTimeUtil.getYearMonthDay(currentTime)));
        lt.setDaytime(nowTime);
        lt.setScore(timeCompare(intetag));
        lt.setTime(currentTime);
        lt.setTypeid(intetag);
        // The success dialog appears only when the insert succeeds; on failure nothing is shown.
        if (new LifeStyleTable().saveBean(lt)) {
            showDialog(sweetDialog);
        }
    }

    /**
     * desc 计算分数
     */
    private int timeCompare(int index) {
        // Scores an entry by how close the clock is to today's target time for the type. Type 5
        // always gets -1. Within 30 minutes either side, types 1 and 3 get 8 and types 2 and 4 get
        // 7; anything further gets 6. Type 1 at 07:20 is 20 minutes from 07:00 and scores 8, at
        // 08:00 it scores 6. index must be 1 to 5, since other values fall outside TIMES.
        int type = 0;
        if (index == 5) {
            type = -1;
        } else {
            String system_yearmonthday = GetTimeUtil.getYearMonthDay();
            String set_time=system_yearmonthday+" "+TIMES[index - 1];
            long d=GetTimeUtil.timeChangeMllisecond(set_time);
            // The absolute difference makes being early count the same as being late.
            long mintime = Math.abs(System.currentTimeMillis()-d);
            if (mintime <= 30 * 60 * 1000) {
                if (index == 1 || index == 3) {
                    type = 8;
                } else {
                    type = 7;
                }
            } else {
                type = 6;
            }
        }
        return type;
    }

    /**
     * 描述：显示dialog
     */
    public void showDialog(SweetAlertDialog sweetDialog) {
        // Replaces the title and buttons of the dialog passed in; its cancel button opens
        // ActivityLifeRecord and its confirm button gets no listener here.
        if (sweetDialog != null) {
            sweetDialog.setTitleText("记录成功").setCancelText("查看").setConfirmText("不查看")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            Intent i = new Intent(BaseApplication.mContext, ActivityLifeRecord.class);
                            // Starting an activity from the application context rather than from
                            // an Activity requires FLAG_ACTIVITY_NEW_TASK.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseApplication.mContext.startActivity(i);
                        }
                    }).show();
        }
    }
}
