/*
 * ButterKnife binder that fills ActivityStrManagRecord.expandableListView from the expendlist view
 * and clears it on unbind.
 */
package com.evvezo.e.activities.stress;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityStrManagRecord$$ViewBinder<T extends ActivityStrManagRecord> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout has no expendlist view.
    view = finder.findRequiredView(source, R.id.expendlist, "field 'expandableListView'");
    target.expandableListView = (ExpandableListView) finder.castView(view, R.id.expendlist, "field 'expandableListView'");
  }

  @Override public void unbind(T target) {
    target.expandableListView = null;
  }
}
