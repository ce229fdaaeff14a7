/*
 * Shows all stored sport records in a list and opens a report for the record tapped. initData
 * loads the records once and blanks the date of each record whose date equals the last date kept,
 * so same-day entries show their date only on the first row. initView then attaches an adapter
 * that reads that same list. Each row shows the date as month and day, the goal in meters, the
 * time, a type icon and a progress bar, and a tap passes the record's id to SportReportActivity.
 */
package com.evvezo.e.activities.sport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.sport.table.SportRecordDao;
import com.evvezo.e.activities.sport.table.SportRecordT;

import java.util.List;

public class SportRecordActivity extends BaseActivity {
    @Bind(R.id.bottom_return)
    ImageView bottom_return;
    @Bind(R.id.list_view)
    ListView listView;
    List<SportRecordT> list;
    SportRecordDao dao;
    MyAdapter adapter;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_record);
        ButterKnife.bind(this);
        // Runs before initView because the adapter reads list as soon as it is attached.
        initData();
        initView();
    }

    /**
     * Icons are ordered walking, running, cycling; typeIds maps a record's type (0 cycling, 1
     * running, 2 walking) to its index here, so type 0 gives typeIds[0]=2, the cycling icon.
     */
    int[] imgs = {R.drawable.movement_walk_round,
            R.drawable.movement_run_round, R.drawable.movement_bike_round};
    int[] typeIds = {2, 1, 0};

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_return:
                finish();
                break;
            default:
                break;
        }

    }

    private void initView() {
        bottom_return.setOnClickListener(this);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(SportRecordActivity.this, SportReportActivity.class);
                // position indexes list directly, which matches the rows because getCount and
                // getItem use the same list.
                SportRecordT r = list.get(position);
                intent.putExtra("id", r.getId());
                startActivity(intent);

            }

        });
    }

    void initData() {
        dao = SportRecordDao.getInstance();
        list = dao.findAllRecord();

        // 同一天的记录只显示一次日期
        String tempDate = "";
        for (SportRecordT rt : list) {
            // Compares each record only with the last date kept, so only adjacent same-day records
            // are merged; blanking changes the date on the loaded objects.
            if (rt.getDate().equals(tempDate)) {
                rt.setDate("");
            } else
                tempDate = rt.getDate();

        }
    }

    class MyAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater
                .from(SportRecordActivity.this);
        ViewHolder vh;

        public MyAdapter() {
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public SportRecordT getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // Inflates a row and its holder only when no recycled view is given; otherwise the
            // holder stored in the view's tag is reused.
            if (v == null) {

                v = inflater.inflate(R.layout.item_sport_record_list, null);
                vh = new ViewHolder();
                vh.date = (TextView) v.findViewById(R.id.date);
                vh.value = (TextView) v.findViewById(R.id.value);
                vh.time = (TextView) v.findViewById(R.id.time);
                vh.type_img = (ImageView) v.findViewById(R.id.type_logo);
                vh.pb = (ProgressBar) v.findViewById(R.id.progressBar);
                vh.progress_value = (TextView) v
                        .findViewById(R.id.progress_value);
                v.setTag(vh);
            }
            vh = (ViewHolder) v.getTag();
            SportRecordT rt = list.get(position);
            String date = rt.getDate();
            // Blank dates from initData stay blank; a yyyy-MM-dd value is shown as its month and
            // day parts followed by 月 and 日, with leading zeros kept.
            if (date.length() > 1) {
                String[] dates = date.split("-");
                if (dates.length > 2)
                    date = dates[1] + "月" + dates[2] + "日";
            }
            vh.date.setText(date);
            vh.value.setText("目标:" + rt.getTaget() + "米");
            vh.time.setText(rt.getTime());
            // The record's type must be 0 to 2, or the lookup falls outside typeIds.
            vh.type_img.setBackgroundResource(imgs[typeIds[rt.getType()]]);
            vh.progress_value.setText(rt.getProgress() + "%");
            vh.pb.setProgress(rt.getProgress());
            return v;

        }
    }

    class ViewHolder {
        TextView date;
        TextView time;
        ImageView type_img;
        TextView value;
        ProgressBar pb;
        int MySportPlanId;
        TextView progress_value;

    }

}
