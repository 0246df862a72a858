/*
 * Opens the matching screen for a tapped in-progress order, chosen by the order's car type, and
 * passes the order itself as the "data" extra.
 */
package com.melsabex.driverhost.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melsabex.driverhost.activities.MyOrderDetailActivity;
import com.melsabex.driverhost.activities.StartOrderCarActivity;
import com.melsabex.driverhost.bean.response.MyOrderResp;

class PendingOrderItemClickListener implements AdapterView.OnItemClickListener {
    final InProgressOrderFragment fragment;

    PendingOrderItemClickListener(InProgressOrderFragment fg) {
        fragment = fg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the list position, so list position 1 maps to the
        // first order.
        MyOrderResp.RowsBean item = fragment.orderAdapter.getOrders().get(position - 1);
        if (item.getCartype().equals("1")) {
            Intent i = new Intent(fragment.getActivity(), MyOrderDetailActivity.class);
            i.putExtra("data", item);
            // Type "1" opens the detail screen with request code 40, so the fragment receives a
            // result when that screen closes.
            fragment.startActivityForResult(i, 40);
        } else if (item.getCartype().equals("2")) {
            Intent i = new Intent(fragment.getActivity(), StartOrderCarActivity.class);
            i.putExtra("data", item);
            i.putExtra("orderstate", 1);
            // Type "2" opens StartOrderCarActivity with orderstate 1 and expects no result; any
            // other type is ignored.
            fragment.startActivity(i);
        }
    }
}
