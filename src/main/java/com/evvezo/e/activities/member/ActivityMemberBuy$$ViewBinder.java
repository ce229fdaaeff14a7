/*
 * Connects ActivityMemberBuy's six annotated fields to their layout views and clears them again.
 * bind finds each required id in the source, casts it to the field's type and assigns it, and
 * unbind nulls the same fields.
 */
package com.evvezo.e.activities.member;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityMemberBuy$$ViewBinder<T extends ActivityMemberBuy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id bn_pay is stored in payButton, so the description names the field, not the
    // id; ButterKnife shows that description in its error if the view is missing.
    view = finder.findRequiredView(source, R.id.bn_pay, "field 'payButton'");
    target.payButton = finder.castView(view, R.id.bn_pay, "field 'payButton'");
    view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
    target.et_count = finder.castView(view, R.id.et_count, "field 'et_count'");
    view = finder.findRequiredView(source, R.id.zfb_pay, "field 'zfb_pay'");
    target.zfb_pay = finder.castView(view, R.id.zfb_pay, "field 'zfb_pay'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'");
    target.tv_phone_number = finder.castView(view, R.id.tv_phone_number, "field 'tv_phone_number'");
    view = finder.findRequiredView(source, R.id.wx_pay, "field 'wx_pay'");
    target.wx_pay = finder.castView(view, R.id.wx_pay, "field 'wx_pay'");
  }

  @Override
  public void unbind(T target) {
    target.payButton = null;
    target.et_count = null;
    target.zfb_pay = null;
    target.tv_total = null;
    target.tv_phone_number = null;
    target.wx_pay = null;
  }
}
