/*
 * Maps one row of the sport_record_t table: owner, day, start time, distance, speed, progress
 * toward a target, duration, type and upload state. The database generates the id, and every other
 * column has a plain getter and setter. updateColums holds column names rather than field names,
 * so useTime and update_statu must match the @Column names exactly. An update limited to that list
 * leaves id, owner, date, target and type unchanged.
 */
package com.evvezo.e.activities.sport.table;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 运动记录表: 0骑车 1跑步 2走路
 */
@Table(name = "sport_record_t")
public class SportRecordT {

    /**
     * 更新今天走路记录时改写的列
     */
    public static String[] updateColums = {"distance", "progress", "speed", "time", "useTime", "update_statu"};

    /**
     * autoGen lets the database assign the id when a row is saved; until then it stays at the int
     * default of 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    //所属用户id
    @Column(name = "memmemberid")
    private int memmemberid;
    //日期 yyyy-MM-dd
    @Column(name = "date")
    private String date;
    //开始时间 HH:mm:ss
    @Column(name = "time")
    private String time;
    //距离(米)
    @Column(name = "distance")
    private double distance;
    //进度百分比
    @Column(name = "progress")
    private int progress;
    //速度 km/h
    @Column(name = "speed")
    private double speed;
    //目标(米)
    @Column(name = "taget")
    private int taget;
    //类型
    @Column(name = "type")
    private int type;
    //用时
    @Column(name = "useTime")
    private String useTime;
    //更新状态 0未上传 1已上传
    @Column(name = "update_statu")
    private int updateStatu;

    /**
     * A no-argument constructor, which the ORM uses to build the objects it reads back.
     */
    public SportRecordT() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemmemberid() {
        return memmemberid;
    }

    public void setMemmemberid(int memmemberid) {
        this.memmemberid = memmemberid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    /**
     * The target is in meters; progress is stored in its own column and is not computed here from
     * distance and this target.
     */
    public int getTaget() {
        return taget;
    }

    public void setTaget(int taget) {
        this.taget = taget;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public int getUpdateStatu() {
        return updateStatu;
    }

    /**
     * 0 means not uploaded and 1 means uploaded; the Java name differs from the column name
     * update_statu.
     */
    public void setUpdateStatu(int updateStatu) {
        this.updateStatu = updateStatu;
    }
}
