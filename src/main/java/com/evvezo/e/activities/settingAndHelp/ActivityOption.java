/*
 * Settings screen for smart login, automatic data refresh, password change, version check and
 * logging out. onCreate binds the views and lets initSwitch load the stored per-user config and
 * set the starting toggle state. Only then does it attach the toggle listeners, which write
 * changes back through ConstantConfig for VIP users and show a toast for anyone else. Clicks on
 * the rows are handled in onClick, which relies on the login type and user data held in
 * BaseApplication.
 */
package com.evvezo.e.activities.settingAndHelp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.init.ActivityChangePassWord;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.cons.ConstantConfig;
import com.evvezo.e.helper.DemoHXSDKHelper;
import com.evvezo.e.model.UserConfig;
import com.evvezo.e.utils.DeviceUtil;
import com.evvezo.e.utils.SPUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.app.CheckVersionUtil;
import com.evvezo.e.views.toggle.ToggleButton;

import org.xutils.ex.DbException;

/**
 * 	设置  {@link R.layout#activity_option_help}
 */
public class ActivityOption extends BaseActivity {

	@Bind(R.id.toogle_smart_login) ToggleButton smartLogin;//智能登录
	@Bind(R.id.change_pass_word) RelativeLayout changePassWord;//更改密码
	@Bind(R.id.check_version) RelativeLayout checkVersion;//检测版本
	@Bind(R.id.distory_account) RelativeLayout distory;//注销出账号

    @Bind(R.id.toogle_data_update) ToggleButton smartUpdate; //智能刷新数据
    @Bind(R.id.current_version) TextView currentVersion; //本地版本号

	private String currentVersionName;//版本号名称
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_option_help);
		ButterKnife.bind(this);
		initViews();
		initSwitch();

		smartLogin.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				if(BaseApplication.loginType == BaseApplication.LoginType.VIP){
					ConstantConfig.openSmartLogin(on);
				}else{
					TipsToast.gank("该设置对游客无效");
				}
			}
		});

        smartUpdate.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if(BaseApplication.loginType == BaseApplication.LoginType.VIP){
                    // With no cached config the change is dropped without any message. initSwitch
                    // is what fills userConfig from the database.
                    if(BaseApplication.userConfig!=null){
                        if(on){
                            BaseApplication.userConfig.setSmartData("on");
                            System.out.println("设置为:打开自动检测数据");
                        }else{
                            BaseApplication.userConfig.setSmartData("off");
                            System.out.println("设置为:关闭自动检测数据");
                        }
                        ConstantConfig.setOption(BaseApplication.userConfig);
                    }
                }else{
                    TipsToast.gank("该设置对游客无效");
                }
            }
        });

	}
	private void initViews() {
		initActionBar();
		topTitle.setText(R.string.pf_option_help_title);
		// Passing this compiles only because BaseActivity is itself a View.OnClickListener. The
		// clicks land in this class's onClick override.
		distory.setOnClickListener(this);
		changePassWord.setOnClickListener(this);
		checkVersion.setOnClickListener(this);
	}

	/**
	 * 初始化开关
	 */
	public void initSwitch() {
        try {
            // The config is looked up by the current userId, while the smart-login flag comes from
            // shared preferences with "on" as its default. Toggles are switched on only when a
            // config row exists, so a user without one sees both toggles off even if the
            // preference is "on".
            UserConfig config = BaseApplication.dbManager.findById(UserConfig.class,BaseApplication.userId);
            String type  =   SPUtil.getData("smartLoginType", "on").toString();
            if(config!=null){
                if(config.getSmartData().equals("on")){
                    smartUpdate.setToggleOn();
                }
                if(type.equals("on")){
                    smartLogin.setToggleOn();
                }
                BaseApplication.userConfig = config;
            }
            //版本号
            currentVersionName =  DeviceUtil.getLocalVersionName();
            // The label is set after the database lookup inside the same try block, so a
            // DbException skips it and leaves the label unset.
            currentVersion.setText("当前版本号:"+currentVersionName);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

	/**
	 * 检测跟重置密码须注册模式.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.distory_account:
			if(BaseApplication.loginType == BaseApplication.LoginType.GUEST){
				startAnotherActivity(ActivityLogin.class);
			}else{
				// Logging out clears the smart-login credentials and resets the user id to 0 and
				// the login type to GUEST before leaving, so later screens see a guest session. A
				// guest who taps this row only opens the login screen, and this screen stays open.
				ConstantConfig.openSmartLogin("", "");
				BaseApplication.userId = 0;
				BaseApplication.loginType = BaseApplication.LoginType.GUEST;
				DemoHXSDKHelper.getInstance().logout(true, null); //环信登出
				startAnotherActivity(ActivityLogin.class);
				finish();
			}
			break;

		case R.id.check_version:	
			CheckVersionUtil.getInstance().checkNewVersion(this, false); 
			break;
		case R.id.iv_top_return:
			finish();
			break;
		case R.id.change_pass_word:
			if(BaseApplication.loginType == BaseApplication.LoginType.GUEST){
				startAnotherActivity(ActivityLogin.class);
			}else{
				// Non-guest users go to the password change screen with their account mobile
				// number passed as the "mobile" extra.
				Intent intent = new Intent(this, ActivityChangePassWord.class);
				intent.putExtra("mobile", BaseApplication.userBean.getMobile());
				startActivity(intent);
			}
			break;		
		}
	}
}
