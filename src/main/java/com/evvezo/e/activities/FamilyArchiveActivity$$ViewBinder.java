/*
 * Connects each view field of FamilyArchiveActivity to its view in the inflated layout. bind looks
 * up every field's required view id in the source and casts the view to the field's declared type.
 * unbind clears the same fields again. Two fields carry names that differ from their ids: bt_list
 * is bound to bt_open, and grid_view_data is bound to datas.
 */
package com.evvezo.e.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class FamilyArchiveActivity$$ViewBinder<T extends FamilyArchiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and its message names the quoted field.
    // castView then converts the found view to the type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.bt_open, "field 'bt_list'");
    target.bt_list = finder.castView(view, R.id.bt_open, "field 'bt_list'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'");
    target.phone_num = finder.castView(view, R.id.phone_num, "field 'phone_num'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
    target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'bt_add'");
    target.bt_add = finder.castView(view, R.id.bt_add, "field 'bt_add'");
    view = finder.findRequiredView(source, R.id.datas, "field 'grid_view_data'");
    target.grid_view_data = finder.castView(view, R.id.datas, "field 'grid_view_data'");
    view = finder.findRequiredView(source, R.id.now_name, "field 'now_name'");
    target.now_name = finder.castView(view, R.id.now_name, "field 'now_name'");
    view = finder.findRequiredView(source, R.id.phone_input, "field 'phoneInput'");
    target.phoneInput = finder.castView(view, R.id.phone_input, "field 'phoneInput'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.excep_count, "field 'excep_count'");
    target.excep_count = finder.castView(view, R.id.excep_count, "field 'excep_count'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.now_sex, "field 'now_sex'");
    target.now_sex = finder.castView(view, R.id.now_sex, "field 'now_sex'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so that after unbinding the activity holds no
    // references to the old views.
    target.bt_list = null;
    target.phone_num = null;
    target.list_view = null;
    target.bt_add = null;
    target.grid_view_data = null;
    target.now_name = null;
    target.phoneInput = null;
    target.layout = null;
    target.excep_count = null;
    target.head = null;
    target.now_sex = null;
  }
}
