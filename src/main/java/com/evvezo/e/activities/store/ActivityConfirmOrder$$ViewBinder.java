/*
 * Butter Knife binder for ActivityConfirmOrder. bind looks up each required view by id in source
 * and casts it into the matching target field. unbind sets the same five fields back to null, so
 * the activity stops holding the views.
 */
package com.evvezo.e.activities.store;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityConfirmOrder$$ViewBinder<T extends ActivityConfirmOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent. Every id here must
    // therefore exist in the layout, or binding fails.
    view = finder.findRequiredView(source, R.id.lv_order, "field 'mlistview'");
    target.mlistview = finder.castView(view, R.id.lv_order, "field 'mlistview'");
    view = finder.findRequiredView(source, R.id.tv_zongjia, "field 'zongjia'");
    target.zongjia = finder.castView(view, R.id.tv_zongjia, "field 'zongjia'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.tv_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.tv_sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.tv_total_prices, "field 'total_prices'");
    target.total_prices = finder.castView(view, R.id.tv_total_prices, "field 'total_prices'");
  }

  @Override public void unbind(T target) {
    target.mlistview = null;
    target.zongjia = null;
    target.phone = null;
    target.sure = null;
    target.total_prices = null;
  }
}
