/*
 * Connects ActivitySharkOff's annotated view fields to the views in its layout, and clears them
 * again later. bind looks up each view id in the source through the ButterKnife finder, casts the
 * view to the field's declared type and stores it on the target. unbind clears the same ten fields
 * so the activity's views are no longer held.
 */
package com.evvezo.e.activities.lifestyle;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivitySharkOff$$ViewBinder<T extends ActivitySharkOff> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find is followed right away by the cast that
    // writes the matching target field.
    View view;
    // findRequiredView treats a missing id as an error, and the quoted field name is the text
    // ButterKnife puts in that error message.
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.now_time, "field 'now_time'");
    target.now_time = finder.castView(view, R.id.now_time, "field 'now_time'");
    view = finder.findRequiredView(source, R.id.iv_show, "field 'iv_show'");
    target.iv_show = finder.castView(view, R.id.iv_show, "field 'iv_show'");
    view = finder.findRequiredView(source, R.id.iv_drink, "field 'iv_drink'");
    target.iv_drink = finder.castView(view, R.id.iv_drink, "field 'iv_drink'");
    view = finder.findRequiredView(source, R.id.now_time_hours, "field 'now_time_hours'");
    target.now_time_hours = finder.castView(view, R.id.now_time_hours, "field 'now_time_hours'");
    view = finder.findRequiredView(source, R.id.iv_smork, "field 'iv_smork'");
    target.iv_smork = finder.castView(view, R.id.iv_smork, "field 'iv_smork'");
    view = finder.findRequiredView(source, R.id.iv_work, "field 'iv_work'");
    target.iv_work = finder.castView(view, R.id.iv_work, "field 'iv_work'");
    view = finder.findRequiredView(source, R.id.add_message, "field 'add_message'");
    target.add_message = finder.castView(view, R.id.add_message, "field 'add_message'");
    view = finder.findRequiredView(source, R.id.iv_sleep, "field 'iv_sleep'");
    target.iv_sleep = finder.castView(view, R.id.iv_sleep, "field 'iv_sleep'");
    view = finder.findRequiredView(source, R.id.iv_bed, "field 'iv_bed'");
    target.iv_bed = finder.castView(view, R.id.iv_bed, "field 'iv_bed'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; a field added to bind but not cleared here would keep its view
    // referenced.
    target.tv_hint = null;
    target.now_time = null;
    target.iv_show = null;
    target.iv_drink = null;
    target.now_time_hours = null;
    target.iv_smork = null;
    target.iv_work = null;
    target.add_message = null;
    target.iv_sleep = null;
    target.iv_bed = null;
  }
}
