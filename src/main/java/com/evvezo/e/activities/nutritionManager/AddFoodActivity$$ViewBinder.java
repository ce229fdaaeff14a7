/*
 * Connects AddFoodActivity's view fields to the views of its layout. bind looks up each view by
 * resource id and casts it to the field's type, and unbind clears the same fields again. Both
 * methods cover the same set of fields, so a field added to one needs its matching line in the
 * other.
 */
package com.evvezo.e.activities.nutritionManager;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class AddFoodActivity$$ViewBinder<T extends AddFoodActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an exception naming the field when an id is missing from source,
     * so every id here must exist in the layout the activity sets. castView then casts the found
     * view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.food, "field 'tv_food'");
        target.tv_food = finder.castView(view, R.id.food, "field 'tv_food'");
        view = finder.findRequiredView(source, R.id.food_type, "field 'tv_foodType'");
        target.tv_foodType = finder.castView(view, R.id.food_type, "field 'tv_foodType'");
        view = finder.findRequiredView(source, R.id.main_circle_layout, "field 'circleMenu'");
        target.circleMenu = finder.castView(view, R.id.main_circle_layout, "field 'circleMenu'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.save, "field 'save'");
        target.save = finder.castView(view, R.id.save, "field 'save'");
        view = finder.findRequiredView(source, R.id.img_help, "field 'img_help'");
        target.img_help = finder.castView(view, R.id.img_help, "field 'img_help'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.report, "field 'report'");
        target.report = finder.castView(view, R.id.report, "field 'report'");
        view = finder.findRequiredView(source, R.id.indexImg, "field 'indexImg'");
        target.indexImg = finder.castView(view, R.id.indexImg, "field 'indexImg'");
        view = finder.findRequiredView(source, R.id.bgm_help, "field 'bgm_help'");
        target.bgm_help = finder.castView(view, R.id.bgm_help, "field 'bgm_help'");
        // The eight category views go into one list in the order egg, grain, meat, milk, nut,
        // other, vc, vegetables. The activity indexes this list by circle menu position alongside
        // its parallel image and type arrays, so this order must not change.
        target.views = ButterKnife.Finder.listOf(
            finder.<View>findRequiredView(source, R.id.egg, "field 'views'"), 
            finder.<View>findRequiredView(source, R.id.grain, "field 'views'"), 
            finder.<View>findRequiredView(source, R.id.meat, "field 'views'"), 
            finder.<View>findRequiredView(source, R.id.milk, "field 'views'"), 
            finder.<View>findRequiredView(source, R.id.nut, "field 'views'"), 
            finder.<View>findRequiredView(source, R.id.other, "field 'views'"), 
            finder.<View>findRequiredView(source, R.id.vc, "field 'views'"), 
            finder.<View>findRequiredView(source, R.id.vegetables, "field 'views'"));
  }

  /**
   * Sets every bound field to null so the activity no longer holds the views; any use of those
   * fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.tv_food = null;
    target.tv_foodType = null;
    target.circleMenu = null;
    target.date = null;
    target.save = null;
    target.img_help = null;
    target.time = null;
    target.report = null;
    target.indexImg = null;
    target.bgm_help = null;
    target.views = null;
  }
}
