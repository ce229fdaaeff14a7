/*
 * Tallies five kinds of stress-relief activity per member and day in an xUtils table with a
 * separate integer id. saveStress finds today's row for BaseApplication.userId. If the row exists,
 * it adds this instance's five counts into it, sets update_statu to 0 and updates it. If not, it
 * inserts a new row with a count of 1 in the column picked by typeId. getStressList returns every
 * row of the current user. Both methods read BaseApplication.userId and dbManager at call time.
 */
package com.evvezo.e.db.table;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

/**
 * One record per member and date, under its own generated id.
 */
@Table(name = "stress_table")
public class StressRecord {
    @Column(name = "memmemberid")
    private int memmemberid;
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "date")
    private String date;
    @Column(name = "breath")
    private int breath;
    @Column(name = "mind")
    private int mind;
    @Column(name = "music")
    private int music;
    @Column(name = "guli")
    private int guli;
    @Column(name = "huodong")
    private int huodong;
    /**
     * The Java field updataStatu maps to the column update_statu; saveStress resets it to 0 on
     * every merge.
     */
    @Column(name = "update_statu")
    private int updataStatu;

    public int getUpdataStatu() {
        return updataStatu;
    }

    public void setUpdataStatu(int updataStatu) {
        this.updataStatu = updataStatu;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getMusic() {
        return music;
    }

    public void setMusic(int music) {
        this.music = music;
    }

    public int getMind() {
        return mind;
    }

    public void setMind(int mind) {
        this.mind = mind;
    }

    public int getHuodong() {
        return huodong;
    }

    public void setHuodong(int huodong) {
        this.huodong = huodong;
    }

    public int getGuli() {
        return guli;
    }

    public void setGuli(int guli) {
        this.guli = guli;
    }

    public int getBreath() {
        return breath;
    }

    public void setBreath(int breath) {
        this.breath = breath;
    }

    public int getMemmemberid() {
        return memmemberid;
    }

    public void setMemmemberid(int memmemberid) {
        this.memmemberid = memmemberid;
    }

    public StressRecord() {
    }

    /**
     * The member comes from BaseApplication.userId at construction and the date stays null;
     * saveStress supplies today's date. Note the parameter order: breath, mind, huodong, music,
     * guli.
     */
    public StressRecord(int breath, int mind, int huodong, int music, int guli) {
        memmemberid = BaseApplication.userId;
        this.breath = breath;
        this.mind = mind;
        this.music = music;
        this.guli = guli;
        this.huodong = huodong;
    }

    public String saveStress(int typeId) {
        String msg = "记录添加失败";
        DbManager save = null;
        // Today's date, so there is at most one record per member and day.
        String dateStr = DateUtil.getDate("yyyy-MM-dd");
        try {
            save = BaseApplication.dbManager;
            try {
                // findFirst gives null when this member has no row for today, which picks the
                // insert branch.
                StressRecord sr = save.selector(StressRecord.class).where("memmemberid", "=", BaseApplication.userId).and("date", "=", dateStr).findFirst();
                if (sr != null) {
                    sr.setMemmemberid(BaseApplication.userId);
                    sr.setDate(dateStr);
                    // Example: stored music=2 plus this instance's music=1 gives 3. typeId plays
                    // no part on this path.
                    sr.setMusic(sr.getMusic() + music);
                    sr.setBreath(sr.getBreath() + breath);
                    sr.setGuli(sr.getGuli() + guli);
                    sr.setHuodong(sr.getHuodong() + huodong);
                    sr.setMind(sr.getMind() + mind);
                    sr.setUpdataStatu(0);
                    save.update(sr);
                    msg = "更新成功";
                } else {
                    StressRecord s = new StressRecord();
                    s.setDate(dateStr);
                    s.setMemmemberid(BaseApplication.userId);
                    // typeId values 1 to 5 map to breath, mind, huodong, music and guli. Any other
                    // value saves a row with all counts at zero, and this instance's own counts
                    // are not used here.
                    switch (typeId) {
                        case 1:
                            s.setBreath(1);
                            break;
                        case 2:
                            s.setMind(1);
                            break;
                        case 3:
                            s.setHuodong(1);
                            break;
                        case 4:
                            s.setMusic(1);
                            break;
                        case 5:
                            s.setGuli(1);
                            break;
                    }
                    save.save(s);
                    msg = "记录添加成功";
                }
            } catch (DbException e) {
                // On a DbException the message stays the failure text. The outer Throwable catch
                // swallows everything else, such as a null dbManager, with the same result.
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return msg;
    }

    public List<StressRecord> getStressList() {
        List<StressRecord> list = new ArrayList();

        try {
            // When findAll yields null or throws a DbException, the caller gets a new empty list
            // rather than null.
            list = BaseApplication.dbManager.selector(StressRecord.class).where("memmemberid", "=", BaseApplication.userId).findAll();
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
