/*
 * Shows live readings from the measuring device on five pages (blood pressure, temperature, ECG,
 * glucose and oxygen), with a tab strip above a ViewPager. If the Bluetooth link is down, onCreate
 * opens the connect screen; once the link is up, onResume starts a SpotCheck engine. The engine
 * calls back on its own thread. Each reading is posted to the UI thread and handed to its page
 * only while that page's view exists. ECG waveform data is the exception and goes straight to
 * DrawThreadPC300. A "disconnect" broadcast or destroying the activity stops the engine and drops
 * the link.
 */
package com.evvezo.e.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.creative.SpotCheck.ISpotCheckCallBack;
import com.creative.SpotCheck.SpotCheck;
import com.creative.SpotCheck.StatusMsg;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseFragmentActivity;
import com.evvezo.e.fragments.pc300.Fragment1;
import com.evvezo.e.fragments.pc300.Fragment2;
import com.evvezo.e.fragments.pc300.Fragment3;
import com.evvezo.e.fragments.pc300.Fragment4;
import com.evvezo.e.views.pc300.bluetooth.ConnectActivity2;
import com.evvezo.e.views.pc300.bluetooth.MyBluetoooth;
import com.evvezo.e.views.pc300.draw.DrawThreadPC300;

/**
 * 家庭检测(PC300): 血压, 体温, 心电, 血糖, 血氧五页, 设备的读数实时显示在对应页面
 */
public class PC300Activity2 extends BaseFragmentActivity {

    /**
     * Index of the glucose page in titles and in the fragment array; it must follow their order.
     */
    private static final int PAGE_GLU = 3;
    private final String[] titles = {"血压", "体温", "心电", "血糖", "血氧"};

    /**
     * These fields are replaced in instantiateItem, so after the activity is recreated they point
     * to the fragments the FragmentManager restored rather than to these fresh instances.
     */
    private Fragment1 fragment1 = new Fragment1();
    private Fragment2 fragment2 = new Fragment2();
    private Fragment3 fragment3 = new Fragment3();
    private Fragment4 fragment4 = new Fragment4();
    private OxygenFragment fragment5 = new OxygenFragment();
    private ViewPager vPager;
    private LinearLayout topTab;
    /**
     * The running engine, or null. onResume creates one only when none is running, and stopEngine
     * sets it back to null so that a later resume can start a new one.
     */
    private SpotCheck spotCheck;

