/*
 * Binds the feedback screen's three views into its activity. bind looks up each required view by
 * id and casts it into the content, email and commit fields, and unbind sets all three back to
 * null. Every lookup is required, so the layout must contain each of the three ids.
 */
package com.evvezo.e.activities.settingAndHelp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityFeedBack$$ViewBinder<T extends ActivityFeedBack> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'content'");
    target.content = finder.castView(view, R.id.et_feedback_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.et_feedback_email, "field 'email'");
    target.email = finder.castView(view, R.id.et_feedback_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'commit'");
    target.commit = finder.castView(view, R.id.submit_button, "field 'commit'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.email = null;
    target.commit = null;
  }
}
