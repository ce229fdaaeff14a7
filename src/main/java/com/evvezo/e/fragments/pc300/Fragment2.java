/*
 * Shows body temperature as text and as a ClipDrawable gauge that fills step by step. setValue
 * writes the text and calls setCp, which maps the temperature to a target level. setCp then starts
 * a new background thread that raises the level from 4050 in steps of 10 and posts each step to
 * the handler. Each message carries the thread that sent it, and the handler acts only on messages
 * from the current animThread.
 */
package com.evvezo.e.fragments.pc300;

import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.fragments.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 体温Fragment
 */
@ContentView(R.layout.layout_temperature_detection)
public class Fragment2 extends BaseFragment {

    /**
     * The target clip level, written under the lock in setCp and read by the animation thread, so
     * it is volatile.
     */
    private volatile int result;
    /**
     * The most recent animation thread; the handler compares each message's sender against it.
     */
    private volatile Thread animThread;
    /**
     *系数
     */
    private float coefficientA = 23.5f;
    private float coefficientB = 15.9f;
    @ViewInject(R.id.iv_progress)
    private ImageView iv_progress;
    @ViewInject(R.id.tv_body_temperature)
    private TextView tv_body_temperature;
    @ViewInject(R.id.realplay_pc300_tv_temp)
    public TextView tv_TMP;

    private ClipDrawable mClipDrawable;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mClipDrawable = (ClipDrawable) iv_progress.getDrawable();
    }

    public void setTVtextTMP(String msg){
        if(tv_TMP!=null&&msg !=null&&!msg.equals("0")&&!msg.equals("")&&!msg.equals("0.0")){
            tv_TMP.setText(msg);
        }
    }
    public void setCp(float msg) {
          synchronized (this) {
              if (animThread != null) {
                  animThread.interrupt();
              }
              // Linear map from degrees to level: 30.3 gives 4050, and each further degree adds
              // 23.5 * 15.9 = 373.65. For example, 36.5 gives (int)(6.2 * 373.65) + 4050 = 2316 +
              // 4050 = 6366. Readings at or below 30.3 give a target of 4050 or less, so the
              // thread posts nothing and the level stays where it was.
              result = (int)((msg-30.3f) * coefficientA * coefficientB) + 4050;
              animThread = new Thread(sendable);
              animThread.start();
          }
    }
    Runnable sendable = new Runnable() {
        @Override
        public void run() {
            // The level rises 10 every 10 ms, so it can pass the target by up to 9. Each call
            // starts another thread and stops the previous one; only the latest thread's levels apply.
            int progress = 4050;
            //逐步推进进度,直到目标值
            while (progress < result) {
                progress += 10;
                Message msg = handler.obtainMessage();
                msg.arg1 = progress;
                msg.obj = Thread.currentThread();
                handler.sendMessage(msg);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the posting thread, set in the runnable.
            if (msg.obj != animThread) {
                return;
            }
            //修改imageView中的图片对象中的ClipDrawable的Level,
            //从而逐步显示图片的内容
            mClipDrawable.setLevel(msg.arg1);
        }

    };
    public void setValue(float temperature){
        // temperature + "" turns 36.5f into "36.5"; 0f becomes "0.0", which setTVtextTMP ignores,
        // but setCp still runs.
        setTVtextTMP(temperature+"");
        setCp(temperature);

    }
}
