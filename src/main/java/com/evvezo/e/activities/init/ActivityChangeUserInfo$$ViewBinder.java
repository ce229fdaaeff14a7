/*
 * Connects the profile-editing activity's fields to the views of its layout through ButterKnife.
 * bind looks up each of 19 views in source by resource id and assigns it, cast to the field's
 * declared type, to the matching field of target. unbind sets the same 19 fields back to null, so
 * bind must run before any code that uses them, and they are unusable after unbind.
 */
package com.evvezo.e.activities.init;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

/**
 * Parameterised on T so that the binding also applies to subclasses of ActivityChangeUserInfo.
 */
public class ActivityChangeUserInfo$$ViewBinder<T extends ActivityChangeUserInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when a view id is missing from source, and
   * castView infers the target type from the field being assigned, so each field needs one id and
   * one matching view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_idcard, "field 'change_idcard'");
    target.change_idcard = finder.castView(view, R.id.edit_idcard, "field 'change_idcard'");
    view = finder.findRequiredView(source, R.id.my_marry, "field 'myMarry'");
    target.myMarry = finder.castView(view, R.id.my_marry, "field 'myMarry'");
    view = finder.findRequiredView(source, R.id.edit_head, "field 'change_head'");
    target.change_head = finder.castView(view, R.id.edit_head, "field 'change_head'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.edit_marry, "field 'change_marry'");
    target.change_marry = finder.castView(view, R.id.edit_marry, "field 'change_marry'");
    view = finder.findRequiredView(source, R.id.my_idcard, "field 'myIdCard'");
    target.myIdCard = finder.castView(view, R.id.my_idcard, "field 'myIdCard'");
    view = finder.findRequiredView(source, R.id.my_email, "field 'myEmail'");
    target.myEmail = finder.castView(view, R.id.my_email, "field 'myEmail'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.my_sex, "field 'mySex'");
    target.mySex = finder.castView(view, R.id.my_sex, "field 'mySex'");
    view = finder.findRequiredView(source, R.id.edit_date, "field 'change_date'");
    target.change_date = finder.castView(view, R.id.edit_date, "field 'change_date'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'change_name'");
    target.change_name = finder.castView(view, R.id.edit_name, "field 'change_name'");
    view = finder.findRequiredView(source, R.id.edit_email, "field 'change_emial'");
    target.change_emial = finder.castView(view, R.id.edit_email, "field 'change_emial'");
    view = finder.findRequiredView(source, R.id.edit_nickname, "field 'change_nickname'");
    target.change_nickname = finder.castView(view, R.id.edit_nickname, "field 'change_nickname'");
    view = finder.findRequiredView(source, R.id.edit_sex, "field 'change_sex'");
    target.change_sex = finder.castView(view, R.id.edit_sex, "field 'change_sex'");
    view = finder.findRequiredView(source, R.id.edit_degree, "field 'change_degree'");
    target.change_degree = finder.castView(view, R.id.edit_degree, "field 'change_degree'");
    view = finder.findRequiredView(source, R.id.my_nickname, "field 'myNickName'");
    target.myNickName = finder.castView(view, R.id.my_nickname, "field 'myNickName'");
    view = finder.findRequiredView(source, R.id.my_name, "field 'myName'");
    target.myName = finder.castView(view, R.id.my_name, "field 'myName'");
    view = finder.findRequiredView(source, R.id.my_date, "field 'myDate'");
    target.myDate = finder.castView(view, R.id.my_date, "field 'myDate'");
    view = finder.findRequiredView(source, R.id.my_degree, "field 'myDegree'");
    target.myDegree = finder.castView(view, R.id.my_degree, "field 'myDegree'");
  }

  /**
   * The field list matches bind one for one; a field added to bind must also be cleared here, or
   * its view is still referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.change_idcard = null;
    target.myMarry = null;
    target.change_head = null;
    target.submit = null;
    target.change_marry = null;
    target.myIdCard = null;
    target.myEmail = null;
    target.myHead = null;
    target.mySex = null;
    target.change_date = null;
    target.change_name = null;
    target.change_emial = null;
    target.change_nickname = null;
    target.change_sex = null;
    target.change_degree = null;
    target.myNickName = null;
    target.myName = null;
    target.myDate = null;
    target.myDegree = null;
  }
}
