/*
 * Shows a teacher's basic profile. onCreate binds the views, sets the title and requests the
 * profile for the ShopFamousId passed in the intent. A loading dialog is shown for the duration of
 * the request. On success the parsed Message fills the text views, the head image loads through
 * xUtilsImageLoader, and Sex decides which gender icon is highlighted. The request handle is kept
 * so that onDestroy can cancel a request still in flight.
 */
package com.evvezo.e.activities.store;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.model.store.ByIdGetTeacherInfoBean;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 私教及老师的基本资料
 */
public class ActivityTeacherData extends BaseActivity {

	/**
	 * Teacher id, read in getRequest; it defaults to 0 when the extra is missing.
	 */
	private int ShopFamousId;
	
	@Bind(R.id.iv_girl) ImageView sexGirl;
	@Bind(R.id.tv_remark) TextView remark;
	@Bind(R.id.iv_boy) ImageView sexBoy;
	@Bind(R.id.tv_name) TextView name;
	@Bind(R.id.tv_certification) TextView certification;//带证时间
	@Bind(R.id.tv_position) TextView position;//职位
	@Bind(R.id.tv_forte) TextView forte;//擅长项目
	@Bind(R.id.imageView1) ImageView cover_user_photo;//老师头像
	@Bind(R.id.tv_worktime) TextView workTime;//工作时间
	@Bind(R.id.tv_achievements) TextView achievements;//主要业绩

	private ByIdGetTeacherInfoBean bean;

	/**
	 * Handle returned by x.http().get, kept so that onDestroy can cancel the request.
	 */
	private Callback.Cancelable request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teatcher_data);
		ButterKnife.bind(this);
		initView();
		getRequest();

	}

	@Override
	protected void onDestroy() {
		// The null check covers destruction before getRequest has assigned the handle.
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}

	private void initView() {
		initActionBar();
		topTitle.setText("基本资料");
		
	}

	private void getRequest() {
		ShopFamousId = getIntent().getIntExtra("ShopFamousId", 0);
		RequestParams params = new RequestParams("http://203.0.113.1:8091/ShopFamous/GetShopFamousDisp");
		params.setConnectTimeout(10000);
		params.addBodyParameter("ShopFamousId", ShopFamousId + "");
		// The dialog opened here is closed in onFinished, which xUtils calls after success, error
		// or cancellation alike.
		initDialog(this);
		request = x.http().get(params, new Callback.CommonCallback<String>() {
			public void onCancelled(Callback.CancelledException arg0) {
			}

			public void onError(Throwable arg0, boolean arg1) {
				TipsToast.gank("网络请求超时，请重新加载");

			}

			public void onFinished() {
				cancelDialog();

			}

			public void onSuccess(String arg0) {
				String rep = StringUtil.filterJson(arg0);

				Gson gson = new Gson();
				bean = gson.fromJson(rep, ByIdGetTeacherInfoBean.class);
				// Guards against an unparseable or empty response, or one without a Message
				// object, before any field is read.
				if (bean == null || bean.Message == null) {
					TipsToast.gank("加载失败，请重新加载");
					return;
				}
				name.setText(bean.Message.Name);
				workTime.setText(bean.Message.Working);
				position.setText(bean.Message.JobTitle);
				remark.setText(bean.Message.Remark);
				forte.setText(bean.Message.Forte);
				certification.setText(bean.Message.Certification);
				achievements.setText(bean.Message.Achievements);
				
				xUtilsImageLoader.getXUtils().display2(cover_user_photo, bean.Message.Head);// 显示头像
				// Sex 0 highlights the boy icon and 1 the girl icon; any other value leaves both
				// icons as the layout set them.
				if (bean.Message.Sex == 0) {
					sexBoy.setImageResource(R.drawable.physica_gender);
					sexGirl.setImageResource(R.drawable.physica_gender_no);
				} else if (1 == bean.Message.Sex) {
					sexGirl.setImageResource(R.drawable.physica_gender);
					sexBoy.setImageResource(R.drawable.physica_gender_no);
				}
			}
		});
	}

}
