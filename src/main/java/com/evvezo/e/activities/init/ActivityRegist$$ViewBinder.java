/*
 * Connects the registration screen's seven view fields to views in its layout and clears them
 * again. bind looks up each id through the Finder, which requires the view to exist, and casts it
 * to the field's declared type. unbind nulls the same seven fields so the views are no longer
 * held.
 */
package com.evvezo.e.activities.init;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityRegist$$ViewBinder<T extends com.evvezo.e.activities.init.ActivityRegist> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field so that a missing or mistyped view can be reported.
    // Field names and ids do not always match: clause, for example, is bound to R.id.clash.
    view = finder.findRequiredView(source, R.id.regist_sms, "field 'volidate_code'");
    target.volidate_code = finder.castView(view, R.id.regist_sms, "field 'volidate_code'");
    view = finder.findRequiredView(source, R.id.regist_get_sms, "field 'send_to_phone'");
    target.send_to_phone = finder.castView(view, R.id.regist_get_sms, "field 'send_to_phone'");
    view = finder.findRequiredView(source, R.id.regist_resize, "field 'resize'");
    target.resize = finder.castView(view, R.id.regist_resize, "field 'resize'");
    view = finder.findRequiredView(source, R.id.clash, "field 'clause'");
    target.clause = finder.castView(view, R.id.clash, "field 'clause'");
    view = finder.findRequiredView(source, R.id.regist_mobile, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.regist_mobile, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.regist_pass, "field 'pass_word'");
    target.pass_word = finder.castView(view, R.id.regist_pass, "field 'pass_word'");
    view = finder.findRequiredView(source, R.id.bt_regist, "field 'bt_regist'");
    target.bt_regist = finder.castView(view, R.id.bt_regist, "field 'bt_regist'");
  }

  @Override public void unbind(T target) {
    target.volidate_code = null;
    target.send_to_phone = null;
    target.resize = null;
    target.clause = null;
    target.user_name = null;
    target.pass_word = null;
    target.bt_regist = null;
  }
}
