/*
 * Keeps one row of five mood counts per calendar day in an xUtils table whose key is the date
 * text, and adds up repeated saves on the same day. The five-count constructor stamps today's date
 * in "yyyy-MM-dd" form. saveBean looks the row up by date, then either inserts it or adds the
 * stored counts into the row passed in and updates the chosen columns. getAllByDate finds rows by
 * date prefix. Both methods need BaseApplication.dbManager to be set; otherwise saveBean returns
 * the failure text and getAllByDate returns null.
 */
package com.evvezo.e.db.table;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.utils.DateUtil;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

@Table(name = "mood_table")
public class MoodTable {
    public static String DATE = "date";
    public static String HAPPY = "happy";
    public static String SAD = "sad";
    public static String DEPRESSED = "depressed";
    public static String PICE = "pice";
    public static String BOTHER = "bother";

    /**
     * These are the columns saveBean updates when it gets null columns; DATE is left out because
     * it is the row key.
     */
    public static String[] ALL = new String[]{HAPPY, SAD, DEPRESSED, PICE, BOTHER};

    public MoodTable() {
    }

    public MoodTable(int happy, int sad, int depressed, int pice, int bother) {
        this.happy = happy;
        this.sad = sad;
        this.depressed = depressed;
        this.pice = pice;
        this.bother = bother;
        // The key is today's date, so every instance built on the same day points at the same row.
        date = DateUtil.getDate("yyyy-MM-dd");
    }

    /**
     * With autoGen false the text date itself is the primary key, so there can be at most one row
     * per day.
     */
    @Column(autoGen = false, name = "date", isId = true)
    private String date;

    @Column(name = "happy")
    private int happy;

    @Column(name = "sad")
    private int sad;

    @Column(name = "depressed")
    private int depressed;

    @Column(name = "pice")
    private int pice;

    @Column(name = "bother")
    private int bother;


    public String saveBean(final MoodTable mt, final String[] colums) {
        String msg = "保存失败";

        try {
            if (BaseApplication.dbManager != null) {
                // The lookup uses the date of the instance saveBean is called on, not the date of
                // mt.
                MoodTable dbmt = BaseApplication.dbManager.findById(MoodTable.class, date);

                if (dbmt == null) {
                    BaseApplication.dbManager.save(mt);
                } else {

                    // add the stored counts for this date to the new ones
                    mt.bother += dbmt.bother;
                    mt.depressed += dbmt.depressed;
                    mt.happy += dbmt.happy;
                    mt.pice += dbmt.pice;
                    mt.sad += dbmt.sad;

                    // Example: stored happy=2 and mt.happy=1 give mt.happy=3, which the update
                    // writes. A column left out of colums keeps its stored value in the table.
                    if (colums == null) {
                        BaseApplication.dbManager.update(mt, ALL);
                    } else {
                        BaseApplication.dbManager.update(mt, colums);
                    }
                }


                // This is reached only when dbManager is set and no DbException was thrown; a null
                // dbManager returns the failure text with no database access.
                msg = "保存成功";
            }
        } catch (DbException e) {
            e.printStackTrace();
            msg = "保存失败";
        }
        return msg;
    }

    public List<MoodTable> getAllByDate(String date) {
        List<MoodTable> results = null;

        if (BaseApplication.dbManager != null) {
            try {
                // The LIKE match uses date plus "%" as a prefix, so a "yyyy-MM" argument returns
                // every day of that month. Null is returned if dbManager is null or the query
                // throws.
                results = BaseApplication.dbManager.selector(MoodTable.class)
                        .where(DATE, "like", date + "%").findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }


        return results;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHappy() {
        return happy;
    }

    public void setHappy(int happy) {
        this.happy = happy;
    }

    public int getSad() {
        return sad;
    }

    public void setSad(int sad) {
        this.sad = sad;
    }

    public int getDepressed() {
        return depressed;
    }

    public void setDepressed(int depressed) {
        this.depressed = depressed;
    }

    public int getPice() {
        return pice;
    }

    public void setPice(int pice) {
        this.pice = pice;
    }

    public int getBother() {
        return bother;
    }

    public void setBother(int bother) {
        this.bother = bother;
    }
}
