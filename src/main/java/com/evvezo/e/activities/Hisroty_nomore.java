/*
 * Shows a static screen with the no-more-history layout and a title bar set to a fixed report
 * title; it loads no data.
 */
package com.evvezo.e.activities;

import android.os.Bundle;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;

public class Hisroty_nomore extends BaseActivity {

     @Override protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_historical_archives_no_more);
          
          initView();
     }
     
     
     private void initView() {
          // 初始化顶部标题栏
          initActionBar();
          
          topTitle.setText("健康检测报告单");
     }
}
