/*
 * Order-list adapter for completed orders: the call action opens the phone dialer on the given
 * number, and finishing is refused for every row.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melsabex.driverhost.adapter.MyOrderAdapter;

import java.util.List;

class CompletedOrderAdapter extends MyOrderAdapter {
    final CompletedOrdersFragment fragment;

    CompletedOrderAdapter(CompletedOrdersFragment fg, Context context, List items, boolean showAction) {
        super(context, items, showAction);
        fragment = fg;
    }

    @Override
    protected void onCall(String phone) {
        super.onCall(phone);
        // ACTION_DIAL only fills the dialer with the "tel:" number; the user still places the
        // call.
        fragment.startActivity(new Intent(android.content.Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    protected boolean canFinish() {
        return false;
    }
}
