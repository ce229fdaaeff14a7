/*
 * Base list adapter that binds a caller-owned list to rows of one layout. For each position it
 * gets a recycled or new ViewHolder and hands it, with the item, to the subclass's convert. It
 * also offers a helper that sizes a ListView to the height of all its rows, for lists nested
 * inside other list items.
 */
package com.evvezo.e.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 通用适配器，子类只需实现convert填充列表项
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    /** 调用方的列表，不复制，调用方修改后notifyDataSetChanged即可 */
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(List<T> mDatas, int itemLayoutId) {
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder reuses convertView whenever one is given, so every row of this adapter must
        // use mItemLayoutId.
        ViewHolder holder = ViewHolder.get(convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);

    /**
     * 按所有子项的总高度设置ListView的高度
     */
    protected void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // The adapter must be set first; with none, the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) asks each row for its size without constraints.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three 100px rows with a 2px divider give
        // 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
