/*
 * Shows a doctor's profile above a list of evaluations, and offers follow, booking, chat and
 * phone-appointment actions. onCreate binds the views and builds a list header holding the profile
 * fields, then reads the doctorId extra and fetches the doctor's details over HTTP. The JSON reply
 * is parsed with Gson, evaluations are appended to the adapter's list, and a message to
 * DoctorHandler triggers loadInfo to fill the header. Click handling depends on whether doctorInfo
 * has loaded and on the login type held in BaseApplication. The chat path reads a pending consult
 * record from ConsultDB into ct, which consultVolid then posts to the server to choose between the
 * chat and booking screens.
 */
package com.evvezo.e.activities.consult;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.hx.ChatActivity;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.adapter.consult.DoctorInfoAdapter;
import com.evvezo.e.cons.ConstantUrl;
import com.evvezo.e.db.ConsultDB;
import com.evvezo.e.db.table.ConsultTable;
import com.evvezo.e.model.DoctorInfo;
import com.evvezo.e.model.DoctorInformation;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;
import com.evvezo.e.views.WeightDial.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 医生详情
 * */
@SuppressLint("HandlerLeak")
public class ActivityDoctorInformation extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; it must be bound before initViews adds the header
     * and adapter to it.
     */
    @Bind(R.id.lv_doc_info_comment)
    ListView lv_doc_info_comment;
    /**
     * Header views looked up in initViews and filled by loadInfo once the doctor's details arrive.
     */
    private TextView consult_name, consult_good, consult_answer_count,
            consult_apartment, consult_job_title, consult_prize, consult_edu,
            consult_doc_intro;
    private ImageView consult_doc_img;
    /**
     * The same instance is handed to DoctorInfoAdapter in initViews and later appended to by
     * procesDoctorInfoResult.
     */
    private List<DoctorInfo.DoctorEvalute> evaluteList = new ArrayList<DoctorInfo.DoctorEvalute>();
    private DoctorInfoAdapter adapter;

    private View headerView;
    private DoctorHandler handler;
    /**
     * Zero means the starting intent carried no id; initData treats that as invalid and closes.
     */
    private int doctorId;
    /**
     * Stays null until a server reply with a doctor object is parsed; onClick blocks the chat and
     * phone actions while it is null.
     */
    private DoctorInformation.DoctorList doctorInfo;
    private xUtilsImageLoader imageLoader;

    /**
     * Used inside the HTTP callbacks in consultVolid as the context that starts the next activity.
     */
    ActivityDoctorInformation mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_information);
        // Binding must come before initViews, which uses lv_doc_info_comment, and initViews must
        // come before initData so the header and adapter exist before the reply is handled.
        ButterKnife.bind(this);
        mActivity = this;
        initViews();
        initData();
    }

    private void initData() {
        handler = new DoctorHandler();
        // Falls back to 0 when the extra is missing, which routes to the error branch below.
        doctorId = getIntent().getIntExtra("doctorId", 0);
        imageLoader = new xUtilsImageLoader();
        if (doctorId != 0) {
            getDoctorInformationFromServer(doctorId);
        } else {
            // Without a usable id, the activity shows an error toast and closes without making any
            // request.
            TipsToast.gank("获取数据有误,请重新打开！");
            finish();
        }
    }

    private void initViews() {
        initActionBar();
        topCollection.setImageResource(R.drawable.collection_green);
        topCollection.setVisibility(View.VISIBLE);
        // Taps on the collection icon reach onClick, which sends guests to login and lets others
        // follow the doctor.
        topCollection.setOnClickListener(this);

        // The header is inflated without a parent and added before setAdapter below, an order that
        // ListView required on older platform versions.
        headerView = getLayoutInflater().inflate(R.layout.activity_doctor_head_layout, null);
        lv_doc_info_comment.addHeaderView(headerView);
        // Both header rows route to onClick, where they are refused until doctorInfo has loaded.
        headerView.findViewById(R.id.rl_phone).setOnClickListener(this);
        headerView.findViewById(R.id.rl_chat).setOnClickListener(this);
        consult_name = (TextView) headerView.findViewById(R.id.tv_name);
        consult_good = (TextView) headerView.findViewById(R.id.consult_good);
        consult_answer_count = (TextView) headerView
                .findViewById(R.id.consult_answer_count);
        consult_apartment = (TextView) headerView
                .findViewById(R.id.consult_apartment);
        consult_job_title = (TextView) headerView
                .findViewById(R.id.consult_job_title);
        consult_prize = (TextView) headerView.findViewById(R.id.consult_prize);
        consult_edu = (TextView) headerView.findViewById(R.id.consult_edu);
        consult_doc_intro = (TextView) headerView
                .findViewById(R.id.consult_doc_intro);
        consult_doc_img = (ImageView) headerView
                .findViewById(R.id.consult_doc_img);

        // The adapter starts out empty; evaluations appear only after the server reply is appended
        // and loadInfo refreshes it.
        adapter = new DoctorInfoAdapter(evaluteList, R.layout.item_doctor_info);
        lv_doc_info_comment.setAdapter(adapter);
    }

    /**
     * Runs on the main thread through DoctorHandler, after procesDoctorInfoResult has set
     * doctorInfo. Prize, education and remark rows are made visible only when they have text;
     * otherwise they keep their visibility from the layout.
     */
    public void loadInfo() {
        consult_name.setText(doctorInfo.getDoctorName());
        consult_good.setText("好评率:" + doctorInfo.getGoodEvaluate());
        consult_answer_count.setText("回答数:" + doctorInfo.getEvaluateCount());
        consult_apartment.setText(doctorInfo.getKeShi());
        consult_job_title.setText(doctorInfo.getDoctorRank());
        if (!doctorInfo.getPrize().isEmpty() && !doctorInfo.getPrize().equals("")) {
            consult_prize.setVisibility(View.VISIBLE);
            consult_prize.setText(doctorInfo.getPrize());
        }
        // Only education is trimmed, so an education of spaces stays hidden, while a prize or
        // remark of spaces would still be shown.
        if (!doctorInfo.getEducation().isEmpty() && !doctorInfo.getEducation().toString().trim().equals("")) {
            consult_edu.setVisibility(View.VISIBLE);
            consult_edu.setText(doctorInfo.getEducation());
        }
        if (!doctorInfo.getRemark().isEmpty() && !doctorInfo.getRemark().equals("")) {
            consult_doc_intro.setVisibility(View.VISIBLE);
            consult_doc_intro.setText(doctorInfo.getRemark());
        }
        imageLoader.display(consult_doc_img, doctorInfo.getDoctorImg());
        // Evaluations were appended before the handler message was sent, so this refresh makes
        // them show up under the header.
        adapter.notifyDataSetChanged();
        topTitle.setText(doctorInfo.getDoctorName());
        // The return arrow is wired up only once data has loaded, and it is handled by the
        // iv_top_return case in onClick.
        topReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only chat and phone need doctorInfo; the return and collection taps are allowed even
        // before it loads.
        if ((v.getId() == R.id.rl_chat || v.getId() == R.id.rl_phone) && doctorInfo == null) {
            TipsToast.gank("获取数据有误,请重新打开！");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_top_return:
                finish();
                break;

            case R.id.iv_top_collection:
                if (BaseApplication.loginType != BaseApplication.LoginType.GUEST) {
                    collectDoctor();
                } else {
                    startAnotherActivity(ActivityLogin.class);
                }
                break;

            case R.id.rl_chat:
                // Only VIP users may start a chat; guests and any other login type are sent to the
                // login screen instead.
                if (BaseApplication.LoginType.VIP == BaseApplication.loginType) {
                    //加载预约进行时的状态
                    ct = ConsultDB.getInstanc().getOnConsultById(BaseApplication.userBean.getMemMemberId() + "", doctorId + "", 0);
                    if (ct == null) {//没有预约中的
                        //跳转到预约的页面
                        if (doctorInfo.getMobile().isEmpty()) {
                            TipsToast.gank("该医生信息正在审核中");
                            return;
                        }
                        Intent intent = new Intent(ActivityDoctorInformation.this, ActivityConsultBook.class);
                        intent.putExtra("userId", doctorInfo.getMobile());
                        intent.putExtra("d_id", doctorInfo.getSysDoctorId() + "");
                        intent.putExtra("doctorName", doctorInfo.getDoctorName());
                        intent.putExtra("doctorImg", doctorInfo.getDoctorImg());
                        startActivity(intent);
                    } else {//跳转到聊天的界面
                        // An existing consult is first re-posted to the server, and the server's
                        // reply decides whether chat or booking opens.
                        consultVolid(doctorInfo.getMobile(), doctorInfo.getSysDoctorId() + "", doctorInfo.getDoctorName());
                    }
                } else {
                    startAnotherActivity(ActivityLogin.class);
                }
                break;
            case R.id.rl_phone:
                // Unlike chat, any non-guest login may book a phone appointment; the whole doctor
                // object is passed as a Serializable extra.
                if (BaseApplication.loginType != BaseApplication.LoginType.GUEST) {
                    if (doctorInfo.getMobile().isEmpty()) {
                        TipsToast.gank("该医生信息正在审核中");
                    } else {
                        Intent intent = new Intent(ActivityDoctorInformation.this, ActivityPhoneAppointment.class);
                        Bundle b = new Bundle();
                        b.putSerializable("doctor", doctorInfo);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                } else {
                    startAnotherActivity(ActivityLogin.class);
                }
                break;
        }
    }

    ConsultTable ct;

    /**
     * 提交预约状态,
     * 根据返回的状态进入聊天界面或预约界面
     */
    void consultVolid(final String docter_mobile, final String docter_id, final String doctorName) {
        // Relies on ct having been set by the chat branch of onClick; the request sends its order
        // number, a fixed code of 3, and its score.
        RequestParams params = new RequestParams(ConstantUrl.UpdateConsult);
        params.addBodyParameter("Order_Num", ct.getOrder_num());
        params.addBodyParameter("code", "3");
        params.addBodyParameter("Score", ct.getScore() + "");
        // The progress dialog opened here is closed in onFinished, whatever the outcome of the
        // request.
        initDialog(ActivityDoctorInformation.this);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // The reply nests a JSON string under Message that carries State. For example,
                    // Code 1 with a Message of {"State":0} opens the chat for the existing order;
                    // any other combination takes the booking branch.
                    int code = obj.getInt("Code");
                    JSONObject obj1 = new JSONObject(obj.getString("Message"));
                    int sta = obj1.getInt("State");
                    if (code == 1 && sta == 0) {
                        Intent i = new Intent(mActivity, ChatActivity.class);
                        i.putExtra("order_num", ct.getOrder_num());
                        i.putExtra("doctorName", doctorName);
                        i.putExtra("doctorImg", doctorInfo.getDoctorImg());
                        mActivity.startActivity(i);
                    } else {
                        // In the booking branch, the inner Message holds a consult record, which
                        // replaces ct and updates the ConsultTable.colums columns in the local
                        // database.
                        ct = ConsultDB.getInstanc().jsonToConsult(obj1.getString("Message"));
                        BaseApplication.dbManager.update(ct, ConsultTable.colums);
                        Intent intent = new Intent(mActivity, ActivityConsultBook.class);
                        intent.putExtra("userId", docter_mobile);
                        intent.putExtra("d_id", docter_id);
                        intent.putExtra("doctorName", doctorName);
                        intent.putExtra("doctorImg", doctorInfo.getDoctorImg());
                        mActivity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.gank("获取数据有误,请稍后重试！");
                }
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("网络请求失败,请稍后重试！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

        });
    }

    private void getDoctorInformationFromServer(int doctorId) {
        String strUrl = "http://203.0.113.10:8091/Doctor/SelectDoctorDetail";
        RequestParams params = new RequestParams(strUrl);
        params.addBodyParameter("DoctorId", String.valueOf(doctorId));
        // 10 * 1000 ms gives a ten-second connect timeout.
        params.setConnectTimeout(10 * 1000);
        initDialog(this);
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                procesDoctorInfoResult(result);

            }

            @Override
            public void onFinished() {
                cancelDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a toast is shown; the activity stays open with an empty header
                // and list.
                TipsToast.gank("获取数据有误,请重新打开！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }


    private void procesDoctorInfoResult(String json) {
        Gson gson = new Gson();
        // Parsing takes two steps: first the GeneralBean envelope, then its Message string is
        // parsed again as a DoctorInfo.
        GeneralBean g_bean = gson.fromJson(json, GeneralBean.class);
        if (g_bean != null) {
            if (g_bean.getCode() == 1) {
                DoctorInfo info = gson.fromJson(g_bean.getMessage(),
                        DoctorInfo.class);
                doctorInfo = info.getDoctor();
                // Evaluations are appended before the handler message is sent, so loadInfo's
                // notifyDataSetChanged includes them.
                evaluteList.addAll(info.getEvaluteList());
                if (doctorInfo != null) {
                    // Message 1 routes to loadInfo; if the reply has no doctor object, nothing is
                    // sent and the header stays blank.
                    handler.sendEmptyMessage(1);
                }
            }
        }

    }

    private void collectDoctor() {
        String url = "http://203.0.113.10:8091/MyCollection/AddMyCollection";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("DetailId", String.valueOf(doctorId));
        // CollectionType 2 goes with DetailId set to the doctor id, and the member id is taken
        // from BaseApplication.userId.
        params.addBodyParameter("CollectionType", String.valueOf(2));
        params.addBodyParameter("MemMemberId",
                String.valueOf(BaseApplication.userId));
        params.setConnectTimeout(10 * 1000);
        initDialog(this);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The raw reply is passed through StringUtil.filterJson before it is logged and
                // parsed.
                String resStr = StringUtil.filterJson(result);
                LogUtil.d(resStr);
                procesColledctDoctorResult(resStr);
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("关注失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
        });

    }

    /**
     * 处理收藏医生的结果
     */
    private void procesColledctDoctorResult(String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            String code = obj.getString("Code");
            // Code is read as a string and compared to "1"; any other code, or a malformed reply,
            // produces no message to the user.
            if (code.equalsIgnoreCase("1")) {
                TipsToast.gank("关注成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closes the progress dialog whether or not parsing succeeded; onFinished also calls
            // cancelDialog.
            cancelDialog();
        }

    }

    /**
     * Created in initData on the main thread, so it is bound to the main looper. A what value of 1
     * runs loadInfo, and any other value is ignored.
     */
    class DoctorHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadInfo();
                    break;
            }

        }
    }

}
