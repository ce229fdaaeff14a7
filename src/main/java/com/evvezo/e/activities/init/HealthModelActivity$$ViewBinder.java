/*
 * Connects HealthModelActivity's annotated fields to the views in its layout and lets them go
 * again. bind looks up each id in the source through the finder and casts the view to the field's
 * type. unbind clears the same eleven fields.
 */
package com.evvezo.e.activities.init;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class HealthModelActivity$$ViewBinder<T extends HealthModelActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted field label goes to the finder so that its messages can name the field whose view
     * is missing or has the wrong type. The one view local is reused for every lookup.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.halfcircle_view4, "field 'halfchart4'");
    target.halfchart4 = finder.castView(view, R.id.halfcircle_view4, "field 'halfchart4'");
    view = finder.findRequiredView(source, R.id.halfcircle_view2, "field 'halfchart2'");
    target.halfchart2 = finder.castView(view, R.id.halfcircle_view2, "field 'halfchart2'");
    view = finder.findRequiredView(source, R.id.bt_now_experience, "field 'bt_now_experience'");
    target.bt_now_experience = finder.castView(view, R.id.bt_now_experience, "field 'bt_now_experience'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.welcome, "field 'welcome'");
    target.welcome = finder.castView(view, R.id.welcome, "field 'welcome'");
    view = finder.findRequiredView(source, R.id.tv_health_code, "field 'tv_health_code'");
    target.tv_health_code = finder.castView(view, R.id.tv_health_code, "field 'tv_health_code'");
    view = finder.findRequiredView(source, R.id.halfcircle_view3, "field 'halfchart3'");
    target.halfchart3 = finder.castView(view, R.id.halfcircle_view3, "field 'halfchart3'");
    view = finder.findRequiredView(source, R.id.tv_xwxg, "field 'tv_xwxg'");
    target.tv_xwxg = finder.castView(view, R.id.tv_xwxg, "field 'tv_xwxg'");
    view = finder.findRequiredView(source, R.id.tv_smtz, "field 'tv_smtz'");
    target.tv_smtz = finder.castView(view, R.id.tv_smtz, "field 'tv_smtz'");
    view = finder.findRequiredView(source, R.id.halfcircle_view1, "field 'halfchart1'");
    target.halfchart1 = finder.castView(view, R.id.halfcircle_view1, "field 'halfchart1'");
    view = finder.findRequiredView(source, R.id.layout_text_view, "field 'layout_text_view'");
    target.layout_text_view = finder.castView(view, R.id.layout_text_view, "field 'layout_text_view'");
    }

    /**
     * Nulls each field that bind assigned, one for one, so that after unbinding the activity no
     * longer holds the views and later access sees null, not a stale view.
     */
    public void unbind(T target) {
    target.halfchart4 = null;
    target.halfchart2 = null;
    target.bt_now_experience = null;
    target.tv_name = null;
    target.welcome = null;
    target.tv_health_code = null;
    target.halfchart3 = null;
    target.tv_xwxg = null;
    target.tv_smtz = null;
    target.halfchart1 = null;
    target.layout_text_view = null;
    }
}
