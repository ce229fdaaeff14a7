/*
 * Wires the two views of ActivityLifeRecord through ButterKnife: bind finds each required view by
 * resource id in the source, casts it and stores it in the target's field, and unbind sets both
 * fields back to null so the target stops holding the views.
 */
package com.evvezo.e.activities.lifestyle;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

 public class ActivityLifeRecord$$ViewBinder<T extends ActivityLifeRecord> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expendlist, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expendlist, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.iv_top_return, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.iv_top_return, "field 'img_back'");
  }

  @Override public void unbind(T target) {
    target.expandableListView = null;
    target.img_back = null;
  }
}
