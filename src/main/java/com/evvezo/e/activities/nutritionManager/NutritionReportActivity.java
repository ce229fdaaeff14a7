/*
 * Shows diet advice for one meal time. On creation it binds the views, starts a one-shot frame
 * animation on the image background and posts the user id and meal time, with a signature, to the
 * food-suggestion endpoint. The first suggestion in the reply becomes the title, and each later
 * one is appended, numbered, to a scrolling text body. Both texts are set two seconds after the
 * reply is parsed, and a JSON parse failure shows a short toast.
 */
package com.evvezo.e.activities.nutritionManager;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.cons.ConstantUrl;
import com.evvezo.e.views.gifView.GifMovieView;

import net.sourceforge.simcpux.MD5Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NutritionReportActivity extends BaseActivity{

    /**
     * Read from the launching intent's MealTime extra and sent as-is in both the request body and
     * the signature; it is null when the extra is absent.
     */
    private String intentTime;
    @Bind(R.id.img)
    ImageView img;
    GifMovieView gif;

    @Bind(R.id.advice_title)
    TextView advice_title;
    private String food_str;
    private String value = "1.您今天没有摄入食物的记录。";
    @Bind(R.id.content)
    TextView advice;//建议内容

    /**
     * Holds the numbered suggestions; it is recreated on each non-empty reply, so text from an
     * earlier reply is not kept.
     */
    private StringBuffer sb = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_report);
        // Binding has to come before initView, which reads img and advice.
        ButterKnife.bind(this);
        initView();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_top_return:
                finish();
                break;
        }
    }
    private void initView() {
        initActionBar();
        intentTime = getIntent().getStringExtra("MealTime");
        // Lets the advice text scroll inside its own bounds when the list is longer than the view.
        advice.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The cast requires the image's background to be an AnimationDrawable; in one-shot mode
        // the frames play once and stop on the last one.
        AnimationDrawable ani = (AnimationDrawable)img.getBackground();
        ani.setOneShot(true);
        ani.start();
        getAdavice();
    }
    //获取饮食建议接口
    private void getAdavice() {
        RequestParams params = new RequestParams(ConstantUrl.GetFoodsuggest);
        params.setConnectTimeout(10000);
        params.addBodyParameter("MemMemberId", ""+BaseApplication.userId);
        params.addBodyParameter("MealTime", intentTime);
        // The signature is the uppercase MD5 of the user id, a pipe, the meal time and a fixed
        // suffix, hashed as UTF-8; for user 12 and meal time 2, the hashed text is 12|2 followed
        // by that suffix.
        String signValue = MD5Util.Md5UpperCase(BaseApplication.userId+"|"+intentTime+"SIGN_KEY_PLACEHOLDER","UTF-8");
        params.addBodyParameter("Sign",signValue);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only Code 1 is handled, and any other code leaves the screen unchanged.
                    // Message is itself a JSON array encoded as a string, so it is parsed a second
                    // time.
                    if(obj.getInt("Code")== 1){
                        JSONArray json =new JSONArray(obj.getString("Message"));
                        if(json.length()>0){
                            sb = new StringBuffer();
                            JSONObject food_j = (JSONObject)json.get(0);
                            food_str = food_j.getString("Suggest");
                            // With a single item, only the title is set and the body keeps the
                            // text from the layout.
                            if(json.length()==1){
                                new Handler().postDelayed(new Runnable(){
                                    @Override
                                    public void run() {
                                        advice_title.setText(food_str);
                                    }
                                }, 2000);
                            }else{
                                // Numbering starts at 1 from the second item. For items A, B and
                                // C, the title is A and the body becomes \t\t1.B\n\n\t\t2.C\n\n.
                                for(int i=1;i<json.length();i++){
                                    JSONObject jo = (JSONObject)json.get(i);
                                    String suggest = jo.getString("Suggest");
                                    sb.append("\t\t"+i+"."+suggest+"\n\n");
                                    // One runnable is posted per loop pass. Each reads sb when it
                                    // runs two seconds later, so every one of them shows the full
                                    // text built by then.
                                    new Handler().postDelayed(new Runnable(){
                                        @Override
                                        public void run() {
                                            advice_title.setText(food_str);
                                            advice.setText(sb.toString());
                                        }
                                    }, 2000);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(NutritionReportActivity.this, "获取饮食建议失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
