/*
 * A ViewPager that applies one of twelve page-transition effects, chosen by the integer style
 * attribute, through a PageTransformer installed in the constructor. For each page and scroll
 * position, transform first resets every property it touches and then applies the effect. Optional
 * fading lowers alpha with distance, and an optional outline is stroked around each child after it
 * is drawn.
 */
package com.evvezo.e.views.jazzyviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.evvezo.e.R;

/**
 * 带翻页特效的ViewPager. 特效由属性style选择, 顺序与attrs中的枚举值一致:
 * standard, tablet, cubein, cubeout, flipvertical, fliphorizontal, stack, zoomin, zoomout,
 * rotateup, rotatedown, accordion
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut,
        RotateUp, RotateDown, Accordion
    }

    private TransitionEffect effect = TransitionEffect.Standard;
    private boolean fadeEnabled;
    private boolean outlineEnabled;
    private Paint outlinePaint;

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JazzyViewPager);
        int style = a.getInt(R.styleable.JazzyViewPager_style, 0);
        // Clamps the attribute into the enum range, so values below 0 fall back to Standard and
        // values above 11 fall back to Accordion; the enum order must match the attrs enum values.
        effect = TransitionEffect.values()[Math.max(0, Math.min(style, TransitionEffect.values().length - 1))];
        fadeEnabled = a.getBoolean(R.styleable.JazzyViewPager_fadeEnabled, false);
        outlineEnabled = a.getBoolean(R.styleable.JazzyViewPager_outlineEnabled, false);
        int outlineColor = a.getColor(R.styleable.JazzyViewPager_outlineColor, Color.WHITE);
        a.recycle();

        outlinePaint = new Paint();
        outlinePaint.setColor(outlineColor);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(Util.dpToPx(getResources(), 2));
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                transform(page, position);
            }
        });
    }

    /** position: 当前页为0, 左侧一页为-1, 右侧一页为1 */
    private void transform(View page, float position) {
        int w = page.getWidth();
        int h = page.getHeight();
        // Clamping gives pages more than one page away the same transform as an adjacent page.
        float p = Math.max(-1f, Math.min(1f, position));
        // The same page views are transformed again at every position, so each property an effect
        // may set is reset first; otherwise a page would keep a rotation or scale from an earlier
        // frame.
        page.setTranslationX(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setRotation(0);
        page.setRotationX(0);
        page.setRotationY(0);
        page.setPivotX(w / 2f);
        page.setPivotY(h / 2f);
        // With fading on, alpha drops linearly, so a page half scrolled out (p = ±0.5) is 50%
        // opaque.
        page.setAlpha(fadeEnabled ? 1 - Math.abs(p) : 1);
        switch (effect) {
            case Tablet:
                page.setRotationY(30 * p);
                break;
            case CubeIn:
                // The pivot is on the edge where the page meets the current page, so the two pages
                // turn about their shared edge like faces of a cube.
                page.setPivotX(p > 0 ? 0 : w);
                page.setRotationY(-90 * p);
                break;
            case CubeOut:
                page.setPivotX(p < 0 ? w : 0);
                page.setRotationY(90 * p);
                break;
            case FlipVertical:
                // The translation cancels the pager's horizontal scroll so each page turns in
                // place, and a page is hidden once it passes halfway (90 degrees) so its back face
                // never shows.
                page.setTranslationX(-w * p);
                page.setRotationX(180 * p);
                page.setVisibility(Math.abs(p) < 0.5f ? VISIBLE : INVISIBLE);
                break;
            case FlipHorizontal:
                page.setTranslationX(-w * p);
                page.setRotationY(180 * p);
                page.setVisibility(Math.abs(p) < 0.5f ? VISIBLE : INVISIBLE);
                break;
            case Stack:
                // Only pages to the right are held in place by cancelling their scroll; pages to
                // the left scroll normally.
                if (p > 0) {
                    page.setTranslationX(-w * p);
                }
                break;
            case ZoomIn:
                page.setScaleX(1 - Math.abs(p) * 0.5f);
                page.setScaleY(1 - Math.abs(p) * 0.5f);
                break;
            case ZoomOut:
                page.setScaleX(1 + Math.abs(p) * 0.5f);
                page.setScaleY(1 + Math.abs(p) * 0.5f);
                break;
            case RotateUp:
                page.setPivotY(0);
                page.setRotation(-15 * p);
                break;
            case RotateDown:
                page.setPivotY(h);
                page.setRotation(15 * p);
                break;
            case Accordion:
                // Pivots on the edge facing the current page and squeezes the width linearly to
                // zero at one page away.
                page.setPivotX(p < 0 ? 0 : w);
                page.setScaleX(1 - Math.abs(p));
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (outlineEnabled) {
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), outlinePaint);
        }
        return result;
    }
}
