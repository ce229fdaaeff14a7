/*
 * Defers loading until a pager marks the page visible: setUserVisibleHint stores the hint in
 * isVisible and calls lazyLoad whenever the hint is true.
 */
package com.evvezo.e.fragments.pc300;

import android.support.v4.app.Fragment;

/**
 * 懒加载的Fragment: 在ViewPager中页面对用户可见时才调用lazyLoad
 */
public abstract class LazyFragment extends Fragment {

    /**
     * 当前是否对用户可见
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Called again each time the hint is set to true, so any work here repeats unless the subclass
     * guards it.
     */
    protected abstract void lazyLoad();
}
