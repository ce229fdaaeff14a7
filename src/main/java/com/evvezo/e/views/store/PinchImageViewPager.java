/*
 * Pages through images but lets the current PinchImageView take horizontal drags while it has
 * content hidden in the drag's direction; pages change only once the image reaches its edge.
 */
package com.evvezo.e.views.store;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 大图翻页: 当前图片放大后, 水平拖动先交给图片, 图片到边后才翻页
 */
public class PinchImageViewPager extends ViewPager {

    private PinchImageView mainPinchImageView;

    public PinchImageViewPager(Context context) {
        super(context);
    }

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置当前显示的图片 */
    public void setMainPinchImageView(PinchImageView view) {
        mainPinchImageView = view;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager leaves the drag to its child when canScroll is true. A drag of dx moves
        // content the other way, hence -dx.
        if (mainPinchImageView != null && mainPinchImageView.canScrollHorizontally(-dx)) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
