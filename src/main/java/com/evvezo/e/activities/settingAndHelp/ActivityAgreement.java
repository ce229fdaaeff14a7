/*
 * Shows the user agreement statement by loading a fixed remote HTML page into a web view, with a
 * loading dialog shown while each page loads. onCreate must set the layout and call
 * ButterKnife.bind before initData, because initData uses mWebView and only the bind call sets
 * that field.
 */
package com.evvezo.e.activities.settingAndHelp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;

/**
 *  用户协议声明页面 {@link R.layout#activity_agreement_web}
 * 显示服务器的html文件
 */
public class ActivityAgreement extends BaseActivity {
	
	@Bind(R.id.agreement_webView) WebView mWebView;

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
		topTitle.setText(R.string.me_user_agreement_statement);
	}

	/**加载html内容*/
	private void initData() {
		// The client opens the dialog when a page starts and cancels it when the page finishes, so
		// the dialog lasts as long as the page load.
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				initDialog(ActivityAgreement.this);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				cancelDialog();	
			}
		});
		mWebView.loadUrl("http://203.0.113.10:8090/APPWeb/Agree/用户协议声明.html");
		mWebView.getSettings().setJavaScriptEnabled(true);

	}
}
