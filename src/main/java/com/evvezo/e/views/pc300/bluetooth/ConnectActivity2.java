/*
 * Connection dialog that steps through status texts on a Handler: searching at start, connecting
 * after 500 ms, and after another 500 ms it sets the connected flag, shows a toast, returns
 * RESULT_OK and finishes. Only the "screen" extra is read, and onDestroy removes any pending step
 * so none runs after the activity is gone.
 */
package com.evvezo.e.views.pc300.bluetooth;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.evvezo.e.R;

/**
 * 连接PC300的对话框: 搜索 -> 连接 -> 成功后返回RESULT_OK。
 * extras: "device" (0 = PC300), "screen" ("portrait" 竖屏)
 */
public class ConnectActivity2 extends Activity {

    private static final long STEP_MS = 500;

    private TextView tv_msg;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("portrait".equals(getIntent().getStringExtra("screen"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_pc3001);
        tv_msg = (TextView) findViewById(R.id.tv_connect_errormsg);
        tv_msg.setText(R.string.connect_startseach);
        // Each step posts the next one, so the whole sequence takes two STEP_MS delays, 1000 ms in
        // total.
        handler.postDelayed(connectTask, STEP_MS);
    }

    private Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            tv_msg.setText(R.string.connect_startconnect);
            handler.postDelayed(successTask, STEP_MS);
        }
    };

    private Runnable successTask = new Runnable() {
        @Override
        public void run() {
            // The shared flag is set before RESULT_OK, so the caller already sees isConnected as
            // true when it handles the result.
            MyBluetoooth.connect();
            tv_msg.setText(R.string.connect_success);
            Toast.makeText(ConnectActivity2.this, R.string.connect_success, Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
