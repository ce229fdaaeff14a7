/*
 * Opens the mall home page, BASE_URL plus Mall/Index, in the inherited web screen by passing
 * layout, WebView id, title and URL to ActivityTestingWeb.
 */
package com.evvezo.e.activities;

import com.evvezo.e.R;
import com.evvezo.e.activities.healthSelfTest.ActivityTestingWeb;
import com.evvezo.e.cons.ConstantUrl;

/**
 * 健康商城: 商城页面, 在WebView中显示
 */
public class HealthMallActivity extends ActivityTestingWeb {

    /** 商城首页 */
    private static final String MALL_URL = ConstantUrl.BASE_URL + "Mall/Index";

    public HealthMallActivity() {
        super(R.layout.webkit, R.id.wvContent, R.string.main_health_mall, MALL_URL);
    }
}
