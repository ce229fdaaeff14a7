/*
 * Plays an animated health summary and then moves on to MainActivity. onCreate sends a request for
 * the user's health report and starts a loop that runs every 5 ms. Once the request has finished
 * and more than 100 ticks have passed, the loop fills three charts in turn, up to the total,
 * behaviour and sign scores. It then reveals the fourth chart and the text block, and after a
 * pause opens MainActivity. The network callback and the loop share the score fields and the
 * reportFinished flag, and key selects the loop's stage. The button skips straight ahead, and
 * onDestroy stops the loop.
 */
package com.evvezo.e.activities.init;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.chartview.CircleChart01View;
import com.evvezo.e.activities.chartview.CircleChart02View;
import com.evvezo.e.activities.chartview.CircleChart03View;
import com.evvezo.e.activities.chartview.CircleChart04View;
import com.evvezo.e.cons.ConstantUrl;
import com.evvezo.e.utils.TipsToast;

import net.sourceforge.simcpux.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HealthModelActivity extends BaseActivity {

    @Bind(R.id.halfcircle_view4)
    CircleChart04View     halfchart4;
    @Bind(R.id.halfcircle_view2)
    CircleChart02View     halfchart2;
    @Bind(R.id.bt_now_experience)
    Button                bt_now_experience;
    @Bind(R.id.tv_name)
    TextView              tv_name;
    @Bind(R.id.welcome)
    RelativeLayout        welcome;
    @Bind(R.id.tv_health_code)
    TextView              tv_health_code;
    @Bind(R.id.halfcircle_view3)
    CircleChart03View     halfchart3;
    @Bind(R.id.tv_xwxg)
    TextView              tv_xwxg;
    @Bind(R.id.tv_smtz)
    TextView              tv_smtz;
    @Bind(R.id.halfcircle_view1)
    CircleChart01View     halfchart1;
    @Bind(R.id.layout_text_view)
    LinearLayout          layout_text_view;

    /**
     * Tick counter for the current stage. It is reset to 0 when stages 1, 2 and 5 begin, so in
     * stages 1 to 3 it is the percentage drawn on the active chart.
     */
    private int            progress             = 0;
    /**
     * 0:从0变化到100的时候。 1：从0变换到指定的百分比得时候。2：设置2-指定百分比的时候 3：设置3-指定百分比的时候
     * 4:圆圈变成大圆圈和变成终极线条时候 5:最后跳转的时候
     */
    private int            key                  = 0;
    // 健康总分展示,
    private double         jksyVal              = 0;
    /**
     * These are the targets for the second and third charts. If the report yields no scores they
     * stay 0, and each of those stages ends on its first tick because 1 > 0.
     */
    private double         xwxgVal              = 0;
    private double         smtzVal              = 0;
    // 健康报告请求是否已结束
    private boolean        reportFinished       = false;

    // 添加动画的循环
    private Handler        handler              = new Handler();
    /**
     * A loop that reschedules itself: each run posts itself again 5 ms later, unless it has just
     * opened MainActivity. It keeps going until then or until its callbacks are removed.
     */
    private Runnable       myRunnable           = new Runnable() {

        @Override
        public void run() {

            // The counter goes up before the stage check, so the first value a stage draws is 1.
            progress++;
            switch (key) {
                case 0:
                    // Stays in stage 0 until at least 101 ticks have run and the request's
                    // onFinished has set the flag.
                    if (progress > 100 && reportFinished) {
                        key = 1;
                        progress = 0;
                    }
                    break;
                case 1:
                    // The chart is drawn before the comparison. With a score of 72.5 it is drawn
                    // at 1 through 73, and the stage ends when 73 exceeds 72.5; the next label is
                    // then shown.
                    showChartView1(progress);
                    if (progress > jksyVal) {
                        key = 2;
                        progress = 0;
                        tv_xwxg.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    showChartView2(progress);
                    if (progress > xwxgVal) {
                        key = 3;
                        progress = 0;
                        tv_smtz.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    showChartView3(progress);
                    // The counter is not reset here. Stage 4 runs once on the next tick and resets
                    // it.
                    if (progress > smtzVal) {
                        key = 4;
                    }
                    break;
                case 4:
                    showChartView4();
                    key = 5;
                    progress = 0;
                    break;
                case 5:
                    // Only a counter of exactly 401 matches, which is 401 ticks after the final
                    // chart appears. The return skips the re-post, which ends the loop.
                    if (progress > 400 && progress < 402) {
                        startAnotherActivity(MainActivity.class);
                        return;
                    }
                    break;
                default:
                    break;
            }
            // 在一次更新
            handler.postDelayed(this, 5);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_chart);
        ButterKnife.bind(this);
        // The request starts before the loop, and stage 0 polls reportFinished, so the charts are
        // not drawn before the request completes.
        getHealthReport();
        handler.post(myRunnable);
        bt_now_experience.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Removing the pending run first keeps the loop from opening MainActivity a second
                // time.
                handler.removeCallbacks(myRunnable);
                startAnotherActivity(MainActivity.class);
            }
        });
    }

    /**
     * 获得健康报告数据
     */
    private void getHealthReport() {
        RequestParams reportParams = new RequestParams(ConstantUrl.HEALTH_REPORT_URL);
        reportParams.setConnectTimeout(10000);

        reportParams.addBodyParameter("MemMemberId", BaseApplication.userId + "");
        reportParams.addBodyParameter("Month", "1");
        // Sign is the MD5 helper's result over the user id, a '|' separator, the Month value "1"
        // and a fixed suffix, using UTF-8. It has to change whenever the Month parameter changes.
        reportParams.addBodyParameter("Sign", MD5Util.Md5UpperCase(BaseApplication.userId + "|"
                + "1" + "SIGN_SALT_PLACEHOLDER", "UTF-8"));

        x.http().get(reportParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("Code");
                    // Only Code "1" counts as success. Message then holds a JSON string with the
                    // scores and the display fields; for any other code it is shown as the error
                    // text.
                    if (code.equals("1")) {
                        JSONObject objMessage = new JSONObject(obj.getString("Message"));
                        jksyVal = objMessage.getDouble("SumHealthScore");
                        xwxgVal = objMessage.getDouble("XinWeiScore");
                        smtzVal = objMessage.getDouble("SignScore");
                        tv_health_code.setText(objMessage.getDouble("ZongHeScore") + "分");
                        tv_name.setText("尊敬的：" + objMessage.getString("Name") + objMessage.getString("Sex"));
                    } else {
                        TipsToast.gank(obj.getString("Message"));
                    }
                } catch (JSONException e) {

                    // A malformed reply leaves the scores as they were (0 on first load) and shows
                    // the exception text.
                    e.printStackTrace();
                    TipsToast.gank(e.toString());
                }
            }

            @Override
            public void onFinished() {
                // Releases the loop from stage 0 whatever the outcome of onSuccess was.
                reportFinished = true;
            }

            @Override
            public void onError(final Throwable ex, final boolean isOnCallback) {
                TipsToast.gank(ex.toString());
            }

            @Override
            public void onCancelled(final Callback.CancelledException cex) {
            }
        });
    }

    /**
     * Sets the percentage, re-renders, then invalidates to request a redraw. The helpers for
     * charts 2 and 3 follow the same three steps.
     */
    private void showChartView1(final int progress) {
        halfchart1.setPercentage(progress);
        halfchart1.chartRender();
        halfchart1.invalidate();
    }

    private void showChartView2(final int progress) {
        halfchart2.setPercentage(progress);
        halfchart2.chartRender();
        halfchart2.invalidate();
    }

    private void showChartView3(final int progress) {
        halfchart3.setPercentage(progress);
        halfchart3.chartRender();
        halfchart3.invalidate();
    }

    /**
     * The final stage shows the text layout and the fourth chart, always at 100 percent, in one
     * call.
     */
    private void showChartView4() {
        layout_text_view.setVisibility(View.VISIBLE);
        halfchart4.setVisibility(View.VISIBLE);
        halfchart4.setPercentage(100);
        halfchart4.chartRender();
        halfchart4.invalidate();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // For Home and Back it returns false without calling super, so the base class handling for
        // those keys is skipped. Other keys go to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                // Home键不处理
                return false;
            case KeyEvent.KEYCODE_BACK:
                // 返回键不处理
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removing queued runs keeps the loop from touching views or starting MainActivity after
        // the activity is destroyed.
        super.onDestroy();
        // 移除Handler队列
        handler.removeCallbacks(myRunnable);
    }
}
