/*
 * Shows an auto-scrolling banner with one dot per image and three tabbed fragments for districts,
 * stores and teachers in one city. onCreate builds the banner and tabs, opens the dialog and
 * starts a Baidu location client. The first location callback stops the client, gives latitude and
 * longitude to two fragments and sets the city, which reloads all three. After that, the city
 * button lets the user type another city name.
 */
package com.evvezo.e.activities.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseFragmentActivity;
import com.evvezo.e.adapter.pager.ImagePagerAdapter;
import com.evvezo.e.anim.AutoScrollViewPager;
import com.evvezo.e.fragments.store.Fragment_AllCity;
import com.evvezo.e.fragments.store.Fragment_FamousStore;
import com.evvezo.e.fragments.store.Fragment_FamousTeacher;
import com.evvezo.e.utils.DisplayUtil;
import com.evvezo.e.utils.SourceArrayUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.List;

/**
 * 健康理疗: 定位当前城市, 三个标签页显示城区、名店、名师
 */
public class ActivityHealthPhysiotherapy extends BaseFragmentActivity implements BDLocationListener,
        ViewPager.OnPageChangeListener {

    private AutoScrollViewPager mViewPager;
    private LinearLayout mPointContainer;
    /**
     * One dot per banner image, with the first one gray at the start; onPageSelected recolors
     * them.
     */
    private ImageView[] mDotTips;
    private TextView selectCity;
    private View[] tabs;
    private Fragment[] fragments;
    private Fragment_AllCity allCity;
    private Fragment_FamousStore famousStore;
    private Fragment_FamousTeacher famousTeacher;
    private LocationClient locationClient;
    /**
     * Current city name; it stays null until the first successful location, and the city button
     * does nothing while it is null.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_physiotherapy);
        initActionBar();
        topTitle.setText(R.string.health_condition);
        selectCity = (TextView) findViewById(R.id.bt_seletct_city);
        selectCity.setVisibility(View.VISIBLE);
        selectCity.setOnClickListener(this);
        initViewpager();
        initFragments();
        // 名店、名师的请求结束时调用cancel关闭
        initDialog(this);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    private void initViewpager() {
        mViewPager = (AutoScrollViewPager) findViewById(R.id.polling_pic);
        mPointContainer = (LinearLayout) findViewById(R.id.point_container);
        List<Integer> imageList = SourceArrayUtil.getTestColorArray();
        mDotTips = new ImageView[imageList.size()];
        for (int i = 0; i < mDotTips.length; i++) {
            ImageView point = new ImageView(this);
            // Each dot is 20dp square; the ViewGroup params set here are replaced by the
            // LinearLayout params with a 15dp left margin that are passed to addView.
            point.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(20), DisplayUtil.dip2px(20)));
            point.setBackgroundResource(i == 0 ? R.drawable.dot_gray : R.drawable.dot_white);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtil.dip2px(15);
            mPointContainer.addView(point, params);
            mDotTips[i] = point;
        }
        mViewPager.setAdapter(new ImagePagerAdapter(this, imageList));
        mViewPager.setOnPageChangeListener(this);
        mViewPager.startAutoScroll();
    }

    /** 三个标签页都加入容器, 切换时只显示/隐藏, 城市变化时都能刷新 */
    private void initFragments() {
        allCity = new Fragment_AllCity();
        famousStore = new Fragment_FamousStore();
        famousTeacher = new Fragment_FamousTeacher();
        fragments = new Fragment[]{allCity, famousStore, famousTeacher};
        tabs = new View[]{findViewById(R.id.button01), findViewById(R.id.button02), findViewById(R.id.button03)};
        // All three fragments go into the same container in one transaction, and showTab then
        // hides two of them, so switching tabs never recreates a fragment.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment, allCity)
                .add(R.id.fragment, famousStore)
                .add(R.id.fragment, famousTeacher)
                .commit();
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Tab 0 is shown first; its transaction is committed after the add transaction, so the
        // adds are applied first.
        showTab(0);
    }

    private void showTab(int index) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // tabs and fragments share indexes, so tab i shows fragment i, and only that tab is
            // marked as selected.
            tabs[i].setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The listener is removed and the client stopped on the first callback, so only one fix is
        // used. A null location or city closes the dialog, shows a toast and leaves city null.
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
        if (location == null || location.getCity() == null) {
            cancel();
            TipsToast.gank("定位失败，请稍后重试");
            return;
        }
        // Only the district and store fragments get coordinates; the teacher fragment gets only
        // the city name.
        allCity.setLatLng(location.getLatitude(), location.getLongitude());
        famousStore.setLatLng(location.getLatitude(), location.getLongitude());
        setCity(location.getCity());
    }

    /** 各标签页按城市重新加载 */
    private void setCity(String name) {
        city = name;
        selectCity.setText(name);
        // The dialog is opened again before the three fragments are given the new city.
        initDialog(this);
        allCity.cityName(name);
        famousStore.cityName(name);
        famousTeacher.cityName(name);
    }

    /** 选择城市 */
    private void showCityDialog() {
        final EditText input = new EditText(this);
        // The field is prefilled with the current city; an empty or blank entry keeps the city
        // unchanged.
        input.setText(city);
        new AlertDialog.Builder(this)
                .setTitle("选择城市")
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        if (name.length() > 0) {
                            setCity(name);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** 关闭加载框 */
    public void cancel() {
        // Public so that other code holding this activity can close the dialog; it only forwards
        // to cancelDialog.
        cancelDialog();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button01:
                showTab(0);
                break;
            case R.id.button02:
                showTab(1);
                break;
            case R.id.button03:
                showTab(2);
                break;
            case R.id.bt_seletct_city:
                // 定位完成(已有经纬度)后才能切换城市
                if (city != null) {
                    showCityDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scroll runs only while the screen is in the foreground: it starts on resume and
        // stops on pause.
        mViewPager.startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewPager.stopAutoScroll();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed again here because the activity can be destroyed before any
        // location arrives.
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
        cancelDialog();
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        // The position is taken modulo the dot count; for example, position 7 with 3 dots selects
        // dot 1, so positions past the image count still map to a dot.
        int selected = position % mDotTips.length;
        for (int i = 0; i < mDotTips.length; i++) {
            mDotTips[i].setBackgroundResource(i == selected ? R.drawable.dot_gray : R.drawable.dot_white);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
