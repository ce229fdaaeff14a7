package com.evvezo.e.activities.record.logic;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** 图片回调  */
public interface ImgCallBack {

	/**图片回调*/
	void resultImgCall(ImageView view, Bitmap bitmap);

}
