/*
 * Contract for a pull-to-refresh header that reports its height, draws itself at an offset, and
 * moves between the six state codes below.
 */
package com.evvezo.e.views.list.zrc;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 顶部下拉刷新HEADER
 */
public interface Headable {
	int STATE_REST = 0;//下拉恢复
	int STATE_LOADING = 1;//刷新中
	int STATE_SUCCESS = 2;//数据刷新成功
	int STATE_FAIL = 3;//数据刷新失败
	int STATE_PULL = 4;//下拉
	int STATE_RELEASE = 5;//释放刷新

	int getState();

	int getHeight();

	boolean draw(Canvas canvas, int dx, int dy, int width, int height);

	void stateChange(int state, String data);

	void toastResultInOtherWay(Context context, int state);
}
