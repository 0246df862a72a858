/*
 * Opens the detail screen for a tapped quick order, passing the order bean as the "data" extra,
 * with request code 40 so the result returns to the list activity.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melsabex.driverhost.bean.response.QuickOrderResp;

class QuikeOrderItemClickListener implements AdapterView.OnItemClickListener {
    final QuikeOrderActivity activity;

    QuikeOrderItemClickListener(QuikeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is shifted down by one to index the adapter's orders: position 1 maps to
        // the first order, and position 0 would give index -1.
        QuickOrderResp.OrdersBean ordersBean = this.activity.adapter.getOrders().get(position - 1);
        Intent intent = new Intent(this.activity, QuickOrderDetailActivity.class);
        intent.putExtra("data", ordersBean);
        this.activity.startActivityForResult(intent, 40);
    }
}
