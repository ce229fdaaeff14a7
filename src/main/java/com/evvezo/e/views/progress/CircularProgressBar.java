/*
 * Ring progress view: onDraw paints a full track circle, then an arc of sweep degrees clockwise
 * from the top, both with the same stroke. setProgress turns a 0..100 percentage into sweep, and
 * subclasses may set sweep and strokeParts directly.
 */
package com.evvezo.e.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条: 底环 + 按进度(0..100)画的弧
 */
public class CircularProgressBar extends View {

    private int trackColor = Color.GRAY;
    private int primaryColor = Color.WHITE;
    /** 环宽 = 边长 / strokeParts */
    protected float strokeParts = 20f;
    /** 弧的角度 */
    protected float sweep = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the smaller inner side: with size 200 and strokeParts 20, stroke is 10 and
        // radius 95, so the stroke's outer edge sits exactly 100 from the centre.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = size / strokeParts;
        float radius = (size - stroke) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(stroke);
        paint.setColor(trackColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(primaryColor);
        // -90 degrees is the top of the circle.
        canvas.drawArc(rect, -90, sweep, false, paint);
    }

    /**
     * 设置底环颜色(不画背景矩形)
     */
    @Override
    public void setBackgroundColor(int color) {
        // Does not call super, so no view background is set; the colour only tints the track ring.
        trackColor = color;
        invalidate();
    }

    /**
     * 设置进度弧颜色
     */
    public void setPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..100 and then scaled: 25 gives 90 degrees, and 150 gives 360.
        sweep = 360f * Math.max(0, Math.min(100, progress)) / 100f;
        invalidate();
    }
}
