/*
 * Contract for a load-more footer drawn on a canvas at an offset.
 */
package com.evvezo.e.views.list.zrc;

import android.graphics.Canvas;

/**
 * 加载更多封装FOOTER
 */
public interface Footable {
	int getHeight();

	boolean draw(Canvas canvas, int dx, int dy, int width, int height);
}
