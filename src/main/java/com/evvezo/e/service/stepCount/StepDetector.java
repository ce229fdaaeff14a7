/*
 * Turns accelerometer readings into a step count and walking statistics. Each event's three axes
 * are scaled and averaged into one value, and each change in that value's direction marks a local
 * minimum or maximum. A step is counted when the swing between the latest minimum and maximum
 * exceeds SENSITIVITY, is similar in size to the previous swing, and comes at least 500 ms after
 * the last counted step. Each counted step updates static fields (count, distance, progress,
 * elapsed time, speed) that other code reads, saves today's count to the "Step" preferences and
 * stores a walk record through SportRecordDao.
 */
package com.evvezo.e.service.stepCount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.activities.sport.table.SportRecordDao;
import com.evvezo.e.activities.sport.table.SportRecordT;
import com.evvezo.e.activities.sport.util.DateUtil;
import com.evvezo.e.utils.FileUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName: StepDetector
 * @Function: 运动步数检测类
 */
public class StepDetector implements SensorEventListener  {
    private float         mYOffset;
    /**
     * Only index 0 of these per-axis arrays is ever read or written, because k is always 0 in
     * onSensorChanged.
     */
    private float[]       mLastValues       = new float[3 * 2];
    private float[]       mScale            = new float[2];
    private float[]       mLastDirections   = new float[3 * 2];
    /**
     * Row 0 holds the latest minimum and row 1 the latest maximum of the averaged value.
     */
    private float[][]     mLastExtremes     = { new float[3 * 2], new float[3 * 2] };
    private float[]       mLastDiff         = new float[3 * 2];
    /**
     * The extreme type (0 or 1) at which the last step was counted, or -1 after a swing that
     * failed the size checks.
     */
    private int           mLastMatch        = -1;
    Context context;
    public static  double distance=0;                                               //距离
    public static  String time="0小时0分0秒";                                         //时间
    public static  String speed="0 m/h";                                            //速度
    public static  double speedValue=0;                                             //速度值
    public static  int progress=0;                                                //进度百分比
    public static  double step_length=0.5;                                          //步伐宽度
    public static  int total_step=0;                                                //总得步数
    public static int CURRENT_SETP=0;                                               //当前步数
    public    static float SENSITIVITY= 5;                                     //SENSITIVITY灵敏度
    private static     long end=0;                                                  //本次检测到步伐的时间
    /**
     * Static timestamp of the last counted step; it starts at 0, so the first qualifying swing
     * always passes the 500 ms gap.
     */
    private static     long start=0;
    public StepDetector(Context context) {
        super();

        this.context=context;
        int h = 480;
        // With h = 480 the offset is 240; mScale[1] = -(240/60) = -4, because
        // MAGNETIC_FIELD_EARTH_MAX is 60.
        mYOffset = h * 0.5f;
        mScale[0] = -(h * 0.5f * (1.0f / (SensorManager.STANDARD_GRAVITY * 2)));
        mScale[1] = -(h * 0.5f * (1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX)));
        // Gives 0 when the "Step" preference file has no entry for today.
        CURRENT_SETP=BaseApplication.mContext.getSharedPreferences("Step",Context.MODE_PRIVATE).getInt("step"+DateUtil.getDate("yyy-MM-dd"),0);//从本地获取到步数
    }
    /**
     * 计算距离
     */
    public static void countDistance(){
        // Every two steps add three step lengths. For example, 4 steps give 4/2*3*0.5 = 3.0 m, and
        // 5 steps give (5/2*3+1)*0.5 = (2*3+1)*0.5 = 3.5 m.
        if(CURRENT_SETP%2==0){
            distance=(CURRENT_SETP/2)*3*step_length;
        }else{
            distance=(CURRENT_SETP/2*3+1)*step_length;
        }
        if (distance>0){
            // Distance is capped at the 3000 m target, which counts as 100%. Any positive distance
            // up to 30 m shows as 1%, and a distance of 0 leaves progress unchanged.
            if (distance>=3000){
                progress=100;
                distance=3000;
            }else if (distance<=30){
                progress=1;
            }else {
                //把距离算为百分比,在这做了变量，把距离写满3000米，算这100分
                progress= (int) (distance/3000*100);
            }
        }
    }
    /**
     * 计算步数
     */
    public static void countStep(){
        if(CURRENT_SETP%2==0){
            total_step=CURRENT_SETP;
        }else{
            total_step=CURRENT_SETP+1;
        }
        // Whatever the branch above chose, total_step ends equal to CURRENT_SETP.
        total_step=CURRENT_SETP;
    }
    /**
     * @Description：运动时间计算相关
     */
    @SuppressLint("SimpleDateFormat")
    public static void countTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final String ymd = sdf.format(new Date());//年月日
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1;
        try {
            // Elapsed time is measured from local midnight today, not from when walking started.
            d1 = sdf2.parse(ymd + " 00:00:00");
            long milliseconds = System.currentTimeMillis() - d1.getTime();//算出毫秒值之间的差值
            // The cast applies before the division; milliseconds within one day stay under
            // 86,400,000, so they fit in an int.
            int second = (int) milliseconds / 1000;//秒
            //获得字符串
            time = MaxTime(second);//运动时长
            // 每秒走的米数*3600秒/1000，单位千米/小时
            speedValue = (distance/second)*3600/1000;
            // "#.00" drops the leading zero. For example, 1500 m after 30615 s gives about 0.176
            // km/h, formatted as ".18", which parseDouble reads back as 0.18.
            DecimalFormat df = new DecimalFormat("#.00");
            speed = df.format(speedValue) + "";
            speedValue = Double.parseDouble(speed);//速度值
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * Splits a second count into hours, minutes and seconds; for example, 3725 gives "1时2分5秒".
     */
    public static String MaxTime(int second) {
        int s = second % 60;//秒
        int d = second / 60 % 60;//分钟
        int h = second / 60 / 60; //小时
        return h + "时" + d + "分" + s + "秒";
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events are ignored while BaseApplication.stepRuning is false, and also when the record
        // from findWalk already shows progress 100.
        if (BaseApplication.stepRuning){
            //当前是否达到3000米
            SportRecordT sportRecordT = SportRecordDao.getInstance().findWalk();
            if (sportRecordT!=null&&sportRecordT.getProgress()==100){
                return;
            }
            Sensor sensor = event.sensor;
            //同时只能有一个线程对其
            synchronized (this) {
                //如果传感器类型是加速传感器或者叫重力加速感应器
                if (sensor.getType() != Sensor.TYPE_ORIENTATION) {
                    // Only the accelerometer branch does any work, and there j is 1, so axes are
                    // scaled with mScale[1] = -4.
                    int j = (sensor.getType() == Sensor.TYPE_ACCELEROMETER) ? 1 : 0;
                    if (j == 1) {
                        //三轴平均值
                        float vSum = 0;
                        for (int i = 0; i < 3; i++) {
                            // A change of 3 m/s² in the sum of the three axes moves the average by
                            // 3*4/3 = 4 units, which is the unit SENSITIVITY is compared in.
                            final float v = mYOffset + event.values[i] * mScale[j];
                            vSum += v;
                        }
                        int k = 0;
                        float v = vSum / 3;
                        /*
                    * direction 移动的方向（-1 0 1）
                    * mLastValues[k] 上一个值
                    * mLastDiff[k] 上一次两个极值之间的差值
                    * mLastExtremes 第一行为最近的极小值，第二行为最近的极大值
                  */
                        float direction = (v > mLastValues[k] ? 1 : (v < mLastValues[k] ? -1 : 0));
                        // True when the sign flips, and also when both directions are 0, because 0
                        // equals -0; in that case extType becomes 1.
                        if (direction == -mLastDirections[k]) {
                            // Direction changed
                            int extType = (direction > 0 ? 0 : 1); // minumum or
                            // maximum?
                            mLastExtremes[extType][k] = mLastValues[k];
                            // The swing is the gap between the new extreme and the latest extreme
                            // of the opposite type.
                            float diff = Math.abs(mLastExtremes[extType][k] - mLastExtremes[1 - extType][k]);
                            //极值差大于灵敏度才可能计为一步
                            if (diff > SENSITIVITY) {
                                // For example, with a previous swing of 9 and a new swing of 7: 7
                                // > 6 and 9 > 7/3, so both size checks pass. isNotContra rejects a
                                // swing when the last step was counted at the opposite extreme
                                // type.
                                boolean isAlmostAsLargeAsPrevious = diff > (mLastDiff[k] * 2 / 3);
                                boolean isPreviousLargeEnough = mLastDiff[k] > (diff / 3);
                                boolean isNotContra = (mLastMatch != 1 - extType);
                                if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
                                    end = System.currentTimeMillis();
                                    // The 500 ms gap caps counting at two steps per second; start
                                    // moves forward only when a step is counted.
                                    if (end - start > 500) {// 此时判断为走了一步
                                        CURRENT_SETP++;
                                        // Appends the new count to a log file.
                                        FileUtil.writeLog(CURRENT_SETP+"","/setp.txt");
                                        mLastMatch = extType;
                                        start = end;
                                        countStep();// 计算步数
                                        countDistance();//计算距离
                                        countTime();// 计算时间
                                        //把当天的步数保存到sp中
                                        SharedPreferences sp = BaseApplication.mContext.getSharedPreferences("Step", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        // The key uses the same "yyy-MM-dd" date pattern as the
                                        // constructor's read, so the stored count is found again
                                        // when a new detector is created.
                                        editor.putInt("step" + DateUtil.getDate("yyy-MM-dd"), CURRENT_SETP);
                                        editor.commit();
                                        saveWalk();
                                    }
                                }else {
                                    // A swing that fails the size checks clears the match, so the
                                    // next passing swing can be counted at either extreme type.
                                    mLastMatch = -1;
                                }
                            }
                            // The previous swing is updated on every direction change, even when
                            // it was below SENSITIVITY.
                            mLastDiff[k] = diff;
                        }
                        // Direction and value are kept for the next event's comparison.
                        mLastDirections[k] = direction;
                        mLastValues[k] = v;
                    }
                }
            }
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    /**
     * Packs the current static stats into a type-2 record with a 3000 m target, today's date and
     * the current time, and hands it to saveByType.
     */
    private void saveWalk(){
        SportRecordT sportRecordT=new SportRecordT();
        sportRecordT.setDate(DateUtil.getDate("yyyy-MM-dd"));
        sportRecordT.setDistance(distance);
        sportRecordT.setProgress(progress);
        sportRecordT.setSpeed(speedValue);
        sportRecordT.setTaget(3000);//总的距离
        sportRecordT.setTime(DateUtil.getDate("HH:mm:ss"));
        sportRecordT.setType(2);
        sportRecordT.setUseTime(time);
        SportRecordDao.getInstance().saveByType(sportRecordT);
    }
}
