/*
 * Draws a load-more indicator for the zrc list: a 270-degree arc with a 10dp radius, centred in
 * the given box. Its start angle turns with uptime, so repeated draws make it spin. Its height is
 * a fixed 50dp scaled by screen density.
 */
package com.evvezo.e.views.list.zrc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

/**
 * 简单的加载更多尾部：旋转的圆弧
 */
public class SimpleFooter implements Footable {

    private final float mDensity;
    private final int mHeight;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public SimpleFooter(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mHeight = (int) (50 * mDensity);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2 * mDensity);
        mCirclePaint.setColor(0xff33bbee);
    }

    public void setCircleColor(int color) {
        mCirclePaint.setColor(color);
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean draw(Canvas canvas, int dx, int dy, int width, int height) {
        float radius = 10 * mDensity;
        float centerX = dx + width / 2f;
        float centerY = dy + height / 2f;
        mOval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Makes one full turn per second: at an uptime remainder of 250 ms, the arc starts at 90
        // degrees.
        float start = (SystemClock.uptimeMillis() % 1000) * 360 / 1000f;
        canvas.drawArc(mOval, start, 270, false, mCirclePaint);
        // Always true, which asks the caller to keep redrawing while the footer is shown.
        return true;
    }
}
