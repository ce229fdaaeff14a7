/*
 * ButterKnife binder for ActivityWeb. bind finds the required webview view in the source and
 * assigns it to the webView field; the quoted field text serves as the description for lookup
 * failures. unbind clears the field again.
 */
package com.evvezo.e.activities.collect;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityWeb$$ViewBinder<T extends com.evvezo.e.activities.collect.ActivityWeb> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
