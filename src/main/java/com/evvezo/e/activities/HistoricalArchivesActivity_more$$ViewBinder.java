/*
 * Binds the six view fields of HistoricalArchivesActivity_more to views looked up by id in the
 * given source, and clears them again on unbind. Each field is found with findRequiredView, which
 * fails with the quoted field description when the layout lacks that id, and is then cast to the
 * field's declared type.
 */
package com.evvezo.e.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class HistoricalArchivesActivity_more$$ViewBinder<T extends HistoricalArchivesActivity_more> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout is set, because each lookup searches the source's existing view
   * tree; all six lookups are required, so one missing id stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.histroy_meassage_user_name, "field 'histroyMeassageUserName'");
    target.histroyMeassageUserName = finder.castView(view, R.id.histroy_meassage_user_name, "field 'histroyMeassageUserName'");
    view = finder.findRequiredView(source, R.id.histroy_meassage_user_age, "field 'histroyMeassageUserAge'");
    target.histroyMeassageUserAge = finder.castView(view, R.id.histroy_meassage_user_age, "field 'histroyMeassageUserAge'");
    view = finder.findRequiredView(source, R.id.histroy_meassage_user_sex, "field 'histroyMeassageUserSex'");
    target.histroyMeassageUserSex = finder.castView(view, R.id.histroy_meassage_user_sex, "field 'histroyMeassageUserSex'");
    view = finder.findRequiredView(source, R.id.histroy_meassage_list_categer, "field 'histroyMeassageList_categer'");
    target.histroyMeassageList_categer = finder.castView(view, R.id.histroy_meassage_list_categer, "field 'histroyMeassageList_categer'");
    view = finder.findRequiredView(source, R.id.histroy_meassage_text_time, "field 'histroyMeassageTextTime'");
    target.histroyMeassageTextTime = finder.castView(view, R.id.histroy_meassage_text_time, "field 'histroyMeassageTextTime'");
    view = finder.findRequiredView(source, R.id.histroy_meassage_address, "field 'histroyMeassageAddress'");
    target.histroyMeassageAddress = finder.castView(view, R.id.histroy_meassage_address, "field 'histroyMeassageAddress'");
  }

  /**
   * Nulls the same six fields bind filled, so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.histroyMeassageUserName = null;
    target.histroyMeassageUserAge = null;
    target.histroyMeassageUserSex = null;
    target.histroyMeassageList_categer = null;
    target.histroyMeassageTextTime = null;
    target.histroyMeassageAddress = null;
  }
}
