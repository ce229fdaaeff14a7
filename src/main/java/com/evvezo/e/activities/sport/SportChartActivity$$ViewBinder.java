/*
 * Binds the chart screen's views from the inflated layout into the activity's fields, and releases
 * them again. bind looks up each id in source, casts the found view to the field's type and stores
 * it; unbind sets every field that bind filled back to null. The bar and label arrays are built in
 * id order, so index 0, 1 and 2 line up across both arrays.
 */
package com.evvezo.e.activities.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class SportChartActivity$$ViewBinder<T extends com.evvezo.e.activities.sport.SportChartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time rather than leaving a null field, so each of these ids
    // must exist in the layout that source holds.
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (LinearLayout) finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.text_month, "field 'text_month'");
    target.text_month = (TextView) finder.castView(view, R.id.text_month, "field 'text_month'");
    view = finder.findRequiredView(source, R.id.text_day, "field 'text_day'");
    target.text_day = (TextView) finder.castView(view, R.id.text_day, "field 'text_day'");
    // The field name and the id differ here: text_count comes from R.id.count, and img further
    // down comes from R.id.week.
    view = finder.findRequiredView(source, R.id.count, "field 'text_count'");
    target.text_count = (TextView) finder.castView(view, R.id.count, "field 'text_count'");
    view = finder.findRequiredView(source, R.id.bottom_return, "field 'bottom_return'");
    target.bottom_return = (ImageView) finder.castView(view, R.id.bottom_return, "field 'bottom_return'");
    view = finder.findRequiredView(source, R.id.week, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.week, "field 'img'");
    // createAnima treats views[i] and textViews[i] as one bar and its label, so v1..v3 and
    // text1..text3 must keep the same order.
    target.views = ButterKnife.Finder.arrayOf(
        finder.<View>findRequiredView(source, R.id.v1, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.v2, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.v3, "field 'views'")
      );
    target.textViews = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.text1, "field 'textViews'"), 
        finder.<TextView>findRequiredView(source, R.id.text2, "field 'textViews'"), 
        finder.<TextView>findRequiredView(source, R.id.text3, "field 'textViews'")
      );
  }

  /**
   * Clearing the fields drops the references to views taken in bind, so touching any of them after
   * unbind gives a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.date = null;
    target.text_month = null;
    target.text_day = null;
    target.text_count = null;
    target.bottom_return = null;
    target.img = null;
    target.views = null;
    target.textViews = null;
  }
}
