/*
 * Binds images to ImageViews through xUtils with one of three option sets: the default
 * placeholders, a circular avatar style, or a caller-chosen drawable used for both loading and
 * failure.
 */
package com.evvezo.e.utils;

import android.widget.ImageView;

import com.evvezo.e.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 图片加载，使用xUtils的x.image()；地址可以是网络地址或本地文件路径
 */
public class xUtilsImageLoader {

    /**
     * Created lazily by getXUtils. The public constructor still allows separate instances, each
     * with its own option objects.
     */
    private static xUtilsImageLoader instance;

    /** 普通图片 */
    private final ImageOptions imageOptions = new ImageOptions.Builder()
            .setLoadingDrawableId(R.drawable.default_image)
            .setFailureDrawableId(R.drawable.imgbg)
            .build();

    /** 圆形头像 */
    private final ImageOptions headOptions = new ImageOptions.Builder()
            .setCircular(true)
            .setLoadingDrawableId(R.drawable.head_medium)
            .setFailureDrawableId(R.drawable.default_avatar)
            .build();

    public xUtilsImageLoader() {
    }

    /**
     * synchronized so that two threads calling it first at the same time cannot create two
     * instances.
     */
    public static synchronized xUtilsImageLoader getXUtils() {
        if (instance == null) {
            instance = new xUtilsImageLoader();
        }
        return instance;
    }

    public void display(ImageView imageView, String url) {
        x.image().bind(imageView, url, imageOptions);
    }

    /** 显示头像 */
    public void display2(ImageView imageView, String url) {
        // Circular cropping applies only here.
        x.image().bind(imageView, url, headOptions);
    }

    /** 以defaultResId作为加载中和失败时的图片 */
    public void displayImage(ImageView imageView, String url, int defaultResId) {
        // Built on each call because the drawable varies per call.
        ImageOptions options = new ImageOptions.Builder()
                .setLoadingDrawableId(defaultResId)
                .setFailureDrawableId(defaultResId)
                .build();
        x.image().bind(imageView, url, options);
    }
}
