/*
 * Shows a blood-pressure measurement from the PC300. A tap on the wave view sends a start or stop
 * command to the device, and readings come back through setValue, setResult, setTextErr and
 * setText. While a measurement runs, a Timer thread runs beginLoading, which posts a code from 0
 * to 3 each second to the handler so the "检测收缩压" text gains and loses dots. The volatile timer
 * field is the shared flag that ends that loop, and cancelLoadingTimer clears it on stop, on
 * restart and in onDestroyView. The ClipDrawable and the rank strings are fetched in
 * onActivityCreated, so the value setters must not run before it.
 */
package com.evvezo.e.fragments.pc300;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.creative.SpotCheck.SpotSendCMDThread;
import com.evvezo.e.R;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.views.pc300.bluetooth.ConnectActivity2;
import com.evvezo.e.views.pc300.bluetooth.MyBluetoooth;
import com.evvezo.e.views.waterWave.WaterWaveProgress;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 血压的Fragment
 */
@ContentView(R.layout.layout_viewpa_bloodpressure)
public class Fragment1 extends BaseFragment {

    //波形关闭
    public static final int RECEIVEMSG_PULSE_OFF = 0x0115;
    /**
     * Changed only by the wave-view click: true means a start command was sent, so the next tap
     * sends stop.
     */
    private boolean isNIBPIng = false;
    private String message = "正在检测";
    /**
     * Indexed by the handler's message codes 0 to 3, so cycling through the codes adds one dot per
     * step and then wraps back to none.
     */
    private String[] loadingString = {"正在检测收缩压", "正在检测收缩压.", "正在检测收缩压..", "正在检测收缩压..."};
    /**
     * Rank labels from R.array.bp_rank, indexed by grade - 1 in setGrade; the field is null until
     * onActivityCreated runs.
     */
    private String[] bpRANK;

