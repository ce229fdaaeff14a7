/*
 * Shows the user's lifestyle record for today as an expandable list, with one group per row that
 * LifeStyleTable.findDay returns. onCreate binds the views and builds the adapter, then getMyJson1
 * queries the rows, adds one placeholder Group per row (each with a single empty Child) and sets
 * the adapter. The adapter takes its counts from groups but reads every shown value from
 * dbmoderllist at the same index, so the two lists must keep the same length and order. Binding a
 * child runs two more table queries for that group's day.
 */
package com.evvezo.e.activities.lifestyle;

import android.content.Context;
import android.graphics.Color;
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

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.db.table.LifeStyleTable;
import com.evvezo.e.model.Child;
import com.evvezo.e.model.Group;
import com.evvezo.e.model.life.RecordLife;
import com.evvezo.e.utils.GetTimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.db.table.DbModel;

public class ActivityLifeRecord extends BaseActivity {

     /**
      * Both fields are filled by the generated ViewBinder during ButterKnife.bind in onCreate, so
      * they are null before that call.
      */
     @Bind(R.id.expendlist)ExpandableListView expandableListView;
    @Bind(R.id.iv_top_return)ImageView img_back;
    List<Group> groups;
    MyExpandableListViewAdapter mAdapter;
    RecordLife bean;
    long data;
    List<DbModel> dbmoderllist,dbmoderllist1,dbmoderllist2;
    int i=0,length;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_record);
        ButterKnife.bind(this);
        initView();
        groups = new ArrayList<Group>();
        getMyJson1();
    }

    void initView(){
        initActionBar();
        topTitle.setText("生活记录");
        img_back.setOnClickListener(this);
        mAdapter=new MyExpandableListViewAdapter(this);
    }

    private void getMyJson1() {
        String nowTime;
        try {
            nowTime = GetTimeUtil.getYearMonthDay();

            // Today's date string is turned into milliseconds and passed with the user id; the
            // adapter later reads the nowdate, sum(score) and sum(typeid=N) columns from these
            // rows.
            dbmoderllist= new LifeStyleTable().findDay(BaseApplication.userId,GetTimeUtil.timeChangeMllisecond2(nowTime));
            int length = dbmoderllist.size();

            // The loop counter is the field i. Each row gets one Group holding exactly one Child,
            // so every group expands to a single child whose index i2 is 0.
            for (i = 0; i < length; i++) {
                List<Child> list = new ArrayList<Child>();
                list.add(new Child());
                groups.add(new Group("周1", list));
            }
            // If the query or the time conversion throws, the catch skips this step, so the list
            // never gets an adapter and shows nothing.
            expandableListView.setAdapter(mAdapter);
            // Passing null removes the default expand and collapse arrow.
            expandableListView.setGroupIndicator(null);
        } catch (Exception e) {

        }
    }


    /**
     * Adapter over the activity's groups and dbmoderllist; group and child ids are their
     * positions, reported as stable.
     */
    class MyExpandableListViewAdapter extends BaseExpandableListAdapter implements View.OnClickListener{
        private Context context;

        public MyExpandableListViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return groups.get(i).list.size();
        }

        @Override
        public Object getGroup(int i) {
            return groups.get(i);
        }

        @Override
        public Object getChild(int i, int i2) {
            return groups.get(i).list.get(i2);
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i2) {
            return i2;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            GroupHolder holder = null;
            // A recycled view already carries its GroupHolder in the tag, so findViewById runs
            // only for a newly inflated row.
            if (view == null) {
                view = getLayoutInflater().from(this.context).inflate(R.layout.expendlist_group1, null);
                holder = new GroupHolder();
                holder.week = (TextView) view.findViewById(R.id.textView_sunday);
                holder.date = (TextView) view.findViewById(R.id.textView1_time);
                holder.score = (TextView)view.findViewById(R.id.textView4);
                view.setTag(holder);
            } else {
                holder = (GroupHolder) view.getTag();
            }


            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");

            // nowdate holds a time in milliseconds; each group bind also overwrites the activity
            // field data with it.
            data=dbmoderllist.get(i).getLong("nowdate");
            Date curDate =  new Date(data);
            String str = formatter.format(curDate);
            // The last two characters of the yyyy-MM-dd text are the zero-padded day of month, so
            // text ending in "-07" is shown as "07日".
            CharSequence month1=str.subSequence(str.length()-2, str.length());

            Calendar c = Calendar.getInstance();
            c.setTime(curDate);
            // DAY_OF_WEEK runs from Calendar.SUNDAY to SATURDAY, and each value maps to its
            // Chinese weekday label below.
            int day = c.get(Calendar.DAY_OF_WEEK);
            switch (day) {
                case Calendar.SUNDAY:
                    holder.week.setText("周日");
                    break;
                case Calendar.MONDAY:
                    holder.week.setText("周一");
                    break;
                case Calendar.TUESDAY:
                    holder.week.setText("周二");
                    break;
                case Calendar.WEDNESDAY:
                    holder.week.setText("周三");
                    break;
                case Calendar.THURSDAY:
                    holder.week.setText("周四");
                    break;
                case Calendar.FRIDAY:
                    holder.week.setText("周五");
                    break;
                case Calendar.SATURDAY:
                    holder.week.setText("周六");
                    break;

            }

            holder.date.setText(month1+"日");

            holder.score.setText(dbmoderllist.get(i).getLong("sum(score)")+"分");
            // Only the first group is tinted; the else branch resets the background because a
            // recycled view may be the one that was tinted.
            if (i==0){
                view.setBackgroundColor(context.getResources().getColor(R.color.green_shallow));

            } else {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
            return view;
        }

        @Override
        public View getChildView(int i, int i2, boolean b, View view, final ViewGroup viewGroup) {
            ItemHolder holder = null;
            if (view == null) {
                view = getLayoutInflater().from(this.context).inflate(R.layout.expendlist_item, null);
                holder = new ItemHolder();
                holder.smok=(TextView) view.findViewById(R.id.textView6);
                holder.bed=(TextView) view.findViewById(R.id.textView2);
                holder.sleep=(TextView) view.findViewById(R.id.textView4);
                holder.work=(TextView) view.findViewById(R.id.textView10);
                holder.wather=(TextView) view.findViewById(R.id.textView8);
                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
            }


            System.out.println(i+"grou222222222");
            System.out.println(i2+"child3333333333");

            //按当前分组的日期查询
            long groupDay=dbmoderllist.get(i).getLong("nowdate");

            // Queried again on each child bind: type 1 rows give the bed time and type 3 rows the
            // sleep time for the group's day, replacing the earlier results in the shared fields.
            dbmoderllist1= new LifeStyleTable().findDayBed(BaseApplication.userId,groupDay,1);

            dbmoderllist2= new LifeStyleTable().findDaySleep(BaseApplication.userId,groupDay,3);

            // With no rows the text is "0"; otherwise the row at the child index, 0 for the single
            // child, gives a millisecond time formatted as yyyy-MM-dd HH:mm.
            if("".equals(dbmoderllist1.size())||dbmoderllist1.size()==0){
                holder.bed.setText("0");
            }else{
                long  long1=dbmoderllist1.get(i2).getLong("time");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                holder.bed.setText(sdf.format(long1));
                System.out.println(sdf.format(long1));
            }

            if("".equals(dbmoderllist2.size())||dbmoderllist2.size()==0){ holder.sleep.setText("0");
            }else{
              // A stored time of 0 is shown as "0", the same as having no row.
              if(!"".equals(dbmoderllist2.get(i2).getLong("time"))&& 0!=dbmoderllist2.get(i2).getLong("time")){
                  long  long2=dbmoderllist2.get(i2).getLong("time");
                  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                  holder.sleep.setText(sdf.format(long2));
              }else {
                  holder.sleep.setText("0");
              }
            }

            // Counts come from the group's own day row: sum(typeid=2) feeds the wather text, 4 the
            // work text and 5 the smok text.
            holder.wather.setText(dbmoderllist.get(i).getInt("sum(typeid=2)")+"");
            holder.work.setText(dbmoderllist.get(i).getInt("sum(typeid=4)")+"");
            holder.smok.setText(dbmoderllist.get(i).getInt("sum(typeid=5)")+"");



            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i2) {

            return false;
        }

        @Override
        public void onClick(View view) {
        }

    }



    /**
     * Views of one group row, found once per inflated view and kept in its tag.
     */
    class GroupHolder {
        public TextView week;
        public TextView date;
        public TextView score;
    }
    /**
     * Views of the child row, found once per inflated view and kept in its tag.
     */
    class ItemHolder {

        public TextView bed;
        public TextView work;
        public TextView smok;
        public TextView sleep;
        public TextView wather;
    }
}
