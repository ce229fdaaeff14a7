/*
 * Receives the result of a payment made through the payment SDK, shows a message for it, and
 * closes. Both a fresh start and a reused instance hand the intent to the SDK, which calls back
 * onResp. When the SDK cannot handle the intent, the activity finishes at once.
 */
package com.evvezo.e.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.pay.PayUtil;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayUtil.APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent matches the one being handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment results show a message; any other response type just closes the screen.
        // Every error code other than ERR_OK is reported as not paid.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                TipsToast.gank("支付成功");
            } else {
                TipsToast.gank("支付未完成，订单未支付");
            }
        }
        finish();
    }
}
