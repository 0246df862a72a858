/*
 * Turns the server's prepay reply into a WeChat SDK payment request. After dismissing loading,
 * error code 1 registers the app id, fills a PayReq from the reply's parameters and sends it.
 * Other codes and network errors show a toast.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.bean.response.WeChatPayResp;
import com.melsabex.driverhost.api.ResponseHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

class WeChatPayCallback extends ResponseHandler<WeChatPayResp> {

    final ChargeActivity activity;

    WeChatPayCallback(ChargeActivity activity, Class<WeChatPayResp> responseClass, String tag) {
        super(responseClass, tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(WeChatPayResp response) {
        activity.dismissLoading();
        if (response.getError() == 1) {
            WeChatPayResp.ParmBean param = response.getParm();
            // The api is created without an app id, so registerApp with the id from this reply has
            // to run before sendReq.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp(param.getAppid());
            PayReq payReq = new PayReq();
            payReq.appId = param.getAppid();
            // Field mapping: partnerId takes mch_id, prepayId takes prepay_id, and timeStamp takes
            // getTimeSpan from the same ParmBean.
            payReq.partnerId = param.getMch_id();
            payReq.prepayId = param.getPrepay_id();
            // packageValue is a fixed literal; every other request field comes from the reply.
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = param.getNonce_str();
            payReq.timeStamp = param.getTimeSpan();
            payReq.sign = param.getSign();
            api.sendReq(payReq);
        } else {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
    }
}
