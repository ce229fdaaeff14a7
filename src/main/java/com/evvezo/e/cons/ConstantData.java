/*
 * Builds lookup tables for sex, marital status and education level. Each table comes in three
 * forms: code to name, names in code order, and name to code as a string.
 */
package com.evvezo.e.cons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 性别、婚姻、学历的代码与名称
 */
public class ConstantData {

    /** 代码 -> 名称 */
    public static final Map<Integer, String> sexArray = new HashMap<Integer, String>();
    public static final Map<Integer, String> marryArray = new HashMap<Integer, String>();
    public static final Map<Integer, String> degreeArray = new HashMap<Integer, String>();

    /** 可选名称 */
    public static final List<String> sexList = new ArrayList<String>();
    public static final List<String> marryList = new ArrayList<String>();
    public static final List<String> degreeList = new ArrayList<String>();

    /** 名称 -> 代码 */
    public static final Map<String, String> sexMap = new HashMap<String, String>();
    public static final Map<String, String> marryMap = new HashMap<String, String>();
    public static final Map<String, String> degreeMap = new HashMap<String, String>();

    static {
        // The static block must follow the field declarations, because static initializers run in
        // textual order and fill needs the collections already created.
        fill(new String[]{"未知", "男", "女"}, sexArray, sexList, sexMap);
        fill(new String[]{"未知", "未婚", "已婚", "离异", "丧偶"}, marryArray, marryList, marryMap);
        fill(new String[]{"未知", "小学", "初中", "高中", "中专", "大专", "本科", "硕士", "博士"},
                degreeArray, degreeList, degreeMap);
    }

    /** 下标即代码 */
    private static void fill(String[] names, Map<Integer, String> array, List<String> list, Map<String, String> map) {
        // List positions match the codes: for marriage, code 2 maps to 已婚 and 已婚 maps back to "2".
        // Code 0 is 未知 in every table.
        for (int i = 0; i < names.length; i++) {
            array.put(i, names[i]);
            list.add(names[i]);
            map.put(names[i], String.valueOf(i));
        }
    }
}
