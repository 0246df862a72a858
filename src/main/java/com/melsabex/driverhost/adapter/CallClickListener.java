/*
 * Forwards a click on an order row's call button to the owning MyOrderAdapter's onCall, passing
 * the phone number of the order captured when the row was bound.
 */
package com.melsabex.driverhost.adapter;

import android.view.View;

import com.melsabex.driverhost.bean.response.MyOrderResp;

class CallClickListener implements View.OnClickListener {
    private final MyOrderAdapter adapter;
    private final MyOrderResp.RowsBean order;

    CallClickListener(MyOrderAdapter adapter, MyOrderResp.RowsBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.onCall(order.getUserTel());
    }
}
