/*
 * Glucose ring built on CircularProgressBar: setProgress stores a clamped target angle, and
 * startCustomAnimation then sweeps the inherited arc from 0 up to that target over one second,
 * redrawing on every frame.
 */
package com.evvezo.e.views.pc300;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.evvezo.e.views.progress.CircularProgressBar;

/**
 * 血糖圆环: 弧的角度为 mmol/L x 18, 最大360度
 */
public class CircleBar extends CircularProgressBar {

    /**
     * Target arc angle in degrees, 0..360. setProgress alone does not redraw, so the value is only
     * drawn once startCustomAnimation runs.
     */
    private float sweepTarget = 0;
    private ValueAnimator animator;

    public CircleBar(Context context) {
        this(context, null);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A smaller divisor than the base 20 gives a thicker ring: on a 300 px view the stroke is
        // 20 px.
        strokeParts = 15f;
        setBackgroundColor(Color.rgb(0xe0, 0xe0, 0xe0));
        setPrimaryColor(Color.rgb(0x4d, 0xb6, 0xf0));
    }

    /**
     * @param value 弧的角度 (mmol/L x 18), 超过360按360画
     * @param mode  显示方式 (只有1: 圆环)
     */
    public void setProgress(float value, int mode) {
        // Clamped to 0..360, so 8 mmol/L passed as 144 stays 144, while 25 mmol/L passed as 450
        // draws a full circle.
        sweepTarget = Math.max(0, Math.min(360f, value));
    }

    /**
     * 弧从0转到当前值
     */
    public void startCustomAnimation() {
        // A running animation is cancelled first so two animators cannot write sweep at the same
        // time.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, sweepTarget);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
