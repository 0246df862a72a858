package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.melsabex.driverhost.bean.response.WeChatPayResp;
import com.melsabex.driverhost.api.ResponseHandler;

class WeChatPayCallback extends ResponseHandler<WeChatPayResp> {

    final ChargeActivity activity;

    WeChatPayCallback(ChargeActivity act, Class<WeChatPayResp> modelClass, String errorMsg) {
        super(modelClass, errorMsg);
        activity = act;
    }

    @Override
    public void onSuccess(WeChatPayResp response) {
        activity.dismissLoading();
        if (response.getError() == 1) {
            WeChatPayResp.ParmBean param = response.getParm();
            com.f.b.b.h.a_2 api = com.f.b.b.h.d.a(activity, null);
            api.a(param.getAppid());
            com.f.b.b.g.a_2 payReq = new com.f.b.b.g.a_2();
            payReq.c = param.getAppid();
            payReq.d = param.getMch_id();
            payReq.e = param.getPrepay_id();
            payReq.h = "Sign=WXPay";
            payReq.f = param.getNonce_str();
            payReq.g = param.getTimeSpan();
            payReq.i = param.getSign();
            api.a(payReq);
        } else {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(com.a.a.w error) {
        activity.dismissLoading();
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
    }
}
