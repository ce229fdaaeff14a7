/*
 * Order list screen that loads the user's orders into a WebView. A page URL is built from
 * BaseApplication.userId and the password stored under "passWord", and a loading dialog is shown
 * from the start of each page load until it finishes.
 */
package com.evvezo.e.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.utils.SPUtil;

/**
 *
 * 预约订单
 */
public class ConditionOrderActivity extends BaseActivity {

    @Bind(R.id.agreement_webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_web);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {
        initActionBar();
        topTitle.setText(R.string.condition_order);
    }

    private void initData() {
        // The client is set before loadUrl so the first page load also opens and closes the
        // dialog.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                initDialog(ConditionOrderActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                cancelDialog();
            }
        });
        if (BaseApplication.userBean == null) {
            finish();
        }
        // Falls back to "0" when no password has been stored, and that value is sent as Key.
        String pwd = SPUtil.getData("passWord", "0").toString();
        String url = "http://203.0.113.1:8090/APPWeb/order/OrderList.aspx?MemMemberId=" + BaseApplication.userId + "&Key=" + pwd;
        mWebView.loadUrl(url);
                    /* 设置支持Javascript */
        mWebView.getSettings().setJavaScriptEnabled(true);
    }
}
