/*
 * ButterKnife view binder: bind finds the required view R.id.agreement_webView and casts it into
 * the target's mWebView field, and unbind clears that field again so the activity keeps no
 * reference to the view.
 */
package com.evvezo.e.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ConditionOrderActivity$$ViewBinder<T extends ConditionOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.agreement_webView, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.agreement_webView, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
