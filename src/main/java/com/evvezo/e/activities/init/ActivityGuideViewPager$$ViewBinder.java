/*
 * Looks up the guide pager and its start button inside source and assigns them to the activity's
 * fields; unbind clears both again.
 */
package com.evvezo.e.activities.init;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityGuideViewPager$$ViewBinder<T extends com.evvezo.e.activities.init.ActivityGuideViewPager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, using the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.start, "field 'startButton'");
    target.startButton = finder.castView(view, R.id.start, "field 'startButton'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.startButton = null;
  }
}
