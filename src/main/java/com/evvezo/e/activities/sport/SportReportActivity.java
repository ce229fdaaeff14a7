/*
 * Shows one stored sport record, chosen by the int extra "id" of the launching intent, on the
 * sport_data_map layout. onCreate inflates the layout, binds the views with ButterKnife and then
 * calls initView. initView resets the circular bar, makes the return button finish the activity,
 * and fills the labels from the record returned by SportRecordDao.
 */
package com.evvezo.e.activities.sport;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.sport.table.SportRecordDao;
import com.evvezo.e.activities.sport.table.SportRecordT;
import com.evvezo.e.views.progress.CircularProgressBar;

public class SportReportActivity extends BaseActivity {

    @Bind(R.id.taget)
    TextView taget;
    @Bind(R.id.type_img)
    ImageView type_img;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.circular_progress_bar)
    CircularProgressBar mCircularProgressBar;
    @Bind(R.id.other_distance)
    TextView other_distance;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.progress)
    TextView progress;
    @Bind(R.id.speed)
    TextView speed;
    @Bind(R.id.bottom_return)
    ImageView bt_return;


    /**
     * The array is indexed by the record's type, so that type must be 0, 1 or 2.
     */
    int[] typeImgs = {R.drawable.movement_bike_white, R.drawable.movement_run_white, R.drawable.movement_walk_white};

    /**
     * 当活动第一次被创建的时候会调用
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //给当前activity指定布局文件
        setContentView(R.layout.sport_data_map);
        ButterKnife.bind(this);
        // initView must run after ButterKnife.bind, because it uses the bound view fields.
        initView();
    }

    void initView() {
        // If the intent carries no "id" extra, the lookup below uses -1.
        int recordId = getIntent().getIntExtra("id", -1);

        // The ring is reset to 0 before the lookup, so it stays empty when no record is found.
        mCircularProgressBar.setBackgroundColor(getResources().getColor(R.color.gray));
        mCircularProgressBar.setPrimaryColor(getResources().getColor(R.color.white));
        mCircularProgressBar.setProgress(0);

        // The return image ends this activity and does nothing else.
        bt_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SportRecordT rt = SportRecordDao.getInstance().findRecordById(recordId);
        // When no record is found or the query fails, the labels keep their layout text.
        if (rt != null) {
            distance.setText(rt.getDistance() + "m");
            speed.setText(rt.getSpeed() + "km/h");
            time.setText(rt.getUseTime());
            taget.setText(rt.getTaget() + "m");
            progress.setText(rt.getProgress() + "%");
            type_img.setBackgroundResource(typeImgs[rt.getType()]);
            // The remaining distance is target minus distance, and the (int) cast drops any
            // fraction. For example, taget 5000.0 and distance 3200.5 give 1799m. It goes negative
            // once the distance passes the target.
            other_distance.setText((int) (rt.getTaget() - rt.getDistance()) + "m");
            mCircularProgressBar.setProgress(rt.getProgress());

        }

    }

}
