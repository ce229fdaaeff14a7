package com.evvezo.e.activities.sport.table;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.activities.sport.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * Provides a single lazily created instance that stores and queries SportRecordT rows through
 * BaseApplication.dbManager, scoped to BaseApplication.userId. saveByType stamps the user onto the
 * record and then sends types 0 and 1 to a plain insert, and type 2 to an insert-or-update of the
 * current day's row. Each method catches DbException and prints it. findAllRecord and
 * findRecordByDate then return an empty list, while findRecordById, findByDate and findWalk return
 * null when the query fails or finds nothing.
 */
public class SportRecordDao {

    private static SportRecordDao dao;

    private SportRecordDao() {

    }

    /**
     * The instance is created on the first call and reused by every later call.
     */
    public static SportRecordDao getInstance() {
        if (dao == null) {
            dao = new SportRecordDao();
        }
        return dao;
    }

    public void saveByType(SportRecordT rt) {
        // The member id is stamped first, so the saveWalk query below matches on the current user.
        rt.setMemmemberid(BaseApplication.userId);

        // Any type other than 0, 1 or 2 falls through the switch, and nothing is saved.
        switch (rt.getType()) {
            case 0://骑车
            case 1://跑步
                save(rt);
                break;
            case 2://走路 先判断有没有，有就更新，没有就添加
                saveWalk(rt);
                break;
        }

    }

    private void saveWalk(SportRecordT rt) {
        SportRecordT srt = null;
        try {
            // The query looks for an existing walk row for the same member on today's date,
            // formatted as yyyy-MM-dd. That gives at most one row per member per day.
            srt = BaseApplication.dbManager.selector(SportRecordT.class)
                    .where("type", "=", rt.getType()).and("date", "=", DateUtil.getDate("yyyy-MM-dd"))
                    .and("memmemberid", "=", rt.getMemmemberid()).findFirst();
            if (srt == null)
                save(rt);
            else {//update
                // Once the day's row reaches progress 100, later saves are ignored and the row
                // stays fixed.
                if (srt.getProgress() != 100) {
                    // Copying the existing id makes the update overwrite that row, and only the
                    // columns listed in updateColums are written.
                    rt.setId(srt.getId());
                    BaseApplication.dbManager.update(rt, SportRecordT.updateColums);
                }

            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void save(SportRecordT rt) {
        try {
            BaseApplication.dbManager.save(rt);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<SportRecordT> findAllRecord() {

        List<SportRecordT> list;
        try {
            list = BaseApplication.dbManager.selector(SportRecordT.class).where("memmemberid", "=", BaseApplication.userId)
                    .findAll();
            // A null result becomes an empty list, so callers can iterate over it without a null
            // check.
            if (list == null)
                list = new ArrayList<>();
        } catch (DbException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }

        return list;
    }


    public List<SportRecordT> findRecordByDate(String date) {
        List<SportRecordT> list = null;
        try {
            list = BaseApplication.dbManager.selector(SportRecordT.class).where("date", "=", date).and("memmemberid", "=", BaseApplication.userId)
                    .findAll();
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        list = new ArrayList<>();
        return list;
    }

    //根据记录的ID 查询 所需记录
    public SportRecordT findRecordById(int id) {
        SportRecordT t = null;

        try {
            // The result is null when no row has this id or when the query throws.
            t = BaseApplication.dbManager.findById(SportRecordT.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }

        return t;
    }


    //根据时间范围查询记录
    public List<SportRecordT> findByDate(String betweenDate, String andDate) {
        List<SportRecordT> list = null;
        try {
            // The date column is compared with BETWEEN, which includes both ends, against the two
            // given strings. The result is null when the query throws.
            list = BaseApplication.dbManager.selector(SportRecordT.class).where("date", "between", new String[]{betweenDate, andDate})
                    .and("memmemberid", "=", BaseApplication.userId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public SportRecordT findWalk() {
        SportRecordT t = null;
        try {
            // The filters match the row that saveWalk writes: type 2, today's date and the current
            // user.
            t = BaseApplication.dbManager.selector(SportRecordT.class).where("date", "=", DateUtil.getDate("yyyy-MM-dd"))
                    .and("type", "=", 2).and("memmemberid", "=", BaseApplication.userId).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return t;
    }
}
