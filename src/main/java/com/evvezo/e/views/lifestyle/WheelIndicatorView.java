/*
 * Draws a ring chart: a full background circle plus one coloured arc per WheelIndicatorItem, each
 * sized by its share of the summed weights and scaled by filledPercent. Adding or clearing items
 * invalidates the view. startItemsAnimation drives filledPercent from 0 to 100 over one second and
 * redraws on every frame. onDraw recomputes the ring geometry from the current size and padding
 * each time it runs.
 */
package com.evvezo.e.views.lifestyle;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 圆环图: 每一项按权重占一段弧, 从顶部顺时针画; filledPercent为已画出的比例
 */
public class WheelIndicatorView extends View {

    private static final int ANIMATION_DURATION = 1000;

    private List<WheelIndicatorItem> items = new ArrayList<WheelIndicatorItem>();
    private int itemsLineWidth;
    private int filledPercent;
    private Paint backgroundPaint;
    private Paint itemPaint;
    private RectF ring = new RectF();

    public WheelIndicatorView(Context context) {
        this(context, null);
    }

    public WheelIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelIndicatorView, defStyleAttr, 0);
        itemsLineWidth = a.getDimensionPixelSize(R.styleable.WheelIndicatorView_itemsLineWidth,
                (int) (10 * getResources().getDisplayMetrics().density));
        // Defaults to 100, so a view that is never animated shows the full ring.
        filledPercent = a.getInt(R.styleable.WheelIndicatorView_filledPercent, 100);
        int bgColor = a.getColor(R.styleable.WheelIndicatorView_backgroundColor, Color.LTGRAY);
        a.recycle();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(itemsLineWidth);
        backgroundPaint.setColor(bgColor);
        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setStyle(Paint.Style.STROKE);
        itemPaint.setStrokeWidth(itemsLineWidth);
    }

    /** 清空所有项 */
    public void cleanList() {
        items.clear();
        invalidate();
    }

    public void addWheelIndicatorItem(WheelIndicatorItem item) {
        items.add(item);
        invalidate();
    }

    /** filledPercent从0到100的动画 */
    public void startItemsAnimation() {
        // Always restarts from an empty ring, whatever filledPercent was before.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                filledPercent = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so the oval is inset by half the line width to
        // keep the ring inside the content square; for example, a 200px square with 20px lines
        // gives an oval from 10 to 190.
        float half = itemsLineWidth / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // The square is centred in the padded area along its longer side.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        ring.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(ring, 0, 360, false, backgroundPaint);

        float total = 0;
        for (WheelIndicatorItem item : items) {
            total += item.getWeight();
        }
        // With no items, or a total weight of zero or less, only the background ring is drawn,
        // which also avoids dividing by zero.
        if (total <= 0) {
            return;
        }
        float start = -90;
        for (WheelIndicatorItem item : items) {
            // For example, weights 1 and 3 at filledPercent 50 give sweeps of 45 and 135 degrees,
            // ending at the bottom of the ring.
            float sweep = item.getWeight() / total * 360 * filledPercent / 100f;
            itemPaint.setColor(item.getColor());
            canvas.drawArc(ring, start, sweep, false, itemPaint);
            start += sweep;
        }
    }
}
