/*
 * Shows a fading splash for two seconds, then decides where to go next. initData uses a stored
 * splash_frist flag to send first launches to the guide pages. Later launches try smartLogin when
 * it is enabled, posting the saved mobile and password to a login endpoint. They fall back to
 * ActivityLogin on missing credentials, no network, a request error or a rejected reply. A
 * successful login saves the user and opens HealthModelActivity.
 */
package com.evvezo.e.activities.init;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.cons.ConstantConfig;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.model.UserBean;
import com.evvezo.e.utils.NetWorkUtils;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.ShortCutUtil;
import com.evvezo.e.utils.TipsToast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 启动页面 Activity Splash
 */
public class ActivitySplash extends BaseActivity {
    @Bind(R.id.welcome)
    LinearLayout welcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        startAnimation();
        // The 2000 ms delay matches the fade length in startAnimation, so routing starts once the
        // fade ends. Exceptions from initData are caught, so a failure shows a toast instead of
        // ending the screen.
        new Handler().postDelayed(new Runnable() {// 延迟执行
            @Override
            public void run() {
                // A shortcut is created only when ShortCutUtil reports that none exists, so repeat
                // launches do not add duplicates.
                if (!ShortCutUtil.hasShortcutCreated())
                    ShortCutUtil.createShortcut();
                try {
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.gank("初始化失败！");
                }
            }
        }, 2000);
    }

    /**
     * 开始启动界面动画
     */
    private void startAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(2000);
        welcome.setAnimation(animation);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for back and home skips the default handling, so back does not close the
        // splash while routing is pending.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * 确定是否要跳转引导页面
     */
    private void initData() {
        String string = SPUtil.getData("splash_frist", "0").toString();
        // "0" is both the stored default and the first-launch value, so a missing key counts as a
        // first launch. The flag is written as "1" before leaving, so the guide shows once.
        if (string.equals("0")) {// 第一次完成之后进行跳转
            SPUtil.saveData("splash_frist", "1");
            startAnotherActivity(ActivityGuideViewPager.class);
            finish();
        } else if (string.equals("1")) {// 第二次第三次时做

        	if(ConstantConfig.isSmartLogin()){
            	smartLogin();
            }else{
            	startAnotherActivity(ActivityLogin.class);
                finish();
            }

        }
    }
	//判断是否自动登录
    public void smartLogin() {
        String name = SPUtil.getData("userName", "0").toString();
        String pwd = SPUtil.getData("passWord", "0").toString();
        // "0" doubles as the missing-value marker, so a stored name or password of exactly 0 is
        // treated as absent.
        if (name.equals("0") || pwd.equals("0")) {
            startAnotherActivity(ActivityLogin.class);
            finish();
        } else {
        	if(NetWorkUtils.isNetworkAvailable()){
        		login(name, pwd);
        	}else{
        		TipsToast.gank("请检测网络连接！");
        		startAnotherActivity(ActivityLogin.class);
        		finish();
        	}

        }
    }

    public void login(String name, String pwd) {
        RequestParams params = new RequestParams("http://203.0.113.1:8091/logon/login");
        params.setConnectTimeout(10 * 1000);
        params.addBodyParameter("mobile", name);
        params.addBodyParameter("pwd", pwd);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                TipsToast.gank("自动登陆失败");
                startAnotherActivity(ActivityLogin.class);
                finish();
            }

            // Nothing happens here; navigation is done in onError and result instead.
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                result(arg0);
            }
        });
    }

    void result(String data) {
        Gson gson = new Gson();
        GeneralBean bean = gson.fromJson(data, GeneralBean.class);
        // When Gson yields null, for example on an empty reply, none of the branches run and the
        // splash stays open.
        if (bean != null) {
            if (bean.getCode() == 1) {
                UserBean userBean = gson.fromJson(bean.getMessage(),
                        UserBean.class);
                userBean.saveOrUpdate();
                BaseApplication.userConfig = ConstantConfig.getOption(userBean
                        .getMemMemberId());
                startAnotherActivity(HealthModelActivity.class);
                finish();
            } else if (1101 == bean.getCode()) {
                TipsToast.gank("账号密码不正确,请重新登陆!");
                startAnotherActivity(ActivityLogin.class);
                finish();
            } else {
                TipsToast.gank("自动登陆失败，请重新登陆!");
                startAnotherActivity(ActivityLogin.class);
                finish();
            }
        }
    }

}
