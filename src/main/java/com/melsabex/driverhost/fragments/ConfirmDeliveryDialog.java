/*
 * Asks the driver to confirm a delivery for an order of UnfinishedOrderAdapter. On confirm it
 * sends the order's state change to the server.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;

import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.ChangeOrderStateResp;
import com.melsabex.driverhost.custom.ConfirmDialog;
import com.melsabex.driverhost.util.DialogUtils;

class ConfirmDeliveryDialog extends ConfirmDialog {
    final UnfinishedOrderAdapter outer;
    final String orderId;
    final int position;

    ConfirmDeliveryDialog(UnfinishedOrderAdapter adapter, Context context, String title, String message, String id, int pos) {
        super(context, title, message);
        outer = adapter;
        orderId = id;
        position = pos;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // The loading dialog is kept on the adapter's fragment, and ConfirmDeliveryCallback is
        // given this dialog for the reply.
        outer.fragment.loadingDialog = DialogUtils.showDialog(outer.fragment.getActivity(), "", false);
        ApiService.changeOrderState(outer.fragment.getActivity(), orderId, 4, "", new ConfirmDeliveryCallback(this, ChangeOrderStateResp.class, ""));
    }
}
