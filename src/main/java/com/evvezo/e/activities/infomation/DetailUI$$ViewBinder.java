/*
 * Connects the ten annotated view fields of DetailUI to its layout: bind finds each view by id and
 * casts it to the declared field type, and unbind clears every field so the activity holds no view
 * references after unbinding.
 */
package com.evvezo.e.activities.infomation;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class DetailUI$$ViewBinder<T extends com.evvezo.e.activities.infomation.DetailUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Some field names differ from their ids, for example comment_focus comes from rl_comment and
    // mCommit from iv_comment; the quoted text names the field in the error findRequiredView
    // throws when a view is missing.
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'comment_focus'");
    target.comment_focus = finder.castView(view, R.id.rl_comment, "field 'comment_focus'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'comment_none'");
    target.comment_none = finder.castView(view, R.id.ll_comment, "field 'comment_none'");
    view = finder.findRequiredView(source, R.id.iv_top_collection, "field 'topCollection'");
    target.topCollection = finder.castView(view, R.id.iv_top_collection, "field 'topCollection'");
    view = finder.findRequiredView(source, R.id.share, "field 'topShare'");
    target.topShare = finder.castView(view, R.id.share, "field 'topShare'");
    view = finder.findRequiredView(source, R.id.bt_comment_content, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.bt_comment_content, "field 'commentContent'");
    view = finder.findRequiredView(source, R.id.detail_wv, "field 'mWebView'");
    // castView casts to the type of target.mWebView, a WebView, so the view with id detail_wv must
    // be a WebView or a subclass of it.
    target.mWebView = finder.castView(view, R.id.detail_wv, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.et_comment_focus, "field 'et_comment_focus'");
    target.et_comment_focus = finder.castView(view, R.id.et_comment_focus, "field 'et_comment_focus'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'mCommit'");
    target.mCommit = finder.castView(view, R.id.iv_comment, "field 'mCommit'");
    view = finder.findRequiredView(source, R.id.iv_block, "field 'mBlock'");
    target.mBlock = finder.castView(view, R.id.iv_block, "field 'mBlock'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mComment'");
    target.mComment = finder.castView(view, R.id.et_comment, "field 'mComment'");
  }

  /**
   * Nulls the same ten fields that bind set, so no field keeps a reference to a view.
   */
  @Override public void unbind(T target) {
    target.comment_focus = null;
    target.comment_none = null;
    target.topCollection = null;
    target.topShare = null;
    target.commentContent = null;
    target.mWebView = null;
    target.et_comment_focus = null;
    target.mCommit = null;
    target.mBlock = null;
    target.mComment = null;
  }
}
