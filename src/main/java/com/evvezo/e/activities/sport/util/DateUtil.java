/*
 * Small date helpers for the sport code; formatting and server date parsing forward to the
 * app-wide DateUtil.
 */
package com.evvezo.e.activities.sport.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 运动模块的日期工具，格式化与服务器日期解析交给com.evvezo.e.utils.DateUtil
 */
public class DateUtil {

    public static String getDate(String pattern) {
        return com.evvezo.e.utils.DateUtil.getDate(pattern);
    }

    /**
     * 日期（yyyy-MM-dd或yyyy-M-d）是星期几：0为周一，6为周日。无法解析时按今天计算。
     */
    public static int getWeekByDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The pattern yyyy-M-d also reads zero-padded months and days; if parsing fails, the
            // calendar keeps the current time.
            calendar.setTime(new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar counts Sunday as 1 through Saturday as 7, so adding 5 modulo 7 maps Monday (2)
        // to 0 and Sunday (1) to 6.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** 服务器日期转毫秒数字符串，无法识别时为"0" */
    public static String jsonStringToDatelong(String jsonDate) {
        Long millis = com.evvezo.e.utils.DateUtil.getJsonDateMillis(jsonDate);
        return String.valueOf(millis == null ? 0L : millis);
    }
}
