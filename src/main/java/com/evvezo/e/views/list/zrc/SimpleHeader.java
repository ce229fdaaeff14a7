/*
 * Draws the pull-to-refresh header for the zrc list and keeps its state and result message. The
 * list calls stateChange as the pull moves through pull, release, loading and result states, then
 * calls draw with the visible header strip. draw paints either a progress or spinning arc with
 * status text, or the result message, and returns whether it needs more frames.
 * toastResultInOtherWay shows the result message as a Toast instead.
 */
package com.evvezo.e.views.list.zrc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * 简单的下拉刷新头部：圆弧进度加提示文字
 */
public class SimpleHeader implements Headable {

    private final float mDensity;
    private final int mHeight;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    private int mState = STATE_REST;
    private String mMsg;

    public SimpleHeader(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mHeight = (int) (50 * mDensity);
        mTextPaint.setTextSize(14 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xff666666);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2 * mDensity);
        mCirclePaint.setColor(0xff33bbee);
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setCircleColor(int color) {
        mCirclePaint.setColor(color);
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean draw(Canvas canvas, int dx, int dy, int width, int height) {
        // Nothing is drawn at rest or when none of the strip is showing, and returning false stops
        // the redraw loop.
        if (mState == STATE_REST || height <= 0) {
            return false;
        }
        canvas.save();
        // Clipping to the strip keeps a partly pulled header from painting over list rows.
        canvas.clipRect(dx, dy, dx + width, dy + height);
        // The content is centred in the bottom mHeight of the strip, so it slides into view from
        // above as the strip grows.
        float centerY = dy + height - mHeight / 2f;
        float radius = 10 * mDensity;
        float circleX = dx + width / 2f - 60 * mDensity;
        float textX = dx + width / 2f + 15 * mDensity;
        // Subtracting half of (descent + ascent) centres the text vertically on centerY, because
        // ascent is negative.
        float textY = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        mOval.set(circleX - radius, centerY - radius, circleX + radius, centerY + radius);
        boolean animating = false;
        switch (mState) {
            case STATE_PULL:
            case STATE_RELEASE:
                // The arc grows with the pull and is a full circle once the strip reaches the
                // header height; for example, pulling 25dp of a 50dp header draws a half circle.
                float sweep = Math.min(1f, height / (float) mHeight) * 360;
                canvas.drawArc(mOval, -90, sweep, false, mCirclePaint);
                canvas.drawText(mState == STATE_PULL ? "下拉刷新" : "松开立即刷新", textX, textY, mTextPaint);
                break;
            case STATE_LOADING:
                float start = (SystemClock.uptimeMillis() % 1000) * 360 / 1000f;
                canvas.drawArc(mOval, start, 270, false, mCirclePaint);
                canvas.drawText("正在刷新...", textX, textY, mTextPaint);
                animating = true;
                break;
            case STATE_SUCCESS:
            case STATE_FAIL:
                if (mMsg != null) {
                    // The result message is centred across the full width, and no arc is drawn.
                    canvas.drawText(mMsg, dx + width / 2f, textY, mTextPaint);
                }
                break;
            default:
                break;
        }
        canvas.restore();
        return animating;
    }

    @Override
    public void stateChange(int state, String data) {
        mState = state;
        mMsg = data;
    }

    /**
     * 头部不可见时用Toast提示刷新结果
     */
    @Override
    public void toastResultInOtherWay(Context context, int state) {
        if ((state == STATE_SUCCESS || state == STATE_FAIL) && mMsg != null) {
            Toast.makeText(context, mMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
