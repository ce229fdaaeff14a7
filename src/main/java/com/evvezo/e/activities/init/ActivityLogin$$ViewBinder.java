/*
 * Looks up the password and user name fields of the login screen inside source and assigns them to
 * the activity; unbind clears both again.
 */
package com.evvezo.e.activities.init;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityLogin$$ViewBinder<T extends com.evvezo.e.activities.init.ActivityLogin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, using the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.user_password, "field 'passWordText'");
    target.passWordText = finder.castView(view, R.id.user_password, "field 'passWordText'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.user_name, "field 'userNameText'");
  }

  @Override
  public void unbind(T target) {
    target.passWordText = null;
    target.userNameText = null;
  }
}
