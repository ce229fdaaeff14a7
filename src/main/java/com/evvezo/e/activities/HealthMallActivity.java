package com.evvezo.e.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.cons.ConstantUrl;

/**
 * 健康商城: 商城页面, 在WebView中显示
 */
public class HealthMallActivity extends BaseActivity {

    /** 商城首页 */
    private static final String MALL_URL = ConstantUrl.BASE_URL + "Mall/Index";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webkit);
        initActionBar();
        topTitle.setText(R.string.main_health_mall);
        webView = (WebView) findViewById(R.id.wvContent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                initDialog(HealthMallActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                cancelDialog();
            }
        });
        webView.loadUrl(MALL_URL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelDialog();
    }
}
