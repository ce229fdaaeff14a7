/*
 * Draws a circle of water whose level rises with progress / maxProgress, optionally surrounded by
 * a progress ring and overlaid with a percentage. Each onDraw computes the radii, fills the water
 * background, and draws the sine-topped water clipped to the circle. It then draws the ring and
 * the text. While waving is set, each frame advances wavePhase and schedules the next redraw,
 * which makes the wave move; detaching clears the flag and ends that loop.
 */
package com.evvezo.e.views.waterWave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evvezo.e.R;

/**
 * 水波进度球: 圆内的水位随进度升高, 外圈为进度环
 */
public class WaterWaveProgress extends View {

    private float progressWidth;
    private float fontSize;
    private int progressColor;
    private int progressBgColor;
    private int waterWaveColor;
    private int waterWaveBgColor;
    private float progress2WaterWidth;
    private boolean showProgress;
    private boolean showNumerical;
    private int textColor;
    private int progress;
    private int maxProgress;

    /**
     * Scales the water color's own alpha, 0..255; set through setWaterAlpha.
     */
    private int waterAlpha = 255;
    /**
     * Phase offset of the sine wave in radians, advanced by 0.15 per frame while waving.
     */
    private float wavePhase = 0;
    private boolean waving = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path wavePath = new Path();
    private RectF rect = new RectF();

    public WaterWaveProgress(Context context) {
        this(context, null);
    }

    public WaterWaveProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterWaveProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaterWaveProgress, defStyleAttr, 0);
        progressWidth = a.getDimension(R.styleable.WaterWaveProgress_progressWidth, 4 * density);
        fontSize = a.getDimension(R.styleable.WaterWaveProgress_fontSize, 22 * density);
        progressColor = a.getColor(R.styleable.WaterWaveProgress_progressColor, Color.rgb(0x4d, 0xb6, 0xf0));
        progressBgColor = a.getColor(R.styleable.WaterWaveProgress_progressBgColor, Color.rgb(0xdd, 0xdd, 0xdd));
        waterWaveColor = a.getColor(R.styleable.WaterWaveProgress_waterWaveColor, Color.rgb(0x4d, 0xb6, 0xf0));
        waterWaveBgColor = a.getColor(R.styleable.WaterWaveProgress_waterWaveBgColor, Color.TRANSPARENT);
        progress2WaterWidth = a.getDimension(R.styleable.WaterWaveProgress_progress2WaterWidth, 4 * density);
        showProgress = a.getBoolean(R.styleable.WaterWaveProgress_showProgress, false);
        showNumerical = a.getBoolean(R.styleable.WaterWaveProgress_showNumerical, false);
        textColor = a.getColor(R.styleable.WaterWaveProgress_textColor, Color.WHITE);
        progress = a.getInt(R.styleable.WaterWaveProgress_progress, 0);
        maxProgress = a.getInt(R.styleable.WaterWaveProgress_maxProgress, 100);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the smaller padded side, but the circle is centered on the full view.
        // The ring stroke sits half a width inside, so it stays within that radius. With the ring
        // shown, the water shrinks by the ring and the gap: 200 x 200, width 12 and gap 12 give
        // outer 100, ring 94, water 76.
        float outer = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float ringRadius = outer - progressWidth / 2;
        float waterRadius = showProgress ? outer - progressWidth - progress2WaterWidth : outer;
        if (waterRadius <= 0) {
            return;
        }
        // Fraction filled, clamped to 0..1; a maxProgress of zero or less shows empty.
        float ratio = maxProgress > 0 ? Math.min(1f, Math.max(0f, (float) progress / maxProgress)) : 0;

        // 水的背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waterWaveBgColor);
        canvas.drawCircle(cx, cy, waterRadius, paint);

        // 水面为一条正弦曲线, 剪成圆形
        canvas.save();
        Path clip = new Path();
        clip.addCircle(cx, cy, waterRadius, Path.Direction.CW);
        canvas.clipPath(clip);
        // Surface height: ratio 0 is the circle's bottom and 1 its top. Ratio 0.25 with radius 76
        // and cy 100 puts it at 138.
        float level = cy + waterRadius - 2 * waterRadius * ratio;
        // The wave flattens when empty or full, so no crest pokes past the bottom or top.
        float amplitude = ratio > 0 && ratio < 1 ? waterRadius * 0.06f : 0;
        wavePath.reset();
        wavePath.moveTo(cx - waterRadius, cy + waterRadius);
        // One full sine period spans the diameter, sampled every 4 px. The path then closes along
        // the bottom, so the fill covers everything under the curve, and the clip trims it to the
        // circle.
        for (float x = cx - waterRadius; x <= cx + waterRadius; x += 4) {
            double angle = (x - cx + waterRadius) / (2 * waterRadius) * 2 * Math.PI + wavePhase;
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        wavePath.lineTo(cx + waterRadius, cy + waterRadius);
        wavePath.close();
        paint.setColor(waterWaveColor);
        // Product of the two alphas: waterAlpha 127 on an opaque color gives 127.
        paint.setAlpha(waterAlpha * Color.alpha(waterWaveColor) / 255);
        canvas.drawPath(wavePath, paint);
        canvas.restore();

        // 进度环
        if (showProgress) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(progressWidth);
            paint.setColor(progressBgColor);
            canvas.drawCircle(cx, cy, ringRadius, paint);
            paint.setColor(progressColor);
            rect.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
            // Starts at 12 o'clock (-90°) and sweeps clockwise 360° × ratio.
            canvas.drawArc(rect, -90, 360 * ratio, false, paint);
        }

        // 数字
        if (showNumerical) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(fontSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // The percentage truncates, so 0.999 shows 99%. Shifting the baseline by half of
            // descent + ascent centers the text vertically on cy.
            canvas.drawText((int) (ratio * 100) + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }

        if (waving) {
            wavePhase += 0.15f;
            // Each frame schedules the next about 30 ms later, as long as waving stays true.
            postInvalidateDelayed(30);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        waving = false;
        super.onDetachedFromWindow();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        postInvalidate();
    }

    /**
     * 水的透明度 0..1
     */
    public void setWaterAlpha(float alpha) {
        // Input is clamped to 0..1 before scaling: 0.5 gives 127 and 2 gives 255.
        waterAlpha = (int) (Math.min(1f, Math.max(0f, alpha)) * 255);
        postInvalidate();
    }

    /**
     * 开始水波动画
     */
    public void animateWave() {
        // Starts the redraw loop only once; further calls while waving do nothing.
        if (!waving) {
            waving = true;
            postInvalidate();
        }
    }
}
