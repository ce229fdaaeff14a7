/*
 * Holds the entry-mode enum and three parallel 18-entry tables for check items, where index i
 * gives the item's name, its reference range and its field name. For example, index 4 is 血糖,
 * 3.9-6.1mmol/L and Glu. A "-" range marks items that have none, such as 体重.
 */
package com.evvezo.e.cons;

/**
 * 体检项目等常量
 */
public class Constant {

    /** 进入病历页面的方式 */
    public enum ENTRANCE {
        RECORD_ADD, RECORD_VIEW
    }

    /** 检测项目名称，与testStandard、testItemID一一对应 */
    public static final String[] testItem = {"收缩压", "舒张压", "脉搏", "血氧", "血糖", "体脂率", "BMI", "耳温",
            "血红蛋白", "总胆固醇", "高密度脂蛋白", "低密度脂蛋白", "甘油三酯", "尿酸", "体重", "身高", "水分",
            "基础代谢"};

    /** 参考范围 */
    public static final String[] testStandard = {"90-139mmHg", "60-89mmHg", "60-100次/分", "95-100%",
            "3.9-6.1mmol/L", "10-25%", "18.5-23.9", "35.8-37.5℃", "110-160g/L", "2.8-5.17mmol/L",
            "1.16-1.42mmol/L", "0-3.12mmol/L", "0.56-1.7mmol/L", "150-420μmol/L", "-", "-", "50-65%", "-"};

    /** TestRecordBean.Message中的字段名 */
    public static final String[] testItemID = {"Sbp", "Dbp", "Pulse", "Bo", "Glu", "Fat", "BMI", "ErWen",
            "Hb", "Chol", "Hdl", "Ldl", "Trig", "Uric", "Weight", "Height", "Water", "Bmr"};
}
