/*
 * Pages through local drawable ids, creating a new FIT_XY ImageView for each page, adding it on
 * instantiate and removing it on destroy. With infinite loop on, the adapter reports
 * Integer.MAX_VALUE pages and maps each position back onto the list.
 */
package com.evvezo.e.adapter.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 轮播图适配器，显示图片资源id列表；可无限循环
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<Integer> imageIdList;
    /**
     * Off by default. setInfiniteLoop returns the adapter so the call can be chained.
     */
    private boolean isInfiniteLoop;

    public ImagePagerAdapter(Context context, List<Integer> imageIdList) {
        this.context = context;
        this.imageIdList = imageIdList;
    }

    /**
     * 是否无限循环
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : imageIdList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Wraps by modulo: with 3 images, position 7 shows image 1.
        imageView.setImageResource(imageIdList.get(position % imageIdList.size()));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView itself, so an identity check is enough.
        return view == object;
    }
}
