/*
 * Builds a bottom popup from the one-button layout, changes the button's text to a fixed message
 * and sends its clicks to the given listener. The window fills the width, wraps its height, takes
 * focus and uses the AnimBottom animation.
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

public class MyPopupWindowInfo extends PopupWindow {
    Button bt_no_again;
    Button bt_again;
    View view;


    public MyPopupWindowInfo(Activity context, View.OnClickListener itemsOnClick){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.my_popup_window1, null);
        bt_no_again = (Button) view.findViewById(R.id.bt_no_again);
        bt_no_again.setText("感谢您的评分");
        // 感谢评分按钮
        bt_no_again.setOnClickListener(itemsOnClick);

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
