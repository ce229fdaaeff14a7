/*
 * A RelativeLayout with no added behaviour; its only constructor passes the XML context and
 * attributes straight up.
 */
package com.evvezo.e.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 注册页的根布局（软键盘弹出时随窗口调整大小）
 */
public class ResizeLayout extends RelativeLayout {

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
