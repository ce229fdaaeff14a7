/*
 * Converts dp and sp to pixels through BaseApplication.mContext's resources, which must be set
 * before the first call.
 */
package com.evvezo.e.utils;

import android.util.TypedValue;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.views.jazzyviewpager.Util;

/**
 * dp、sp与像素的换算
 */
public class DisplayUtil {

    public static int dip2px(float dp) {
        // dp is rounded to a whole number first, so 1.4 dp is converted as 1 dp.
        return Util.dpToPx(BaseApplication.mContext.getResources(), Math.round(dp));
    }

    public static int sp2px(float sp) {
        // The cast truncates, so 10.9 px becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                BaseApplication.mContext.getResources().getDisplayMetrics());
    }
}
