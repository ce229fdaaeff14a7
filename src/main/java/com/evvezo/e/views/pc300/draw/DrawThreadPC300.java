/*
 * Scrolling ECG trace fed through a static queue: addWaveData may be called from any thread, and
 * run, executed on its own thread, drains the queue every 40 ms into a 600-point window and
 * requests a redraw. run, onDraw and cleanWaveData share points and count under a lock on points.
 * Packets flagged with a beat send message 527 to the handler from setmHandler.
 */
package com.evvezo.e.views.pc300.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 心电波形: 设备回调用 addWaveData 放入数据, 本View作为Runnable在绘图线程中取出并重画。
 * 遇到带心跳标记的数据时向 mHandler 发送 527。
 */
public class DrawThreadPC300 extends View implements Runnable {

    /** 心跳消息 */
    private static final int MSG_PULSE = 527;
    /** 屏幕上显示的点数 */
    private static final int POINTS = 600;
    /**
     * Samples span 0..4095 with 2048 as the zero line; y maps 2048 to mid-height and the full
     * range to the view height.
     */
    private static final int BASELINE = 2048;
    private static final int MAX_VALUE = 4096;

    /**
     * Static, so every instance drains the same queue and each packet reaches whichever run loop
     * polls it first.
     */
    private static final ConcurrentLinkedQueue<Packet> waveQueue = new ConcurrentLinkedQueue<Packet>();

    private final int[] points = new int[POINTS];
    private int count = 0;
    private Handler mHandler;
    private volatile boolean pause = false;
    private volatile boolean stop = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static class Packet {
        int[] wave;
        boolean pulse;

        Packet(int[] wave, boolean pulse) {
            this.wave = wave;
            this.pulse = pulse;
        }
    }

    public DrawThreadPC300(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 设备的心电波形数据 (0..4095, 基线2048), pulse为true表示其中有心跳
     */
    public static void addWaveData(int[] wave, boolean pulse) {
        waveQueue.add(new Packet(wave, pulse));
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * count is reset inside the lock, so a draw already in progress finishes with the old samples;
     * postInvalidate lets this be called off the UI thread.
     */
    public void cleanWaveData() {
        waveQueue.clear();
        synchronized (points) {
            count = 0;
        }
        postInvalidate();
    }

    public boolean isPause() {
        return pause;
    }

    public void Pause() {
        pause = true;
    }

    public void Continue() {
        pause = false;
    }

    public boolean isStop() {
        return stop;
    }

    public void Stop() {
        stop = true;
    }

    @Override
    public void run() {
        while (!stop) {
            // While paused, packets stay queued and are all drawn at once after Continue.
            if (!pause) {
                boolean changed = false;
                Packet p;
                while ((p = waveQueue.poll()) != null) {
                    synchronized (points) {
                        for (int v : p.wave) {
                            // Once the window is full, each new sample shifts the 599 newer ones
                            // left by one: count drops to 599, the oldest sample is lost, and the
                            // new one lands in slot 599.
                            if (count == POINTS) {
                                System.arraycopy(points, 1, points, 0, POINTS - 1);
                                count--;
                            }
                            points[count++] = v;
                        }
                    }
                    if (p.pulse && mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_PULSE);
                    }
                    changed = true;
                }
                if (changed) {
                    // postInvalidate because this loop does not run on the UI thread.
                    postInvalidate();
                }
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // An interrupt ends the loop just as Stop does.
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // Each sample gets width/600 px, so a full window spans the whole view and fewer samples
        // fill only its left part.
        float dx = (float) getWidth() / POINTS;
        synchronized (points) {
            for (int i = 1; i < count; i++) {
                canvas.drawLine((i - 1) * dx, y(points[i - 1], h), i * dx, y(points[i], h), paint);
            }
        }
    }

    /**
     * With h = 400, the value 3072 maps to 200 - 1024*400/4096 = 100, and 4096 reaches the top
     * edge at 0.
     */
    private float y(int value, float h) {
        return h / 2 - (value - BASELINE) * h / MAX_VALUE;
    }
}
