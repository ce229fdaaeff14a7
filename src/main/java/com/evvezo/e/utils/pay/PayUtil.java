/*
 * Submits an order to the server through xUtils, then starts payment for it. pay posts the order
 * fields. When the reply has code 1 and a message, payOrder starts a WeChat payment for payment
 * type 2 and only shows a notice for any other type. Every failure ends in a TipsToast message,
 * whether the network fails, the order is rejected or the request cannot be sent.
 */
package com.evvezo.e.utils.pay;

import android.app.Activity;

import com.google.gson.Gson;
import com.evvezo.e.cons.ConstantUrl;
import com.evvezo.e.model.CommodityBean;
import com.evvezo.e.model.OrderBean;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.sourceforge.simcpux.MD5Util;

import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 支付：先向服务器提交订单（未支付），再调起支付。
 * 支付结果由微信回调 {@link com.evvezo.e.wxapi.WXPayEntryActivity} 显示，订单是否已付以服务器为准。
 */
public class PayUtil {
    /** 提交订单 */
    private static final String ORDER_URL = ConstantUrl.BASE_URL + "ShopOrder/AddShopOrder";

    public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String PARTNER_ID = "WX_PARTNER_ID_PLACEHOLDER";
    /**
     * Used only as the last key= pair of the signing string and never sent as a request field.
     */
    private static final String API_KEY = "WX_API_KEY_PLACEHOLDER";

    /** 支付方式：微信（1为支付宝） */
    private static final int TYPE_WECHAT = 2;

    public PayUtil() {
    }

    /**
     * bean and activity are final because the callbacks use them. Numeric fields are sent in
     * string form through + "".
     */
    public void pay(final CommodityBean bean, final Activity activity) {
        RequestParams params = new RequestParams(ORDER_URL);
        params.addBodyParameter("MemMemberId", bean.getMemMemberId() + "");
        params.addBodyParameter("Name", bean.getName());
        params.addBodyParameter("PaymentType", bean.getPaymentType() + "");
        params.addBodyParameter("PaymentFee", bean.getPaymentFee() + "");
        params.addBodyParameter("PaymentMessage", bean.getPaymentMessage());
        params.addBodyParameter("PaymentRemark", bean.getPaymentRemark());
        params.addBodyParameter("PayableAmount", bean.getPayableAmount() + "");
        params.addBodyParameter("RealAmount", bean.getRealAmount() + "");
        params.addBodyParameter("OrderAmount", bean.getOrderAmount() + "");
        params.addBodyParameter("ShopPreferentialVolumeUsreId", bean.getShopPreferentialVolumeUsreId());
        params.addBodyParameter("ShopProductProjectId", bean.getShopProductProjectId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null reply stays null through filterJson, and Gson returns null for it, so it
                // lands in the failure toast.
                OrderBean order = new Gson().fromJson(StringUtil.filterJson(result), OrderBean.class);
                // Only code 1 with a message object goes on to payment; that message's order
                // number is sent as the prepay id.
                if (order != null && order.getCode() == 1 && order.getMessage() != null) {
                    payOrder(order.getMessage(), bean.getPaymentType(), activity);
                } else {
                    TipsToast.gank("提交订单失败！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Covers transport failures, which happen before any order exists.
                TipsToast.gank("提交订单失败，请检查网络连接！");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void payOrder(OrderBean.Message order, int paymentType, Activity activity) {
        if (paymentType == TYPE_WECHAT) {
            // registerApp must come before sendReq for the request to be accepted.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
            api.registerApp(APP_ID);
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = PARTNER_ID;
            req.prepayId = order.getOrderNo();
            // A fixed package value, and one of the signed fields.
            req.packageValue = "Sign=WXPay";
            // A random UUID without dashes, giving 32 hex characters per request.
            req.nonceStr = UUID.randomUUID().toString().replace("-", "");
            // Seconds since the epoch. Every req field set here feeds the signature below, so
            // changing or adding one means changing the signing string to match. That string keeps
            // keys in ASCII order with the key pair last, and the MD5 is upper-cased.
            req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            // 参数按名字排序后签名
            req.sign = MD5Util.Md5UpperCase("appid=" + req.appId + "&noncestr=" + req.nonceStr
                    + "&package=" + req.packageValue + "&partnerid=" + req.partnerId
                    + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                    + "&key=" + API_KEY, "UTF-8");
            // sendReq returns false when the request could not be handed over; the order then
            // stays unpaid on the server.
            if (!api.sendReq(req)) {
                TipsToast.gank("无法调起微信支付，订单未支付");
            }
        } else {
            // 支付宝：没有接入SDK
            TipsToast.gank("暂不支持支付宝支付，订单未支付");
        }
    }
}
