package com.melsabex.driverhost.fragments;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.ChangeOrderStateResp;
import com.melsabex.driverhost.bean.response.MyOrderResp;
import com.melsabex.driverhost.util.DialogUtils;

class ConfirmDeliveryCallback extends ResponseHandler<ChangeOrderStateResp> {
    final ConfirmDeliveryTask parent;

    ConfirmDeliveryCallback(ConfirmDeliveryTask task, Class responseType, String text) {
        super(responseType, text);
        parent = task;
    }

    @Override
    public void onSuccess(ChangeOrderStateResp response) {
        if (response != null && response.getError().equals("1")) {
            new SuccessToastDialog(this, parent.outer.fragment.getActivity(), "", "请求成功，待货主支付").showConfirmOnly();
            ((MyOrderResp.RowsBean) parent.outer.fragment.orderAdapter.getOrders().get(parent.position)).setOrderstate("4");
            parent.outer.fragment.orderAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(parent.outer.fragment.getActivity(), "" + (response != null ? response.getErrorMsg() : ""), 0).show();
        }
        DialogUtils.dismissDialog(parent.outer.fragment.loadingDialog);
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(parent.outer.fragment.getActivity(), "", 0).show();
        DialogUtils.dismissDialog(parent.outer.fragment.loadingDialog);
    }
}
