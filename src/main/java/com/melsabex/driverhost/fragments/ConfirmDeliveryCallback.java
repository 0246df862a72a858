/*
 * Handles the server's reply to a delivery confirmation from ConfirmDeliveryDialog, reaching the
 * owning fragment through the dialog's outer reference. On success it shows a confirm-only notice
 * and marks the row locally instead of reloading the list. The fragment's loading dialog is
 * dismissed on every path.
 */
package com.melsabex.driverhost.fragments;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.ChangeOrderStateResp;
import com.melsabex.driverhost.util.DialogUtils;

class ConfirmDeliveryCallback extends ResponseHandler<ChangeOrderStateResp> {
    final ConfirmDeliveryDialog parent;

    ConfirmDeliveryCallback(ConfirmDeliveryDialog dialog, Class responseType, String text) {
        super(responseType, text);
        parent = dialog;
    }

    @Override
    public void onSuccess(ChangeOrderStateResp response) {
        if (response != null && response.getError().equals("1")) {
            new SuccessToastDialog(this, parent.outer.fragment.getActivity(), "", "请求成功，待货主支付").showConfirmOnly();
            // parent.position is the adapter index given to the dialog; setting state "4" and
            // notifying redraws that order in its new state.
            parent.outer.fragment.orderAdapter.getOrders().get(parent.position).setOrderstate("4");
            parent.outer.fragment.orderAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(parent.outer.fragment.getActivity(), "" + (response != null ? response.getErrorMsg() : ""), Toast.LENGTH_SHORT).show();
        }
        DialogUtils.dismissDialog(parent.outer.fragment.loadingDialog);
    }

    @Override
    public void onError(VolleyError error) {
        // A transport failure toasts and still closes the loading dialog.
        Toast.makeText(parent.outer.fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
        DialogUtils.dismissDialog(parent.outer.fragment.loadingDialog);
    }
}
