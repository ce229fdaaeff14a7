/*
 * Lists stress-management records as an expandable list, one group per record headed by its date,
 * with a single child row showing five counts. getData loads every StressRecord and copies each
 * into a Record in the list field. showList then builds a new adapter that reads that list
 * directly. With no stored records, one all-zero record dated today is shown instead, and the last
 * group is expanded. The data is loaded in onCreate and again in every onResume.
 */
package com.evvezo.e.activities.stress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.sport.util.DateUtil;
import com.evvezo.e.db.table.StressRecord;

import java.util.ArrayList;
import java.util.List;

public class ActivityStrManagRecord extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; initView then looks up the same id again.
     */
    @Bind(R.id.expendlist)
    ExpandableListView expandableListView;
    MyExpandableListViewAdapter mAdapter;

    /**
     * Shared with the adapter, which reads it by position; replaced wholesale on every getData
     * call.
     */
    List<Record> list;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_record);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * 显示列表
     */
    void showList() {
        // A fresh adapter is set each time so the list view shows the newly built list.
        mAdapter = new MyExpandableListViewAdapter(this);
        expandableListView.setAdapter(mAdapter);
        // 去掉默认带的箭头
        expandableListView.setGroupIndicator(null);
    }

    /**
     * 初始化列表
     */
    void initView() {
        initActionBar();
        topTitle.setText("压力管理记录");
        expandableListView = (ExpandableListView) findViewById(R.id.expendlist);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so the list is rebuilt on every return to this screen,
        // including right after onCreate.
        getData();
        super.onResume();
    }

    void getData() {
        List<StressRecord> slist = new StressRecord().getStressList();
        list = new ArrayList<Record>();
        // An empty result still yields one group, so list is never empty below.
        if (slist.size() > 0) {
            for (StressRecord sr : slist) {
                // Getter order maps music, breath, guli, mind and huodong to TingYinYue, ShenHuXi,
                // ZiWoJiLi, XinLiShuDao and XiuXianHuoDong.
                list.add(new Record(sr.getMusic(), sr.getBreath(), sr.getGuli(), sr.getMind(), sr.getHuodong(), sr.getDate()));
            }
        } else {
            // Placeholder with all five counts 0, dated today as yyyy-MM-dd.
            list.add(new Record(0, 0, 0, 0, 0, DateUtil.getDate("yyyy-MM-dd")));
        }
        showList();
        // Expands the last group, e.g. group 2 with three records, or group 0 when only the
        // placeholder exists.
        expandableListView.expandGroup(list.size() - 1);
    }

    class ItemHolder {
        public TextView txt1, txt2, txt3, txt4, txt5;
    }

    class GroupHolder {
        public TextView txt;
        public ImageView add;
    }

    class MyExpandableListViewAdapter extends BaseExpandableListAdapter
            implements View.OnClickListener {

        private Context context;

        /**
         * Kept in fields but reassigned from the row's tag on each view request, so they only hold
         * the latest row.
         */
        GroupHolder groupHolder = null;
        ItemHolder itemHolder = null;

        public MyExpandableListViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each record has exactly one child, the row holding all five counts.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // The child is the same Record as its group.
            return list.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions from getGroupId and getChildId.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.expendlist_group_plan_done, null);
                groupHolder = new GroupHolder();
                groupHolder.txt = (TextView) convertView.findViewById(R.id.txt);
                convertView.setTag(groupHolder);
            }

            // Reused rows keep the holder from their tag, so only the text is refreshed.
            groupHolder = (GroupHolder) convertView.getTag();

            groupHolder = (GroupHolder) convertView.getTag();

            groupHolder.txt.setText(list.get(groupPosition).CreateTime);

            return convertView;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            if (convertView == null) {

                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.expendlist_item_plan_done, null);
                itemHolder = new ItemHolder();

                itemHolder.txt1 = (TextView) convertView.findViewById(R.id.textView1);
                itemHolder.txt2 = (TextView) convertView.findViewById(R.id.textView2);
                itemHolder.txt3 = (TextView) convertView.findViewById(R.id.textView3);
                itemHolder.txt4 = (TextView) convertView.findViewById(R.id.textView4);
                itemHolder.txt5 = (TextView) convertView.findViewById(R.id.textView5);

                convertView.setTag(itemHolder);
            }

            itemHolder = (ItemHolder) convertView.getTag();

            // Each count is shown with this suffix, e.g. TingYinYue 3 becomes "3次".
            String x = "次";
            itemHolder.txt1.setText(list.get(groupPosition).TingYinYue + x);
            itemHolder.txt2.setText(list.get(groupPosition).ShenHuXi + x);
            itemHolder.txt3.setText(list.get(groupPosition).ZiWoJiLi + x);
            itemHolder.txt4.setText(list.get(groupPosition).XinLiShuDao + x);
            itemHolder.txt5.setText(list.get(groupPosition).XiuXianHuoDong + x);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows do not react to selection.
            return false;
        }

        @Override
        public void onClick(View v) {
        }

    }

    /**
     * Holds one record's five counts and its creation date string as the list shows them.
     */
    class Record {
        int TingYinYue, ShenHuXi, ZiWoJiLi, XinLiShuDao, XiuXianHuoDong;
        String CreateTime;

        public Record(int TingYinYue, int ShenHuXi, int ZiWoJiLi, int XinLiShuDao,
                      int XiuXianHuoDong, String CreateTime) {
            super();
            this.TingYinYue = TingYinYue;
            this.ShenHuXi = ShenHuXi;
            this.ZiWoJiLi = ZiWoJiLi;
            this.XinLiShuDao = XinLiShuDao;
            this.XiuXianHuoDong = XiuXianHuoDong;
            this.CreateTime = CreateTime;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top return icon is handled here; it closes the screen.
        switch (v.getId()) {
            case R.id.iv_top_return:
                finish();
                break;
        }
    }
}
