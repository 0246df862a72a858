/*
 * Forwards a click on an order row's finish button to MyOrderAdapter.onFinish. It passes the order
 * id and the row position, and both values are fixed when getView creates this listener.
 */
package com.melsabex.driverhost.adapter;

import android.view.View;

import com.melsabex.driverhost.bean.response.MyOrderResp;

class FinishClickListener implements View.OnClickListener {
    private final MyOrderAdapter adapter;
    private final MyOrderResp.RowsBean order;
    private final int position;

    FinishClickListener(MyOrderAdapter adapter, MyOrderResp.RowsBean order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onFinish(order.getOrderid(), position);
    }
}
