/*
 * Same ring chart as CircleChart01View, drawn with its own arc and text colour through the
 * protected constructor.
 */
package com.evvezo.e.activities.chartview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 行为习惯得分圆环图
 */
public class CircleChart02View extends CircleChart01View {

    public CircleChart02View(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#F8BB86"));
    }
}
