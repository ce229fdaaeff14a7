/*
 * Shows one web page in a WebView under the shared action bar. The no-argument constructor
 * supplies the self-test layout, WebView id, title and address, and subclasses pass their own four
 * values through the protected constructor. onCreate uses them in order: it sets the layout, sets
 * the title, looks up the WebView, enables JavaScript, installs the page callbacks and then loads
 * the address.
 */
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

    private final int layout;
    private final int webViewId;
    private final int title;
    private final String url;
    private WebView webView;

    public ActivityTestingWeb() {
        this(R.layout.activity_testing_web, R.id.testing_webView, R.string.main_health_self_testing, SELF_TEST_URL);
    }

    /** 其他网页界面 (如健康商城): 布局, 其中WebView的id, 标题, 页面 */
    protected ActivityTestingWeb(int layout, int webViewId, int title, String url) {
        this.layout = layout;
        this.webViewId = webViewId;
        this.title = title;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        initActionBar();
        topTitle.setText(title);
        // webViewId must name a WebView inside the layout set above; otherwise the cast or the
        // next line throws.
        webView = (WebView) findViewById(webViewId);
        webView.getSettings().setJavaScriptEnabled(true);
        // initDialog runs on every page start and cancelDialog on every page finish, so the two
        // pair up for each load, including pages reached by links followed inside this WebView.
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
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog in case the activity is destroyed before the last page finishes
        // loading.
        cancelDialog();
    }
}
