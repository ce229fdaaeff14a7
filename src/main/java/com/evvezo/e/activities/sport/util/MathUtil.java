/*
 * Static helpers for sport figures: cutting a decimal to a few places, capping a progress
 * percentage, the distance between two coordinates, writing seconds as hours, minutes and seconds,
 * and calorie and speed values rounded to two places. The methods share no state and may be called
 * in any order.
 */
package com.evvezo.e.activities.sport.util;

import java.text.DecimalFormat;

public class MathUtil {

	/**
	 * 获取截取小数点后几位
	 */
	public static double getShortDouble(double obj, int sub){
		String temp = new StringBuilder(String.valueOf(obj)).toString();
		// Cuts the decimal text rather than rounding it. For example, 3.14159 with sub 2 gives end
		// min(7, 1+2+1) = 4, which yields "3.14". The min keeps a sub longer than the digits from
		// running past the end.
		temp = temp.substring(0, Math.min(temp.length(), temp.indexOf(".")+sub+1));
		return Double.parseDouble(temp);
	}
	
	/**
	 * 进度条百分比
	 */
	public static int toProgress(double taget, double value){
		// The ratio is truncated toward zero, then capped at 100. For example, value 30 and target
		// 40 give 75.
		int progress = (int) (value/taget * 100);
		if(progress > 100)
			progress = 100;
		return progress;
	}
	
	/**
	 * 获取两个点的距离(米)
	 */
	public static double getDis(double lat_a, double lng_a, double lat_b, double lng_b){
		 double pk = 180 / Math.PI;
		 double a1 = lat_a / pk;
		 double a2 = lng_a / pk;
		 double b1 = lat_b / pk;
		 double b2 = lng_b / pk;
		 // This is the spherical law of cosines on radian inputs. The acos gives the central
		 // angle, and multiplying by the 6366000 m radius turns it into metres.
		 double t1 = Math.cos(a1) * Math.cos(a2) * Math.cos(b1) * Math.cos(b2);
		 double t2 = Math.cos(a1) * Math.sin(a2) * Math.cos(b1) * Math.sin(b2);
		 double t3 = Math.sin(a1) * Math.sin(b1);
		 double tt = Math.acos(t1 + t2 + t3);
		 return (6366000 * tt);
	 }
	
	/**
	 * 秒转为xx时xx分xx秒
	 */
	public static String longToUseTime(int second){
		// For example, 3725 seconds gives s 5, then 62 minutes, which splits into d 2 and h 1,
		// producing "1时2分5秒".
		int s = second % 60;
		second = second / 60;
		int d = second % 60;
		int h = second / 60;
		return new StringBuilder(String.valueOf(h)).append("时")
				.append(d).append("分").append(s).append("秒").toString();
	}
	
	/**
	 * 计算卡路里
	 */
	public static double countCalories(int weight, int distance){
		// For example, weight 60 and distance 5000 give 300.0. The "#.00" format then rounds to
		// two decimals before the value is parsed back.
		double calories = weight * distance * 0.001;
		DecimalFormat df = new DecimalFormat("#.00");
		String tempCalories = df.format(calories);
		return Double.parseDouble(tempCalories);
	}
	
	/**
	 * 计算速度
	 */
	public static double countSpeed(int second, double distance){
		// Converts metres per second to km/h. For example, 1000 m in 300 s gives 12.0.
		double tempSpeed = (distance/second) * 3600/1000D;
		DecimalFormat df = new DecimalFormat("#.00");
		String d = df.format(tempSpeed);
		return Double.parseDouble(d);
	}
}
