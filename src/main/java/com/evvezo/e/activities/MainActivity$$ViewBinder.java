/*
 * Binds MainActivity's two guide overlay frames and its five tab buttons by id in the given
 * source, and nulls all three fields on unbind. Every lookup is required, so a missing id fails
 * the bind.
 */
package com.evvezo.e.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fryout2, "field 'fr2'");
    target.fr2 = finder.castView(view, R.id.fryout2, "field 'fr2'");
    view = finder.findRequiredView(source, R.id.fryout1, "field 'fr1'");
    target.fr1 = finder.castView(view, R.id.fryout1, "field 'fr1'");
    // The array order is home, record, training, management, me; MainActivity indexes its
    // fragments and tags by this same order.
    target.mTabs = ButterKnife.Finder.arrayOf((Button) finder.findRequiredView(source, R.id.btn_home, "field 'mTabs'"), (Button) finder.findRequiredView(source, R.id.btn_record, "field 'mTabs'"), (Button) finder.findRequiredView(source, R.id.btn_training, "field 'mTabs'"), (Button) finder.findRequiredView(source, R.id.btn_management, "field 'mTabs'"), (Button) finder.findRequiredView(source, R.id.btn_me, "field 'mTabs'"));
  }

  @Override public void unbind(T target) {
    target.fr2 = null;
    target.fr1 = null;
    target.mTabs = null;
  }
}
