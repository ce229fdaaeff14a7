/*
 * Binds the two views ActivityConsultAddContact needs. bind looks up tv_age_v and to_age in the
 * source by resource id, fails if either is absent, and casts each into the target's field; unbind
 * sets both fields back to null.
 */
package com.evvezo.e.activities.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityConsultAddContact$$ViewBinder<T extends com.evvezo.e.activities.consult.ActivityConsultAddContact> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_age_v, "field 'tv_age_v'");
    target.tv_age_v = finder.castView(view, R.id.tv_age_v, "field 'tv_age_v'");
    view = finder.findRequiredView(source, R.id.to_age, "field 'to_age'");
    target.to_age = finder.castView(view, R.id.to_age, "field 'to_age'");
  }

  @Override public void unbind(T target) {
    target.tv_age_v = null;
    target.to_age = null;
  }
}
