/*
 * Provides four guide pages, one per welcome layout. Each page is a GuideFragment that only
 * inflates the layout id passed in its arguments.
 */
package com.evvezo.e.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvezo.e.R;

/**
 * 引导页适配器，每页显示一个 welcome_fragment 布局
 */
public class GuideAdapter extends FragmentPagerAdapter {

    private static final int[] LAYOUTS = {R.layout.welcome_fragment1, R.layout.welcome_fragment2,
            R.layout.welcome_fragment3, R.layout.welcome_fragment4};

    public GuideAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        // The layout id goes through the arguments Bundle, which the fragment keeps if the system
        // recreates it.
        args.putInt("layout", LAYOUTS[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Page count follows LAYOUTS, so adding a layout adds a page.
        return LAYOUTS.length;
    }

    /**
     * Static, with the default constructor, so the framework can re-instantiate it when restoring
     * state.
     */
    public static class GuideFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(getArguments().getInt("layout"), container, false);
        }
    }
}
