/*
 * Looks up each of the nine views a SportReportActivity needs from the given source through the
 * ButterKnife Finder, casts it to the declared field type, and stores it in the matching target
 * field. unbind then clears the same nine fields to null. The description strings name the target
 * field and are used only in the error raised when a required view is missing.
 */
package com.evvezo.e.activities.sport;

import android.view.View;

import com.evvezo.e.R;

public class SportReportActivity$$ViewBinder<T extends SportReportActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each required view must exist in the source, or findRequiredView throws and binding stops
   * partway, so every id here must be present in the inflated layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.taget, "field 'taget'");
    target.taget = finder.castView(view, R.id.taget, "field 'taget'");
    view = finder.findRequiredView(source, R.id.type_img, "field 'type_img'");
    target.type_img = finder.castView(view, R.id.type_img, "field 'type_img'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    // The id and the field name differ here, so the description names the field
    // mCircularProgressBar and not the id.
    view = finder.findRequiredView(source, R.id.circular_progress_bar, "field 'mCircularProgressBar'");
    target.mCircularProgressBar = finder.castView(view, R.id.circular_progress_bar, "field 'mCircularProgressBar'");
    view = finder.findRequiredView(source, R.id.other_distance, "field 'other_distance'");
    target.other_distance = finder.castView(view, R.id.other_distance, "field 'other_distance'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.speed, "field 'speed'");
    target.speed = finder.castView(view, R.id.speed, "field 'speed'");
    // The id bottom_return is stored in bt_return.
    view = finder.findRequiredView(source, R.id.bottom_return, "field 'bt_return'");
    target.bt_return = finder.castView(view, R.id.bottom_return, "field 'bt_return'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views. The order of the
   * assignments does not matter.
   */
  @Override public void unbind(T target) {
    target.taget = null;
    target.type_img = null;
    target.distance = null;
    target.mCircularProgressBar = null;
    target.other_distance = null;
    target.time = null;
    target.progress = null;
    target.speed = null;
    target.bt_return = null;
  }
}
