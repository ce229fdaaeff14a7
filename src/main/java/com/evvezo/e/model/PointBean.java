package com.evvezo.e.model;

import android.graphics.RectF;

/**
 * @类名 PointBean
 * @描述 为了MyWeightView中实现算点击指针方法所需要的实体类
 */
public class PointBean {

	/**
	 * 要画的进度
	 */
	public float x;
	/**
	 * 进度条内圆
	 */
	public RectF rectF;
	/**
	 * 大圆距离头部的高度和重量
	 */
	public String dushu;
	/**
	 * 中圆距离头部的高度和重量
	 */
	public String dushu1;

}
