package com.melsabex.driverhost.activities;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.OrderResp;
import com.melsabex.driverhost.util.DialogUtils;

/**
 * Handles the grab-order reply. The error is compared as a string: "1" is success, "3" already
 * taken, "4" low balance.
 */
class QuickOrderGrabCallback extends ResponseHandler<OrderResp> {
    final QuickOrderDetailActivity activity;
    /**
     * orderType decides where the success dialog goes next; 1 leads to StartOrderCarActivity.
     */
    final int orderType;

    QuickOrderGrabCallback(QuickOrderDetailActivity quickOrderDetailActivity, Class cls, String str, int i) {
        super(cls, str);
        this.activity = quickOrderDetailActivity;
        this.orderType = i;
    }

    @Override
    public void onSuccess(OrderResp orderResp) {
        if (orderResp != null) {
            if (orderResp.getError().equals("1")) {
                OrderGrabSuccessDialog orderGrabSuccessDialog = new OrderGrabSuccessDialog(this, this.activity, "抢单成功", "");
                orderGrabSuccessDialog.show();
            } else if (orderResp.getError().equals("3")) {
                new OrderGrabTakenDialog(this, this.activity, "订单已经被抢", "").show();
            } else if (orderResp.getError().equals("4")) {
                new InsufficientBalanceDialog(this, this.activity, "余额不足", "立即去充值");
            } else {
                Context context = this.activity;
                Toast.makeText(context, "下单失败", 0).show();
            }
        } else {
            Context context2 = this.activity;
            Toast.makeText(context2, "下单失败", 0).show();
        }
        // Runs on every reply path, so the loading dialog closes whatever the outcome.
        DialogUtils.dismissDialog(this.activity.loadingDialog);
    }

    @Override
    public void onError(VolleyError error) {
        Context context = this.activity;
        Toast.makeText(context, "下单失败", 0).show();
        DialogUtils.dismissDialog(this.activity.loadingDialog);
    }
}
