/*
 * Lets the user set a new password for the mobile number passed in the intent. A click on the
 * confirm button disables it and checks the two entries; if they pass, it sends the number with an
 * MD5 hash of the password. The button comes back when validation fails or when the request
 * finishes. A reply with Code "1" passes the number and hash to ConstantConfig.openSmartLogin and
 * closes the screen, and any other reply shows the server's message.
 */
package com.evvezo.e.activities.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.cons.ConstantConfig;
import com.evvezo.e.utils.CheckInputUtil;
import com.evvezo.e.utils.MD5;
import com.evvezo.e.utils.ResourceUtil;
import com.evvezo.e.utils.TipsToast;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityChangePassWord extends BaseActivity {
    @Bind(R.id.change_pwd)
    Button ok;

    @Bind(R.id.change_pwd_1)
    EditText password;

    @Bind(R.id.change_pwd_2)
    EditText password2;

    String mobile = "";
    /**
     * Kept from the request so that, once the reply arrives, the success branch of resultUpdatePW
     * can pass on the same number and hash.
     */
    String mobileTemp;
    String passWordTemp;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the starting intent must carry extras with a
        // "mobile" entry.
        mobile = intent.getExtras().getString("mobile");
    }

    public void onClick(View view) {
        super.onClick(view);
        switch(view.getId()) {
            case R.id.change_pwd:
                // Disabling the button first stops repeat taps from sending a second request while
                // one is in flight.
                ok.setEnabled(false);
                if (volidPassWord()) {
                    String pwd = password.getText().toString().trim();
                    updatePassWord(pwd,mobile);
                } else {
                    ok.setEnabled(true);
                }

                break;

        }

    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: first field
     * empty, second field empty, first field fails CheckInputUtil.isPassWord, then the two differ.
     * The format check applies only to the first field; the second only has to match it.
     */
    private boolean volidPassWord() {
        boolean volid = false;
        String pwd1 = password.getText().toString().trim();
        String pwd2 = password2.getText().toString().trim();
        if (pwd1.equals("") || pwd1 == null) {
            TipsToast.gank("请输入密码");
        } else if (pwd2.equals("") || pwd2 == null) {
            TipsToast.gank("请输入密码");
        } else if (!CheckInputUtil.isPassWord(pwd1)) {
            TipsToast.gank("密码格式不正确");
        } else if(!pwd1.equals(pwd2)) {
            TipsToast.gank("两次输入的密码不一致");
        } else {
            volid = true;
        }
        return volid;
    }

    public void updatePassWord(final String pwd, String mobile) {
        RequestParams params = new RequestParams("http://203.0.113.10:8091/Member/EditMemMemberPwd");
        params.setConnectTimeout(10 * 1000);
        mobileTemp = mobile;
        // Only the hash is sent, and the same hash is kept for the saved login.
        passWordTemp = MD5.GetMD5Code(pwd);
        params.addBodyParameter("Mobile", mobileTemp);
        params.addBodyParameter("Pwd",passWordTemp);
        initDialog(this);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cancelledException) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                TipsToast.gank("密码修改失败");
                System.out.println("修改密码失败"+throwable.toString());
            }

            @Override
            public void onFinished() {
                cancelDialog();
                // Re-enables the button after success and failure alike.
                ok.setEnabled(true);

            }

            @Override
            public void onSuccess(String result) {
                resultUpdatePW(result);
            }
        });
    }

    /**
     * 重置密码的回执
     * @param result
     */
    private void resultUpdatePW(String result) {
        try {
            System.out.println(result);
            JSONObject json = new JSONObject(result);
            // getString returns any value as text, so both a numeric 1 and the string "1" match. A
            // missing Code or Message, or malformed JSON, lands in the catch as a plain failure.
            String code = json.getString("Code");
            if("1".equals(code)) {

                TipsToast.gank("密码修改成功，请牢记新密码");
                ConstantConfig.openSmartLogin(mobileTemp,passWordTemp);
                finish();
            } else {
                TipsToast.gank("密码修改失败" + json.getString("Message"));
            }
        } catch (JSONException e) {
            TipsToast.gank("密码修改失败");
            e.printStackTrace();
        }
    }
    private void initViews() {
        initActionBar();
        String title = ResourceUtil.getStringResourceById(R.string.update_password);
        topTitle.setText(title);
        ok.setOnClickListener(this);
    }
}
