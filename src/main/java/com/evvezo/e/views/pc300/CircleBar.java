package com.evvezo.e.views.pc300;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 血糖圆环: 弧的角度为 mmol/L x 18, 最大360度
 */
public class CircleBar extends View {

    private float sweepTarget = 0;
    private float sweepNow = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private ValueAnimator animator;

    public CircleBar(Context context) {
        this(context, null);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = size / 15f;
        float radius = (size - stroke) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(0xe0, 0xe0, 0xe0));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.rgb(0x4d, 0xb6, 0xf0));
        canvas.drawArc(rect, -90, sweepNow, false, paint);
    }

    /**
     * @param value 弧的角度 (mmol/L x 18), 超过360按360画
     * @param mode  显示方式 (只有1: 圆环)
     */
    public void setProgress(float value, int mode) {
        sweepTarget = Math.max(0, Math.min(360f, value));
    }

    /**
     * 弧从0转到当前值
     */
    public void startCustomAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, sweepTarget);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepNow = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
