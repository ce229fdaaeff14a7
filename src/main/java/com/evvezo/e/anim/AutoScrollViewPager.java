/*
 * Advances the pager one page every interval milliseconds by reposting a Runnable on the view's
 * own queue, wrapping from the last page back to the first.
 */
package com.evvezo.e.anim;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的ViewPager，到最后一页后回到第一页
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 3000;

    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or a single page it stays put but keeps rescheduling, so pages added
            // later start moving.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            // The task reposts itself, so the loop runs until stopAutoScroll or detach removes it.
            // A changed interval applies from the next post.
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 轮播间隔，毫秒
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Clearing first keeps repeated starts from stacking several loops.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop once the view leaves the window, so no posts keep firing.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
