/*
 * Copies views from the map screen's layout into the eight annotated fields of a MapActivity, and
 * clears them again. bind must run before the activity touches any of those fields. unbind drops
 * the references so the views are no longer held by the activity.
 */
package com.evvezo.e.activities.sport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.sport.progressBar.NumberProgressBar;

public class MapActivity$$ViewBinder<T extends MapActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each id is found with findRequiredView, which reports the quoted field description if the
   * layout lacks that id. castView then converts the view to the field's declared type. The view
   * local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_progress_bar, "field 'npb'");
    target.npb = finder.castView(view, R.id.number_progress_bar, "field 'npb'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
    target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
    view = finder.findRequiredView(source, R.id.over, "field 'bt_over'");
    target.bt_over = finder.castView(view, R.id.over, "field 'bt_over'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.gps_text, "field 'gps_text'");
    target.gps_text = finder.castView(view, R.id.gps_text, "field 'gps_text'");
    view = finder.findRequiredView(source, R.id.place, "field 'layout'");
    target.layout = finder.castView(view, R.id.place, "field 'layout'");
    view = finder.findRequiredView(source, R.id.bt_exit, "field 'bt_exit'");
    target.bt_exit = finder.castView(view, R.id.bt_exit, "field 'bt_exit'");
    view = finder.findRequiredView(source, R.id.tv_5, "field 'tv_5'");
    target.tv_5 = finder.castView(view, R.id.tv_5, "field 'tv_5'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity must not use them after this
   * call.
   */
  @Override public void unbind(T target) {
    target.npb = null;
    target.tv_3 = null;
    target.bt_over = null;
    target.tv_1 = null;
    target.gps_text = null;
    target.layout = null;
    target.bt_exit = null;
    target.tv_5 = null;
  }
}
