/*
 * Binds the four views ActivityConsultContact uses. bind finds scroll, the two list containers and
 * the add_contact row by resource id and casts each into the target, with layout1 taken from
 * R.id.list_layout and layout2 from R.id.list_layout2. unbind sets all four fields back to null.
 */
package com.evvezo.e.activities.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityConsultContact$$ViewBinder<T extends com.evvezo.e.activities.consult.ActivityConsultContact> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.list_layout2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.list_layout2, "field 'layout2'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.list_layout, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.add_contact, "field 'add_contact'");
    target.add_contact = finder.castView(view, R.id.add_contact, "field 'add_contact'");
  }

  @Override public void unbind(T target) {
    target.scroll = null;
    target.layout2 = null;
    target.layout1 = null;
    target.add_contact = null;
  }
}
