/*
 * Draws a score from 0 to 100 as a ring: a full background circle, an arc from the top whose sweep
 * grows with the score, and the score in the middle. Callers set the score with setPercentage and
 * then call chartRender, which also runs on every size change. onDraw only uses what chartRender
 * computed.
 */
package com.evvezo.e.activities.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 健康总分圆环图：灰色底环上按分数（0-100）画出彩色圆弧，中间显示分数
 */
public class CircleChart01View extends View {

    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int percentage;
    private float sweepAngle;
    /** 是否在中间显示分数 */
    protected boolean showText = true;

    public CircleChart01View(Context context, AttributeSet attrs) {
        this(context, attrs, Color.parseColor("#A5DC86"));
    }

    protected CircleChart01View(Context context, AttributeSet attrs, int arcColor) {
        super(context, attrs);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.parseColor("#E6E6E6"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(arcColor);
        textPaint.setColor(arcColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param percentage 分数 0-100
     */
    public void setPercentage(int percentage) {
        // Out-of-range scores are clamped, 150 to 100 and -5 to 0; the arc only changes at the
        // next chartRender.
        this.percentage = Math.max(0, Math.min(100, percentage));
    }

    /**
     * 按当前大小和分数重新计算圆环
     */
    public void chartRender() {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        bgPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        textPaint.setTextSize(size / 5);
        // The ring is centred in the largest square that fits and is inset by half the stroke so
        // the stroke stays inside that square: a 240 x 300 view gives size 240, stroke 20 and an
        // oval of 10, 40, 230, 260.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        // A score of 75 sweeps 270 degrees.
        sweepAngle = 360f * percentage / 100;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chartRender();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        // A start angle of -90 begins the arc at twelve o'clock.
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);
        if (showText) {
            // Shifting by half of ascent plus descent centres the digits vertically on the ring.
            float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(percentage), oval.centerX(), y, textPaint);
        }
    }
}
