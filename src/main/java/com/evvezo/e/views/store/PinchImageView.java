/*
 * Shows an image fitted and centered in the view, with pinch zoom between 1x and 4x, double-tap
 * zoom, and panning once zoomed. The displayed matrix is always the centered-fit matrix followed
 * by outerMatrix, which holds only the user's scale and translation. Every change to outerMatrix
 * goes through applyMatrix, which clamps the translation and pushes the combined matrix to the
 * view. Touch events feed both detectors, whose callbacks call scaleBy, translate or reset.
 * canScrollHorizontally reports whether the zoomed image still has content hidden on a side, so a
 * parent pager can leave the drag to the image.
 */
package com.evvezo.e.views.store;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片: 双指缩放, 双击放大/还原, 放大后可拖动
 */
public class PinchImageView extends ImageView {

    /**
     * Upper bound for the user's zoom on top of the fitted size; the lower bound, 1, is the fitted
     * size itself.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** 在居中适应的基础上, 用户的缩放和平移 */
    private Matrix outerMatrix;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outerMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown lets the detector keep following the gesture, so scrolls
            // and double taps get reported.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging pans only while zoomed in; applyMatrix then pulls the image back so no
                // empty margin appears.
                if (getScale() > 1f) {
                    outerMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: any zoom above 1 goes back to the fitted size, otherwise it
                // zooms to 2x about the tapped point.
                if (getScale() > 1f) {
                    reset();
                } else {
                    scaleBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is reported only once a double tap is ruled out, and it is
                // forwarded as a normal click.
                return performClick();
            }
        });
    }

    /** 清除缩放状态 */
    public void reset() {
        outerMatrix.reset();
        applyMatrix();
    }

    /**
     * outerMatrix holds only uniform scaling and translation, so its X scale entry is the current
     * zoom, with 1 meaning fitted.
     */
    private float getScale() {
        float[] values = new float[9];
        outerMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // The requested zoom is clamped to 1..4, and the matrix is scaled about the focus point by
        // the ratio to the current zoom. At zoom 3, a factor of 2 asks for 6, clamps to 4, and
        // scales by 4/3.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        outerMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; returning true keeps the view receiving the rest of the
        // gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** 放大后图片在该方向还有未显示的部分时可水平滚动 */
    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = getImageRect();
        if (rect == null || getScale() <= 1f) {
            return false;
        }
        // A negative direction asks about content hidden past the left edge, a positive one past
        // the right edge. Rounding ignores sub-pixel leftovers from clamping.
        if (direction < 0) {
            return Math.round(rect.left) < 0;
        }
        return Math.round(rect.right) > getWidth();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's own constructor can call this before outerMatrix is assigned, hence the null
        // check. A new image always starts fitted.
        if (outerMatrix != null) {
            reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit matrix depends on the view size, so the displayed matrix is rebuilt after a
        // resize.
        applyMatrix();
    }

    /** 居中适应控件大小的矩阵 */
    private Matrix getFitMatrix() {
        Matrix fit = new Matrix();
        Drawable d = getDrawable();
        // Without a drawable of positive intrinsic size, or before layout, the identity matrix is
        // returned. CENTER scales uniformly to fit inside and centers, so a 1000x500 image in a
        // 500x500 view is scaled by 0.5 and shifted down 125.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            fit.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return fit;
    }

    private RectF getImageRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        // Screen-space bounds of the image under the same fit-then-outer product that applyMatrix
        // displays.
        Matrix m = getFitMatrix();
        m.postConcat(outerMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(rect);
        return rect;
    }

    /** 限制平移范围后设置显示矩阵: 小于控件时居中, 大于控件时不留空边 */
    private void applyMatrix() {
        RectF rect = getImageRect();
        if (rect != null) {
            float dx = 0, dy = 0;
            // On each axis, a side that fits is centered; otherwise a gap at either edge is
            // closed. In a 500 wide view, a 1000 wide image at left 50 gets dx -50, and a 300 wide
            // one at left 0 gets dx 100.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction is folded into outerMatrix, so later gestures start from the clamped
            // position.
            outerMatrix.postTranslate(dx, dy);
        }
        Matrix m = getFitMatrix();
        m.postConcat(outerMatrix);
        setImageMatrix(m);
    }
}
