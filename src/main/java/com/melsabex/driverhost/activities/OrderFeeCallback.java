/*
 * Receives the reply to the order fee request for StartOrderCarActivity. Both outcomes hide the
 * loading view first. A non-null reply with error code 1 is stored in orderFee; any other reply or
 * a network error shows a request-failed toast and leaves orderFee as it was.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.OrderFeeResp;

class OrderFeeCallback extends ResponseHandler<OrderFeeResp> {
    final StartOrderCarActivity host;

    OrderFeeCallback(final StartOrderCarActivity host,
                     final Class<OrderFeeResp> classOfT, final String requestTag) {
        super(classOfT, requestTag);
        this.host = host;
    }

    @Override
    public void onSuccess(OrderFeeResp response) {
        host.dismissLoading();
        // Code 1 marks success here, and a null reply goes to the toast branch rather than
        // throwing.
        if(response != null && response.getError() == 1){
            host.orderFee = response;
        }else{
            Toast.makeText(host, "请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        host.dismissLoading();
        Toast.makeText(host, "请求失败", Toast.LENGTH_SHORT).show();
    }
}
