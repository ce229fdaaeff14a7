/*
 * Counts steps in the background. On creation it sets the detector's sensitivity from the device
 * model, registers a StepDetector on the default accelerometer at normal rate, and holds a partial
 * wake lock so the CPU keeps running. It also listens for the per-minute time tick broadcast. Step
 * detection happens entirely in StepDetector's sensor callbacks; this service only owns the
 * listener registration and the wake lock. onDestroy unregisters the listener, releases the lock
 * and starts the service again, and onBind returns null, so the service cannot be bound.
 */
package com.evvezo.e.service.stepCount;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.evvezo.e.activities.sport.StepActivity;
import com.evvezo.e.cons.MobileModel;
import com.evvezo.e.receiver.DateChangeReceiver;
import com.evvezo.e.utils.LogUtil;

/**
 * @ClassName: StepService
 * @Function: 运动步数后台Service
 */
public class StepCounterService extends Service {

    
    private PowerManager             mPowerManager;
    private PowerManager.WakeLock    mWakeLock;
    private StepDetector detector;
    private SensorManager mSensorManager;
    /**
     * Set to true by registStepDetector when the detector is registered.
     */
    public static Boolean FLAG = false;//服务是否开启的标识
    public static  boolean isDownData=false;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onCreate() {
        super.onCreate();
        // SENSITIVITY is a static field that StepDetector reads on every event, so setting it
        // before registration means the first events already use the model-specific value.
        StepDetector.SENSITIVITY = MobileModel.match();//设置灵敏度
        registStepDetector();
        initReceiver();
    }

    /**
     * Builds a notification that opens StepActivity when tapped and makes the service a foreground
     * service with id 1; the title and distance text are fixed and the progress bar starts at 0 of
     * 100.
     */
    void sendNotification() {
        NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(getApplicationContext());
        Intent  intent= new Intent(getApplicationContext(),StepActivity.class);
        PendingIntent  pendingIntent=PendingIntent.getActivity(getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        mBuilder.setContentIntent(pendingIntent);//点击的意图ACTION是跳转到Intent
        mBuilder.setAutoCancel(false);
        mBuilder.setContentTitle("徒步");
        mBuilder.setContentText("距离:3000m");		//内容
        mBuilder.setProgress(100, 0, false);
        startForeground(1,mBuilder.build());
    }

    /** 注册监听系统时间变化的动态广播 */
    private void initReceiver() {
        DateChangeReceiver dcr = new DateChangeReceiver();
        // ACTION_TIME_TICK fires once a minute and is delivered only to receivers registered at
        // runtime like this one, not to receivers declared in the manifest.
        registerReceiver(dcr, new IntentFilter(Intent.ACTION_TIME_TICK));//注册监听系统时间改变的广播
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //若服务被kill则重新启动服务,并重新传递最后的Intent
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegistStepDetector();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        // Starting the service from its own onDestroy makes the system create a new instance,
        // whose onCreate registers a fresh detector and wake lock.
        startService(new Intent(this, StepCounterService.class));//开始服务
    }
    /***
     * 取消监听计步广播
     */
    public void unRegistStepDetector(){
        if(mSensorManager != null){
            mSensorManager.unregisterListener(detector);
        }
    }
    /***
     * 注册监听计步广播
     */
    @SuppressLint("Wakelock")
    public void registStepDetector(){

        FLAG =true;
        detector = new StepDetector(getApplicationContext());
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //获取加速度传感器
        Sensor sensor = mSensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER);
        // Logs the accelerometer's vendor, name and version to help tune sensitivity per device.
        LogUtil.d("名称："+String.valueOf(sensor.getVendor())+"产品："+String.valueOf(sensor.getName())+"产品版本："+String.valueOf(sensor.getVersion()));
        //给sensor注册listener，并设置频率
        mSensorManager.registerListener(detector, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
        // The lock is created only once per service instance; PARTIAL_WAKE_LOCK keeps the CPU on
        // with the screen off so sensor events are still processed, and the class name is used as
        // the lock tag.
        if (mWakeLock == null) {//使用电源锁，保持CPU运行
            mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
            if (mWakeLock != null) {
                mWakeLock.acquire();
            }
        }
    }
}
