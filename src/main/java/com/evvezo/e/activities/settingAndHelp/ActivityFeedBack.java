/*
 * Collects feedback text and a contact email, checks them, and posts them to a feedback server
 * endpoint. A click on the submit button runs getRequester, which calls judge first and sends the
 * request only when judge returns true. The server's JSON reply is parsed as a GeneralBean and
 * reported as a toast. The email field depends on the login type held in BaseApplication.
 */
package com.evvezo.e.activities.settingAndHelp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.utils.CheckInputUtil;
import com.evvezo.e.utils.TipsToast;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 反馈界面  {@link R.layout#activity_feedback}
 */
public class ActivityFeedBack extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.et_feedback_content)EditText content;
	@Bind(R.id.et_feedback_email)EditText email;
	@Bind(R.id.submit_button)Button commit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		initActionBar();
		topTitle.setText("意见反馈");
		commit.setOnClickListener(this);
		//联系方式
		if(BaseApplication.loginType == BaseApplication.LoginType.VIP) {
			email.setText(BaseApplication.userBean.getEmail());
			email.setEnabled(false);
		}
	}

	/**
	 * 提交建议的校验
	 * @return
	 */
	public boolean judge() {
		// The email is checked before the content, so when both are wrong only the email message
		// is shown. The method returns true only when both checks pass, and content made up only
		// of whitespace counts as empty.
		Boolean email_boolean = CheckInputUtil.isEmail(email.getText()+"");
		if(!email_boolean){
			TipsToast.gank("请输入正确的邮箱格式");
		}
		else if ("".equals(content.getText().toString().trim())) {
			TipsToast.gank("反馈意见不能为空!");
		} 
		else { return true; }
		return false;

	}

	/**
	 * 反馈服务器
	 */
	public void getRequester() {
		if (judge()) {
			RequestParams params = new RequestParams("http://203.0.113.10:8091/FeedBack/AddFeedBack");
			params.addBodyParameter("FeedBackContent",content.getText()+"");
			// GUEST sends the email typed into the field; any other login type sends the account
			// email from userBean instead.
			if(BaseApplication.loginType == BaseApplication.LoginType.GUEST){
				params.addBodyParameter("FeedBackEmail", email.getText()+"");
			}else{
				params.addBodyParameter("FeedBackEmail", BaseApplication.userBean.getEmail()+"");
			}
			x.http().post(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					GeneralBean resultBean = new Gson().fromJson(result, GeneralBean.class);
					// Only code 1 counts as success. Any other code, like a request error, gives
					// the same failure toast and leaves the inputs as they were typed.
					if (resultBean.getCode() == 1) {
						TipsToast.gank("反馈成功,感谢你的宝贵意见");
						if (email.isEnabled()) {
							email.setText("");
						}
						content.setText("");
					} else {
						TipsToast.gank("反馈失败,请稍后重试");
					}
				}
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					TipsToast.gank("反馈失败,请稍后重试");
				}
				@Override
				public void onFinished() {}
				@Override
				public void onCancelled(Callback.CancelledException cex) {}
			});
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submit_button://提交反馈
			getRequester();
			break;
		case R.id.iv_top_return:
			finish();
			break;
		}
	}
	
}
