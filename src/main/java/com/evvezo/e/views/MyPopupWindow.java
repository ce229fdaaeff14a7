/*
 * Builds a bottom popup whose content depends on what: 0 inflates a layout with two buttons, any
 * other value a layout with just one. Every button gets the same click listener, so the caller
 * tells them apart by the clicked view. The window fills the width, wraps its height, takes focus
 * and uses the AnimBottom animation.
 */
package com.evvezo.e.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.evvezo.e.R;

public class MyPopupWindow extends PopupWindow {
    Button bt_no_again;
    Button bt_again;
    View view;


    public MyPopupWindow(Activity context, View.OnClickListener itemsOnClick, int what) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (what == 0){
            view = inflater.inflate(R.layout.my_popup_window1_by_time, null);
            bt_no_again = (Button) view.findViewById(R.id.bt_no_again);
            // 取消按钮
            bt_no_again.setOnClickListener(itemsOnClick);
            bt_again = (Button) view
                    .findViewById(R.id.bt_again);
            bt_again.setOnClickListener(itemsOnClick);
        }else {
            view = inflater.inflate(R.layout.my_popup_window1, null);
            bt_no_again = (Button) view.findViewById(R.id.bt_no_again);
            // 取消按钮
            bt_no_again.setOnClickListener(itemsOnClick);
        }

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);

    }


}
