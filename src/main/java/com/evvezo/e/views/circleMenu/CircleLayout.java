/*
 * Lays out its children evenly spaced on a circle around the view's centre, and turns child clicks
 * into selection or click callbacks. The constructor reads the styled attributes and sets the
 * starting angle. onFinishInflate makes this layout the click listener of the children present at
 * inflation. onClick either reports a repeat click on the selected child or selects a new one,
 * optionally animating the shared angle field so that child moves to firstChildPosition. Each
 * animation frame writes angle and requests layout, and onLayout places child i at angle +
 * i*360/count.
 */
package com.evvezo.e.views.circleMenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evvezo.e.R;

/**
 * 圆形菜单：子控件平均分布在圆上，点击子控件选中它（可旋转到第一个子控件的位置）。
 * 属性见 {@link R.styleable#Circle}；firstChildPosition 取角度值：East=0，South=90，West=180，North=270。
 * 子控件的 contentDescription 作为 label 传给监听。
 */
public class CircleLayout extends ViewGroup implements View.OnClickListener {

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position, long id, String name);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id, String name);
    }

    private Drawable circleBackground;
    /** 第一个子控件所在的角度 */
    private float firstChildPosition;
    private boolean rotateToCenter;
    private boolean isRotating;
    /** 当前第一个子控件的角度 */
    private float angle;
    private int selected = 0;
    private OnItemSelectedListener onItemSelectedListener;
    private OnItemClickListener onItemClickListener;

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Circle);
        circleBackground = a.getDrawable(R.styleable.Circle_circleBackground);
        firstChildPosition = a.getInt(R.styleable.Circle_firstChildPosition, 270);
        rotateToCenter = a.getBoolean(R.styleable.Circle_rotateToCenter, true);
        isRotating = a.getBoolean(R.styleable.Circle_isRotating, true);
        a.recycle();
        angle = firstChildPosition;
        // Needed because ViewGroups skip onDraw by default, and onDraw paints the circle
        // background.
        setWillNotDraw(false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int position = indexOfChild(v);
        String name = v.getContentDescription() == null ? null : v.getContentDescription().toString();
        // Clicking the child that is already selected fires only the click listener, with no
        // rotation and no selection callback; selected starts at 0, so a first click on child 0
        // counts as a click.
        if (position == selected) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position, v.getId(), name);
            }
            return;
        }
        selected = position;
        if (isRotating && rotateToCenter) {
            // The target angle puts the clicked child at firstChildPosition: with 4 children and
            // firstChildPosition 270, clicking child 1 gives 270 - 90 = 180, so child 1 lands at
            // 180 + 90 = 270.
            rotateTo(firstChildPosition - position * 360f / getChildCount());
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(v, position, v.getId(), name);
        }
    }

    /**
     * 沿较短方向转到目标角度
     */
    private void rotateTo(float target) {
        // Wraps the difference into [-180, 180) so the turn takes the shorter way; adding 540
        // keeps the remainder non-negative. For angle 270 and target 0: (-270 + 540) % 360 - 180 =
        // 90, a 90-degree turn. angle itself is never normalised, which is harmless because only
        // cos and sin read it.
        float delta = ((target - angle) % 360 + 540) % 360 - 180;
        ValueAnimator animator = ValueAnimator.ofFloat(angle, angle + delta);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Children keep their own measured size, while the layout takes the spec size, or its
        // minimum size when the spec is unspecified.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int maxChild = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        float cx = (r - l) / 2f;
        float cy = (b - t) / 2f;
        // The radius is reduced by half the largest child dimension so children stay inside the
        // shorter side; for example, a 400x300 view with 60px children gives min(200, 150) - 30 =
        // 120.
        float radius = Math.min(cx, cy) - maxChild / 2f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Angles are in degrees, measured clockwise from east on screen because y grows
            // downward.
            double rad = Math.toRadians(angle + i * 360f / count);
            int x = (int) (cx + radius * Math.cos(rad));
            int y = (int) (cy + radius * Math.sin(rad));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleBackground != null) {
            int size = Math.min(getWidth(), getHeight());
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            circleBackground.setBounds(left, top, left + size, top + size);
            circleBackground.draw(canvas);
        }
    }
}
