/*
 * Lets a user request an SMS code for a phone number and then, once the typed code matches the one
 * the server returned for that same number, opens the change-password screen with the number
 * attached. The send link runs smsV, then smsForVerification, whose response goes to result; on
 * server Code "1" the countdown starts and the returned Message becomes the expected code. The
 * confirm button runs phoneV, which compares the typed code and number against the shared SMS and
 * smsMobile fields. CountTime greys out the send link while it runs and clears SMS when it
 * finishes, so a code stops being accepted after its lifetime. initViews must run before any
 * click, because it creates countTime.
 */
package com.evvezo.e.activities.init;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.utils.CheckInputUtil;
import com.evvezo.e.utils.ResourceUtil;
import com.evvezo.e.utils.TipsToast;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityForgetPassword extends BaseActivity {
    @Bind(R.id.forget_sms)
    EditText smsCode;
    @Bind(R.id.forget_pass_change)
    Button ok;
    @Bind(R.id.forget_mobile)
    EditText forgetMobile;
    @Bind(R.id.forget_get_sms)
    TextView sendSMS;
    //验证码有效期为180000=3分钟
    private Long SMS_EFFECTIVE_TIME = 3L * 60L * 1000L;
    /**
     * Expected code, filled from the server reply in result and reset to empty on each new
     * successful request and whenever the countdown finishes.
     */
    private String SMS = "";
    /**
     * Number the last code was sent to; phoneV also requires the mobile field to equal it.
     */
    private String smsMobile = "";
    /**
     * Created in initViews; the confirm branch dereferences it without a null check, while
     * onDestroy checks for null.
     */
    CountTime countTime = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_get_sms:
                // The dialog opens before validation, so it is closed right away when smsV fails;
                // otherwise the request's onFinished closes it.
                initDialog(this);
                if (smsV()) {
                    smsForVerification();
                } else {
                    cancelDialog();
                }
                break;
            case R.id.forget_pass_change:
                if (phoneV()) {
                    // CountDownTimer.cancel does not call onFinish, so it is called by hand to
                    // reset the send link and clear SMS.
                    countTime.cancel();
                    countTime.onFinish();
                    Intent intent = new Intent(this, ActivityChangePassWord.class);
                    intent.putExtra("mobile", forgetMobile.getText().toString().trim());
                    startAnotherActivity(intent);
                    finish();
                }
                break;
            case R.id.iv_top_return:
                backAnotherActivity(ActivityLogin.class);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in order and only the first failure shows a toast; true comes back only when
     * every check passes.
     */
    public boolean phoneV() {
        boolean isSuccess = false;
        String phone = forgetMobile.getText().toString().trim();
        String sms = smsCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            TipsToast.gank("请输入手机号码");
        } else if (!CheckInputUtil.isPhoneNum(phone)) {
            TipsToast.gank("手机号码格式不正确");
        } else if (TextUtils.isEmpty(sms)) {
            TipsToast.gank("请输入验证码");
        } else if (!sms.equals(SMS) || !phone.equals(smsMobile)) {
            TipsToast.gank("验证码错误");
        } else {
            isSuccess = true;
        }

        return isSuccess;
    }

    public boolean smsV() {
        boolean isSuccess = false;
        String phone = forgetMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TipsToast.gank("请输入手机号码");
        } else if (!CheckInputUtil.isPhoneNum(phone)) {
            TipsToast.gank("手机号码格式不正确");
        } else {
            isSuccess = true;
        }

        return isSuccess;
    }


    /**
     * 获取短信验证码
     */
    private void smsForVerification() {
        RequestParams params = new RequestParams("http://203.0.113.10:8091/ShortMsg/SendMsg");
        params.setConnectTimeout(10000);
        // Captured at request time, so onSuccess records the number that was actually sent, even
        // if the field is edited before the reply arrives.
        final String mobile = forgetMobile.getText().toString().trim();
        params.addBodyParameter("Mobile", mobile);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Clearing first means an earlier code stops matching even when this reply fails
                // to parse or reports an error.
                SMS = "";
                smsMobile = mobile;
                result(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("获取短信失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, closing the dialog opened in onClick.
                cancelDialog();
            }
        });
    }

    //获取短信验证码后的处理
    private void result(String result) {
        try {
            JSONObject rs = new JSONObject(result);
            // A missing Code or Message key throws JSONException, which is handled the same as a
            // failure code.
            String code = rs.getString("Code");
            if (code.equals("1")) {

                // Only Code "1" starts the countdown and stores Message as the expected code;
                // "1210" is reported as an unknown user and all other codes as a generic failure.
                countTime.start();
                SMS = rs.getString("Message");
                TipsToast.gank("短信验证码已发送");

            } else if (code.equals("1210")) {
                TipsToast.gank("用户不存在");
            } else {
                TipsToast.gank("获取验证码失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            TipsToast.gank("获取验证码失败");
        }

    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps onTick from updating views of a destroyed activity.
        if (countTime != null) {
            countTime.cancel();
        }
        super.onDestroy();
    }

    //拦截back键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking a repeat count of zero means only the first press of a held key goes back to
        // login.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            backAnotherActivity(ActivityLogin.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        initActionBar();
        String title = ResourceUtil.getStringResourceById(R.string.forget_password);
        topTitle.setText(title);
        ok.setOnClickListener(this);
        sendSMS.setOnClickListener(this);
        // 180000 ms ticking every 1000 ms; the first tick near 179999 ms shows 179 because onTick
        // uses integer division.
        countTime = new CountTime(SMS_EFFECTIVE_TIME, 1000);
    }

    class CountTime extends CountDownTimer {

        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendSMS.setText(millisUntilFinished / 1000 + "秒");
            // Kept unclickable on every tick; only onFinish makes the link clickable again.
            sendSMS.setClickable(false);
        }

        @Override
        public void onFinish() {
            SMS = "";
            sendSMS.setText("发送到手机");
            sendSMS.setClickable(true);
        }
    }
}
