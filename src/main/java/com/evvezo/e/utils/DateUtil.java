/*
 * Date helpers built on SimpleDateFormat with the default locale and time zone, plus parsing of
 * the server's /Date(...)/ strings into milliseconds, which jsonStringToDate and
 * getMillisecondtoAge build on. Each call creates its own formatter, so the methods share no
 * formatter state between threads.
 */
package com.evvezo.e.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期工具。服务器返回的日期形如"/Date(1461234567890)/"或"/Date(1461234567890+0800)/"
 */
public class DateUtil {

    /**
     * Captures the signed digits after Date(; a trailing offset such as +0800 is not captured, so
     * it does not shift the result.
     */
    private static final Pattern JSON_DATE = Pattern.compile("Date\\((-?\\d+)");

    /** 当前时间按pattern格式化 */
    public static String getDate(String pattern) {
        return dateToString(new Date(), pattern);
    }

    /** 今天的日期，yyyy-MM-dd */
    public static String getDate2() {
        return getDate("yyyy-MM-dd");
    }

    public static String dateToString(Date date, String pattern) {
        // Uses the device's default time zone, so the same milliseconds can print as a different
        // date on a device in another zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** 预约时间，yyyy-MM-dd HH:mm */
    public static String dateToString1(Date date) {
        return dateToString(date, "yyyy-MM-dd HH:mm");
    }

    /** 解析dateToString1格式的时间，返回毫秒 */
    public static long stringTolongtime(String time) throws ParseException {
        // Throws ParseException when the text does not start with this pattern; text after the
        // matched part is ignored.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time).getTime();
    }

    public static String longToString(long millis) {
        return dateToString(new Date(millis), "yyyy-MM-dd");
    }

    /** 毫秒数字符串转yyyy-MM-dd */
    public static String stringToDate(String millis) {
        // Input must be numeric once trimmed; null throws NullPointerException and other text
        // throws NumberFormatException.
        return longToString(Long.parseLong(millis.trim()));
    }

    /** 毫秒数字符串转yyyy-MM-dd HH:mm */
    public static String stringToDate2(String millis) {
        return dateToString1(new Date(Long.parseLong(millis.trim())));
    }

    /**
     * 取出服务器日期中的毫秒数，也接受纯数字；无法识别时返回null
     */
    public static Long getJsonDateMillis(String jsonDate) {
        // Null or empty input returns null before any regex work.
        if (TextUtils.isEmpty(jsonDate)) {
            return null;
        }
        Matcher m = JSON_DATE.matcher(jsonDate);
        if (m.find()) {
            return Long.parseLong(m.group(1));
        }
        // Fallback for plain numbers such as "1461234567890"; the Date( pattern is tried first and
        // wins when both could apply.
        if (jsonDate.trim().matches("-?\\d+")) {
            return Long.parseLong(jsonDate.trim());
        }
        return null;
    }

    /** 服务器日期转yyyy-MM-dd，无法识别时返回"" */
    public static String jsonStringToDate(String jsonDate) {
        Long millis = getJsonDateMillis(jsonDate);
        return millis == null ? "" : longToString(millis);
    }

    /** 由服务器格式的出生日期计算周岁，无法识别时为0 */
    public static int getMillisecondtoAge(String jsonDate) {
        Long millis = getJsonDateMillis(jsonDate);
        if (millis == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        // Year difference, reduced by one if the birthday has not come yet this year: born 10
        // March 2000, on 9 March 2024 gives 24 then 23.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int birthMonth = birth.get(Calendar.MONTH);
        if (nowMonth < birthMonth || (nowMonth == birthMonth
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // Clamped so a birth date in the future yields 0, not a negative age.
        return Math.max(age, 0);
    }

    /** 本周一到今天（含）的日期，yyyy-MM-dd */
    public static String[] getThisWeekDateOnlyPass() {
        Calendar day = Calendar.getInstance();
        // DAY_OF_WEEK is 1 on Sunday and 2 on Monday, so Monday gives (2+5)%7 = 0, Wednesday gives
        // 9%7 = 2 and Sunday gives 6.
        int passed = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7; // 周一为0
        day.add(Calendar.DAY_OF_MONTH, -passed);
        List<String> dates = new ArrayList<String>();
        // Produces passed + 1 dates from Monday through today: one on Monday, seven on Sunday.
        for (int i = 0; i <= passed; i++) {
            dates.add(dateToString(day.getTime(), "yyyy-MM-dd"));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates.toArray(new String[dates.size()]);
    }
}
