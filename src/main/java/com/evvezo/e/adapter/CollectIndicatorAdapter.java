/*
 * Serves a caller-given fragment list to a ViewPager and titles each page from a fixed string
 * table by position.
 */
package com.evvezo.e.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;

import java.util.List;

/**
 * Pages of the collections screen: 资讯, 专家, 百科, 自测, 圈子, in the order ActivityCollect adds them.
 */
public class CollectIndicatorAdapter extends FragmentPagerAdapter {

    /**
     * Titles pair with frags by index, so frags must have at most five entries or getPageTitle
     * indexes past this array.
     */
    private static final int[] TITLES = {R.string.colletion_information, R.string.colletion_specialist,
            R.string.colletion_wiki, R.string.colletion_test, R.string.colletion_community};

    private List<Fragment> frags;

    public CollectIndicatorAdapter(FragmentManager fm, List<Fragment> frags) {
        super(fm);
        this.frags = frags;
    }

    @Override
    public Fragment getItem(int position) {
        return frags.get(position);
    }

    @Override
    public int getCount() {
        return frags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Resolves the title through the application context, so no Activity is needed.
        return BaseApplication.mContext.getString(TITLES[position]);
    }
}
