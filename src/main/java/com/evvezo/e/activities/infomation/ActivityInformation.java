/*
 * Shows information categories as tabs. onCreate binds the views and fetches the category list
 * over HTTP. On a success code, the list is handed through a Handler to loadIndicator, which
 * builds the pager adapter and attaches the tab strip. A failed request or a non-success code
 * shows the reload panel, and tapping it repeats the fetch. The list field is the state shared
 * between the parse step and tab setup.
 */
package com.evvezo.e.activities.infomation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.TabPageIndicatorAdapter;
import com.evvezo.e.model.infomation.InfoCategory;
import com.evvezo.e.utils.DisplayUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.views.sliding.PagerSlidingTabStrip;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityInformation extends BaseActivity {

    @Bind(R.id.indicator)
    PagerSlidingTabStrip indicator;
    @Bind(R.id.rl_reload)
    RelativeLayout rl_reload;
    @Bind(R.id.pager)
    ViewPager viewPager;

    private List<InfoCategory.CategoryInfo> list;
    private TabPageIndicatorAdapter indicatorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set; initView then uses rl_reload.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        initActionBar();
        rl_reload.setOnClickListener(this);
    }

    public void initData() {
        RequestParams requestParams = new RequestParams("http://203.0.113.10:8091/InfoCategory/GegInfoCategoryAll");
        // The progress dialog opened here is closed in onFinished, which runs after success, error
        // or cancel.
        initDialog(ActivityInformation.this);
        x.http().get(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                rl_reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }

            @Override
            public void onSuccess(String result) {
                processData(result);
            }
        });


    }

    private void processData(String result) {
        String json = StringUtil.filterJson(result);

        Gson gson = new Gson();
        // Code 1 marks success, and in that case Message holds the category list.
        InfoCategory resultJo = gson.fromJson(json, InfoCategory.class);

        if (resultJo.Code == 1) {
            list = resultJo.Message;
            // Message 0 makes the handler call loadIndicator; any other what value is ignored.
            handler.sendEmptyMessage(0);
        } else {
            rl_reload.setVisibility(View.VISIBLE);
        }

        cancelDialog();
    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * activity, the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadIndicator();// 加载Indicator页
                    break;
                default:
                    break;
            }
        }
    };

    private void loadIndicator() {
        // Hides the reload panel in case an earlier failure showed it.
        rl_reload.setVisibility(View.GONE);
        indicatorAdapter = new TabPageIndicatorAdapter(list);
        viewPager.setAdapter(indicatorAdapter);
        // The pager gets its adapter first, so the tab strip is attached to a pager that already
        // holds the category pages.
        indicator.setViewPager(viewPager);
        int col = getResources().getColor(
                R.color.tab_text_normal);
        int cocus = getResources().getColor(
                R.color.nov_green);

        // col and cocus are passed as the text colors, taken from tab_text_normal and nov_green;
        // the size is 16 sp converted to pixels.
        indicator.setTextColor(col, cocus);
        indicator.setTextSize(DisplayUtil.sp2px(16.0F));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.rl_reload:
                initDialog(ActivityInformation.this);
                initData();
                break;
            default:
                break;
        }
    }
}
