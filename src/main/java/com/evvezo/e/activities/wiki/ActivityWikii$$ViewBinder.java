/*
 * Generated binder that sets ActivityWikii's grid and auto-scrolling pager from the layout by id.
 * unbind nulls both fields.
 */
package com.evvezo.e.activities.wiki;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.anim.AutoScrollViewPager;

public class ActivityWikii$$ViewBinder<T extends ActivityWikii> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required and then cast. A missing id or wrong view type raises an error that
   * names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gd_template, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gd_template, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.avp_template, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.avp_template, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.mViewPager = null;
  }
}