    @ViewInject(R.id.waterWaveProgress1)
    WaterWaveProgress waveProgress;
    @ViewInject(R.id.tv_blood_pressure)
    TextView tv_blood_pressure;
    @ViewInject(R.id.rl_text_err)
    RelativeLayout rl_text_err;
    @ViewInject(R.id.tv_systolic_blood_pressure)
    TextView tv_systolic_blood_pressure;
    @ViewInject(R.id.tv_diastolic_blood_pressure)
    TextView tv_diastolic_blood_pressure;
    @ViewInject(R.id.tv_result)
    TextView tv_RANK;
    @ViewInject(R.id.fryout1)
    FrameLayout fr1;
    @ViewInject(R.id.realplay_pc300_tv_dia)
    public TextView tv_DIA;
    @ViewInject(R.id.realplay_pc300_tv_sys)
    public TextView tv_SYS;
    @ViewInject(R.id.tv_text_err)
    TextView tv_text_err;
    @ViewInject(R.id.iv_progress)
    private ImageView iv_progress;
    @ViewInject(R.id.tv_ing)
    public TextView tv_ing;
    @ViewInject(R.id.bu_play)
    ImageView bu_play;
    @ViewInject(R.id.tv_tx_result)
    TextView tv_tx_result;
    private ClipDrawable mClipDrawable;
    /**
     * Volatile because the main thread replaces or clears it while beginLoading reads it on the
     * timer thread; null means no loading animation should run.
     */
    private volatile Timer timer;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The progress image's drawable must be a ClipDrawable or this cast throws; setValue later
        // drives its level.
        mClipDrawable = (ClipDrawable) iv_progress.getDrawable();
        waveProgress.setOnClickListener(myOnClickListener);
        waveProgress.setShowProgress(true);
        bpRANK = getResources().getStringArray(R.array.bp_rank);
        initGuide();
    }

    public void setText(String text) {
        tv_ing.setText(text);
    }

    public void setTextErr(String err) {
        // Swaps the reading views for the error panel, which stays visible until a tap stops the
        // measurement.
        tv_blood_pressure.setVisibility(View.GONE);
        tv_ing.setVisibility(View.GONE);
        rl_text_err.setVisibility(View.VISIBLE);
        tv_text_err.setText("检测有误:" + err);
    }

    private void initGuide() {
        // A missing key defaults to true, so the guide shows on first use.
        boolean isFrist = (Boolean) SPUtil.getData("detection_is_frist", Boolean.valueOf(true));
        if (isFrist) {
            fr1.setVisibility(View.VISIBLE);
            fr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fr1.setVisibility(View.GONE);
                }
            });
            // The flag is cleared as soon as the guide is shown, not when it is dismissed, so it
            // appears only once even if it is never tapped.
            SPUtil.saveData("detection_is_frist", Boolean.valueOf(false));
        }

    }

    public void setTVtextDIA(String msg) {
        // Null, empty, "0" and "0.0" are skipped, so a zero reading never overwrites a diastolic
        // value already shown.
        if (msg != null && !msg.equals("0") && !msg.equals("") && !msg.equals("0.0")) {
            tv_DIA.setText(msg);
            tv_DIA.setTextSize(44);
        }
    }

    public void setValue(int nibp) {
        System.out.println(nibp);
        // A zero systolic value leaves the text and both gauges unchanged, but tv_ing is still
        // made visible below.
        if (nibp != 0 && nibp != 0.0) {
            tv_SYS.setText(nibp + "");
            tv_SYS.setTextSize(44);
            waveProgress.setProgress(nibp);
            // ClipDrawable levels run from 0 to 10000, so 300 fills the image; for example, 120
            // gives 120 * 10000 / 300.0 = 4000, about 40 percent shown.
            mClipDrawable.setLevel((int) (nibp * 10000 / 300.0));
        }
        tv_ing.setVisibility(View.VISIBLE);
    }

    public void setResult(int nibp, int dia, int grade) {
        // setValue makes tv_ing visible, so it is hidden again at the end and only the final
        // result shows.
        setValue(nibp);
        // A dia of 0 becomes "0", which setTVtextDIA ignores.
        setTVtextDIA(dia + "");
        setGrade(grade);
        tv_ing.setVisibility(View.GONE);
    }

    public void setGrade(int grade) {
        // Grades 1 to 6 each get their own histogram color; any other grade keeps the current
        // color.
        if ((grade - 1) == 0) {
            tv_RANK.setTextColor(getResources().getColor(R.color.color_main_histogram1));
        } else if (1 == grade - 1) {
            tv_RANK.setTextColor(getResources().getColor(R.color.color_main_histogram2));
        } else if (2 == grade - 1) {
            tv_RANK.setTextColor(getResources().getColor(R.color.color_main_histogram3));
        } else if (3 == (grade - 1)) {
            tv_RANK.setTextColor(getResources().getColor(R.color.color_main_histogram4));
        } else if (4 == (grade - 1)) {
            tv_RANK.setTextColor(getResources().getColor(R.color.color_main_histogram5));
        } else if (5 == grade - 1) {
            tv_RANK.setTextColor(getResources().getColor(R.color.color_main_histogram6));
        }
        // grade must be between 1 and bpRANK.length, or this index throws
        // ArrayIndexOutOfBoundsException.
        tv_RANK.setText(bpRANK[grade - 1]);
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.waterWaveProgress1:
                    // Without a device link the tap only opens the connect screen; it sends no
                    // command and leaves isNIBPIng unchanged.
                    if (!MyBluetoooth.isConnected) {
                        TipsToast.gank("由于没有连接PC300成功,现在重新连接");
                        connectDevice();
                        return;
                    }
                    if (isNIBPIng) {
                        tv_blood_pressure.setVisibility(View.VISIBLE);
                        rl_text_err.setVisibility(View.GONE);
                        // Stop path: the command is sent first, then the views return to their
                        // idle look and the dot animation ends.
                        SpotSendCMDThread.SendStopMeasure();
                        bu_play.setVisibility(View.VISIBLE);
                        tv_ing.setVisibility(View.GONE);
                        isNIBPIng = false;
                        cancelLoadingTimer();
                    } else {
                        SpotSendCMDThread.SendStartMeasure();
                        bu_play.setVisibility(View.GONE);
                        isNIBPIng = true;
                        // beginLoading loops until this timer is cancelled, so the first run of this
                        // task does not return before that. The 3000 ms period therefore never fires again.
                        cancelLoadingTimer();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                beginLoading();
                            }
                        }, 0, 3000);
                    }
                    break;
            }
        }
    };

    /**
     * Bound to the Looper of the thread that creates the fragment; the view updates below rely on
     * that being the UI thread, because beginLoading posts here from the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                tv_ing.setText(loadingString[0]);
            } else if (msg.what == 1) {
                tv_ing.setText(loadingString[1]);
            } else if (msg.what == 2) {
                tv_ing.setText(loadingString[2]);
            } else if (msg.what == 3) {
                tv_ing.setText(loadingString[3]);
            } else if (msg.what == 0x200) {
                tv_ing.setText(message);
                beginLoading();
            }
        }
    };

    /**
     * 开始血压计动画
     */
    private void beginLoading() {
        // Captures the timer that started this run. The loop continues only while the field still
        // holds that same timer, so cancelLoadingTimer (which sets null) or a new start (which
        // sets a new Timer) ends it within about one second.
        Timer owner = timer;
        int type = 0;
        while (owner != null && timer == owner) {
            try {
                // The sleep comes before each post, so the first dot step shows about one second
                // after start; an interrupt skips that step's post and the loop keeps going.
                Thread.sleep(1000);
                // type cycles 0, 1, 2, 3, 0 and so on, posting the matching code so the text grows
                // from no dots to three and then starts again.
                if (type == 0) {
                    handler.sendEmptyMessage(0);
                    type = 1;
                } else if (type == 1) {
                    handler.sendEmptyMessage(1);
                    type = 2;
                } else if (type == 2) {
                    handler.sendEmptyMessage(2);
                    type = 3;
                } else if (type == 3) {
                    handler.sendEmptyMessage(3);
                    type = 0;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void cancelLoadingTimer() {
        Timer t = timer;
        // The field is cleared before the cancel so the running beginLoading loop sees the change;
        // Timer.cancel alone does not stop a task that is already running.
        timer = null;
        if (t != null) {
            t.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Ends the loading loop within its next sleep, before the views are torn down.
        cancelLoadingTimer();
        super.onDestroyView();
    }

    /**
     * 连接设备
     */
    private void connectDevice() {
        // Starts the connect screen for a result with request code 256, passing device 0 and
        // "portrait" as extras.
        if (!MyBluetoooth.isConnected) {
            Intent i = new Intent(getActivity(), ConnectActivity2.class);
            i.putExtra("device", 0);
            i.putExtra("screen", "portrait");
            startActivityForResult(i, 256);
        }
    }
}
