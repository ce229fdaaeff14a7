/*
 * Shows every adapter item as a child in one horizontal row, with mDividerWidth pixels between
 * items, and scrolls the row by the view's own scrollX, kept between 0 and mMaxScrollX. A
 * GestureDetector turns drags into direct scrolls and flings into a Scroller run that
 * computeScroll advances on each frame. Adapter changes only set mDataChanged; the next measure or
 * layout rebuilds the children from the adapter, reusing old views by position. Child index equals
 * adapter position, and both tap handling and setSelection rely on this.
 */
package com.evvezo.e.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.evvezo.e.R;

/**
 * 横向列表：子项从左到右排列，可左右滑动
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Starts true so the first measure builds the children.
     */
    private boolean mDataChanged = true;
    /**
     * The largest scroll that still keeps the content's right edge inside the view; recomputed on
     * each layout.
     */
    private int mMaxScrollX;
    private int mDividerWidth;
    private Drawable mDivider;
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    /**
     * Any data change or invalidation just marks the children stale and asks for a new layout.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView);
        mDivider = a.getDrawable(R.styleable.HorizontalListView_android_divider);
        mDividerWidth = a.getDimensionPixelSize(R.styleable.HorizontalListView_dividerWidth, 0);
        a.recycle();
        // Without a dividerWidth attribute, the drawable's own width is used: an unset attribute
        // with a 2 px drawable gives 2 px gaps.
        if (mDividerWidth == 0 && mDivider != null && mDivider.getIntrinsicWidth() > 0) {
            mDividerWidth = mDivider.getIntrinsicWidth();
        }
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A mostly horizontal drag asks the parent not to take over the gesture, so an
                // enclosing vertical scroller does not claim it.
                if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is the previous x minus the current x. It is positive when the finger
                // moves left, which reveals items further right.
                scrollToClamped(getScrollX() + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a rightward fling, which is positive, must lower
                // scrollX; the range 0..mMaxScrollX bounds where the fling stops.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child bounds are in unscrolled content coordinates, so scrollX is added to the
                // touch x.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // Index i is the adapter position because fillChildren adds one child per
                        // position, in order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Clearing the children here means no view from the old adapter is offered as a
        // convertView to the new one.
        removeAllViewsInLayout();
        mDataChanged = true;
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // No selection is kept.
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Positions without a child are ignored. Otherwise the row scrolls to bring that child's
        // left edge to the padding, clamped to the scroll range.
        if (position >= 0 && position < getChildCount()) {
            scrollToClamped(getChildAt(position).getLeft() - getPaddingLeft());
        }
    }

    /**
     * 按适配器重建子项，旧子项作为convertView复用
     */
    private void fillChildren() {
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The old child at the same position is offered for reuse; extra old children are
            // dropped when the count shrinks.
            View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Children without layout params default to their natural width and full height.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout avoids requesting another layout while this one is being built.
            addViewInLayout(child, -1, lp, true);
        }
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillChildren();
        }
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int totalWidth = getPaddingLeft() + getPaddingRight();
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A fixed width is measured exactly; wrap or match widths get UNSPECIFIED, so each
            // child takes its natural width.
            int childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            // Dividers sit only between children: three 100 px children with a 10 px divider and
            // no padding total 320 px.
            totalWidth += child.getMeasuredWidth() + (i > 0 ? mDividerWidth : 0);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec),
                resolveSize(maxHeight + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Data that changed after measuring is rebuilt and measured to the bounds just assigned,
        // so layout uses fresh sizes.
        if (mDataChanged) {
            fillChildren();
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + mDividerWidth;
        }
        if (getChildCount() > 0) {
            // Removes the divider that was added after the last child.
            left -= mDividerWidth;
        }
        // With 320 px of content in a 200 px view the limit is 120; content narrower than the view
        // gives 0.
        mMaxScrollX = Math.max(0, left + getPaddingRight() - (r - l));
        // Re-clamps the current scroll so a shrunken row does not stay scrolled past its end.
        scrollToClamped(getScrollX());
    }

    private void scrollToClamped(int x) {
        scrollTo(Math.max(0, Math.min(x, mMaxScrollX)), 0);
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; while the fling lasts, it moves the scroll and asks for another
        // frame.
        if (mScroller.computeScrollOffset()) {
            scrollToClamped(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGesture.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // The detector sees every event first, and children still get the events through super.
        // Always returning true keeps this view receiving the rest of a gesture even when no child
        // took the down event.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDivider != null && mDividerWidth > 0) {
            // Draws one divider in each gap to the right of every child but the last. The canvas
            // is already offset by scrollX, so child bounds are used as they are.
            for (int i = 0; i < getChildCount() - 1; i++) {
                View child = getChildAt(i);
                mDivider.setBounds(child.getRight(), getPaddingTop(), child.getRight() + mDividerWidth,
                        getHeight() - getPaddingBottom());
                mDivider.draw(canvas);
            }
        }
    }
}
