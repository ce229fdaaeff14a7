/*
 * ButterKnife binder: bind looks up R.id.gv_more in source and assigns it to the target's
 * gridView, failing if that view is absent, and unbind sets the field back to null.
 */
package com.evvezo.e.activities.community;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityMoreCommunity$$ViewBinder<T extends com.evvezo.e.activities.community.ActivityMoreCommunity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_more, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_more, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
