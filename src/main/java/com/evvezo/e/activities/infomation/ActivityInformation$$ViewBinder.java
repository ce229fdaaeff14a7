/*
 * Connects the three annotated view fields of ActivityInformation to views in its layout: bind
 * looks each one up by id and casts it to the field's type, and unbind sets them back to null.
 */
package com.evvezo.e.activities.infomation;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityInformation$$ViewBinder<T extends com.evvezo.e.activities.infomation.ActivityInformation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted field name
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.rl_reload, "field 'rl_reload'");
    target.rl_reload = finder.castView(view, R.id.rl_reload, "field 'rl_reload'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.rl_reload = null;
    target.viewPager = null;
  }
}
