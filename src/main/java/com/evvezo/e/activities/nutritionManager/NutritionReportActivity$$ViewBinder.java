/*
 * Binds three views of NutritionReportActivity: each id is looked up as a required view in the
 * source, cast to the field's type and stored on the target. Unbind sets the same three fields
 * back to null.
 */
package com.evvezo.e.activities.nutritionManager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class NutritionReportActivity$$ViewBinder<T extends NutritionReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.advice_title, "field 'advice_title'");
        target.advice_title = finder.castView(view, R.id.advice_title, "field 'advice_title'");
        // The advice field is filled from the view with id content, not one named advice. The
        // message text names the field, so a missing view is reported under that field.
        view = finder.findRequiredView(source, R.id.content, "field 'advice'");
        target.advice = finder.castView(view, R.id.content, "field 'advice'");
    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.advice_title = null;
        target.advice = null;
    }
}
