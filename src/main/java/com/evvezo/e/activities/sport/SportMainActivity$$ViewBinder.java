/*
 * Connects SportMainActivity's view fields to its layout: bind finds each view by resource id in
 * the given source, casts it to the field's declared type and stores it on the target. unbind sets
 * the same fields back to null. bind must run after the content view is set, because the lookups
 * search the inflated layout.
 */
package com.evvezo.e.activities.sport;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

/**
 * View injector for {@link SportMainActivity}
 */
public class SportMainActivity$$ViewBinder<T extends SportMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source and stops binding with
   * an error naming the quoted field if the view is absent, then castView converts it to the
   * field's type. Several field names differ from their ids, such as waveProgress for
   * waterWaveProgress1, setTagetWalk for data_walk and setTaget for data.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.taget_value, "field 'taget_value'");
    target.taget_value = finder.castView(view, R.id.taget_value, "field 'taget_value'");
    view = finder.findRequiredView(source, R.id.waterWaveProgress1, "field 'waveProgress'");
    target.waveProgress = finder.castView(view, R.id.waterWaveProgress1, "field 'waveProgress'");
    view = finder.findRequiredView(source, R.id.data_walk, "field 'setTagetWalk'");
    target.setTagetWalk = finder.castView(view, R.id.data_walk, "field 'setTagetWalk'");
    view = finder.findRequiredView(source, R.id.help_location, "field 'help_location'");
    target.help_location = finder.castView(view, R.id.help_location, "field 'help_location'");
    view = finder.findRequiredView(source, R.id.data, "field 'setTaget'");
    target.setTaget = finder.castView(view, R.id.data, "field 'setTaget'");
    view = finder.findRequiredView(source, R.id.img_help, "field 'imgHelp'");
    target.imgHelp = finder.castView(view, R.id.img_help, "field 'imgHelp'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.start, "field 'start'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    view = finder.findRequiredView(source, R.id.sport_help, "field 'sportHelp'");
    target.sportHelp = finder.castView(view, R.id.sport_help, "field 'sportHelp'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.progress_text, "field 'progress_text'");
    target.progress_text = finder.castView(view, R.id.progress_text, "field 'progress_text'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.type_text, "field 'type_text'");
    target.type_text = finder.castView(view, R.id.type_text, "field 'type_text'");
    view = finder.findRequiredView(source, R.id.bottom_return, "field 'bottom_return'");
    target.bottom_return = finder.castView(view, R.id.bottom_return, "field 'bottom_return'");
    view = finder.findRequiredView(source, R.id.img_clock, "field 'img_clock'");
    target.img_clock = finder.castView(view, R.id.img_clock, "field 'img_clock'");
  }

  /**
   * Clears the same fifteen fields that bind set, so activity code that reads them after this call
   * and before a new bind sees null.
   */
  @Override public void unbind(T target) {
    target.taget_value = null;
    target.waveProgress = null;
    target.setTagetWalk = null;
    target.help_location = null;
    target.setTaget = null;
    target.imgHelp = null;
    target.img2 = null;
    target.start = null;
    target.sportHelp = null;
    target.img1 = null;
    target.progress_text = null;
    target.img3 = null;
    target.type_text = null;
    target.bottom_return = null;
    target.img_clock = null;
  }
}
