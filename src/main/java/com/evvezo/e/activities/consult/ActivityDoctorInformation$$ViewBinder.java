/*
 * Looks up the comment ListView in the source view tree, casts it and stores it in the activity's
 * field. Unbind clears that field again.
 */
package com.evvezo.e.activities.consult;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityDoctorInformation$$ViewBinder<T extends ActivityDoctorInformation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what ButterKnife reports in its error when this id is absent from
    // the layout.
    view = (View) finder.findRequiredView(source, R.id.lv_doc_info_comment, "field 'lv_doc_info_comment'");
    target.lv_doc_info_comment = (ListView) finder.castView(view, R.id.lv_doc_info_comment, "field 'lv_doc_info_comment'");
  }

  @Override public void unbind(T target) {
    target.lv_doc_info_comment = null;
  }
}
