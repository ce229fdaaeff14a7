/*
 * Converts density-independent pixels to whole pixels for the given resources' display metrics,
 * truncating any fraction.
 */
package com.evvezo.e.views.jazzyviewpager;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {

    public static int dpToPx(Resources res, int dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

}
