/*
 * Wires the activity's nine view fields to their layout views and clears them again, for
 * ButterKnife to drive. bind looks up each required view by id in the source and casts it to the
 * field's type. unbind sets every field back to null, so the activity stops holding those views.
 */
package com.evvezo.e.activities.healthManager;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class HealthManagerActivity$$ViewBinder<T extends HealthManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails binding instead
   * of leaving a null field. The quoted field name is what that failure reports. Ids map to fields
   * as written, e.g. record_gridview to gridView and lv_recent_inspection_list to listView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_assessment, "field 'text_assessment'");
    target.text_assessment = finder.castView(view, R.id.text_assessment, "field 'text_assessment'");
    view = finder.findRequiredView(source, R.id.tv_testtime, "field 'tv_testtime'");
    target.tv_testtime = finder.castView(view, R.id.tv_testtime, "field 'tv_testtime'");
    view = finder.findRequiredView(source, R.id.record_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.record_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.lv_recent_inspection_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_recent_inspection_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_agencyid, "field 'tv_agencyid'");
    target.tv_agencyid = finder.castView(view, R.id.tv_agencyid, "field 'tv_agencyid'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so no bound view reference outlives the unbind.
   */
  @Override public void unbind(T target) {
    target.text_assessment = null;
    target.tv_testtime = null;
    target.gridView = null;
    target.tv_sex = null;
    target.layout = null;
    target.listView = null;
    target.tv_agencyid = null;
    target.tv_name = null;
    target.tv_age = null;
  }
}
