package com.evvezo.e.activities.healthSelfTest;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.cons.ConstantUrl;

/**
 * 健康自测: the self-test pages, shown in a WebView.
 */
public class ActivityTestingWeb extends BaseActivity {

    /** 自测列表页面 */
    private static final String SELF_TEST_URL = ConstantUrl.BASE_URL + "TestSet/TestSetPage";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing_web);
        initActionBar();
        topTitle.setText(R.string.main_health_self_testing);
        webView = (WebView) findViewById(R.id.testing_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                initDialog(ActivityTestingWeb.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                cancelDialog();
            }
        });
        webView.loadUrl(SELF_TEST_URL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelDialog();
    }
}
