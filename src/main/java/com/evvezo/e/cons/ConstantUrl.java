/*
 * Holds every server endpoint as a compile-time constant; each is BASE_URL with a path appended,
 * so all requests share one host and port.
 */
package com.evvezo.e.cons;

/**
 * 服务器接口地址
 */
public class ConstantUrl {

    /**
     * The other constants concatenate straight onto this value, so it must keep its trailing
     * slash, and changing it moves every endpoint at once.
     */
    public static final String BASE_URL = "http://203.0.113.10:8091/";

    /** 登录 */
    public static final String URL_LOGIN = BASE_URL + "logon/login";
    /** 健康报告 */
    public static final String HEALTH_REPORT_URL = BASE_URL + "HealthReport/GetHealthReport";
    /** 饮食建议 */
    public static final String GetFoodsuggest = BASE_URL + "MyFood/GetFoodSuggest";
    /** 新增咨询 */
    public static final String AddConsult = BASE_URL + "Consult/AddConsult";
    /** 更新咨询（评分） */
    public static final String UpdateConsult = BASE_URL + "Consult/UpdateConsult";
    /** 获取健康管理数据 */
    public static final String GetGuanLi = BASE_URL + "GuanLi/GetGuanLi";
    /** 上传健康管理数据 */
    public static final String AddGuanLi = BASE_URL + "GuanLi/AddGuanLi";
}
