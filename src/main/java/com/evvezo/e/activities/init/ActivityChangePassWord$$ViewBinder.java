/*
 * Binds the password screen's confirm button and two password fields by id from the source onto
 * the activity's fields, failing with the quoted field name if any id is missing; unbind sets all
 * three back to null.
 */
package com.evvezo.e.activities.init;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityChangePassWord$$ViewBinder<T extends ActivityChangePassWord> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_pwd, "field 'ok'");
    target.ok = finder.castView(view, R.id.change_pwd, "field 'ok'");
    view = finder.findRequiredView(source, R.id.change_pwd_2, "field 'password2'");
    target.password2 = finder.castView(view, R.id.change_pwd_2, "field 'password2'");
    view = finder.findRequiredView(source, R.id.change_pwd_1, "field 'password'");
    target.password = finder.castView(view, R.id.change_pwd_1, "field 'password'");
  }

  @Override public void unbind(T target) {
    target.ok = null;
    target.password = null;
    target.password2 = null;
  }
}
