/*
 * Opens a screen for a tapped row in the cancelled-orders list, choosing the screen by the order's
 * car type. The row's bean is passed along as extra "data".
 */
package com.melsabex.driverhost.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melsabex.driverhost.activities.MyOrderDetailActivity;
import com.melsabex.driverhost.activities.StartOrderCarActivity;
import com.melsabex.driverhost.bean.response.MyOrderResp;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final CancelledOrdersFragment fragment;

    OrderItemClickListener(CancelledOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is offset by one for the pull-to-refresh header
        MyOrderResp.RowsBean bean = fragment.adapter.getOrders().get(position - 1);
        // Car type "1" opens the detail screen for result code 40, and type "2" opens the
        // start-order screen with orderstate 3 and no result. Any other value ignores the tap.
        if (bean.getCartype().equals("1")) {
            Intent intent = new Intent(fragment.getActivity(), MyOrderDetailActivity.class);
            intent.putExtra("data", bean);
            fragment.startActivityForResult(intent, 40);
        } else if (bean.getCartype().equals("2")) {
            Intent intent = new Intent(fragment.getActivity(), StartOrderCarActivity.class);
            intent.putExtra("data", bean);
            intent.putExtra("orderstate", 3);
            fragment.startActivity(intent);
        }
    }
}
