/*
 * Lists the doctors for a consultation mode, with the departments in a grid above them. One
 * request returns both lists. The first successful reply fills the department grid, and every
 * reply replaces the doctor list. Tapping a department records its position, recolours the grid
 * and requests the doctors again with that department's id, or with 0 when no department is
 * chosen.
 */
package com.evvezo.e.activities.consult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.cons.ConstantUrl;
import com.evvezo.e.model.DoctorInformation;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 医生列表: the departments in a grid above the doctors of the chosen department. A doctor opens
 * ActivityDoctorInformation.
 */
public class ActivityConsultList extends BaseActivity {
    /** 普通咨询 */
    public static final int MODE_GENERAL = 1000;
    /** 中医咨询 */
    public static final int MODE_CHINESE_MEDICINE = 2000;

    private static final String DOCTOR_LIST_URL = ConstantUrl.BASE_URL + "Doctor/SelectDoctorList";

    private GridView gv_consult_apartments;
    private ListView lv_consult_list;
    /**
     * Consultation mode from the "mode" extra, MODE_GENERAL when the extra is missing; it picks
     * the title and is sent with each request.
     */
    private int mode;
    /** position of the chosen department, -1 = all departments */
    private int selectedKeShi = -1;
    /**
     * Filled once and never cleared, so a stored selectedKeShi position keeps pointing at the same
     * department.
     */
    private List<DoctorInformation.KeShiList> keShiList = new ArrayList<DoctorInformation.KeShiList>();
    /**
     * Backs doctorAdapter directly; it is cleared and refilled in place so the adapter keeps the
     * same list object.
     */
    private List<DoctorInformation.DoctorList> doctorList = new ArrayList<DoctorInformation.DoctorList>();
    private KeShiAdapter keShiAdapter;
    private DoctorAdapter doctorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_list);
        initView();
        // The first request is sent with no department chosen, so KeShiId is 0.
        getDoctorList();
    }

    private void initView() {
        initActionBar();
        mode = getIntent().getIntExtra("mode", MODE_GENERAL);
        topTitle.setText(mode == MODE_CHINESE_MEDICINE
                ? R.string.main_chinese_medicine_consultation : R.string.main_general_consultation);
        gv_consult_apartments = (GridView) findViewById(R.id.gv_consult_apartments);
        lv_consult_list = (ListView) findViewById(R.id.lv_consult_list);
        keShiAdapter = new KeShiAdapter(keShiList, R.layout.view_my_textview);
        gv_consult_apartments.setAdapter(keShiAdapter);
        doctorAdapter = new DoctorAdapter(doctorList, R.layout.item_consult);
        lv_consult_list.setAdapter(doctorAdapter);
        gv_consult_apartments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the chosen department again goes back to all departments
                selectedKeShi = selectedKeShi == position ? -1 : position;
                // With position 2 chosen, tapping 2 again sets -1 and the next request sends
                // KeShiId 0. The grid recolours at once; the doctors change when the reply
                // arrives.
                keShiAdapter.notifyDataSetChanged();
                getDoctorList();
            }
        });
        lv_consult_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityConsultList.this, ActivityDoctorInformation.class);
                // The row position indexes doctorList, which is the list the adapter shows.
                intent.putExtra("doctorId", doctorList.get(position).getSysDoctorId());
                startAnotherActivity(intent);
            }
        });
    }

    private void getDoctorList() {
        RequestParams params = new RequestParams(DOCTOR_LIST_URL);
        // 0 = every department
        params.addBodyParameter("KeShiId", selectedKeShi < 0 ? "0"
                : keShiList.get(selectedKeShi).getDictionaryDetailId() + "");
        params.addBodyParameter("mode", mode + "");
        params.setConnectTimeout(10 * 1000);
        // Each request shows the dialog, and onFinished closes it whatever the outcome.
        initDialog(this);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                processData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("网络请求超时，请重新加载");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }
        });
    }

    private void processData(String result) {
        DoctorInformation info = new Gson().fromJson(StringUtil.filterJson(result), DoctorInformation.class);
        // A reply without Code 1 or without a Message leaves both lists as they were.
        if (info == null || info.getCode() != 1 || info.getMessage() == null) {
            TipsToast.gank("获取医生列表失败");
            return;
        }
        // the department grid is filled once; later requests only change the doctors
        if (keShiList.isEmpty() && info.getMessage().getKeShiList() != null) {
            keShiList.addAll(info.getMessage().getKeShiList());
            keShiAdapter.notifyDataSetChanged();
        }
        // The doctor list is cleared even when the reply has no DoctorList, so a department with
        // no doctors shows an empty list.
        doctorList.clear();
        if (info.getMessage().getDoctorList() != null) {
            doctorList.addAll(info.getMessage().getDoctorList());
        }
        doctorAdapter.notifyDataSetChanged();
    }

    /** One department per cell; view_my_textview is a single TextView. */
    private class KeShiAdapter extends CommonAdapter<DoctorInformation.KeShiList> {

        public KeShiAdapter(List<DoctorInformation.KeShiList> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, DoctorInformation.KeShiList item) {
            TextView tv = (TextView) holder.getConvertView();
            tv.setText(item.getDictionaryValue());
            // The chosen department is drawn in doctor_select and every other one in
            // doctor_select_gridvew, decided by comparing the row position with selectedKeShi.
            tv.setTextColor(getResources().getColor(holder.getPosition() == selectedKeShi
                    ? R.color.doctor_select : R.color.doctor_select_gridvew));
        }
    }

    /**
     * Fills one item_consult row per doctor: photo, name, rank, department and agency, plus the
     * skill, good-rating and follower texts with their labels.
     */
    private class DoctorAdapter extends CommonAdapter<DoctorInformation.DoctorList> {

        public DoctorAdapter(List<DoctorInformation.DoctorList> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, DoctorInformation.DoctorList item) {
            holder.setImageResource(R.id.iv_doctor_icon, item.getDoctorImg());
            holder.setTextViewText(R.id.tv_doctor_name, item.getDoctorName());
            holder.setTextViewText(R.id.tv_doctor_job_title, item.getDoctorRank());
            holder.setTextViewText(R.id.tv_doctor_title, item.getKeShi());
            holder.setTextViewText(R.id.tv_doctorAgency, item.getDoctorAgency());
            holder.setTextViewText(R.id.tv_doctor_desc, "擅长:" + item.getDoctorSkill());
            holder.setTextViewText(R.id.tv_doctor_comment, "好评率:" + item.getGoodEvaluate());
            holder.setTextViewText(R.id.tv_doctor_collected, "关注:" + item.getDoctorCollectCount());
        }
    }
}
