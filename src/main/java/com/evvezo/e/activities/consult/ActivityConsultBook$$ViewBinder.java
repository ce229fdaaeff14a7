/*
 * Binds the eight views ActivityConsultBook uses. bind finds each required view by its resource id
 * in source and casts it into the matching target field. Some fields take a different id, such as
 * et_content from R.id.content and tv_return from R.id.tv_submit. unbind clears all eight fields
 * to null so the activity no longer holds them.
 */
package com.evvezo.e.activities.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityConsultBook$$ViewBinder<T extends com.evvezo.e.activities.consult.ActivityConsultBook> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message passed with each lookup names the field, not the id, so an absent view is
    // reported by field name.
    view = finder.findRequiredView(source, R.id.content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.to_contact, "field 'to_contact'");
    target.to_contact = finder.castView(view, R.id.to_contact, "field 'to_contact'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_return'");
    target.tv_return = finder.castView(view, R.id.tv_submit, "field 'tv_return'");
    view = finder.findRequiredView(source, R.id.tv_age_v, "field 'tv_age_v'");
    target.tv_age_v = finder.castView(view, R.id.tv_age_v, "field 'tv_age_v'");
    view = finder.findRequiredView(source, R.id.iv_top_return, "field 'iv_top_return'");
    target.iv_top_return = finder.castView(view, R.id.iv_top_return, "field 'iv_top_return'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.img_sex, "field 'img_sex'");
    target.img_sex = finder.castView(view, R.id.img_sex, "field 'img_sex'");
    view = finder.findRequiredView(source, R.id.to_age, "field 'to_age'");
    target.to_age = finder.castView(view, R.id.to_age, "field 'to_age'");
  }

  @Override public void unbind(T target) {
    target.et_content = null;
    target.to_contact = null;
    target.tv_return = null;
    target.tv_age_v = null;
    target.iv_top_return = null;
    target.tv_name = null;
    target.img_sex = null;
    target.to_age = null;
  }
}
