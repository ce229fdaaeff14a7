/*
 * Shows a daily plan as a list. Three parallel resource string arrays supply each row's time,
 * action name and prompt. A private adapter fills the rows from them by position and colours a
 * block by position range. The adapter's data is the time array, so the row count follows it, and
 * the other two arrays must be at least as long.
 */
package com.evvezo.e.activities.lifestyle;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;

import java.util.Arrays;
import java.util.List;

public class ActivityCheckPlan extends BaseActivity {
    @Bind(R.id.lv_check_plan)
    ListView	lv;

    /**
     * These are fields so the inner adapter can index them. initView fills them before it creates
     * the adapter.
     */
    String[]	time;
    String[]	pro_name;
    String[]	detail;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_check_plan);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initActionBar();
        topTitle.setText("每天计划");
        time = getResources().getStringArray(R.array.life_time);
        pro_name = getResources().getStringArray(R.array.life_action);
        detail = getResources().getStringArray(R.array.life_prompt);
        MyAdapter mAdapter = new MyAdapter(Arrays.asList(time), R.layout.item_check_plan);
        lv.setAdapter(mAdapter);
    }

    private class MyAdapter extends CommonAdapter<String> {

        public MyAdapter(final List<String> mDatas, final int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(final ViewHolder holder, final String item) {
            // The item string goes unused; all three texts come from the arrays at the holder's
            // position.
            int position = holder.getPosition();
            holder.setTextViewText(R.id.tv_time, time[position]);
            holder.setTextViewText(R.id.tv_name, pro_name[position]);
            holder.setTextViewText(R.id.tv_introduce, detail[position]);
            View view = holder.getView(R.id.rl_name);
            // Colour bands: row 0, rows 1 to 7, rows 8 to 13, and row 14 onward each get their own
            // drawable. For example, row 8 fails the first two tests and gets the green one.
            if (position == 0) {
                view.setBackgroundResource(R.drawable.life_list_item_jacinth);
            } else if (position > 0 && position <= 7) {
                view.setBackgroundResource(R.drawable.life_list_item_darkbluee);
            } else if (position > 7 && position <= 13) {
                view.setBackgroundResource(R.drawable.life_list_item_dgreen);
            } else {
                view.setBackgroundResource(R.drawable.life_list_item_winered);
            }
        }
    }
}
