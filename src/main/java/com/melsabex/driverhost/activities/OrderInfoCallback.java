/*
 * Restores the step of StartOrderCarActivity's bottom button from a fetched order. A reply counts
 * only when its error field is the string 1. Order state 2 sets the pickup label; state 3 sets the
 * destination label and restarts billing. Other states, failed replies and network errors change
 * nothing.
 */
package com.melsabex.driverhost.activities;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.OrderInfoResp;

class OrderInfoCallback extends ResponseHandler<OrderInfoResp> {
    final StartOrderCarActivity host;
    OrderInfoCallback(final StartOrderCarActivity host,final Class<OrderInfoResp> classOfT, final String requestTag) {
        super(classOfT, requestTag);
        this.host = host;
    }
    @Override
    public void onSuccess(OrderInfoResp response) {
       // Here the error code is a string compared with equals, while the other callbacks compare
       // int codes. This method never hides a loading view.
       if(response != null && response.getError().equals("1")){
            if(response.getOrderState().getOrderstate().equals("2")){
                host.bottomButton.setText("接到乘客");
            }else if(response.getOrderState().getOrderstate().equals("3")){
                host.bottomButton.setText("到达目的地");
                // State 3 resumes a trip in progress: billing starts again, and the fare counts
                // from the resume.
                host.startFeeCalculation();

            }
       }
    }
    @Override
    public void onError(VolleyError error) {
    }
}
