package com.evvezo.e.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evvezo.e.model.infomation.InfoCategory;
import com.evvezo.e.views.controller.NewsController;

import java.util.List;

/**
 * One news page (a NewsController view) per news category; the tab title is the category name.
 */
public class TabPageIndicatorAdapter extends PagerAdapter {

    private List<InfoCategory.CategoryInfo> list;

    public TabPageIndicatorAdapter(List<InfoCategory.CategoryInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).InfoCategoryName;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // NewsController asks for category (position + 1), so hand it the category's own id less one.
        NewsController controller = new NewsController(container.getContext(),
                list.get(position).InfoCategoryId - 1);
        controller.initData();
        View root = controller.getRootView();
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
