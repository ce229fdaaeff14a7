/*
 * Binds the seven views that the activity's comment bar and comment list use. bind looks up each
 * view by its resource ID in the source, casts it to the type of the matching field, and stores it
 * on the target. unbind sets the same seven fields back to null.
 */
package com.evvezo.e.activities.community;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.views.list.zrc.ZrcListView;

public class ActivityInvitationDetail$$ViewBinder<T extends ActivityInvitationDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each field takes two steps: findRequiredView fails with the quoted field name if the ID is
    // absent from the source, and castView fails with the same name if the view is not of the
    // field's type.
    view = (View) finder.findRequiredView(source, R.id.ll_bottoma, "field 'lin'");
    target.lin = (LinearLayout) finder.castView(view, R.id.ll_bottoma, "field 'lin'");
    view = (View) finder.findRequiredView(source, R.id.et_comment1, "field 'mETComment'");
    target.mETComment = (EditText) finder.castView(view, R.id.et_comment1, "field 'mETComment'");
    view = (View) finder.findRequiredView(source, R.id.iv_block, "field 'iv_block'");
    target.iv_block = (ImageView) finder.castView(view, R.id.iv_block, "field 'iv_block'");
    view = (View) finder.findRequiredView(source, R.id.ll_bottom1, "field 'lin2'");
    target.lin2 = (RelativeLayout) finder.castView(view, R.id.ll_bottom1, "field 'lin2'");
    view = (View) finder.findRequiredView(source, R.id.btn_post, "field 'post'");
    target.post = (Button) finder.castView(view, R.id.btn_post, "field 'post'");
    view = (View) finder.findRequiredView(source, R.id.zListView, "field 'listView'");
    target.listView = (ZrcListView) finder.castView(view, R.id.zListView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.btn_post1, "field 'mBtnPost'");
    target.mBtnPost = (ImageView) finder.castView(view, R.id.btn_post1, "field 'mBtnPost'");

  }

  /**
   * Clears exactly the fields that bind set, so the target keeps no references to the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.lin = null;
    target.mETComment = null;
    target.iv_block = null;
    target.lin2 = null;
    target.post = null;
    target.listView = null;
    target.mBtnPost = null;

  }
}