    /**
     * 断开设备: 停止读数, 标记未连接
     */
    private BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent is never read, which lets onDestroy call this method directly with null.
            stopEngine();
            MyBluetoooth.disconnect();
            StatusMsg.ECG_DEVICE_STATUS = 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc300);
        initActionBar();
        topTitle.setText(R.string.record_home_detection);
        initPager();
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within the app.
        registerReceiver(disconnectReceiver, new IntentFilter("disconnect"), Context.RECEIVER_NOT_EXPORTED);
        // No onActivityResult is handled here; when the connect screen closes, onResume starts the
        // engine if the link is now up.
        if (!MyBluetoooth.isConnected) {
            Intent i = new Intent(this, ConnectActivity2.class);
            i.putExtra("device", 0);
            i.putExtra("screen", "portrait");
            startActivityForResult(i, 0);
        }
    }

    private void initPager() {
        topTab = (LinearLayout) findViewById(R.id.top_tab);
        vPager = (ViewPager) findViewById(R.id.vPager);
        final Fragment[] fragments = {fragment1, fragment2, fragment3, fragment4, fragment5};
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < titles.length; i++) {
            View tab = inflater.inflate(R.layout.custom_tab, topTab, false);
            ((TextView) tab.findViewById(R.id.tabText)).setText(titles[i]);
            final int page = i;
            // A tab click only moves the pager; the page change listener then updates the selected
            // tab.
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vPager.setCurrentItem(page);
                }
            });
            topTab.addView(tab);
        }
        // 四页都保留, 读数到来时每页的控件都已存在
        vPager.setOffscreenPageLimit(fragments.length - 1);
        vPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem returns the fragment the FragmentManager already holds for
                // this position, if there is one, instead of calling getItem.
                Fragment f = (Fragment) super.instantiateItem(container, position);
                switch (position) {
                    case 0: fragment1 = (Fragment1) f; break;
                    case 1: fragment2 = (Fragment2) f; break;
                    case 2: fragment3 = (Fragment3) f; break;
                    case 3: fragment4 = (Fragment4) f; break;
                    case 4: fragment5 = (OxygenFragment) f; break;
                }
                return f;
            }
        });
        vPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the first tab by hand, because onPageSelected does not fire for the initial page.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Sets the selected state on every tab view, true only for the one at position.
        for (int i = 0; i < topTab.getChildCount(); i++) {
            topTab.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps a second engine from being started on every resume.
        if (MyBluetoooth.isConnected && spotCheck == null) {
            spotCheck = new SpotCheck(callBack);
            spotCheck.Start();
        }
    }

    private void stopEngine() {
        if (spotCheck != null) {
            spotCheck.Stop();
            spotCheck = null;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(disconnectReceiver);
        // 离开测量页即断开设备: Fragment3 的 "disconnect" 广播是异步的, 送到时接收器已注销
        disconnectReceiver.onReceive(this, null);
        super.onDestroy();
    }

    /**
     * 页面的控件已创建才显示读数
     */
    private boolean ready(Fragment f) {
        // Readings that arrive before a page's view is created, after it is destroyed or while the
        // activity is finishing are dropped, because the pages write straight to their views.
        return !isFinishing() && f.isAdded() && f.getView() != null;
    }

    /**
     * 设备回调在设备线程中, 转到UI线程交给各页面
     */
    private ISpotCheckCallBack callBack = new ISpotCheckCallBack() {
        @Override
        public void OnGetNIBPRealTime(final int pressure) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ready(fragment1)) {
                        fragment1.setValue(pressure);
                    }
                }
            });
        }

        @Override
        public void OnGetNIBPResult(final int sys, final int dia, int pulse, final int grade) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ready(fragment1)) {
                        fragment1.setResult(sys, dia, grade);
                    }
                }
            });
        }

        @Override
        public void OnGetSpO2Param(final int spo2, final int pulse) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ready(fragment5)) {
                        fragment5.setValue(spo2, pulse);
                    }
                }
            });
        }

        @Override
        public void OnGetTmp(final float temperature) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ready(fragment2)) {
                        fragment2.setValue(temperature);
                    }
                }
            });
        }

        @Override
        public void OnGetGlu(final float glucose) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The value is set even when another page is showing, so the glucose page is
                    // already up to date when the user switches to it.
                    if (ready(fragment4)) {
                        fragment4.setTVtextGlu(String.valueOf(glucose));
                        // 在血糖页时询问餐前/餐后
                        if (vPager.getCurrentItem() == PAGE_GLU) {
                            fragment4.setDialog();
                        }
                    }
                }
            });
        }

        @Override
        public void OnGetECGRealTime(int[] wave, boolean pulse) {
            // Waveform chunks are passed on from the device thread without switching to the UI
            // thread.
            DrawThreadPC300.addWaveData(wave, pulse);
        }

        @Override
        public void OnGetECGResult(final int heartRate, final int result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ready(fragment3)) {
                        fragment3.setTVtextEcg(String.valueOf(heartRate));
                        String[] msgs = getResources().getStringArray(R.array.ecg_measureres);
                        // result indexes the ecg_measureres array; a value outside it still shows
                        // the heart rate but leaves the message as it was.
                        if (result >= 0 && result < msgs.length) {
                            fragment3.setEcgMsg(msgs[result]);
                        }
                    }
                }
            });
        }
    };

    /**
     * 血氧页: 血氧饱和度与脉率
     */
    public static class OxygenFragment extends Fragment {
        private TextView tv_spo2;
        private TextView tv_pr;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.layout_blood_oxygen_detection, container, false);
            tv_spo2 = (TextView) view.findViewById(R.id.realplay_pc300_tv_spo);
            tv_pr = (TextView) view.findViewById(R.id.realplay_pc300_tv_pr);
            return view;
        }

        /**
         * Callable only after onCreateView has set both TextViews, which the activity's ready
         * check ensures.
         */
        public void setValue(int spo2, int pulse) {
            tv_spo2.setText(String.valueOf(spo2));
            tv_pr.setText(String.valueOf(pulse));
        }
    }
}
