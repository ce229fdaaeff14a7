/*
 * Base fragment whose root view comes from x.view().inject instead of manual inflation, with a
 * helper that opens another activity using a left-push slide animation.
 */
package com.evvezo.e.fragments.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvezo.e.R;

import org.xutils.x;

/**
 * Fragment基类：默认按@ContentView注入布局与@ViewInject控件
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Hands the inflater and container to x.view().inject and returns its result as the root view;
     * a subclass that overrides this skips that call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    /** 页面跳转 */
    protected void startAnotherActivity(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
        // Runs right after startActivity so the animation applies to that launch; the fragment
        // must be attached, as getActivity() is used without a check.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
