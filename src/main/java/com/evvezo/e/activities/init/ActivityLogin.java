/*
 * Signs a user in with mobile number and password, or sends them to register, forgotten password
 * or the login-free main screen. doLogin copies the fields into userName and passWord and, if
 * CheckInputUtil accepts them, login posts the number and an MD5 hash of the password. resultLogin
 * decodes the reply into GeneralBean; on code 1 it decodes the Message text again as a UserBean,
 * saves it, loads that member's options into BaseApplication, posts a FirstEvent and opens
 * HealthModelActivity. The progress dialog opened by login is closed when the request finishes and
 * again in onDestroy.
 */
package com.evvezo.e.activities.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.cons.ConstantConfig;
import com.evvezo.e.cons.ConstantUrl;
import com.evvezo.e.model.FirstEvent;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.model.UserBean;
import com.evvezo.e.utils.CheckInputUtil;
import com.evvezo.e.utils.DialogUtil;
import com.evvezo.e.utils.MD5;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.error.ErrorUtil;

import de.greenrobot.event.EventBus;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityLogin extends BaseActivity {
    @Bind(R.id.user_password)
    EditText passWordText;
    @Bind(R.id.user_name)
    EditText userNameText;
    /**
     * Written by doLogin and read later by login and resultLogin, so the response is handled with
     * the values from the last doLogin.
     */
    private String userName ,passWord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.go_to_register:
                doRegister();
                break;
            case R.id.forgot_password:
                doForgetPass();
                break;
            case R.id.bt_login:
                doLogin();
                break;
            case R.id.login_free:
                doPassLogin();
                break;
            default:
                break;
        }
    }
    private void doLogin() {
        userName = userNameText.getText().toString().trim();
        passWord = passWordText.getText().toString().trim();
        // login runs only when CheckInputUtil.checkInput returns true for the two trimmed values.
        if (CheckInputUtil.checkInput(userName,passWord))
        login();
    }
    private void login() {
        RequestParams params = new RequestParams(ConstantUrl.URL_LOGIN);
        params.setConnectTimeout(10000);
        params.addBodyParameter("Mobile",userName);
        // The password is sent as the hash from MD5.GetMD5Code, and the same hash is passed to
        // openSmartLogin afterwards.
        params.addBodyParameter("Pwd", MD5.GetMD5Code(passWord));
        DialogUtil.showDialog(this,"正在为您登陆，请稍后");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                resultLogin(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
               ErrorUtil.showHints(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                DialogUtil.cancel();
            }
        });
    }

    private void resultLogin(String jsonString) {
        Gson gson = new Gson();
        GeneralBean generalBean = gson.fromJson(jsonString, GeneralBean.class);
        // Code 1 means success and 1101 means a wrong number or password; a null bean or any other
        // code shows a generic failure.
        if (generalBean != null && generalBean.getCode() == 1) {
            // Message carries a second JSON document holding the user, so it is decoded a second
            // time.
            UserBean userBean = gson.fromJson(generalBean.getMessage(), UserBean.class);
            userBean.saveOrUpdate();
            //获取用户相关配置
            BaseApplication.userConfig = ConstantConfig.getOption(userBean.getMemMemberId());
            // When openSmartLogin returns true, the SPUtil entry for cached dossier data is set to
            // empty and its companion _date entry to 0.
            if (ConstantConfig.openSmartLogin(userName,MD5.GetMD5Code(passWord))){
                SPUtil.saveData("http://203.0.113.10:8091/Dossier/GetDossierByMemMemberId","");
                SPUtil.saveData("http://203.0.113.10:8091/Dossier/GetDossierByMemMemberId_date",0L);
            }
            EventBus.getDefault().post(new FirstEvent(1));
            // Uses startActivity directly and then finishes, so back does not return to this
            // screen.
            startActivity(new Intent(this,HealthModelActivity.class));
            finish();
        } else if (generalBean != null && generalBean.getCode() == 1101) {
            TipsToast.gank("账号或密码错误");
        } else {
            TipsToast.gank("登陆失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open if the activity is destroyed while the request is
        // running.
        DialogUtil.cancel();
    }

    /**
     * Opens the main screen without credentials and finishes this one.
     */
    private void doPassLogin() {
        startAnotherActivity(MainActivity.class);
        finish();
    }
    private void doRegister() {
        // Unlike doPassLogin, neither this nor doForgetPass calls finish.
        startAnotherActivity(ActivityRegist.class);
    }
    private void doForgetPass() {
        startAnotherActivity(ActivityForgetPassword.class);
    }
    private void initView() {
        // All four buttons are routed to the onClick switch above.
        findViewById(R.id.go_to_register).setOnClickListener(this);
        findViewById(R.id.forgot_password).setOnClickListener(this);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.login_free).setOnClickListener(this);
    }
}
