/*
 * Shows a collections screen with five tabbed pages. Each page is a fragment held in a ViewPager
 * through CollectIndicatorAdapter, and a PagerSlidingTabStrip is attached as the tab bar. The
 * title is set through the inherited top bar. Page selections are logged.
 */
package com.evvezo.e.activities.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseFragmentActivity;
import com.evvezo.e.adapter.CollectIndicatorAdapter;
import com.evvezo.e.fragments.collect.CommunityFragment;
import com.evvezo.e.fragments.collect.EncyclopediaFragment;
import com.evvezo.e.fragments.collect.InformationFragment;
import com.evvezo.e.fragments.collect.ProfessorFragment;
import com.evvezo.e.fragments.collect.SelfTestingFragment;
import com.evvezo.e.utils.LogUtil;
import com.evvezo.e.views.sliding.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollect extends BaseFragmentActivity {
    FragmentPagerAdapter adapter;
    PagerSlidingTabStrip indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Must follow setContentView, because initActionBar looks up the top-bar views in that
        // layout.
        initActionBar();
        topTitle.setText("我的收藏");
        showTab();
    }

    private void showTab() {
        // The list order fixes the tab order: position 0 is InformationFragment and position 4 is
        // CommunityFragment.
        List<Fragment> frags = new ArrayList<Fragment>();
        frags.add(new InformationFragment());
        frags.add(new ProfessorFragment());
        frags.add(new EncyclopediaFragment());
        frags.add(new SelfTestingFragment());
        frags.add(new CommunityFragment());
        adapter = new CollectIndicatorAdapter(getSupportFragmentManager(), frags);
        final ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
        indicator = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        // The strip is bound to the pager first; the page-change listener is then registered on
        // the strip rather than directly on the pager.
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Sets the pager to the position that was just selected, then logs it.
                pager.setCurrentItem(position);
                LogUtil.e("TAG", "pager.position = " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
