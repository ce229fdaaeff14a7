/*
 * Draws an on/off switch whose track color, inner fill and spot position all follow spotPos, from
 * 0 (off) to 1 (on). A click flips toggleOn at once and notifies the listener. It then moves
 * spotPos straight to the new end, or through a 200 ms animation that redraws on each frame.
 * Colors, border width and animation come from XML attributes, with the field values as defaults.
 */
package com.evvezo.e.views.toggle;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evvezo.e.R;

/**
 * 开关按钮，点击切换开/关。属性见 {@link R.styleable#ToggleButton}
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private int onColor = Color.parseColor("#4EBB7F");
    private int offBorderColor = Color.parseColor("#DADBDA");
    private int offColor = Color.WHITE;
    private int spotColor = Color.WHITE;
    /**
     * Defaults to 2 dp, then replaced by the borderWidth attribute when set.
     */
    private int borderWidth;
    private boolean animate = true;

    private boolean toggleOn;
    /** 圆点位置：0关，1开 */
    private float spotPos;
    private OnToggleChanged listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private ValueAnimator animator;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderWidth = (int) (2 * density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton);
        onColor = a.getColor(R.styleable.ToggleButton_onColor, onColor);
        offBorderColor = a.getColor(R.styleable.ToggleButton_offBorderColor, offBorderColor);
        offColor = a.getColor(R.styleable.ToggleButton_offColor, offColor);
        spotColor = a.getColor(R.styleable.ToggleButton_spotColor, spotColor);
        borderWidth = a.getDimensionPixelSize(R.styleable.ToggleButton_borderWidth, borderWidth);
        animate = a.getBoolean(R.styleable.ToggleButton_animate, animate);
        a.recycle();
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    /** 设为打开（不通知监听） */
    public void setToggleOn() {
        // Jumps to the on end without animating and without calling the listener.
        toggleOn = true;
        spotPos = 1;
        invalidate();
    }

    /** 切换开关并通知监听 */
    private void toggle() {
        toggleOn = !toggleOn;
        float target = toggleOn ? 1 : 0;
        if (animate) {
            // Cancelling the running animation keeps two animators from writing spotPos. Starting
            // from the current spotPos lets a second click reverse smoothly mid-move.
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(spotPos, target);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    spotPos = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            spotPos = target;
            invalidate();
        }
        // The listener hears the new state right away, before the animation finishes.
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50 x 30 dp; resolveSize keeps an exact size from the parent and caps the
        // default at an at-most limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        // 外框：关时为边框色，开时为打开色
        paint.setColor((Integer) evaluator.evaluate(spotPos, offBorderColor, onColor));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 内部：关时为关闭色，随打开逐渐消失
        if (spotPos < 1) {
            paint.setColor(offColor);
            // setColor resets alpha, so the fade is applied afterwards: with an opaque off color
            // and spotPos 0.25, the alpha is 255 × 0.75 → 191. The fill is inset by borderWidth,
            // so the outer track shows around it as the border.
            paint.setAlpha((int) (Color.alpha(offColor) * (1 - spotPos)));
            rect.set(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
            canvas.drawRoundRect(rect, radius - borderWidth, radius - borderWidth, paint);
        }
        // 圆点
        paint.setColor(spotColor);
        // The spot travels from radius to w − radius. At 150 x 90 px the radius is 45, so the
        // center moves from 45 to 105.
        float cx = radius + spotPos * (w - 2 * radius);
        canvas.drawCircle(cx, radius, radius - borderWidth, paint);
    }
}
