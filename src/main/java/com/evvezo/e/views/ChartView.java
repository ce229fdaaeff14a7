/*
 * Draws a line chart of one or two series of numeric strings against string labels on the x axis,
 * and shows the value of the column under a finger press. setDatas stores the arrays and calls
 * initParams, which turns the measured size and screen density into axis lengths, step sizes and
 * five y labels sized by getMaxNumber. onDraw builds the paints on its first pass, then draws the
 * axes, grid and series, and rebuilds allpoint with one touch rectangle per column. onTouchEvent
 * hit-tests those rectangles and sets the select fields that the next onDraw uses. initParams
 * needs context, so that constructor or setInitDatas must run first.
 */
package com.evvezo.e.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evvezo.e.model.PointBean;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends View {

    // Data for x
    public String[] XLabel = {"1", "2", "3", "4", "5", "6", "7"};
    private Paint textPaint;
    private Paint selectTextPaint;
    private Paint selectBkgPaint;
    private Paint selectCirclePaint;

    /**
     * Values of the touched column for the first and second series; an empty or null string hides
     * the selection overlay.
     */
    private String selectData;
    private String selectData1;
    private float selectX;
    /**
     * Column rectangle of the current selection, assigned from the touched PointBean and read only
     * while selectData is non-empty.
     */
    private RectF rectF;
    public float padding = 30;
    // Data for X
    // xScale is the width of each x step
    public float xLength;
    public float xScale;
    public float halfXLabel;
    // Y position of the top of the Y axis
    public float YPoint = 220f;
    // Length of the Y axis
    public float YLength = 200f;
    // xyExtra: the distance the X axis exceed the first x
    private float xyExtra = 20;

    // Data for Y
    public String[] YLabel;

    public float YScale;

    public float eachYLabel;
    // text size for labels of both axis
    private float textSize = 12;
    private float circleSize = 3f;
    // color of the bin
    private String ColorBin = "#1DB66A";
    private String ColorBin2 = "#000000";
    // title of bin type
    private String XBin = "年份";
    private String YBin = "m/s";

    /**
     * Cleared and refilled on every onDraw, so touch hit-testing always uses the geometry of the
     * last frame drawn.
     */
    private List<PointBean> allpoint = new ArrayList<PointBean>();

    /**
     * Number of y grid lines and labels; eachYLabel and YScale are both divided by it so label
     * values and line spacing stay in step.
     */
    private int yStepCount = 5;

    private float mDensity;

    public String[] yDatas;
    public String[] yDatas2;

    /**
     * Paints are built only once, on the first draw, after initParams has scaled textSize and
     * circleSize for the density.
     */
    private boolean isInit = false;

    private Context context;

    private int mWidth;
    private int mHeight;

    private Paint dataPaint;
    private Paint linePaint;
    private Paint linePaint2;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, String mColor, String mXUnit,
                     String mYUnit) {
        super(context);
        this.context = context;
        this.ColorBin = mColor;
        this.XBin = mXUnit;
        this.YBin = mYUnit;
    }

    /**
     * Same as the four-argument constructor, for views inflated from XML; the colour is read again
     * on each draw, so a later call changes the series colour.
     */
    public void setInitDatas(Context context, String mColor, String mXUnit,
                             String mYUnit) {
        this.context = context;
        this.ColorBin = mColor;
        this.XBin = mXUnit;
        this.YBin = mYUnit;
    }

    /**
     * Both series are indexed by the same column index as mXLabel; the second series is drawn only
     * if its array and its first element are non-null.
     */
    public void setDatas(String[] mXLabel, String[] yData, String[] yData2) {
        this.XLabel = mXLabel;
        this.yDatas = yData;
        this.yDatas2 = yData2;
        initParams();
        invalidate();
    }

    public void setDatas(String[] mXLabel, String[] yData) {
        this.XLabel = mXLabel;
        this.yDatas = yData;
        this.yDatas2 = null;
        initParams();
        invalidate();
    }

    // ylable
    private void initYLabels(float eachY, int step) {
        // Labels are whole multiples of eachY: with eachY 8 and step 5 they are 8, 16, 24, 32, 40,
        // cast to int so fractions are cut off.
        YLabel = new String[step];
        for (int i = 0; i < step; i++) {
            YLabel[i] = String.valueOf((int) ((i + 1) * eachY));
        }
    }

    /**
     * Example: 1080 by 600 measured at density 3 gives padding 90 and xyExtra 60, so xLength 900
     * and, with 7 labels, xScale 120 and halfXLabel 80; YLength 420 and YScale (420 - 60) / 5 =
     * 72. Values come from the last measure pass.
     */
    private void initParams() {
        mDensity = context.getResources().getDisplayMetrics().density;
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        padding = 30 * mDensity;
        xyExtra = 20 * mDensity;

        xLength = mWidth - padding * 2;
        xScale = (xLength - xyExtra) / XLabel.length;
        halfXLabel = xScale * 2 / 3;
        // Y轴顶端的位置
        YPoint = 30 * mDensity;
        YLength = mHeight - padding * 2;
        displacement = 5 * mDensity;
        YScale = (YLength - xyExtra) / yStepCount;
        // With a largest value of 37.5, getMaxNumber gives 40 and eachYLabel 8, so the top grid
        // line stands for 40.
        eachYLabel = getMaxNumber(yDatas) / yStepCount;
        initYLabels(eachYLabel, yStepCount);
        textSize = 12 * mDensity;
        circleSize = 3 * mDensity;
    }

    // 求纵坐标的位置
    private float YCoord(String dushu) {
        try {
            float yd = Float.parseFloat(dushu);
            return (mHeight - padding) - (YScale * yd) / eachYLabel;
        } catch (Exception e) {}
        return -100;
    }

    // displacement to the axis in all directions
    private float displacement = 5f;

    /**
     * textPaint keeps a fixed size of 16 pixels, while the selection paints use the density-scaled
     * textSize.
     */
    private void initPaint() {
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#1DB66A"));
        textPaint.setTextSize(16);
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#1DB66A"));

        linePaint2 = new Paint();
        linePaint2.setStyle(Paint.Style.STROKE);
        linePaint2.setAntiAlias(true);
        linePaint2.setStyle(Paint.Style.STROKE);
        linePaint2.setColor(Color.parseColor("#1DB66A"));

        dataPaint = new Paint();
        dataPaint.setStyle(Paint.Style.FILL);
        dataPaint.setAntiAlias(true);
        dataPaint.setColor(Color.parseColor(ColorBin));
        dataPaint.setTextSize(textSize);
        dataPaint.setStrokeWidth(2);

        selectTextPaint = new Paint();
        selectTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectTextPaint.setAntiAlias(true);
        selectTextPaint.setColor(Color.parseColor("#B732F3"));
        selectTextPaint.setTextSize(textSize);

        selectBkgPaint = new Paint();
        selectBkgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectBkgPaint.setAntiAlias(true);
        selectBkgPaint.setColor(Color.parseColor("#22E18488"));
        selectBkgPaint.setTextSize(textSize);

        selectCirclePaint = new Paint();
        selectCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectCirclePaint.setAntiAlias(true);
        selectCirclePaint.setColor(Color.parseColor("#B732F3"));
        selectCirclePaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs at most once; later size or data changes go through setDatas, which calls
        // initParams again.
        if (!isInit) {
            initParams();
            initPaint();
            isInit = true;
        }

        // 如果不为空，则画出当然选中的点位的背景色
        if (!TextUtils.isEmpty(selectData)) {
            // Drawn first so the axes and lines are drawn on top. The column top equals padding,
            // and adding xyExtra makes the band start at the top grid line.
            canvas.drawRect(rectF.left, rectF.top + xyExtra, rectF.right,
                    rectF.bottom, selectBkgPaint);
        }

        // canvas画线
        int arrowLength = 5;
        // X轴所在的纵坐标
        float XPoint = mHeight - padding;
        // ------draw X
        canvas.drawLine(padding, XPoint, padding + xLength, XPoint, linePaint);
        // x轴的箭头
        canvas.drawLine(padding + xLength - arrowLength, XPoint
                        - arrowLength, padding + xLength, XPoint,
                linePaint);
        canvas.drawLine(padding + xLength - arrowLength, XPoint
                + arrowLength, padding + xLength, XPoint, linePaint);
        // draw Bin Type
        canvas.drawText(XBin, (mWidth - padding + 0), XPoint + displacement * 2,
                textPaint);

        // The tick for label i sits at the right edge of column i, so the last tick is at padding
        // + xLength - xyExtra, leaving room for the arrow.
        for (int i = 0; i < XLabel.length; i++) {
            float xlabel = padding + (i + 1) * xScale;
            canvas.drawLine(xlabel, XPoint, xlabel, XPoint - displacement,
                    linePaint);
            canvas.drawText(XLabel[i], xlabel, XPoint + displacement * 2,
                    textPaint);
        }
        // Draw Y--------
        float left = padding;
        canvas.drawLine(left, YPoint, left, mHeight - padding, linePaint);
        canvas.drawLine(left - arrowLength, padding + arrowLength, left,
                padding, linePaint);
        canvas.drawLine(left + arrowLength, padding + arrowLength, left,
                padding, linePaint);
        // Y轴单位
        canvas.drawText(YBin, padding + 20, padding - displacement * 2,
                textPaint);

        float ylable;
        // The top line lies at mHeight - padding - 5 * YScale, which is xyExtra below the top of
        // the y axis.
        for (int i = 0; i < yStepCount; i++) {
            ylable = mHeight - padding - (i + 1) * YScale;
            canvas.drawText(YLabel[i], left - displacement * 3, ylable + 5,
                    textPaint);
            canvas.drawLine(padding, ylable, padding + xLength, ylable,
                    linePaint);
        }

        // 0
        canvas.drawText("0", padding, XPoint + displacement * 2, textPaint);

        float xLabel, yLabel, yLabel2;
        allpoint.clear();
        // Each column spans padding + i * xScale to padding + (i + 1) * xScale for the full axis
        // height; it becomes the touch area for that column.
        for (int i = 0; i < XLabel.length; i++) {
            // Any exception for one index, such as a value array shorter than XLabel, skips the
            // rest of that column and the loop goes on with the next; the PointBean is added only
            // if yDatas[i] could be read.
            try {
                PointBean mPointBean = new PointBean();
                mPointBean.rectF = new RectF(padding + i * xScale, mHeight - padding - YLength, padding + (i + 1) * xScale,
                        mHeight - padding);
                mPointBean.dushu = yDatas[i];
                if (yDatas2 != null && yDatas2[0] != null) {
                    mPointBean.dushu1 = yDatas2[i];
                }
                // Selection text is placed two thirds of a column to the left of the point, near
                // the left edge of its column.
                mPointBean.x = (padding + (i + 1) * xScale) - halfXLabel;
                allpoint.add(mPointBean);

                dataPaint.setColor(Color.parseColor(ColorBin));
                // The first point gets only a dot; every later one gets a segment from the
                // previous value at the previous tick, then a dot.
                if (i == 0) {
                    xLabel = padding + (i + 1) * xScale;
                    yLabel = YCoord(yDatas[i]);
                    canvas.drawCircle(xLabel, yLabel, circleSize, dataPaint);
                } else {
                    xLabel = padding + i * xScale;
                    yLabel = YCoord(yDatas[i - 1]);
                    float xLabel1 = padding + (i + 1) * xScale;
                    float yLabel1 = YCoord(yDatas[i]);
                    canvas.drawLine(xLabel, yLabel, xLabel1, yLabel1, dataPaint);
                    canvas.drawCircle(xLabel1, yLabel1, circleSize, dataPaint);
                }

                if (yDatas2 != null && yDatas2[0] != null) {
                    dataPaint.setColor(Color.parseColor(ColorBin2));
                    if (i == 0) {
                        xLabel = padding + (i + 1) * xScale;
                        yLabel2 = YCoord(yDatas2[i]);
                        canvas.drawCircle(xLabel, yLabel2, circleSize, dataPaint);
                    } else {
                        xLabel = padding + i * xScale;
                        yLabel2 = YCoord(yDatas2[i - 1]);
                        float xLabel1 = padding + (i + 1) * xScale;
                        float yLabel1 = YCoord(yDatas2[i]);
                        canvas.drawLine(xLabel, yLabel2, xLabel1, yLabel1, dataPaint);
                        canvas.drawCircle(xLabel1, yLabel1, circleSize, dataPaint);
                    }
                }
            } catch (Exception e) {

            }
        }
        // 最后画当前选中的点位的数据图形
        if (!TextUtils.isEmpty(selectData)) {
            // Drawn last so the text is above the lines; its height comes from the value itself,
            // so it sits just above the matching point.
            canvas.drawText(selectData, selectX + displacement, YCoord(selectData) - displacement, selectCirclePaint);
        }

        if (!TextUtils.isEmpty(selectData1)) {
            canvas.drawText(selectData1, selectX + displacement, YCoord(selectData1) - displacement, selectCirclePaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PointBean pointBean;
        switch (event.getAction()) {
            // The press selects the column containing it; presses outside every column leave the
            // current selection as it is.
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < allpoint.size(); i++) {
                    if (allpoint.get(i).rectF.contains(event.getX(), event.getY())) {
                        pointBean = allpoint.get(i);
                        // 把当前数据传入，唤醒onDraw方法，把当前点的数据显示出来
                        selectX = pointBean.x;
                        selectData = pointBean.dushu;
                        rectF = pointBean.rectF;
                        selectData1 = pointBean.dushu1;
                        postInvalidate();
                    }
                }
                break;
            // The selection is cleared only if the finger lifts inside some column; lifting
            // outside keeps the value on screen.
            case MotionEvent.ACTION_UP:
                for (int i = 0; i < allpoint.size(); i++) {
                    if (allpoint.get(i).rectF.contains(event.getX(), event.getY())) {
                        pointBean = allpoint.get(i);
                        selectX = 0;
                        selectData = "";
                        selectData1 = "";
                        postInvalidate();
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every event keeps the view receiving the ACTION_UP that follows an
        // ACTION_DOWN.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes both sizes from the specs whatever their mode, so with wrap_content the view fills
        // the space it is offered.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (height));
    }

    /**
     * 取最大值
     */
    public static float getMaxNumber(String[] arrayNum) {
        // Starting at 0 means negative values never raise the maximum, and an empty array gives
        // 20; text that is not a number throws from parseFloat.
        float maxNum = 0;
        float num1;
        for (int i = 0; i < arrayNum.length; i++) {
            num1 = Float.parseFloat(arrayNum[i]);
            if ((num1 - maxNum) > 0) {
                maxNum = num1;
            }
        }
        int mC = 0;
        mC = (int) maxNum;
        // Rounds up to the next multiple of 20 above the whole part: 37.5 gives 37 / 20 + 1 = 2,
        // so 40; exactly 40 gives 3, so 60.
        mC = (mC / 20) + 1;
        return mC * 20;
    }
}
