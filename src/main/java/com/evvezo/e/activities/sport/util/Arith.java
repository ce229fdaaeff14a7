/*
 * Adds and rounds doubles through BigDecimal values built from their decimal string form.
 */
package com.evvezo.e.activities.sport.util;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算
 */
public class Arith {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 四舍五入到小数点后scale位
     */
    public static double round(double v, int scale) {
        // For example, round(2.345, 2) gives 2.35, because the string 2.345 is rounded instead of
        // its binary value.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
