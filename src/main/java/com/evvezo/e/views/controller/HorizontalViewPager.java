/*
 * A ViewPager that decides, touch by touch, whether its parent may take the gesture. On down it
 * stops the parent from intercepting and records the rounded start point. On each move, a mostly
 * vertical drag hands the gesture back to the parent. A horizontal drag is kept, except that on
 * the first page a rightward drag and on the last page a leftward drag are released to the parent.
 * Every event is still passed to the normal ViewPager dispatch.
 */
package com.evvezo.e.views.controller;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 水平的ViewPager的处理滑动冲突
 */
public class HorizontalViewPager extends ViewPager {

	private int mDownX;
	private int mDownY;

	public HorizontalViewPager(Context context) {
		super(context);
	}

	public HorizontalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int position = getCurrentItem();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			// Adding 0.5 before the int cast rounds non-negative coordinates to the nearest pixel.
			mDownX = (int) (ev.getX()+0.5f);
			mDownY = (int) (ev.getY()+0.5f);
			break;
		case MotionEvent.ACTION_MOVE:
			// 如果上下滑动的绝对值,大于左右滑动抵消值,说明是上下滑动
			int mMoveX = (int) (ev.getX()+0.5f);
			int mMoveY = (int) (ev.getY()+0.5f);

			int difX = mMoveX - mDownX;
			int difY = mMoveY - mDownY;

			// Equal distances count as horizontal, so a perfect diagonal stays with the pager.
			if (Math.abs(difY) > Math.abs(difX)) {
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}

			// With a single page, position 0 takes this branch, so only the rightward drag is
			// released.
			if (position == 0) { // 首页
				if (difX > 0) {// 如果右滑,则申请不拦截事件
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {// 如果左滑,则拦截事件
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			} else if (position > 0 && position < getAdapter().getCount() - 1) {// 中间页面
																				// 申请立即拦截
				getParent().requestDisallowInterceptTouchEvent(true);
			} else {// 最后一页
				if (difX > 0) {// 如果右滑拦截事件
					getParent().requestDisallowInterceptTouchEvent(true);
				} else {// 如果左滑不拦截事件
					getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			break;

		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
