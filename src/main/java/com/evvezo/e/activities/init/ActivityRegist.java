/*
 * Runs the phone registration screen. The user asks for an SMS code, then submits a mobile number,
 * password and code to a remote register endpoint. onClick routes taps. When a code request
 * succeeds, resultSMS stores the returned code and number in SMS and smsMobile and starts a
 * three-minute CountTime. Registering first validates input through CheckModel, then verify
 * compares the typed code and number with those stored values while isSMSEffective holds. A
 * successful register reply saves the user, stores the login for smart login and opens
 * MainActivity.
 */
package com.evvezo.e.activities.init;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.settingAndHelp.ActivityAgreement;
import com.evvezo.e.cons.ConstantConfig;
import com.evvezo.e.model.FirstEvent;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.model.UserBean;
import com.evvezo.e.utils.CheckModel;
import com.evvezo.e.utils.FileUtil;
import com.evvezo.e.utils.MD5;
import com.evvezo.e.utils.NetWorkUtils;
import com.evvezo.e.utils.ResourceUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.views.ResizeLayout;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityRegist extends BaseActivity {

    @Bind(R.id.regist_sms)
    EditText volidate_code;
    @Bind(R.id.regist_get_sms)
    TextView send_to_phone;
    @Bind(R.id.regist_resize)
    ResizeLayout resize;
    @Bind(R.id.clash)
    TextView clause;
    @Bind(R.id.regist_mobile)
    EditText user_name;
    @Bind(R.id.regist_pass)
    EditText pass_word;
    @Bind(R.id.bt_regist)
    Button bt_regist;

    /**
     * Three minutes in milliseconds: 1000 * 60 * 3 = 180000. The L suffix makes the product a
     * long.
     */
    private static Long SMS_EFFECTIVE_TIME = 1000 * 60 * 3L;
    CountTime countTime = null;

    TelephonyManager telephony;

    /**
     * SMS and smsMobile hold the code and number from the last successful code request, and both
     * stay empty until one arrives.
     */
    private String SMS = "";
    private String smsMobile = "";
    /**
     * Starts true, so verify passes the expiry test before any timer has run. Only
     * CountTime.onFinish sets it to false.
     */
    private boolean isSMSEffective = true;
    /**
     * Filled from the text fields by checkInputForRegist. resultRegist later reads userName and
     * passWord to store the login.
     */
    String vcode = "";
    String userName = "";
    String passWord = "";

    /**
     * 验证类型
     */
    enum Type {
        REGIST_VERIFY, SMS_VERIFY
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to the button after the screen is
        // gone.
        if (countTime != null) {
            countTime.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.regist_get_sms:
                // The button is disabled before validation so repeated taps cannot start parallel
                // requests. It is re-enabled here on bad input, or in the request's onFinished.
                send_to_phone.setEnabled(false);
                if (checkInputForSendSMS()) {
                    smsForVerification();
                } else {
                    send_to_phone.setEnabled(true);
                }
                break;
            case R.id.bt_regist:
               // Same pattern as above. checkInputForRegist must run before verify because it
               // fills the vcode and userName that verify compares.
               bt_regist.setEnabled(false);
                if (verify(checkInputForRegist())) {
                    regist();
                }else {
                    bt_regist.setEnabled(true);
                }
                break;
            case R.id.clash:
                if (NetWorkUtils.isNetworkAvailable()) {
                    showDialog();
                } else {
                    TipsToast.gank("请连接网络！");
                }
                break;
            // Returns to the login screen the same way as the hardware back key in onKeyDown.
            case R.id.iv_top_return:
                backAnotherActivity(ActivityLogin.class);
                finish();
                break;
        }
        // The base class receives every click after the switch, including the ids handled here.
        super.onClick(v);

    }

    public void showDialog() {
        startAnotherActivity(ActivityAgreement.class);
    }

    private void regist() {
        String mobile = user_name.getText().toString().trim();
        // The password is sent as its MD5 hash rather than as typed.
        String pwd = MD5.GetMD5Code(pass_word.getText().toString().trim());
        String imei = telephony.getDeviceId();
        RequestParams params = new RequestParams("http://203.0.113.1:8091/Register/AddMember");
        params.setConnectTimeout(30 * 1000);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("pwd", pwd);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("LevelInfo", "2");
        // initDialog shows progress that onFinished closes; xUtils calls onFinished after both
        // success and error, so the dialog and button are always restored.
        initDialog(this);
        FileUtil.writeLog("开始注册");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                TipsToast.gank("注册失败");
                FileUtil.writeLog("注册失败：" + arg0.toString());
            }

            @Override
            public void onFinished() {
                cancelDialog();
                bt_regist.setEnabled(true);
            }

            @Override
            public void onSuccess(String arg0) {
                resultRegist(arg0);
            }
        });
    }

    private void resultRegist(String json) {
        Gson gson = new Gson();
        // Gson returns null for an empty reply, and then no branch runs. Codes other than 1 and
        // 1205 also show nothing.
        GeneralBean bean = gson.fromJson(json, GeneralBean.class);
        if (bean != null) {
            if (bean.getCode() == 1) {
                // On code 1, Message carries a JSON user object, which is parsed a second time
                // into UserBean and saved.
                UserBean userBean = gson.fromJson(bean.getMessage(),
                        UserBean.class);
                userBean.saveOrUpdate();
                BaseApplication.userConfig = ConstantConfig.getOption(userBean
                        .getMemMemberId());
                // The typed password is hashed the same way regist sent it. userName and passWord
                // come from the last checkInputForRegist call.
                ConstantConfig.openSmartLogin(userName, MD5.GetMD5Code(passWord));
                // Posts FirstEvent(1) on the default EventBus for any subscribers.
                EventBus.getDefault().post(new FirstEvent(1));
                TipsToast.gank("注册成功");
                startAnotherActivity(MainActivity.class);
                finish();
            } else if(bean.getCode() ==1205){
                TipsToast.gank("手机号码已存在");
            }
        }

    }

    private void smsForVerification() {
        FileUtil.writeLog("开始发送验证码：");
        RequestParams params = new RequestParams("http://203.0.113.1:8091/Register/GetSmsCaptcha");
        params.setConnectTimeout(10 * 1000);
        // mobile is final so the callback passes the number that was actually requested, not
        // whatever the field holds when the reply arrives.
        final String mobile = user_name.getText().toString().trim();
        params.addBodyParameter("mobile", mobile);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                TipsToast.gank("获取验证码失败");
            }

            @Override
            public void onFinished() {
                // Re-enabled on every outcome. While the timer runs, onTick keeps the view
                // unclickable through setClickable(false), which is separate from the enabled
                // state.
                send_to_phone.setEnabled(true);

            }

            @Override
            public void onSuccess(String arg0) {
                resultSMS(arg0, mobile);
            }
        });

    }

    private void resultSMS(String json, String mobile) {
        JSONObject obj = null;
        // msgTemp keeps this default when the JSON cannot be parsed or Code is none of 1205, 1 and
        // 1110. The finally block logs and shows whichever message was chosen.
        String msgTemp = "服务器发送错误！";
        try {
            obj = new JSONObject(json);
            int code = obj.getInt("Code");
            if (code == 1205) {
                msgTemp = "手机号码已经存在";
            } else if (code == 1) {
                SMS = obj.getString("Message");
                smsMobile = mobile;
                msgTemp = "短信已发送";
                // Starting the timer makes the code valid for three minutes. onTick counts the
                // button down in seconds, and onFinish marks the code expired.
                countTime.start();
            } else if (code == 1110) {
                msgTemp = "短信发送失败";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            FileUtil.writeLog("验证码返回结果：" + msgTemp);
            TipsToast.gank(msgTemp);
        }
    }

    CheckModel checkInputForRegist() {
        vcode = volidate_code.getText().toString().trim();
        userName = user_name.getText().toString().trim();
        passWord = pass_word.getText().toString().trim();

        // The empty checks are listed before the format checks on the same values. A non-empty
        // cm.message is shown right away, and cm is returned either way for verify to read.
        CheckModel cm = new CheckModel().createBuilder
                .notEmpty(userName, "手机号码不能为空")
                .notEmpty(passWord, "密码不能为空")
                .notEmpty(vcode, "验证码不能为空")
                .checkMobile(userName, "手机号码格式不正确")
                .checkPassWord(passWord, "密码格式不正确")
                .getResult();

        if (!TextUtils.isEmpty(cm.message)) {
            TipsToast.gank(cm.message);
        }
        return cm;

    }

    /**
     * 验证手机
     */
    boolean checkInputForSendSMS() {
        userName = user_name.getText().toString().trim();
        CheckModel cm = new CheckModel().createBuilder
                .notEmpty(userName, "手机号码不能为空")
                .checkMobile(userName, "手机号码格式不正确")
                .getResult();
        if (!cm.check)
            TipsToast.gank(cm.message);
        return cm.check;
    }

    /**
     * Returns true only when the input checks passed, the code has not expired, and both the typed
     * code and the mobile number equal SMS and smsMobile from the last code request. The number
     * comparison stops a code sent to one phone being used to register another. Every other path
     * shows a toast and returns false.
     */
    public boolean verify(CheckModel cm) {
        if (cm.check) {
            if (!isSMSEffective) {
                TipsToast.gank("验证码已经失效,请重新获取验证码");
            } else {
                // The two matching checks are added to cm's own builder, and cm.check is read
                // again afterwards to decide the result.
                cm.createBuilder.checkMatching(vcode, SMS, "验证码不正确").checkMatching(userName, smsMobile, "验证码不正确").getResult();
                if (!cm.check) {
                    TipsToast.gank(cm.message);
                } else {
                    return true;
                }
            }
        } else {
            TipsToast.gank(cm.message);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key does not open the login screen
        // repeatedly.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            backAnotherActivity(ActivityLogin.class);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        initActionBar();
        topTitle.setText(ResourceUtil.getStringResourceById(R.string.login_user_regist));
        telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        bt_regist.setOnClickListener(this);
        send_to_phone.setOnClickListener(this);
        clause.setOnClickListener(this);
        // Ticks once a second for SMS_EFFECTIVE_TIME. The timer is only started from resultSMS.
        countTime = new CountTime(SMS_EFFECTIVE_TIME, 1 * 1000);

    }

    /**
     * Drives both the resend button's countdown and the code's validity. For example, with 125000
     * ms left, onTick shows 125秒, because integer division drops the remainder.
     */
    class CountTime extends CountDownTimer {

        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            send_to_phone.setText(millisUntilFinished / 1000 + "秒");
            send_to_phone.setClickable(false);
            isSMSEffective = true;
        }

        @Override
        public void onFinish() {
            send_to_phone.setText("发送到手机");
            send_to_phone.setClickable(true);
            isSMSEffective = false;
        }
    }

}
