/*
 * Generated binder that fills the four view fields of ActivityStressSharkOff from its inflated
 * layout and clears them on unbind. It needs the content view to be set before bind runs.
 */
package com.evvezo.e.activities.stress;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityStressSharkOff$$ViewBinder<T extends ActivityStressSharkOff> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's type. The quoted field text
   * labels the error if an id is missing or the view has a different type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_record, "field 'tv_checkRecord'");
    target.tv_checkRecord = finder.castView(view, R.id.check_record, "field 'tv_checkRecord'");
    view = finder.findRequiredView(source, R.id.bgm_help, "field 'bgm_help'");
    target.bgm_help = finder.castView(view, R.id.bgm_help, "field 'bgm_help'");
    view = finder.findRequiredView(source, R.id.time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.sk_img_fuck, "field 'shark_img'");
    target.shark_img = finder.castView(view, R.id.sk_img_fuck, "field 'shark_img'");
  }

  /**
   * Drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.tv_checkRecord = null;
    target.bgm_help = null;
    target.tv_time = null;
    target.shark_img = null;
  }
}
