/*
 * Date helpers: the string getters hand off to DateUtil, and the two parse methods read text in
 * the device's default time zone and locale.
 */
package com.evvezo.e.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 生活方式模块的时间工具
 */
public class GetTimeUtil {

    /** 今天，yyyy-MM-dd */
    public static String getYearMonthDay() {
        return DateUtil.getDate("yyyy-MM-dd");
    }

    public static String getYearMonthDay(long millis) {
        return DateUtil.longToString(millis);
    }

    /** yyyy-MM-dd HH:mm */
    public static String getCurrentTime2(long millis) {
        return DateUtil.dateToString1(new Date(millis));
    }

    /** yyyy-MM-dd HH:mm:ss转毫秒，无法解析时为0 */
    public static long timeChangeMllisecond(String time) {
        return parse(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** yyyy-MM-dd转当天0点的毫秒，无法解析时为0 */
    public static long timeChangeMllisecond2(String date) {
        return parse(date, "yyyy-MM-dd");
    }

    /**
     * A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
     * DateFormat.parse reads from the start of the text and may ignore trailing text, so a full
     * date-time passed to the day-only pattern yields midnight of that day.
     */
    private static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
