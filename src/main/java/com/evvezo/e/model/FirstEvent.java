/*
 * Carries an int code and an optional payload; the shorter constructors leave what at 0 and obj
 * null.
 */
package com.evvezo.e.model;

/**
 * 
 * @类名 FirstEvent
 * @描述 用于在Activity或者Fragment回调或者传递数据
 * 
 */
public class FirstEvent {

	public int what;

	public Object obj;

	public FirstEvent() {
	}

	public FirstEvent(int what) {
		this.what = what;
	}

	public FirstEvent(int what, Object obj) {
		this.what = what;
		this.obj = obj;
	}
}
