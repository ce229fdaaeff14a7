/*
 * Wires ActivityTeacherData's ten view fields to its layout. bind looks up each id in the source,
 * fails if the view is missing, casts it to the field's type and stores it. unbind sets the same
 * ten fields back to null, so the activity no longer refers to those views.
 */
package com.evvezo.e.activities.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityTeacherData$$ViewBinder<T extends ActivityTeacherData> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern: findRequiredView throws with the given description if
   * the id is absent, and castView throws if the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_girl, "field 'sexGirl'");
    target.sexGirl = (ImageView) finder.castView(view, R.id.iv_girl, "field 'sexGirl'");
    view = (View) finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
    target.remark = (TextView) finder.castView(view, R.id.tv_remark, "field 'remark'");
    view = (View) finder.findRequiredView(source, R.id.iv_boy, "field 'sexBoy'");
    target.sexBoy = (ImageView) finder.castView(view, R.id.iv_boy, "field 'sexBoy'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.tv_name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.tv_certification, "field 'certification'");
    target.certification = (TextView) finder.castView(view, R.id.tv_certification, "field 'certification'");
    view = (View) finder.findRequiredView(source, R.id.tv_position, "field 'position'");
    target.position = (TextView) finder.castView(view, R.id.tv_position, "field 'position'");
    view = (View) finder.findRequiredView(source, R.id.tv_forte, "field 'forte'");
    target.forte = (TextView) finder.castView(view, R.id.tv_forte, "field 'forte'");
    // cover_user_photo is bound to the id imageView1, whose name does not match the field; error
    // messages name the field.
    view = (View) finder.findRequiredView(source, R.id.imageView1, "field 'cover_user_photo'");
    target.cover_user_photo = (ImageView) finder.castView(view, R.id.imageView1, "field 'cover_user_photo'");
    view = (View) finder.findRequiredView(source, R.id.tv_worktime, "field 'workTime'");
    target.workTime = (TextView) finder.castView(view, R.id.tv_worktime, "field 'workTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_achievements, "field 'achievements'");
    target.achievements = (TextView) finder.castView(view, R.id.tv_achievements, "field 'achievements'");
  }

  /**
   * Must clear the same fields that bind sets, so a field added in one place needs adding in the
   * other.
   */
  @Override public void unbind(T target) {
    target.sexGirl = null;
    target.remark = null;
    target.sexBoy = null;
    target.name = null;
    target.certification = null;
    target.position = null;
    target.forte = null;
    target.cover_user_photo = null;
    target.workTime = null;
    target.achievements = null;
  }
}
