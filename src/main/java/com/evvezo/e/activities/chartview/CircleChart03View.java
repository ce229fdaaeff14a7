/*
 * CircleChart01View ring chart in a different arc and text colour; score, layout and drawing are
 * inherited unchanged.
 */
package com.evvezo.e.activities.chartview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 身体体征得分圆环图
 */
public class CircleChart03View extends CircleChart01View {

    public CircleChart03View(Context context, AttributeSet attrs) {
        super(context, attrs, Color.parseColor("#8CD4F5"));
    }
}
