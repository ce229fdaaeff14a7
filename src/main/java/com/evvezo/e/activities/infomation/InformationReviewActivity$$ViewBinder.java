/*
 * Connects the review screen's views to the activity's fields. bind looks up nine views in the
 * given source by layout id, casts each to its field's widget type and stores it on the target,
 * and unbind sets the same nine fields back to null. bind must run before the activity touches any
 * of these fields, and after unbind every one of them is null again.
 */
package com.evvezo.e.activities.infomation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class InformationReviewActivity$$ViewBinder<T extends InformationReviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so if the layout lacks any one of these ids, binding fails
   * with an error that names the quoted field instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_comment_focus, "field 'et_comment_focus'");
    target.et_comment_focus = finder.castView(view, R.id.et_comment_focus, "field 'et_comment_focus'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'mCommit'");
    target.mCommit = finder.castView(view, R.id.iv_comment, "field 'mCommit'");
    view = finder.findRequiredView(source, R.id.share, "field 'topShare'");
    target.topShare = finder.castView(view, R.id.share, "field 'topShare'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mComment'");
    target.mComment = finder.castView(view, R.id.et_comment, "field 'mComment'");
    view = finder.findRequiredView(source, R.id.iv_block, "field 'mBlock'");
    target.mBlock = finder.castView(view, R.id.iv_block, "field 'mBlock'");
    view = finder.findRequiredView(source, R.id.iv_top_collection, "field 'topCollection'");
    target.topCollection = finder.castView(view, R.id.iv_top_collection, "field 'topCollection'");
    view = finder.findRequiredView(source, R.id.lv_review, "field 'lv_review'");
    target.lv_review = finder.castView(view, R.id.lv_review, "field 'lv_review'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'comment_none'");
    target.comment_none = finder.castView(view, R.id.ll_comment, "field 'comment_none'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'comment_focus'");
    target.comment_focus = finder.castView(view, R.id.rl_comment, "field 'comment_focus'");
  }

  /**
   * Clearing the references lets the target stop holding the views; using any of these fields
   * after this needs a fresh bind.
   */
  @Override public void unbind(T target) {
    target.et_comment_focus = null;
    target.mCommit = null;
    target.topShare = null;
    target.mComment = null;
    target.mBlock = null;
    target.topCollection = null;
    target.lv_review = null;
    target.comment_none = null;
    target.comment_focus = null;
  }
}
