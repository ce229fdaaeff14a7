/*
 * Binds the splash screen's welcome layout by id through the Finder, which requires the view to
 * exist, and nulls the field in unbind.
 */
package com.evvezo.e.activities.init;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivitySplash$$ViewBinder<T extends com.evvezo.e.activities.init.ActivitySplash> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome, "field 'welcome'");
    target.welcome = finder.castView(view, R.id.welcome, "field 'welcome'");
  }

  @Override public void unbind(T target) {
    target.welcome = null;
  }
}
