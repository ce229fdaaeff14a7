/*
 * Screen for entering a consultation contact whose visible job is to turn a birth date, chosen in
 * a date dialog, into an age in years. onCreate binds the views, and init then sets the title and
 * a default "20岁" label. init also wires the to_age row to open the dialog and sets result code 1
 * straight away. MyDateSetListener receives the chosen date, recomputes the age and writes it to
 * tv_age_v and ageValue.
 */
package com.evvezo.e.activities.consult;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 问诊界面 添加联系人
 */
public class ActivityConsultAddContact extends BaseActivity {
    @Bind(R.id.tv_age_v) TextView tv_age_v;
    @Bind(R.id.to_age) RelativeLayout to_age;
    private int mYear;
    private int mMonth;
    private int mDay;
    Calendar calendar;
    /**
     * Last computed age in whole years. It stays 0 until a date is chosen, even though the label
     * starts at 20.
     */
    int ageValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_add_contact);
        ButterKnife.bind(this);
        init();
    }

    void showDatePicker() {
        // The dialog always opens on the date captured here, when the screen is set up, not on the
        // time of the click.
        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        to_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dp = new DatePickerDialog(ActivityConsultAddContact.this,
                        DatePickerDialog.THEME_HOLO_LIGHT, new MyDateSetListener(), calendar
                        .get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dp.setTitle("出生日期");
                dp.show();
            }
        });
    }

    private void init() {
        initActionBar();
        topTitle.setText("填写问诊人信息");
        tv_age_v.setText("20岁");
        showDatePicker();
        Intent i = new Intent();
        i.putExtra("result", "result");
        // Result code 1 is set up front, so whenever this screen finishes the caller sees code 1.
        // ActivityConsultContact answers that code by appending a row.
        setResult(1, i);
    }

    class MyDateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            mYear = year;
            mMonth = month;
            mDay = day;
            // Builds a yyyy-MM-dd string from the zero-based month, so month 2 and day 5 give
            // "-03-05".
            StringBuilder s = new StringBuilder()
                    .append(mYear)
                    .append("-").append((mMonth + 1) < 10 ? ("0" + (mMonth + 1)) : (mMonth + 1)).append("-")
                    .append((mDay < 10) ? ("0" + mDay) : mDay);
            Date d = null;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                d = sdf.parse(s.toString());
                Calendar now = Calendar.getInstance();
                int myear = now.get(Calendar.YEAR) - year;
                // Subtracts one year when this year's birthday is still ahead. With a year
                // difference of 30, a current month index 4 and a chosen month index 6 give 29. A
                // future date clamps to 0 below.
                if (now.get(Calendar.MONTH) < month
                        || (now.get(Calendar.MONTH) == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                    myear--;
                }
                if (myear < 0) {
                    myear = 0;
                }
                ActivityConsultAddContact.this.tv_age_v.setText(myear + "岁");
                ageValue = myear;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

}
