/*
 * Shows web content in a WebView, with a progress dialog that is shown when a page starts loading
 * and cancelled when it finishes. The title and the URLs come from intent extras. The three flag
 * extras decide which title extra is shown.
 */
package com.evvezo.e.activities.collect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;

public class ActivityWeb extends BaseActivity {
    @Bind(R.id.webview)
    WebView webView;

    private WebViewClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Bound after setContentView so the generated binder can find the webview in the inflated
        // layout.
        ButterKnife.bind(this);
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still showing from an unfinished page load when the activity goes
        // away.
        cancelDialog();
    }

    public void load() {
        initActionBar();
        client = initWebView();
        // The client is installed before any loadUrl call, so the dialog callbacks cover the first
        // page.
        webView.setWebViewClient(client);
        webView.getSettings().setBuiltInZoomControls(true);
        Intent intent = getIntent();
        String my_circle_url = intent.getStringExtra("my_circle_url");
        String itemurl = intent.getStringExtra("itemUrl");
        String recommended_circle_url = intent.getStringExtra("recommended_circle_url");
        String my_circle_title = intent.getStringExtra("my_circle_title");
        String circleTitle = intent.getStringExtra("circleTitle");
        String recommendedcircle_title = intent.getStringExtra("recommendedcircletitle");
        // Missing flags default to 0 and are checked in order, with the first match winning. For
        // example, TAG=1 with TAG2=2 shows my_circle_title; if no flag matches, the title is left
        // unchanged.
        int tag = intent.getIntExtra("TAG", 0);
        int tag2 = intent.getIntExtra("TAG2", 0);
        int tag3 = intent.getIntExtra("TAG3", 0);
        if (tag == 1) {
            topTitle.setText(my_circle_title);
        }else if(tag2 == 2){
            topTitle.setText(recommendedcircle_title);
        }else if(tag3 == 3){
            topTitle.setText(circleTitle);
        }

        // The three URL extras are loaded one after another in this order.
        webView.loadUrl(itemurl);
        webView.loadUrl(my_circle_url);
        webView.loadUrl(recommended_circle_url);

    }

    /**
     * Assigns the client field and also returns it; load stores the returned value into the same
     * field.
     */
    private WebViewClient initWebView() {
        client = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // initDialog reuses a dialog that is already visible, so redirects that start new
                // pages do not stack dialogs.
                initDialog(ActivityWeb.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // cancelDialog clears the dialog field, so the next page start creates a new
                // dialog.
                cancelDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        };

        return client;
    }

}
