/*
 * Binds the lv_check_plan list to ActivityCheckPlan's lv field, failing if the layout lacks it,
 * and clears the field on unbind.
 */
package com.evvezo.e.activities.lifestyle;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityCheckPlan$$ViewBinder<T extends ActivityCheckPlan> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_check_plan, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_check_plan, "field 'lv'");
    }

    public void unbind(T target) {
    target.lv = null;
    }
}
