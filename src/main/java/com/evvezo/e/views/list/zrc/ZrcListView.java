package com.evvezo.e.views.list.zrc;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部（Headable）画在列表顶部的留白里，尾部（Footable）画在最后一项下方。
 */
public class ZrcListView extends ListView {

    /** 刷新/加载更多开始回调 */
    public interface OnStartListener {
        void onStart();
    }

    /**
     * 列表项点击，position包含头视图
     */
    public interface OnItemClickListener extends AdapterView.OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);

        @Override
        default void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent instanceof ZrcListView) {
                onItemClick((ZrcListView) parent, view, position, id);
            }
        }
    }

    /** 刷新结果显示时长 */
    private static final int RESULT_SHOW_TIME = 800;

    private Headable mHeadable;
    private Footable mFootable;
    private OnStartListener mRefreshListener;
    private OnStartListener mLoadMoreListener;

    private int mState = Headable.STATE_REST;
    private int mHeaderShown;
    private int mFirstTopOffset;
    private final int mBasePaddingTop;
    private final int mBasePaddingBottom;

    private boolean mLoadMoreEnabled;
    private boolean mLoadingMore;

    private float mLastY;
    private boolean mPulling;

    private int mTopInAnim;
    private int mBottomInAnim;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private int mLastFirst = -1;
    private int mLastLast = -1;

    private final Runnable mResetRunnable = new Runnable() {
        @Override
        public void run() {
            mHeaderShown = 0;
            changeState(Headable.STATE_REST, null);
            updatePadding();
        }
    };

    public ZrcListView(Context context) {
        this(context, null);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBasePaddingTop = getPaddingTop();
        mBasePaddingBottom = getPaddingBottom();
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                animateNewItems(firstVisibleItem, visibleItemCount);
                checkLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(ZrcListView.this, view, position, id);
            }
        });
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * 顶部留白，需在setHeadable前设置
     */
    public void setFirstTopOffset(int offset) {
        mFirstTopOffset = offset;
        updatePadding();
    }

    public void setHeadable(Headable headable) {
        mHeadable = headable;
        invalidate();
    }

    public void setFootable(Footable footable) {
        mFootable = footable;
        updatePadding();
    }

    public void setItemAnimForTopIn(int animRes) {
        mTopInAnim = animRes;
    }

    public void setItemAnimForBottomIn(int animRes) {
        mBottomInAnim = animRes;
    }

    /**
     * 主动刷新：显示刷新头部并回调刷新监听
     */
    public void refresh() {
        if (mState == Headable.STATE_LOADING) {
            return;
        }
        removeCallbacks(mResetRunnable);
        mHeaderShown = getHeadHeight();
        changeState(Headable.STATE_LOADING, null);
        updatePadding();
        setSelection(0);
        // 下一轮再回调：调用方常在refresh()之后才设置刷新监听
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshListener != null) {
                    mRefreshListener.onStart();
                }
            }
        });
    }

    public void setRefreshSuccess(String msg) {
        finishRefresh(Headable.STATE_SUCCESS, msg);
    }

    public void setRefreshFail(String msg) {
        finishRefresh(Headable.STATE_FAIL, msg);
    }

    private void finishRefresh(int state, String msg) {
        mLoadingMore = false;
        changeState(state, msg);
        if (mHeadable != null && (mHeaderShown == 0 || getFirstVisiblePosition() > 0)) {
            mHeadable.toastResultInOtherWay(getContext(), state);
        }
        removeCallbacks(mResetRunnable);
        postDelayed(mResetRunnable, RESULT_SHOW_TIME);
    }

    /**
     * 开启加载更多：滑到底部时回调加载更多监听
     */
    public void startLoadMore() {
        mLoadMoreEnabled = true;
        mLoadingMore = false;
        updatePadding();
    }

    /**
     * 本页加载完成，可再次加载
     */
    public void setLoadMoreSuccess() {
        mLoadingMore = false;
        invalidate();
    }

    /**
     * 关闭加载更多（没有更多数据）
     */
    public void stopLoadMore() {
        mLoadMoreEnabled = false;
        mLoadingMore = false;
        updatePadding();
    }

    private int getHeadHeight() {
        return mHeadable == null ? 0 : mHeadable.getHeight();
    }

    private void changeState(int state, String msg) {
        mState = state;
        if (mHeadable != null) {
            mHeadable.stateChange(state, msg);
        }
        invalidate();
    }

    private void updatePadding() {
        int bottom = mBasePaddingBottom;
        if (mLoadMoreEnabled && mFootable != null) {
            bottom += mFootable.getHeight();
        }
        setPadding(getPaddingLeft(), mBasePaddingTop + mFirstTopOffset + mHeaderShown, getPaddingRight(), bottom);
    }

    private boolean isAtTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        return getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop();
    }

    private void checkLoadMore(int first, int visible, int total) {
        if (!mLoadMoreEnabled || mLoadingMore || mLoadMoreListener == null || mState != Headable.STATE_REST) {
            return;
        }
        if (total > getHeaderViewsCount() + getFooterViewsCount() && first + visible >= total) {
            mLoadingMore = true;
            invalidate();
            post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onStart();
                    }
                }
            });
        }
    }

    private void animateNewItems(int first, int visible) {
        int last = first + visible - 1;
        if (mScrollState != OnScrollListener.SCROLL_STATE_IDLE && mLastFirst != -1 && getChildCount() > 0) {
            if (first < mLastFirst && mTopInAnim != 0) {
                getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getContext(), mTopInAnim));
            }
            if (last > mLastLast && mBottomInAnim != 0) {
                getChildAt(getChildCount() - 1).startAnimation(AnimationUtils.loadAnimation(getContext(), mBottomInAnim));
            }
        }
        mLastFirst = first;
        mLastLast = last;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
            mPulling = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                if (!mPulling && mHeadable != null && mState == Headable.STATE_REST && dy > 0 && isAtTop()) {
                    mPulling = true;
                    // 取消列表自身的按下/滚动状态，避免松手时触发点击
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    mHeaderShown = Math.max(0, mHeaderShown + (int) (dy / 2));
                    int state = mHeaderShown >= getHeadHeight() ? Headable.STATE_RELEASE : Headable.STATE_PULL;
                    if (mHeaderShown == 0) {
                        state = Headable.STATE_REST;
                    }
                    if (state != mState) {
                        changeState(state, null);
                    }
                    updatePadding();
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mState == Headable.STATE_RELEASE) {
                        refresh();
                    } else {
                        mHeaderShown = 0;
                        changeState(Headable.STATE_REST, null);
                        updatePadding();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        boolean more = false;
        if (mHeadable != null && mHeaderShown > 0 && getFirstVisiblePosition() == 0) {
            int bottom = getChildCount() > 0 ? getChildAt(0).getTop() : getPaddingTop();
            more = mHeadable.draw(canvas, 0, bottom - mHeaderShown, getWidth(), mHeaderShown);
        }
        if (mFootable != null && mLoadingMore && getChildCount() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            int top = getChildAt(getChildCount() - 1).getBottom();
            more |= mFootable.draw(canvas, 0, top, getWidth(), mFootable.getHeight());
        }
        if (more) {
            postInvalidateOnAnimation();
        }
    }
}
