/*
 * A CircleChart01View ring in its own colour, with the centre score hidden by clearing showText,
 * which onDraw reads.
 */
package com.evvezo.e.activities.chartview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 最后显示的完整圆环（不显示分数）
 */
public class CircleChart04View extends CircleChart01View {

    public CircleChart04View(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#FF7F7F"));
        showText = false;
    }
}
