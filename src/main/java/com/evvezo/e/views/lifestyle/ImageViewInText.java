/*
 * Inflates imagview_textview into this FrameLayout at construction and keeps its TextView, which
 * setText updates.
 */
package com.evvezo.e.views.lifestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvezo.e.R;

/**
 * 图片上显示文字(如 "+8"), 内容布局为 imagview_textview
 */
public class ImageViewInText extends FrameLayout {

    private TextView text;

    public ImageViewInText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.imagview_textview, this, true);
        // The inflated layout must contain a TextView with id text; otherwise text is null and
        // setText throws.
        text = (TextView) findViewById(R.id.text);
    }

    public void setText(String content) {
        text.setText(content);
    }
}
