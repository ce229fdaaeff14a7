/*
 * A red rounded label with a count that inserts itself beside a target view. The constructor swaps
 * the target out of its parent for a FrameLayout that holds both the target and the badge, so the
 * badge can sit over any corner. The badge stays hidden until show is called, and increment reads
 * and rewrites its number.
 */
package com.evvezo.e.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：把目标控件包进一个FrameLayout，在其角上显示数字
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        // Sizes are in dp: at density 2 the corner radius is 16 px and the side padding is 8 px.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(8 * density);
        setBackgroundDrawable(bg);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * density);
        setPadding(pad, 0, pad, 0);
        setVisibility(GONE);

        // 用FrameLayout替换目标控件的位置
        ViewGroup parent = (ViewGroup) target.getParent();
        // The target must already have a ViewGroup parent. Its index and layout params are reused
        // for the container, so the parent lays out that slot as before.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // A view can have only one parent, so the target is removed before it goes into the
        // container.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, lp);
        // Only width and height carry over to the target; margins and other parent-specific
        // settings stay with the container.
        container.addView(target, new FrameLayout.LayoutParams(lp.width, lp.height));
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Called after addView, when getLayoutParams is a FrameLayout.LayoutParams; before that
        // point the cast would fail.
        setBadgePosition(1);
    }

    /**
     * @param position 1右上，2左上，3左下，4右下，其他居中
     */
    public void setBadgePosition(int position) {
        int gravity;
        switch (position) {
            case 1:
                gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case 2:
                gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 3:
                gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 4:
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                gravity = Gravity.CENTER;
                break;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 数字加上offset
     *
     * @return 新的数字
     */
    public int increment(int offset) {
        String text = getText().toString();
        // Empty text counts as 0, so text "3" with an offset of 2 becomes "5". Non-numeric text
        // throws NumberFormatException.
        int value = (text.length() == 0 ? 0 : Integer.parseInt(text)) + offset;
        setText(String.valueOf(value));
        return value;
    }
}
