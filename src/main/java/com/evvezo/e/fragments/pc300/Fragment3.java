/*
 * Shows the ECG screen. A DrawThreadPC300 view from the layout is also run as a Runnable on its
 * own thread, and it is paused, resumed and stopped along with the fragment's lifecycle. The start
 * and stop buttons send ECG commands through SpotSendCMDThread only when
 * StatusMsg.ECG_DEVICE_STATUS is 1; otherwise a toast asks the user to connect the device.
 * mHandler is also handed to the drawing view; it turns message 527 into a pulse-icon flash of
 * about 250 ms, which a delayed RECEIVEMSG_PULSE_OFF ends. setTVtextEcg and setEcgMsg write text
 * from callers and ignore null, empty or zero values.
 */
package com.evvezo.e.fragments.pc300;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.creative.SpotCheck.SpotSendCMDThread;
import com.creative.SpotCheck.StatusMsg;
import com.evvezo.e.R;
import com.evvezo.e.views.pc300.draw.DrawThreadPC300;

/**
 * 心电检测Fragment
 */

public class Fragment3 extends Fragment {
    TextView tv_tx_ecg;
    TextView tv_ecg;
    LinearLayout ly_ecg_start;
    LinearLayout ly_ecg_stop;
    ImageView iv_01, iv_02, iv_03;
    public TextView tv_MSG;
    /**
     * Never changed in this class, so it stays false and each button sends only the command its
     * branch gives for false.
     */
    private boolean isECGIng = false;
    private DrawThreadPC300 drawRunablePC300;
    private Thread drawThread;
    public static final int RECEIVEMSG_PULSE_OFF = 0x0115;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ecg_detection = inflater.inflate(R.layout.layout_ecg_detection, container, false);
        tv_ecg = (TextView) ecg_detection.findViewById(R.id.tv_ecg);
        tv_tx_ecg = (TextView) ecg_detection.findViewById(R.id.tv_tx_ecg);
        ly_ecg_start = (LinearLayout) ecg_detection.findViewById(R.id.ly_ecg_start);
        ly_ecg_stop = (LinearLayout) ecg_detection.findViewById(R.id.ly_ecg_stop);
        tv_MSG = (TextView) ecg_detection.findViewById(R.id.realplay_pc300_tv_msg);
        iv_01 = (ImageView) ecg_detection.findViewById(R.id.iv_1);
        iv_02 = (ImageView) ecg_detection.findViewById(R.id.iv_2);
        iv_03 = (ImageView) ecg_detection.findViewById(R.id.iv_3);
        // The layout view is cast to DrawThreadPC300 and also run as the Runnable of drawThread
        // below.
        drawRunablePC300 = (DrawThreadPC300) ecg_detection.findViewById(R.id.realpaly_pc300_view_draw);
        drawRunablePC300.setmHandler(mHandler);
        // Drawing starts as soon as the view exists; onResume then finds drawThread set and only
        // calls Continue if the drawer is paused, so no second thread starts.
        drawThread = new Thread(drawRunablePC300,
                "DrawPC300SNT");
        drawThread.start();
        // The wave data is cleared and both button listeners are attached before the view is
        // returned.
        drawClean();
        setStart();
        setStop();
        return ecg_detection;
    }

    public void drawClean(){
        drawRunablePC300.cleanWaveData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a drawer that is running, so a repeated pause does nothing.
        if (drawThread != null && !drawRunablePC300.isPause()) {
            drawRunablePC300.Pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // drawThread is null only after onDestroy clears it; in that case a new thread is started
        // on the same runnable.
        if (drawThread == null) {
            drawThread = new Thread(drawRunablePC300,
                    "DrawPC300Thread");
            drawThread.start();
        } else if (drawRunablePC300.isPause()) {
            drawRunablePC300.Continue();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isStop check keeps Stop from running twice here and in onDestroy.
        if (drawRunablePC300 != null && !drawRunablePC300.isStop()) {
            drawRunablePC300.Stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks for the device to be dropped; PC300Activity2 drops it itself in onDestroy, since
        // this broadcast arrives after its receiver is unregistered.
        getActivity().sendBroadcast(new Intent("disconnect"));
        // onDestroyView normally runs first and stops the drawer, so this check then skips the
        // call.
        if (!drawRunablePC300.isStop()) {
            drawRunablePC300.Stop();
        }
        drawThread = null;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 527 turns the pulse icons on; the matching off message comes from showPulse's
                // short-lived thread.
                case 527:
                    showPulse(true);
                    break;
                case RECEIVEMSG_PULSE_OFF:
                    showPulse(false);
                    break;
            }
        }
    };

    private void setStop() {
        ly_ecg_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commands are sent only when ECG_DEVICE_STATUS equals 1; any other value only
                // shows the connect-device toast.
                if (StatusMsg.ECG_DEVICE_STATUS == 1) {
                    // With isECGIng false, the stop button sends SendStopECG.
                    if (isECGIng) {
                        SpotSendCMDThread.SendStartECG();
                    } else {
                        SpotSendCMDThread.SendStopECG();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.measure_ecg_connect_dev,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setStart() {
        ly_ecg_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StatusMsg.ECG_DEVICE_STATUS == 1) {
                    // With isECGIng false, the start button sends SendStartECG.
                    if (isECGIng) {
                        SpotSendCMDThread.SendStopECG();
                    } else {
                        SpotSendCMDThread.SendStartECG();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.measure_ecg_connect_dev,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showPulse(boolean isShow) {
        if (isShow) {
            // tv_ecg is hidden during the flash and is shown again by the next setTVtextEcg call.
            iv_01.setVisibility(View.GONE);
            iv_02.setVisibility(View.VISIBLE);
            iv_03.setVisibility(View.VISIBLE);
            tv_ecg.setVisibility(View.GONE);
            // Sleeps 250 ms and then posts RECEIVEMSG_PULSE_OFF, so each 527 shows the second pair
            // of icons for about a quarter second; an interrupt only ends the wait early, and the
            // off message is still posted.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(RECEIVEMSG_PULSE_OFF);
                }
            }.start();
        } else {
            iv_01.setVisibility(View.VISIBLE);
            iv_02.setVisibility(View.GONE);
            iv_03.setVisibility(View.GONE);
        }
    }

    public void setTVtextEcg(String msg){
        tv_ecg.setVisibility(View.VISIBLE);
        // Null, empty, "0" and "0.0" leave the previous text, although the view has already been
        // made visible.
        if (tv_ecg != null && msg != null&&!msg.equals("0")&&!msg.equals("")&&!msg.equals("0.0")) {
            tv_ecg.setText(msg);
        }
    }
    public void setEcgMsg(String msg) {
        if(tv_MSG !=null&&msg!=null&&!msg.equals("0")&&!msg.equals("")&&!msg.equals("0.0")){
            tv_MSG.setText(msg);
        }
    }

}
