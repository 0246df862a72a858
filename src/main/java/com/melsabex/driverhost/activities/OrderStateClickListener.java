/*
 * Moves the order through its steps based on the label of StartOrderCarActivity's bottom button.
 * The arrived label sends order state 2 through ArrivedCallback, which switches the label to the
 * pickup step. The pickup label opens StartTripDialog, whose confirmed request sets state 3 and
 * the destination label. The destination label opens OrderBillActivity and stops fee calculation.
 * The label text is the only record of the step, so any change to these strings must match in
 * every class that sets or tests them.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;

import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.ChangeOrderStateResp;
import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.NetworkUtils;

class OrderStateClickListener implements View.OnClickListener {

    final StartOrderCarActivity host;
    OrderStateClickListener(final StartOrderCarActivity host) {
        this.host = host;
    }
    @Override
    public void onClick(View view) {
        if(host.bottomButton.getText().equals("到达约定地点")){
            // With no network the tap is dropped silently, before any loading view is shown.
            if (!NetworkUtils.isNetworkAvailable(host)) {
                return;
            }
            host.showLoading("正在请求");
            ApiService.changeOrderState(host, host.orderId,2,"",new ArrivedCallback(this,ChangeOrderStateResp.class,"到达约定地点"));
        }

        if(host.bottomButton.getText().equals("接到乘客")){
            new StartTripDialog(this,host);
        }

        if(host.bottomButton.getText().equals("到达目的地")){
            Intent intent = new Intent(host, OrderBillActivity.class);

            // An empty fare text is sent as 0, so the bill screen always gets a value under
            // basicMoney.
            String extraFee = EmptyChecker.isEmpty2(host.extraInfoView.getText().toString()) ? "0" : host.extraInfoView.getText().toString();
            intent.putExtra("basicMoney",extraFee);
            intent.putExtra("orderid",host.orderId);
            host.startActivity(intent);
            // Billing stops after the bill screen starts, so the fare passed is the one shown at
            // the moment of the tap.
            host.stopFeeCalculation();
        }

    }
}
