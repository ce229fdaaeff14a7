/*
 * Hosts the five-tab main screen: four tabs switch fragments inside R.id.content, while the
 * training tab opens a MoreWindow popup instead. onCreate binds the views, marks the first tab
 * selected, registers with EventBus, shows the first-launch guide, builds the training image list
 * and adds the home fragment, then syncs user data and schedules a version check. The fragments,
 * tags and mTabs arrays share one index order, and currentTabIndex points into all three. Back
 * must be pressed twice within two seconds to log out and exit; onDestroy unregisters from
 * EventBus and drops pending handler callbacks.
 */
package com.evvezo.e.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseFragmentActivity;
import com.evvezo.e.db.UserDataBaseDao;
import com.evvezo.e.fragments.CommunityFragment;
import com.evvezo.e.fragments.HomePageFragment;
import com.evvezo.e.fragments.ManageFragment;
import com.evvezo.e.fragments.MyFragment;
import com.evvezo.e.helper.DemoHXSDKHelper;
import com.evvezo.e.model.FirstEvent;
import com.evvezo.e.model.ImgBean;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.SourceArrayUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.app.AppManager;
import com.evvezo.e.utils.app.CheckVersionUtil;
import com.evvezo.e.views.popupWindow.MoreWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MainActivity extends BaseFragmentActivity {

    @Bind(R.id.fryout2)
    FrameLayout fr2;
    @Bind(R.id.fryout1)
    FrameLayout fr1;
    @Bind({R.id.btn_home, R.id.btn_record, R.id.btn_training, R.id.btn_management, R.id.btn_me})
    Button[] mTabs;

    private HomePageFragment homePageFragment;
    private CommunityFragment communityFragment;
    private ManageFragment manageFragment;
    private MyFragment myFragment;

    /**
     * Slot 2 holds a plain Fragment that is never shown, because index 2 opens the popup instead
     * of switching fragments.
     */
    private Fragment[] fragments;
    private Fragment trainingFragment;
    //记录当前fragment的下标
    private int currentTabIndex;
    private MoreWindow mMoreWindow;
    private ArrayList<ImgBean> imgList;
    /**
     * Times of the last two back presses, oldest first; both start at 0.
     */
    private long mHits[] = new long[2];
    private Handler mHandler = new Handler();

    /**
     * Used as fragment tags when each fragment is added to R.id.content.
     */
    private String[] tags = {"home", "record", "training", "management", "me"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initViews();
        initData();
        updateData();
        checkNewVersion();
    }


    private void updateData() {
        // Runs only for a logged-in user with a positive id: local data is uploaded first, and the
        // download is skipped when the saved userId already matches the current one.
        if (BaseApplication.userId > 0) {
            //上传数据到云端
            UserDataBaseDao.getInstance().uploadData();
            SharedPreferences spf = getSharedPreferences("MySharedPreFerences", MODE_PRIVATE);
            int userId = spf.getInt("userId", 0);
            if (userId != BaseApplication.userId) {
                //从云端拿数据
                UserDataBaseDao.getInstance().downloadData(spf);
            } else {
                Log.i("database", "已经恢复过数据了");
            }
        }
    }

    /**
     * Overridden without calling super, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 每隔一段时间检测是否有新版本
     */
    private void checkNewVersion() {
        // Reads the saved check time; this method never writes it back.
        long lastUpdateTime = (long) SPUtil.getData("check_update", 0l);
        long cur = System.currentTimeMillis();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so the check runs when at least a day has passed
        // since the saved time; with the default 0 it always runs.
        if (cur - lastUpdateTime >= 24 * 60 * 60 * 1000) {
            // Runs 10 seconds later; onDestroy removes it if the activity goes away first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A VIP login whose smart data setting is "off" skips the check.
                    if (BaseApplication.loginType == BaseApplication.LoginType.VIP && BaseApplication.userConfig != null && "off".equals(BaseApplication.userConfig.getSmartData())) {
                        return;
                    }
                    CheckVersionUtil.getInstance().checkNewVersion(MainActivity.this);
                }
            }, 10 * 1000);
        }
    }

    private void initData() {

        // Required for onEventMainThread to receive events; undone in onDestroy.
        EventBus.getDefault().register(this);
        topReturn.setVisibility(View.GONE);

        initGuide();

        initImg();

        FragmentManager fm = getSupportFragmentManager();
        homePageFragment = new HomePageFragment();
        communityFragment = new CommunityFragment();
        //以下为第三个Fragment为弹框
        trainingFragment = new android.support.v4.app.Fragment();
        manageFragment = new ManageFragment();
        myFragment = new MyFragment();

        // Only the home fragment is added at start; the others are added the first time their tab
        // is chosen.
        fm.beginTransaction().add(R.id.content, homePageFragment, tags[0]).show(homePageFragment).commit();
        fragments = new Fragment[]{homePageFragment, communityFragment, trainingFragment, manageFragment, myFragment};

    }

    private void initGuide() {
        // On first launch fr1 shows, a tap on it swaps to fr2, and a tap on fr2 hides both. The
        // flag is saved as false right away, so later launches skip the guide even if it was never
        // tapped through.
        Boolean isFrist = (Boolean) SPUtil.getData("main_is_frist", true);
        if (isFrist) {
            fr1.setVisibility(View.VISIBLE);
            fr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fr1.setVisibility(View.GONE);
                    fr2.setVisibility(View.VISIBLE);
                }
            });

            fr2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fr2.setVisibility(View.GONE);
                    fr1.setVisibility(View.GONE);
                }
            });
            SPUtil.saveData("main_is_frist", false);
        }
    }

    /**
     * 初始化图片列表
     */
    private void initImg() {
        imgList = new ArrayList<>();
        int[] gridImageSource = SourceArrayUtil.getFragmenTrainingImgSourceID();
        String[] gridTextSource = SourceArrayUtil.getFragmentTrainingTitles();
        // The loop is bounded by the title count, so the image array needs at least as many
        // entries.
        int len = gridTextSource.length;
        for (int i = 0; i < len; i++) {
            ImgBean tools = new ImgBean();
            tools.setTitle(gridTextSource[i]);
            tools.setImgSourceID(gridImageSource[i]);
            imgList.add(tools);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        initActionBar();
        // currentTabIndex starts at 0, so the home tab is selected first.
        mTabs[currentTabIndex].setSelected(true);
    }

    /**
     * button点击事件
     *
     * @param v
     */
    public void onTabClicked(View v) {
        // An unknown view id leaves index 0, which selects home.
        int index = 0;
        switch (v.getId()) {
            case R.id.btn_home:
                index = 0;

                break;
            case R.id.btn_record:
                index = 1;

                break;
            case R.id.btn_training:
                index = 2;
                break;
            case R.id.btn_management:
                index = 3;
                break;
            case R.id.btn_me:
                index = 4;
                break;
        }

        // The training tab opens the popup and leaves currentTabIndex and the selected tab
        // unchanged; choosing the already shown tab does nothing.
        if (index == 2) {
            showMoreWindow(v);
        } else if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // A fragment is added only once; after that it is hidden and shown, so the same
            // instance is reused.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.content, fragments[index], tags[index]);
            }
            trx.show(fragments[index]).commit();
            mTabs[currentTabIndex].setSelected(false);
            mTabs[index].setSelected(true);
            currentTabIndex = index;
        }

    }

    private void showMoreWindow(View v) {
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(this);
            mMoreWindow.init();
        }
        mMoreWindow.showMoreWindow(v, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {//退出app
            // Shifts the previous press into mHits[0] and stores now in mHits[1]. Presses at 10000
            // and 11500 ms give 10000, which is not below 11500 - 2000 = 9500, so the app exits;
            // presses at 10000 and 12500 ms give 10000 < 10500, so only the toast shows.
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[1] = System.currentTimeMillis();
            if (mHits[0] < (System.currentTimeMillis() - 2000)) {

                TipsToast.myTosat();
                // Returns false without calling super.onKeyDown for this press.
                return b;
            }
            // Logs out before closing the app.
            DemoHXSDKHelper.getInstance().logout(true, null);
            AppManager.AppExit();
        }
        b = super.onKeyDown(keyCode, event);
        return b;
    }

    public void setTitle(String title) {
        // Empty or null titles are ignored, so the current title stays.
        if (!TextUtils.isEmpty(title)) {
            topTitle.setText(title);
        }
    }


    @Override
    public void setTitle(int titleId) {
        // A resource id of 0 is ignored.
        if (titleId != 0) {
            topTitle.setText(titleId);
        }
    }

    /**
     * Called by EventBus on the main thread; event.what 1 refreshes MyFragment, and other values
     * are ignored.
     */
    public void onEventMainThread(FirstEvent event) {
        switch (event.what) {
            case 1:
                myFragment.notifyDataChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending version-check runnable so it cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
