/*
 * Attaches SportRecordActivity's back button and record list: bind finds bottom_return and
 * list_view in the source, casts them and stores them on the target, and unbind sets both fields
 * back to null.
 */
package com.evvezo.e.activities.sport;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

/**
 * View injector for {@link SportRecordActivity}
 */
public class SportRecordActivity$$ViewBinder<T extends SportRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_return, "field 'bottom_return'");
    target.bottom_return = finder.castView(view, R.id.bottom_return, "field 'bottom_return'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.bottom_return = null;
    target.listView = null;
  }
}
