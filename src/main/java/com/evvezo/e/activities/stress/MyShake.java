/*
 * Turns shake events from ShakeListener into feedback and a callback. On each shake, the image is
 * animated, the device vibrates and a sound plays. The listener is then paused for two seconds
 * before the Shark callback runs. A posted Runnable restarts the listener, cancels vibration and
 * clears the animation. stopListener stops detection, removes that pending Runnable and releases
 * the SoundPool.
 */
package com.evvezo.e.activities.stress;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evvezo.e.R;
import com.evvezo.e.sensor.ShakeListener;

public class MyShake {

    private ShakeListener mShakeListener = null;
    private Vibrator mVibrator;
    private SoundPool soundPool;
    private int hitOkSfx;
    /**
     * Bound to the looper of the thread that builds this object, so the restart Runnable runs on
     * that thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    Context context;
    ImageView shark_img;

    public MyShake(final Context ctx, final Shark shark, ImageView img) {
        context = ctx;
        shark_img = img;
        mVibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5); // 第一个參数为同时播放数,第二个參数为声音类型,第三个參数为声音的品质
        hitOkSfx = soundPool.load(ctx, R.raw.shake, 0); // 最后一个參数为优先级，目前没有不论什么作用。传为 0 即可
        mShakeListener = new ShakeListener(ctx);
        setListener(shark);
    }

    public void stopListener() {
        if (mShakeListener != null) {
            mShakeListener.stop();
            // Removing the pending Runnable keeps it from restarting the listener after a stop.
            handler.removeCallbacks(runnable);
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    private void setListener(final Shark shark) {
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                setShark();
                shark.OnShark();
            }
        });
    }

    private void setShark() {
        setAnim();
        // Pausing detection means shakes during the two-second window do not fire the callback
        // again.
        mShakeListener.stop();
        startVibrato();
        runnable = new Runnable() {
            @Override
            public void run() {
                mVibrator.cancel();
                mShakeListener.start();
                shark_img.clearAnimation();
            }
        };
        // The vibration pattern totals 500 + 200 + 500 + 200 = 1400 ms. It has already ended when
        // the listener restarts 2000 ms later.
        handler.postDelayed(runnable, 2000L);
    }

    public void setAnim() {
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.shark_anim);
        shark_img.startAnimation(operatingAnim);
    }

    /**
     * Plays the loaded shake sound once, at full volume on both channels, along with the
     * vibration.
     */
    public void startVibrato() {
        mVibrator.vibrate(new long[]{500, 200, 500, 200}, -1); // 振动
        //数组为等待与震动交替的时长，第二个参数-1为不重复
        soundPool.play(hitOkSfx, 1, 1, 0, 0, 1);
    }

    /**
     * Called from onShake right after the feedback has started.
     */
    public interface Shark {
        void OnShark();
    }
}
