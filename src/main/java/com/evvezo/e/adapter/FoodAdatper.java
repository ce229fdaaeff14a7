/*
 * Lists Food entries as single-line rows showing each food's name, inflating dialog_food_list_item
 * only when no recycled row is offered.
 */
package com.evvezo.e.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.model.Food;

import java.util.List;

/**
 * 食物选择列表
 */
public class FoodAdatper extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Food> list;

    public FoodAdatper(Context context, List<Food> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing; getItem still expects a non-null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Food getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_food_list_item, parent, false);
        }
        // The name view is looked up on every bind, because no holder is cached on the row.
        TextView name = (TextView) convertView.findViewById(R.id.food_name);
        name.setText(getItem(position).getFoodName());
        return convertView;
    }
}
