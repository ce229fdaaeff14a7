/*
 * Draws a horizontal progress bar as a reached segment, a percentage label and an unreached
 * segment on one center line. Colors, bar heights, text size, label gap, label visibility, max and
 * current value come from styled attributes, with density-scaled defaults. onMeasure sets the
 * height to the tallest of the two bars and the label, and onDraw lays out the three parts left to
 * right inside the padding. setProgress accepts only values from 0 to max, then redraws and
 * notifies the listener.
 */
package com.evvezo.e.activities.sport.progressBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evvezo.e.R;

/**
 * 带百分比数字的水平进度条: 已达部分 + "N%" + 未达部分
 */
public class NumberProgressBar extends View {

    private int mMax = 100;
    private int mCurrent = 0;
    private int mReachedColor;
    private int mUnreachedColor;
    private float mReachedHeight;
    private float mUnreachedHeight;
    private int mTextColor;
    private float mTextSize;
    private float mTextOffset;
    private boolean mTextVisible = true;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressBarListener mListener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.numberProgressBarStyle);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // density scales the bar heights and the gap, while scaledDensity scales the default text
        // size so that it follows the user's font setting.
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberProgressBar, defStyleAttr, 0);
        mReachedColor = a.getColor(R.styleable.NumberProgressBar_progress_reached_color, Color.rgb(66, 145, 241));
        mUnreachedColor = a.getColor(R.styleable.NumberProgressBar_progress_unreached_color, Color.rgb(204, 204, 204));
        mTextColor = a.getColor(R.styleable.NumberProgressBar_progress_text_color, Color.rgb(66, 145, 241));
        mTextSize = a.getDimension(R.styleable.NumberProgressBar_progress_text_size, 10 * scaled);
        mReachedHeight = a.getDimension(R.styleable.NumberProgressBar_progress_reached_bar_height, 1.5f * density);
        mUnreachedHeight = a.getDimension(R.styleable.NumberProgressBar_progress_unreached_bar_height, 1.0f * density);
        mTextOffset = a.getDimension(R.styleable.NumberProgressBar_progress_text_offset, 3 * density);
        // enum: visible = 0, invisible = 1
        mTextVisible = a.getInt(R.styleable.NumberProgressBar_progress_text_visibility, 0) == 0;
        mMax = a.getInt(R.styleable.NumberProgressBar_progress_max, 100);
        mCurrent = a.getInt(R.styleable.NumberProgressBar_progress_current, 0);
        a.recycle();
        // The text size is set once here, and measureText, descent and ascent in onDraw all depend
        // on it.
        mPaint.setTextSize(mTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Label height is taken as 1.3 times the text size. For example, 10sp at density 2 gives
        // 20px, and 20 times 1.3 is 26px, which beats the bars of 3px and 2px, so the height is 26
        // plus padding.
        int height = (int) Math.max(Math.max(mReachedHeight, mUnreachedHeight), mTextVisible ? mTextSize * 1.3f : 0)
                + getPaddingTop() + getPaddingBottom();
        // Width takes the parent's size; resolveSize makes the height respect an exact or at-most
        // spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float width = right - left;
        // Integer division rounds the percent down; for example, 37 of 120 gives 3700 / 120 = 30%.
        String text = mCurrent * 100 / mMax + "%";
        float textWidth = mTextVisible ? mPaint.measureText(text) : 0;
        // The label and its two gaps are taken out of the width before scaling. With width 300,
        // label 24 and gap 3, progress 50 of 100 gives a reached length of (300 - 30) * 50 / 100 =
        // 135.
        float reachedEnd = left + (width - (mTextVisible ? textWidth + 2 * mTextOffset : 0)) * mCurrent / mMax;

        // At zero there is no reached bar and no leading gap, so the label starts at the left
        // padding.
        if (mCurrent > 0) {
            mPaint.setColor(mReachedColor);
            canvas.drawRect(left, centerY - mReachedHeight / 2, reachedEnd, centerY + mReachedHeight / 2, mPaint);
        }
        float unreachedStart = reachedEnd;
        if (mTextVisible) {
            mPaint.setColor(mTextColor);
            float textX = mCurrent > 0 ? reachedEnd + mTextOffset : reachedEnd;
            // Shifting the baseline by half of descent plus ascent centers the text vertically on
            // centerY.
            canvas.drawText(text, textX, centerY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            unreachedStart = textX + textWidth + mTextOffset;
        }
        // At full progress unreachedStart reaches right whether or not the label shows, so no
        // unreached bar is drawn.
        if (unreachedStart < right) {
            mPaint.setColor(mUnreachedColor);
            canvas.drawRect(unreachedStart, centerY - mUnreachedHeight / 2, right, centerY + mUnreachedHeight / 2, mPaint);
        }
    }

    public void setProgress(int progress) {
        // Values outside 0 to max are ignored with no redraw and no listener call; setting the
        // same value again still redraws and notifies.
        if (progress < 0 || progress > mMax) {
            return;
        }
        mCurrent = progress;
        invalidate();
        if (mListener != null) {
            mListener.onProgressChange(mCurrent, mMax);
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        mListener = listener;
    }
}
