/*
 * Shows a health-management screen with four parts: a grid of shortcuts to other screens, a score
 * sentence with its numbers in red, a column of advice lines, and a list of recent test items with
 * abnormal ones in red. onCreate binds the views, then initData builds the grid from two parallel
 * resource arrays and starts two xUtils HTTP GETs, each only for a VIP login. The score reply
 * flows through progressResult into advices and datas, which initHealthAdvice and assessment
 * render. The test reply is parsed by Gson into messageList, which fills the profile labels and
 * backs the inner MyAdpter.
 */
package com.evvezo.e.activities.healthManager;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.BaseApplication.LoginType;
import com.evvezo.e.R;
import com.evvezo.e.activities.ActivityTendencyChart;
import com.evvezo.e.activities.FamilyArchiveActivity;
import com.evvezo.e.activities.HistoricalArchivesActivity;
import com.evvezo.e.activities.PC300Activity2;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.init.ActivityChangeUserInfo;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.activities.record.ActivityMyRecord;
import com.evvezo.e.adapter.GridViewAdapter;
import com.evvezo.e.adapter.RecordAdapter;
import com.evvezo.e.model.Hisroty_excepdata_more;
import com.evvezo.e.model.ImgBean;
import com.evvezo.e.model.RecordBean;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.DisplayUtil;
import com.evvezo.e.utils.SourceArrayUtil;
import com.evvezo.e.utils.TipsToast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.MD5Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HealthManagerActivity extends BaseActivity {
	
	/**
	 * Filled by ButterKnife.bind in onCreate, so no method below may touch these views before that
	 * call.
	 */
	@Bind(R.id.text_assessment) TextView text_assessment;
	@Bind(R.id.tv_testtime) TextView tv_testtime;								//检测时间
	@Bind(R.id.record_gridview)GridView gridView;
	@Bind(R.id.tv_sex)TextView tv_sex;
	@Bind(R.id.layout)LinearLayout layout;
	@Bind(R.id.lv_recent_inspection_list)ListView listView;
	@Bind(R.id.tv_agencyid) TextView tv_agencyid;								//机构名称
	@Bind(R.id.tv_name) TextView tv_name;										//姓名
	@Bind(R.id.tv_age)TextView tv_age;											//年龄
	
	private GridViewAdapter gridAdapter;
	private RecordAdapter recordAdapter;
	private List<ImgBean> imgList;
	private ArrayList<RecordBean> recentList;
	/**
	 * Set only by processResult from a successful reply; setRecentDetectAdapter and MyAdpter read
	 * it, so both must run after it is assigned.
	 */
	private Hisroty_excepdata_more.Message messageList;
	/**
	 * Shared by every advice TextView: full width, content height, margins set in initView, which
	 * must run before initHealthAdvice.
	 */
	private LinearLayout.LayoutParams params;
	
	/**
	 * Template whose letters a, b, c and d are replaced by the four values in datas; assessment
	 * overwrites this field with the filled sentence.
	 */
	String text = "您的健康综合评分为a分,在全国b人中排名第c名,异常数据共有d条";			
	/**
	 * Score, total people, rank and abnormal count, in the order of letters a to d; stays all "0"
	 * until a successful score reply.
	 */
	String[] datas = {"0","0","0","0"};							//评估数据
	/**
	 * Start offset of each of the four values inside the filled sentence, computed in assessment.
	 */
	int[] indexs = new int[4];									//四个变量
	/**
	 * Advice lines appended by each successful score reply; nothing here clears them.
	 */
	List<String> advices = new ArrayList<>();					//健康建议
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_manager);
		// Binding must come before initView and initData, since both use the bound views.
		ButterKnife.bind(this);
		initView();
		initData();
	}
	
	private void initView() {
		initActionBar();
		topTitle.setText("我的健康管理");
		//init Layoutparams
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so these are 5 raw pixels, not dp.
		params.setMargins(5, 5, 5, 5);
	}
	
	private void initData() {
		/*
		 * 初始化imgList
		 */
		recentList = new ArrayList<>();
		imgList = new ArrayList<>();
		// Both arrays are read by the same index over the titles' length, so the image array must
		// be at least as long as the titles.
		int[] gridImageSource = SourceArrayUtil.getFragmenRecordImgSourceID();
		String[] gridTextSource = SourceArrayUtil.getFragmentRecordTitles();
		int len = gridTextSource.length;
		for(int i = 0; i < len; i++) {
			ImgBean bean = new ImgBean();
			bean.setTitle(gridTextSource[i]);
			bean.setImgSourceID(gridImageSource[i]);
			imgList.add(bean);
		}
		// The test-item request starts before the score request; each opens a dialog and closes it
		// in its onFinished.
		initGridView();
		initListview();
		getProgerss();
		
	}


	/**
	 * 初始化gridview
	 * 设置监听事件
	 * 
	 */
	private void initGridView() {
		gridAdapter = new GridViewAdapter(imgList, R.layout.item_grid_content);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any non-VIP login stops here with a toast, so every case below runs only for a
				// VIP login.
				if(BaseApplication.loginType != LoginType.VIP){
					TipsToast.gank("请登陆后再进行操作！");
					return;
				}
				// Positions follow the grid order built in initData: 0 ActivityTendencyChart, 1
				// HistoricalArchivesActivity, 2 ActivityMyRecord, 3 ActivityChangeUserInfo, 4
				// FamilyArchiveActivity, 5 PC300Activity2; any other position does nothing.
				switch (position) {
					case 0:
						if(BaseApplication.loginType==LoginType.VIP){
							startAnotherActivity(ActivityTendencyChart.class);
						}
						break;
					case 1:
						if(BaseApplication.loginType==LoginType.VIP){
							startAnotherActivity(HistoricalArchivesActivity.class);
						}
						break;
					case 2:
						if(BaseApplication.loginType!=LoginType.VIP){
							TipsToast.gank("请先登陆！");
						}else{
							startAnotherActivity(ActivityMyRecord.class);
						}
						break;
					case 3:
						if(BaseApplication.loginType!=LoginType.VIP){
							startAnotherActivity(ActivityLogin.class);
						}else{
							startAnotherActivity(ActivityChangeUserInfo.class);
						}
						break;
					case 4:
						if(BaseApplication.loginType!=LoginType.VIP){
							TipsToast.gank("请先登陆！");
						}else{
							startAnotherActivity(FamilyArchiveActivity.class);
						}
						break;
					case 5:
						startAnotherActivity(PC300Activity2.class);
						break;
					default:
						break;
					
				}
			}
		});
	}

	/**
	 * 请求服务器获取健康评分数据
	 */
	private void getProgerss(){
		// Non-VIP logins send nothing, so no advice and no assessment text are set.
		if(BaseApplication.loginType==LoginType.VIP){
			final String url = "http://203.0.113.1:8091/MyLifeWayScore/GetMyCount";
			RequestParams param = new RequestParams(url);
			param.setConnectTimeout(10 * 1000);
			// The member id goes as a body parameter; userId is turned into text by string
			// concatenation.
			param.addBodyParameter("MemMemberId",BaseApplication.userId+"");
			initDialog(this);
			x.http().get(param, new CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					progressResult(result);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					TipsToast.gank("获取健康评估数据失败");
				}

				@Override
				public void onCancelled(CancelledException cex) {
				}

				@Override
				public void onFinished() {
					// xUtils calls this after success, error or cancel, so the dialog opened above
					// is dismissed in each case.
					cancelDialog();
				}
			});
		}
	}
	
	/**
	 * Only a reply with Code 1 is used. Its Message is itself a JSON string parsed a second time,
	 * and strsAdv inside it is a string-encoded array parsed the same way. A missing key or
	 * malformed text throws JSONException, which shows the failure toast and skips both render
	 * steps.
	 */
	private void progressResult(String result){
		try {
			JSONObject json = new JSONObject(result);
			if(json.getInt("Code")==1){
				JSONObject obj = new JSONObject(json.getString("Message"));
				if(!obj.equals("")){
					int SumHealhtBaseScore = obj.getInt("SumHealhtBaseScore");
					int HealthBaseSum = obj.getInt("HealthBaseSum");
					int MyHealthBaseSum = obj.getInt("MyHealthBaseSum");
					String CountExcetion = obj.getString("CountExcetion");
					JSONArray ja = new JSONArray(obj.getString("strsAdv"));
					for(int i=0;i<ja.length();i++){
						advices.add(ja.getString(i));
					}
					// Numbers become text here so assessment can both substitute them and measure
					// their lengths.
					datas = new String[]{SumHealhtBaseScore+"",HealthBaseSum+"",MyHealthBaseSum+"",CountExcetion};
					
					initHealthAdvice();								//填充健康建议
					assessment();                                       //填充健康评估

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			TipsToast.gank("获取健康评估数据失败");
		}
	}
	/*
	 * 填充健康评估
	 */
    private void assessment() {
    	// Each letter is replaced wherever it occurs, and the template holds each letter once.
    	// With datas 85, 1000, 12 and 3 the sentence becomes
    	// 您的健康综合评分为85分,在全国1000人中排名第12名,异常数据共有3条.
    	text = text.replace("a", datas[0]).replace("b", datas[1]).replace("c", datas[2]).replace("d", datas[3]);  
    	 		
    	// Each value begins right after a marker character that occurs once before it, so its
    	// offset is the marker's index plus one. In the example 为 is at index 8, so 85 starts at
    	// 9.
    	indexs[0] = text.indexOf("为")+1;
    	indexs[1] = text.indexOf("国")+1;
    	indexs[2] = text.indexOf("第")+1;
    	indexs[3] = text.indexOf("有")+1;
    	
    	SpannableStringBuilder builder = new SpannableStringBuilder(text);
    	for(int i=0;i<indexs.length;i++){
    		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED); 
        	// Each span covers exactly the value's characters, e.g. 9 to 11 for 85.
        	// SPAN_EXCLUSIVE_INCLUSIVE also colours text later inserted at the span's end.
        	builder.setSpan(colorSpan, indexs[i], indexs[i]+datas[i].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    	}
    	text_assessment.setText(builder);
	}
	

	/**
	 * 初始化健康建议
	 */
	private void initHealthAdvice() {
		// Each advice becomes its own multi-line TextView appended under layout; an empty list
		// adds nothing.
		if(advices.size()>0){
			for(String s:advices){
				TextView tv = new TextView(this);
				tv.setLineSpacing(3, 1);
				tv.setTextColor(getResources().getColor(R.color.white_lign));
				tv.setTextSize(16);
				tv.setSingleLine(false);
				tv.setText(s);
				layout.addView(tv, params);
			}
		}
		
	}
	
	/**
	 * 查询异常数据
	 */
	private void initListview() {
		if(BaseApplication.loginType!=LoginType.VIP){
			return;
		}
		// Without a user bean no request is sent and the profile labels keep their layout text.
		if(BaseApplication.userBean!=null){
			String url = "http://203.0.113.1:8091/HealthBase/GetNearCardNo";
			// This local params shadows the layout params field; only the request uses it.
			RequestParams params = new RequestParams(url);
			// The card number sent is the user's mobile number, and sign is the uppercase MD5 of
			// that number joined with a fixed suffix, in UTF-8.
			params.addBodyParameter("cardNo", BaseApplication.userBean.getMobile());
			params.addBodyParameter("sign", MD5Util.Md5UpperCase(BaseApplication.userBean.getMobile()+"SIGN_SALT_PLACEHOLDER", "UTF-8"));
			initDialog(this);
			x.http().get(params, new CommonCallback<String>() {
				
				@Override
				public void onSuccess(String result) {
					processResult(result);
				}
				
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					TipsToast.gank("获取检测数据失败");
				}
				
				@Override
				public void onCancelled(CancelledException cex) {
					
				}
				
				@Override
				public void onFinished() {
					cancelDialog();
				}
			});
		}
		
	}

	/**
	 * 处理网络返回的异常数据
	 * @param json
	 */
	private void processResult(String json) {
		try {
			Gson gson = new Gson();

			// Gson maps the reply onto Hisroty_excepdata_more; an empty reply yields null and ends
			// in the no-data toast below.
			Hisroty_excepdata_more  hrBean = gson.fromJson(json,Hisroty_excepdata_more.class);
			if(hrBean!=null&&hrBean.getCode()==1){
				messageList= hrBean.getMessage();
				messageList.getExcepDataList().size();
				int age = messageList.getAge();
				String agency = messageList.getAgency();
				// Labels fall back when the reply lacks a value: a null agency shows a fixed
				// default name, age 0 uses the logged-in user's age, a null user name uses the
				// user's name.
				if (agency==null) {
					tv_agencyid.setText("示例机构总部");
				}else {
					tv_agencyid.setText(agency);
				}
				String userName = messageList.getUserName();
				if (age==0) {
					tv_age.setText(BaseApplication.userBean.getAge());
				}else {
					tv_age.setText(age+"");
				}
				if (messageList.getUserName()==null) {
					tv_name.setText(BaseApplication.userBean.getName());
				}else {
					tv_name.setText(userName);
				}
				// Sex code 1 shows male; every other value, 0 included, shows female.
				tv_sex.setText(messageList.getSex()==1?"男":"女");
			    tv_testtime.setText(DateUtil.jsonStringToDate(messageList.getTestTime()));
				setRecentDetectAdapter();
			}else{
				TipsToast.gank("没有检测数据");
			}
		} catch (Exception e) {
			e.printStackTrace();
			TipsToast.gank("获取检测数据失败");
		}
	}

	private void setRecentDetectAdapter() {
		   MyAdpter myadter = new MyAdpter();
		listView.setAdapter(myadter);
		//按条目数设置listview的高度
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		// The height is fixed at 48dp per row so every item shows at once; e.g. 3 items give
		// 144dp, converted to pixels by dip2px.
		layoutParams.height = DisplayUtil.dip2px(48) * messageList.getExcepDataList().size();
		listView.setLayoutParams(layoutParams);
	}

	/*
	 * 自定义适配器
	 */
	   class MyAdpter extends BaseAdapter{
		private TextView project_name;
		private TextView project_result;
		private TextView project_standard;
			@Override
			public int getCount() {
				return messageList.getExcepDataList().size();
			}
	
			@Override
			public Object getItem(int position) {
				return position;
			}
	
			@Override
			public long getItemId(int position) {
				return position;
			}
	
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				 // A fresh row is inflated on every call and convertView is not reused, so a red
				 // colour never carries over from an earlier item.
				 View view = View.inflate(getApplicationContext(),R.layout.activity_historical_archives_more_item, null);
				 project_name = (TextView) view.findViewById(R.id.tv_project_name);
				 project_result = (TextView) view.findViewById(R.id.tv_project_result);
				 project_standard = (TextView) view.findViewById(R.id.tv_project_standard);
				project_name.setText(messageList.getExcepDataList().get(position).getName());
				// A null exception message marks a normal item, shown as its plain value.
				// Otherwise name, value and reference turn red, and the value is followed by the
				// message in brackets, e.g. value 7.8 with message high shows 7.8(high).
				if (messageList.getExcepDataList().get(position).getExectionMsg() == null) {
					project_result.setText(messageList.getExcepDataList().get(position).getVal());
				}else {
					//异常的数据用红色显示
					project_name.setTextColor(Color.parseColor("#e50c37"));
					project_result.setTextColor(Color.parseColor("#e50c37"));
					project_standard.setTextColor(Color.parseColor("#e50c37"));
					
					project_result.setText(messageList.getExcepDataList().get(position).getVal()+"("+messageList.getExcepDataList().get(position).getExectionMsg()+")");
				}
				
				project_standard.setText(messageList.getExcepDataList().get(position).getReferenceValue());
				return view;
			}
	
		}
}
