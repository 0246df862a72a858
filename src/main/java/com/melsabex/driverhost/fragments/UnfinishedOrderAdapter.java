/*
 * Order-list adapter for in-progress orders that routes each row action to the fragment. Cancel
 * opens CancelReasonActivity for a result, finish asks for delivery confirmation, and call opens
 * the dialer.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melsabex.driverhost.activities.CancelReasonActivity;
import com.melsabex.driverhost.adapter.MyOrderAdapter;
import com.melsabex.driverhost.util.NetworkUtils;

import java.util.List;

class UnfinishedOrderAdapter extends MyOrderAdapter {
    final InProgressOrderFragment fragment;

    UnfinishedOrderAdapter(InProgressOrderFragment fg, Context context, List items, boolean showAction) {
        super(context, items, showAction);
        fragment = fg;
    }

    @Override
    public void onCancel(String orderId, int position) {
        super.onCancel(orderId, position);
        Intent i = new Intent(fragment.getActivity(), CancelReasonActivity.class);
        i.putExtra("orderid", orderId);
        i.putExtra("position", position);
        // Request code 1234 tags the cancel flow; ChangeOrderStateCallback returns a "position"
        // extra so the fragment knows which order changed.
        fragment.startActivityForResult(i, 1234);
    }

    @Override
    protected void onFinish(String orderId, int position) {
        super.onFinish(orderId, position);
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            // Runs only with a connection; without one, nothing happens. The dialog receives this
            // adapter plus the order ID and position, which ConfirmDeliveryCallback later uses to
            // update the row.
            new ConfirmDeliveryDialog(this, fragment.getActivity(), "", "确认货已送达吗？", orderId, position);
        }
    }

    @Override
    protected void onCall(String phone) {
        super.onCall(phone);
        fragment.startActivity(new Intent(android.content.Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
