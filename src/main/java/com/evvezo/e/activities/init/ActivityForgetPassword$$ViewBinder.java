/*
 * Looks up the four required views of the forgot-password screen inside source and stores them,
 * cast to each field's type, into the activity's package-private fields. unbind clears the same
 * four fields again.
 */
package com.evvezo.e.activities.init;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityForgetPassword$$ViewBinder<T extends com.evvezo.e.activities.init.ActivityForgetPassword> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted field name is used in
    // that failure message.
    view = finder.findRequiredView(source, R.id.forget_sms, "field 'smsCode'");
    target.smsCode = finder.castView(view, R.id.forget_sms, "field 'smsCode'");
    view = finder.findRequiredView(source, R.id.forget_pass_change, "field 'ok'");
    target.ok = finder.castView(view, R.id.forget_pass_change, "field 'ok'");
    view = finder.findRequiredView(source, R.id.forget_mobile, "field 'forgetMobile'");
    target.forgetMobile = finder.castView(view, R.id.forget_mobile, "field 'forgetMobile'");
    view = finder.findRequiredView(source, R.id.forget_get_sms, "field 'sendSMS'");
    target.sendSMS = finder.castView(view, R.id.forget_get_sms, "field 'sendSMS'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the activity stop holding views after unbinding.
    target.smsCode = null;
    target.ok = null;
    target.forgetMobile = null;
    target.sendSMS = null;
  }
}
