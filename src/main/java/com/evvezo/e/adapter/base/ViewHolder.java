/*
 * Caches the child views of one inflated list row. The row view carries its holder as its tag, so
 * a recycled row hands back the same holder together with its SparseArray of id-to-view lookups.
 * The setters fetch a view through getView and return the holder, so calls can be chained.
 */
package com.evvezo.e.adapter.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvezo.e.utils.xUtilsImageLoader;

/**
 * 通用的列表项ViewHolder，缓存列表项中的控件
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mConvertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // get reads this tag back, so every convertView passed to get must have been created by
        // this constructor.
        mConvertView.setTag(this);
    }

    /** 取得列表项的ViewHolder，convertView为空时新建 */
    public static ViewHolder get(View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Only the position changes on reuse; the cached views stay valid because the same row
        // view is returned.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    /** 通过id取得控件 */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // findViewById runs once per id per row; later calls are served from the cache.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the actual view, or a
        // ClassCastException appears at the call site.
        return (T) view;
    }

    public ViewHolder setTextViewText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /** 网络地址或本地路径的图片 */
    public ViewHolder setImageResource(int viewId, String url) {
        ImageView view = getView(viewId);
        // Loading goes through the shared xUtils image loader; avatars use display2 in the method
        // below.
        xUtilsImageLoader.getXUtils().display(view, url);
        return this;
    }

    /** 头像 */
    public ViewHolder setImageResourceHead(int viewId, String url) {
        ImageView view = getView(viewId);
        xUtilsImageLoader.getXUtils().display2(view, url);
        return this;
    }
}
