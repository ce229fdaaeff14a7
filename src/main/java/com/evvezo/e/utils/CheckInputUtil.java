/*
 * Static input checks: regex tests for phone, email and password, a login check that passes its
 * first failure message to TipsToast.gank, and an identity-card check that returns an error
 * message or an empty string. Each pattern is compiled once and reused.
 */
package com.evvezo.e.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 输入校验工具
 */
public class CheckInputUtil {

    /**
     * Eleven digits, a leading 1 and a second digit from 3 to 9; an 11-digit string starting with
     * 12 fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    /**
     * 6 to 16 ASCII letters or digits; any symbol, space or other character fails.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /** 身份证前17位加权因子 */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 校验码，下标为加权和模11 */
    private static final String ID_CHECK_CODES = "10X98765432";
    /** 省级行政区代码 */
    private static final List<String> ID_AREAS = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52",
            "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

    public static boolean isPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isPassWord(String passWord) {
        return passWord != null && PASSWORD.matcher(passWord).matches();
    }

    /**
     * 登录输入校验，不通过时自行提示原因
     */
    public static boolean checkInput(String userName, String passWord) {
        // Checks run in this order and stop at the first failure, so only one message is shown;
        // the password is tested for emptiness only, not against isPassWord.
        if (TextUtils.isEmpty(userName)) {
            TipsToast.gank("请输入手机号码");
            return false;
        }
        if (!isPhoneNum(userName)) {
            TipsToast.gank("手机号码格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(passWord)) {
            TipsToast.gank("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * 身份证校验
     *
     * @return 有效时返回""，否则返回错误信息
     */
    public static String IDCardValidate(String idCard) {
        // Length is checked before any substring call, so every index used below is in range.
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        // Upper-casing lets a trailing lowercase x match the X in the check-code table.
        String id = idCard.toUpperCase(Locale.US);
        // For 18 characters only the first 17 must be digits, since the last may be X; a
        // 15-character number must be all digits.
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        if (!body.matches("\\d+")) {
            return "身份证号码15位号码应全为数字，18位号码除最后一位外应全为数字";
        }
        if (!ID_AREAS.contains(id.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        // 18-digit numbers carry yyyyMMdd at positions 6 to 13; 15-digit ones carry yyMMdd at 6 to
        // 11 and are read as 19xx, so 850101 becomes 19850101.
        String birthday = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects a date such as 19850230 instead of rolling it into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // Rejects future birthdays and years before 1900; a 15-digit number always yields a
            // 19xx year, so once parsed it passes this range check.
            if (date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Weighted sum of the first 17 digits; a sum of 189 gives 189 % 11 = 2, so the
                // last character must be X.
                sum += (body.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            if (id.charAt(17) != ID_CHECK_CODES.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
