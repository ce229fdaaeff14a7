/*
 * Binds the agreement screen's web view into its activity. bind finds the required view by id and
 * casts it into mWebView, and unbind clears that field again so the view is no longer referenced.
 */
package com.evvezo.e.activities.settingAndHelp;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityAgreement$$ViewBinder<T extends ActivityAgreement> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agreement_webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.agreement_webView, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
