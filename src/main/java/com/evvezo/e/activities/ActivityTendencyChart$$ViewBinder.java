/*
 * ButterKnife view binder: bind finds the required view R.id.mylistView and casts it into the
 * target's demolist field, and unbind sets that field back to null.
 */
package com.evvezo.e.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityTendencyChart$$ViewBinder<T extends ActivityTendencyChart> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the layout has no view with this id, so a missing list fails at
    // bind time rather than later.
    View view = (View) finder.findRequiredView(source, R.id.mylistView, "field 'demolist'");
    target.demolist = (ListView) finder.castView(view, R.id.mylistView, "field 'demolist'");
  }

  @Override public void unbind(T target) {
    target.demolist = null;
  }
}
