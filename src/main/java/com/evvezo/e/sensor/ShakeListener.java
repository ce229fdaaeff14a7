/*
 * Registers for accelerometer events at game rate as soon as it is constructed. Each reading
 * becomes its deviation from gravity, and a deviation of at least 12 m/s² calls the
 * OnShakeListener, at most once per second. start and stop switch registration and record it in
 * listening. The listener can be set at any time, and while it is null, detected shakes are
 * dropped but still reset the one-second window.
 */
package com.evvezo.e.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 摇一摇检测: 加速度偏离重力超过阈值即为一次摇动. 创建后立即开始监听.
 */
public class ShakeListener implements SensorEventListener {

    /** 加速度变化阈值(m/s²), 约1.2g */
    private static final float SHAKE_THRESHOLD = 12f;
    /** 两次摇动的最小间隔 */
    private static final long SHAKE_INTERVAL = 1000;

    private SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private boolean listening;
    private long lastShakeTime;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    /** 开始监听, 重复调用无影响 */
    public void start() {
        // listening blocks double registration; it turns true only if registerListener succeeds,
        // so a device with no accelerometer stays unregistered and a later start tries again.
        if (listening || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /** 停止监听 */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        listening = false;
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Magnitude minus gravity: at rest the magnitude is about 9.81 and change is near 0; a
        // reading of (0, 0, 22) gives |22 - 9.81| = 12.19, which passes, and free fall (0, 0, 0)
        // gives 9.81, which does not.
        double change = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        if (change < SHAKE_THRESHOLD) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // lastShakeTime 0 means no shake yet, so the first one always fires; later shakes within
        // 1000 ms of the last accepted one are ignored and do not extend the window.
        if (lastShakeTime != 0 && now - lastShakeTime < SHAKE_INTERVAL) {
            return;
        }
        lastShakeTime = now;
        if (onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
