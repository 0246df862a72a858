/*
 * Order-list adapter for the cancelled-orders screen. It sends a phone tap to the system dialer
 * and always answers false to the base adapter's canFinish hook.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melsabex.driverhost.adapter.MyOrderAdapter;

import java.util.List;

class CancelledOrderAdapter extends MyOrderAdapter {
    final CancelledOrdersFragment fragment;

    CancelledOrderAdapter(CancelledOrdersFragment fragment, Context context, List orders, boolean showAction) {
        super(context, orders, showAction);
        this.fragment = fragment;
    }

    @Override
    protected void onCall(String phone) {
        super.onCall(phone);
        // ACTION_DIAL only fills in the number in the dialer, and the user still places the call,
        // so no call permission is needed here.
        fragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone)));
    }

    @Override
    protected boolean canFinish() {
        return false;
    }
}
