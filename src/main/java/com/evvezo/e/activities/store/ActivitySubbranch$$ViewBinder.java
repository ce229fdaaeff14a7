/*
 * Copies the ListView with id ly_subbranch into the activity's lv field on bind, failing if it is
 * absent or not a ListView, and sets lv back to null on unbind.
 */
package com.evvezo.e.activities.store;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivitySubbranch$$ViewBinder<T extends ActivitySubbranch> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ly_subbranch, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.ly_subbranch, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
