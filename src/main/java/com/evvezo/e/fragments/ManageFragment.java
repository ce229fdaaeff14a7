/*
 * Shows four image tiles whose fill level is animated from a server-reported score, and sends taps
 * on them to feature screens. Once the host activity exists, the tiles are bound. For VIP users
 * only, one GET request then fetches counts. The response sets three progress fields and a local
 * mood record sets the fourth. Each value starts a background counter thread that posts steps to
 * the shared Handler, which maps them onto that tile's ClipDrawable level.
 */
package com.evvezo.e.fragments;

import android.annotation.SuppressLint;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.activities.lifestyle.ActivityLifeStyleManage;
import com.evvezo.e.activities.nutritionManager.AddFoodActivity;
import com.evvezo.e.activities.sport.SportMainActivity;
import com.evvezo.e.activities.stress.ActivityStressManagement;
import com.evvezo.e.db.table.MoodRecord;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 管理页面
 */
@ContentView(R.layout.fragment_manage_layout)
@SuppressLint("ClickableViewAccessibility")
public class ManageFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.iv_sport)
	private ImageView iv_sport;

	@ViewInject(R.id.iv_nutrition)
	private ImageView iv_nutrition;

	@ViewInject(R.id.iv_stress)
	private ImageView iv_stress;

	@ViewInject(R.id.iv_life)
	private ImageView iv_life;

	/**
	 * Clip layers taken from the four tiles in initView; each tile's image must be a ClipDrawable
	 * or the cast there throws. The Handler writes to them, so they must be set before any
	 * progress message arrives.
	 */
	private ClipDrawable mSportClipDrawable;
	private ClipDrawable mLifeClipDrawable;
	private ClipDrawable mNutritionClipDrawable;
	private ClipDrawable mStressClipDrawable;

	private MainActivity mActivity;

	/**
	 * Target step counts for the tile animations; each is the number of increments its counter
	 * thread posts, starting from zero.
	 */
	int progressTotalPoints = 0;
	int progressSportCalorie = 0;
	int progressFoodCountNo = 0;
	int progressStress = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast assumes this fragment is hosted only by MainActivity; onHiddenChanged reuses
		// the reference to set the title.
		mActivity = (MainActivity) getActivity();

		initView();
		
		// initView runs first so the clip drawables exist before the request's result starts the
		// animations.
		getProgerss();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			mActivity.setTitle(R.string.navigation_manage);
		}
	}

	private void initView() {
		iv_sport.setOnClickListener(this);
		mSportClipDrawable = (ClipDrawable) iv_sport.getDrawable();

		iv_nutrition.setOnClickListener(this);
		mNutritionClipDrawable = (ClipDrawable) iv_nutrition.getDrawable();

		iv_stress.setOnClickListener(this);
		mStressClipDrawable = (ClipDrawable) iv_stress.getDrawable();

		iv_life.setOnClickListener(this);
		mLifeClipDrawable = (ClipDrawable) iv_life.getDrawable();
	}

	@Override
	public void onClick(View v) {

		// Any tile tapped by a user who is not VIP opens the login screen instead of its feature.
		if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
			switch (v.getId()) {
			case R.id.iv_sport:
				// 运动
				startAnotherActivity(SportMainActivity.class);
				break;

			case R.id.iv_stress:
				// 情绪
				startAnotherActivity(ActivityStressManagement.class);
				break;

			case R.id.iv_nutrition:
				// 营养
				startAnotherActivity(AddFoodActivity.class);
				break;

			case R.id.iv_life:
				// 健康生活方式
				startAnotherActivity(ActivityLifeStyleManage.class);
				break;
			}
		} else {
			startAnotherActivity(ActivityLogin.class);
		}

	}
	private void getProgerss(){
		if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
			RequestParams params = new RequestParams("http://203.0.113.10:8091/MyLifeWayScore/GetMyCount");
			// The user id is sent as its decimal string through string concatenation.
			params.addBodyParameter("MemMemberId", BaseApplication.userId + "");
			x.http().get(params, new Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// On failure only a log line is written, so the tiles keep whatever level
					// their layout gave them.
					LogUtil.d("管理数据获取失败");
				}

				@Override
				public void onFinished() {
					
				}

				@Override
				public void onSuccess(String result) {
					progressResult(result);
				}
				
			});
		}
	}
	
	private void progressResult(String result){
		try {
			JSONObject json = new JSONObject(result);
			// Only Code 1 is handled; Message holds a nested JSON object encoded as a string, so
			// it is parsed a second time. A missing key makes getInt throw before any initProgress
			// call, so the catch below logs it and no tile animates.
			if(json.getInt("Code")==1){
				JSONObject obj = new JSONObject(json.getString("Message"));
				if (!obj.equals("")) {
					progressTotalPoints = obj.getInt("TotalPoints");
					progressSportCalorie = obj.getInt("SportCalorie");
					progressFoodCountNo = obj.getInt("FoodCountNo");
					// The stress value comes from a local record, not the response, and must be
					// set before its animation starts below.
					getStressProgressFromLocal();
					
					
					// The first argument is the Handler's message code: 0 sport, 1 stress, 2
					// nutrition, 3 life.
					this.initProgress(0, progressSportCalorie);
					this.initProgress(1, progressStress);
					this.initProgress(2, progressFoodCountNo);
					this.initProgress(3, progressTotalPoints);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getStressProgressFromLocal() {
		MoodRecord moodRecord = new MoodRecord();
		int stressLevel = moodRecord.getStress();
		// Lower stress gives a fuller tile: level 0 gives 100 and level 3 gives 0. Any other level
		// leaves progressStress at its previous value, which is zero on first load.
		switch (stressLevel) {
		case 0:
			progressStress = 100;
			break;
		case 1:
			progressStress = 60;
			break;
		case 2:
			progressStress = 30;
			break;
		case 3:
			progressStress = 0;
			break;
		default:
			break;
		}
	}

	/**
	 * Each call starts its own thread that counts from 1 up to totalProgress, posting one message
	 * per step and sleeping 3000 / totalProgress ms, so the fill takes about three seconds
	 * whatever the target; e.g. 60 steps sleep 50 ms each. A target of zero or less posts nothing
	 * and never reaches the division; above 3000 the sleep becomes 0.
	 */
	private void initProgress(final int what,final int totalProgress) {
		new Thread(new Runnable() {
			int progress = 0;

			@Override
			public void run() {
				while (progress < totalProgress) {
					progress++;
					Message msg = handler.obtainMessage();
					msg.what = what;
					msg.arg1 = progress;
					handler.sendMessage(msg);
					try {
						Thread.sleep(3000 / totalProgress);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Turns each step count into a ClipDrawable level on its 0–10000 scale: the life tile uses
	 * step*34+3300, so 100 steps reach 6700; sport and nutrition use step*46+2700, reaching 7300
	 * at 100; stress uses step*48+2600, reaching 7400.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 3:
				mLifeClipDrawable
						.setLevel(msg.arg1 * 34 + 3300);
				break;
			case 0:
				mSportClipDrawable
						.setLevel(msg.arg1 * 46 + 2700);
				break;
			case 2:
				mNutritionClipDrawable
						.setLevel(msg.arg1 * 46 + 2700);
				break;
			case 1:
				mStressClipDrawable
						.setLevel(msg.arg1 * 48 + 2600);
				break;

			default:
				break;
			}
		}
	};

}
